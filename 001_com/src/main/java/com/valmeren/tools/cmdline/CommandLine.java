package com.valmeren.tools.cmdline;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses the words of a command line. An option is written as '-' followed by its exact name.
 * A flag option stands alone; an argument option takes the next word as its value. The other
 * words fill the named arguments first, in order, and then the parameters. An unknown option, an
 * argument option without a value or a missing named argument gives a ParseException.
 */
public class CommandLine
{
	/**
	 * Thrown when the command line does not fit the given options and arguments.
	 */
	public static class ParseException extends Exception
	{
		public ParseException(String msg)
		{
			super(msg);
		}
	}

	/**
	 * The outcome of parsing: the options found, with their values, and the parameters.
	 */
	public static class ParseResult
	{
		/**
		 * Option and named argument values by name; a flag option maps to "".
		 */
		private Hashtable optionValues = new Hashtable();

		/**
		 * The remaining words, in command line order.
		 */
		private Vector parameters = new Vector();

		/**
		 * Returns true if the flag or argument option 'name' was given.
		 */
		public boolean hasOption(String name)
		{
			return (optionValues.containsKey(name));
		}

		/**
		 * Returns the value of argument option (or named argument) 'name', or null if not given.
		 */
		public String getOptionArgument(String name)
		{
			return ((String) optionValues.get(name));
		}

		/**
		 * Returns the words that are neither options, option values nor named arguments.
		 */
		public Vector getParameters()
		{
			return (parameters);
		}
	}

	private ParseResult result = new ParseResult();

	/**
	 * Parses 'args' against the flag options 'options', the named arguments 'arguments' and the
	 * argument options 'argoptions'. When an option is given more than once, the last one wins.
	 */
	public CommandLine(String[] args, String[] options, String[] arguments, String[] argoptions)
		throws ParseException
	{
		int argumentIndex = 0;
		for (int index = 0; index < args.length; index++)
		{
			String word = args[index];
			if (word.startsWith("-"))
			{
				String name = word.substring(1);
				if (contains(options, name))
				{
					result.optionValues.put(name, "");
				}
				else if (contains(argoptions, name))
				{
					if (++index >= args.length)
					{
						throw new ParseException("option -" + name + " needs a value");
					}
					result.optionValues.put(name, args[index]);
				}
				else
				{
					throw new ParseException("unknown option " + word);
				}
			}
			else if (argumentIndex < arguments.length)
			{
				result.optionValues.put(arguments[argumentIndex++], word);
			}
			else
			{
				result.parameters.addElement(word);
			}
		}

		if (argumentIndex < arguments.length)
		{
			throw new ParseException("missing argument " + arguments[argumentIndex]);
		}
	}

	/**
	 * Returns the result of parsing the command line.
	 */
	public ParseResult parseResult()
	{
		return (result);
	}

	private static boolean contains(String[] names, String name)
	{
		for (int index = 0; index < names.length; index++)
		{
			if (names[index].equals(name))
			{
				return (true);
			}
		}
		return (false);
	}
}
