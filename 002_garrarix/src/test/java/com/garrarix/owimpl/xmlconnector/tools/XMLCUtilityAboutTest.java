/*
 * Checks the About dialog's texts, title and position. The test skips itself on a headless JVM. It
 * collects the label and text component texts from the top level of the content pane and compares
 * them in order. Both windows are disposed in any case.
 */
package com.garrarix.owimpl.xmlconnector.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The About dialog over a frame (needs a display, e.g. xvfb-run; skipped without one).
 */
class XMLCUtilityAboutTest
{
	@Test
	void showsVersionPatchLevelAndCopyright()
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
		Frame frame = new Frame();
		frame.setLocation(100, 50);
		XMLCUtilityAbout about = new XMLCUtilityAbout(frame);
		try {
			List<String> texts = new ArrayList<String>();
			// Only direct children of the content pane are read, so the expected list follows
			// their order in the pane.
			for (Component c : about.getContentPane().getComponents()) {
				if (c instanceof JLabel)
					texts.add(((JLabel) c).getText());
				if (c instanceof JTextComponent)
					texts.add(((JTextComponent) c).getText());
			}
			assertEquals(List.of("Copyright (c) 2001 Examplesoft Ltd.\nAll rights reserved.",
				"XML Connector Utility Tool", "Patch level :", "Version :", "2", "2.3"), texts);
			assertEquals("About XML Connector Utility", about.getTitle());
			// The dialog sits 20 pixels right and down from its frame: (100, 50) becomes (120,
			// 70).
			assertEquals(new Point(120, 70), about.getLocation());
		} finally {
			about.dispose();
			frame.dispose();
		}
	}
}
