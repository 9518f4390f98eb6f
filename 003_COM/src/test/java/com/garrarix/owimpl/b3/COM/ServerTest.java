package com.garrarix.owimpl.b3.COM;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The COM server on the console and in a window, each in a child JVM (the mains
 * exit the process). The runtime's licence check refuses product 7063. The .NET part's ServerTest
 * starts its server through the same child JVMs.
 */
public class ServerTest
{
	static final String REFUSAL = "No license available for product 7063: the license server refused the request";

	/** Exit status, stdout and stderr of a child JVM. */
	public static class Run
	{
		public int exit;
		public String out;
		public String err;
	}

	/**
	 * Runs main of a class in a child JVM, with the native COM bridge if withNative; in a window
	 * run, under Xvfb when there is no display.
	 */
	public static Run java(boolean window, boolean withNative, String... mainAndArgs) throws Exception
	{
		List<String> cmd = new ArrayList<>();
		if (window && System.getenv("DISPLAY") == null) {
			boolean xvfb = Arrays.stream(System.getenv("PATH").split(File.pathSeparator))
				.anyMatch(d -> new File(d, "xvfb-run").canExecute());
			assumeTrue(xvfb, "no DISPLAY and no xvfb-run");
			cmd.addAll(List.of("xvfb-run", "-a", "-s", "-screen 0 1024x768x24"));
		}
		cmd.addAll(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
		if (withNative)
			cmd.add("-Djava.library.path=" + System.getProperty("native.dir"));
		cmd.addAll(List.of(mainAndArgs));
		File out = File.createTempFile("out", ".txt"), err = File.createTempFile("err", ".txt");
		Process p = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start();
		p.getOutputStream().close();
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			throw new AssertionError("child JVM did not end: " + cmd);
		}
		Run r = new Run();
		r.exit = p.exitValue();
		r.out = Files.readString(out.toPath());
		r.err = Files.readString(err.toPath());
		out.delete();
		err.delete();
		return r;
	}

	/**
	 * Child JVM for the window tests: runs the main of the dialog class args[0] (else the COM
	 * ServerDialog), waits until it has returned or shows a message box, prints the texts of the
	 * windows, closes message boxes and ends with 0 unless the dialog exits first.
	 */
	public static void main(String[] args) throws Exception
	{
		Class dialog = args.length > 0 ? Class.forName(args[0]) : ServerDialog.class;
		Thread server = new Thread(() -> {
			try {
				dialog.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		server.start();
		for (int i = 0; i < 300 && server.isAlive() && !dialogShowing(); i++)
			Thread.sleep(100);
		StringBuilder texts = new StringBuilder();
		EventQueue.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing())
					texts(w, texts);
		});
		System.out.print(texts);
		System.out.flush();
		// a message box may still be opening: close them until the dialog's main has ended
		for (int i = 0; i < 300 && server.isAlive(); i++) {
			EventQueue.invokeLater(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof Dialog)
						w.dispose();
			});
			server.join(100);
		}
		System.exit(0);
	}

	static boolean dialogShowing()
	{
		return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Dialog && w.isShowing());
	}

	static void texts(Component c, StringBuilder texts)
	{
		if (c instanceof Frame)
			texts.append("title: ").append(((Frame) c).getTitle()).append('\n');
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
			texts.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			texts.append(((JTextComponent) c).getText());
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				texts(child, texts);
	}

	@Test
	void consoleRefusesTheLicenceAndExits1() throws Exception
	{
		Run r = java(false, true, Server.class.getName(), "MyBC");
		assertEquals(1, r.exit);
		assertEquals("Server for COM\n(c) Copyright 2005 Sample Software Corp., a subsidiary of Example Holdings\n\n"
			+ "com.garrarix.b3.server.ServerLicenseException: " + REFUSAL + "\n", r.out);
		assertTrue(r.err.contains("COM SERVER: Starting BC='MyBC'"), r.err);
	}

	@Test
	void activationReportsTheRefusalToTheAsmPort() throws Exception
	{
		Run r = java(false, true, Server.class.getName(), "MyBC", "-asmp", "4711");
		assertEquals(0, r.exit);
		assertTrue(r.out.endsWith("\nASM at port 4711: activation error: "
			+ "com.garrarix.b3.server.ServerLicenseException: " + REFUSAL + "\n"), r.out);
		assertTrue(r.err.contains("COM SERVER: License error, "), r.err);
	}

	@Test
	void twoArgumentsShowTheUsage() throws Exception
	{
		Run r = java(false, true, Server.class.getName(), "MyBC", "4711");
		assertEquals(1, r.exit);
		assertTrue(r.out.endsWith("\n\nusage : Server <BusComponentId> [-asmp <ASM Port Nr>]\n"), r.out);
	}

	@Test
	void windowShowsTheRefusalAsInitError() throws Exception
	{
		Run r = java(true, true, ServerTest.class.getName());
		assertEquals(0, r.exit, r.err);
		assertTrue(r.out.contains("title: Connector for COM\n"), r.out);
		assertTrue(r.out.contains("\nVersion 2.7, patch level 2\n"), r.out);
		assertTrue(r.out.contains("\nInitialization error: " + REFUSAL + "\n"), r.out);
		// the native bridge was initialized before the licence check, and logged through LogWrap
		assertTrue(r.err.contains("ServerLog: COM SERVER IMPL: initialized"), r.err);
	}

	@Test
	void threeArgumentsNeedTheFlagAndAPortNumber() throws Exception
	{
		Run r = java(false, true, Server.class.getName(), "MyBC", "-port", "4711");
		assertEquals(1, r.exit);
		assertTrue(r.out.endsWith("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]\n"), r.out);
		assertTrue(r.err.contains("COM SERVER: Wrong arguments passed. expecting '-asmp'"), r.err);

		// the port is read before any server starts: no licence request
		r = java(false, true, Server.class.getName(), "MyBC", "-ASMP", "port");
		assertEquals(1, r.exit);
		assertTrue(r.err.contains("java.lang.NumberFormatException: For input string: \"port\""), r.err);
		assertFalse(r.out.contains(REFUSAL), r.out);
	}

	@Test
	void windowWithoutTheNativeBridgeFailsFatally() throws Exception
	{
		Run r = java(true, false, ServerTest.class.getName());
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("\nCannot start connector, Check your installation, no java2cpp_com in java.library.path"),
			r.out);
		assertFalse(r.out.contains(REFUSAL), r.out);
	}
}
