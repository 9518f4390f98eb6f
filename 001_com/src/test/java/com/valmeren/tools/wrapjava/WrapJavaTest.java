/*
 * Runs WrapJava.execute on the Box class and checks the generated header and source text, the
 * EIBString variant, the rejection of bad command lines, and the names JavaType gives to Java
 * types. Each run writes into the test's temp directory, passed as -cppdir, and stderr is captured
 * so the error messages can be read.
 */
package com.valmeren.tools.wrapjava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The C++ wrapper of a class, generated behind the licence check through execute.
 */
class WrapJavaTest
{
	/**
	 * Wrapper name of Box: "J_" plus the full class name with '_' for '.', as JavaType.getCPPName
	 * builds it. The header and source files take this name with .h and .cpp.
	 */
	static final String BOX = "J_com_valmeren_tools_wrapjava_Box";

	@TempDir
	Path m_dir;

	/**
	 * Runs execute with the output directory first and returns what it printed to stderr.
	 */
	String run(String... args) throws Exception
	{
		// The caller's words are copied after the two leading slots; execute gets null as its
		// second argument.
		String[] all = new String[args.length + 2];
		all[0] = "-cppdir";
		all[1] = m_dir.toString();
		System.arraycopy(args, 0, all, 2, args.length);
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// execute reports problems on stderr, so stderr is captured into a buffer whose text is
		// returned. The finally block restores the stream even when execute throws.
		System.setErr(new PrintStream(buf, true));
		try {
			WrapJava.execute(all, null);
		} finally {
			System.setErr(err);
		}
		return buf.toString();
	}

	String read(String name) throws Exception
	{
		return Files.readString(m_dir.resolve(name));
	}

	@Test
	void executeWritesHeaderAndSource() throws Exception
	{
		run(Box.class.getName());
		String h = read(BOX + ".h");
		// The constructor's int and String parameters become jint and a const reference to the
		// String wrapper, as getCPPDecl gives them.
		assertTrue(h.contains("\t" + BOX + "(jint p0, const J_java_lang_String& p1);"), h);
		assertTrue(h.contains("\tvirtual jint size(void) const;"), h);
		assertTrue(h.contains("\tstatic J_java_lang_String label(jintArray p0, const " + BOX + "& p1);"), h);
		// The Java method delete appears as _delete, and its Object[] parameter as jobjectArray.
		// Instance methods are declared virtual and const.
		assertTrue(h.contains("\tvirtual void _delete(jobjectArray p0) const;"), h);
		String cpp = read(BOX + ".cpp");
		assertTrue(cpp.contains("J_java_lang_String " + BOX + "::label(jintArray p0, const " + BOX + "& p1)"), cpp);
		assertTrue(cpp.contains("GetStaticMethodID (getJavaClass (env), \"label\", "
			+ "\"([ILcom/valmeren/tools/wrapjava/Box;)Ljava/lang/String;\");"), cpp);
		// A static method returning an object uses CallStaticObjectMethod, and the wrapper
		// argument is cast to jobject.
		assertTrue(cpp.contains("env->CallStaticObjectMethod (getJavaClass (env), methodID, p0, (jobject) p1);"), cpp);
		assertTrue(cpp.contains("jint retVal = env->CallIntMethod(*this, methodID);"), cpp);
		// The constructor is looked up as <init> with return descriptor V.
		assertTrue(cpp.contains("\"<init>\", \"(ILjava/lang/String;)V\""), cpp);
	}

	@Test
	void eibStringStandsForJavaLangString() throws Exception
	{
		run("-EIBString", Box.class.getName());
		String h = read(BOX + ".h");
		assertTrue(h.contains("class EIBString;"), h);
		assertTrue(h.contains("\tstatic EIBString label(jintArray p0, const " + BOX + "& p1);"), h);
		String cpp = read(BOX + ".cpp");
		assertTrue(cpp.contains("#include \"EIBString.h\""), cpp);
		// An EIBString argument, here the constructor's name, is passed as its getJstring() cast
		// to jobject.
		assertTrue(cpp.contains("methodID, p0, (jobject) (p1.getJstring()));"), cpp);
	}

	@Test
	void wrongCommandLinesWriteNothing() throws Exception
	{
		// Each bad command line stops with a message on stderr before any file is written; the
		// final check confirms the temp directory stays empty.
		assertTrue(run("-unknown", "java.lang.Object").startsWith("WrapJava: invalid arguments\n"));
		assertTrue(run("java.lang.Object", "-dllexport").startsWith("WrapJava: invalid arguments\n"));
		assertTrue(run("-raw", "-EIBString", "java.lang.Object")
			.startsWith("WrapJava: -EIBString not allowed in combination with -raw option\n"));
		// Two class names give the "no input filename" message.
		assertTrue(run("java.lang.Object", "java.lang.String").startsWith("WrapJava: no input filename specified\n"));
		assertEquals(0, m_dir.toFile().list().length);
	}

	@Test
	void javaTypesTakeJniNames()
	{
		assertEquals("void V CallStaticVoidMethod", names(void.class));
		assertEquals("jdouble D CallDoubleMethod", names(double.class));
		assertEquals("jobjectArray [[I CallObjectMethod", names(int[][].class));
		assertEquals("jobjectArray [Ljava/lang/String; CallObjectMethod", names(String[].class));
		// A nested class keeps its '$' in both the wrapper name and the descriptor, since only '.'
		// is replaced.
		assertEquals("J_java_util_Map$Entry Ljava/util/Map$Entry; CallObjectMethod", names(java.util.Map.Entry.class));
		// getCPPDecl passes primitives by value and classes as const references, whatever the
		// EIBString flag.
		assertEquals("jboolean", new JavaType(boolean.class).getCPPDecl(true));
		assertEquals("const J_java_lang_String&", new JavaType(String.class).getCPPDecl(false));
		assertEquals("const EIBString&", new JavaType(String.class).getCPPDecl(true));
	}

	static String names(Class c)
	{
		JavaType t = new JavaType(c);
		return t.getCPPName(true) + " " + t.getSignatureString() + " "
			+ (c == void.class ? t.getJNIStaticMethodName() : t.getJNIMethodName());
	}
}

/**
 * The class that the tests wrap.
 */
class Box
{
	/**
	 * Box gives the generator a constructor taking a primitive and a String, an instance method, a
	 * static method taking an array and a Box, and a package-private method named delete.
	 */
	public Box(int n, String name)
	{
	}

	public int size()
	{
		return 0;
	}

	public static String label(int[] values, Box box)
	{
		return null;
	}

	void delete(Object[] items)
	{
	}
}
