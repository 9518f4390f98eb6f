// Stand-in for the host platform's server window (com.garrarix.b3.server.ui).
package com.garrarix.b3.server.ui;

import com.garrarix.b3.server.IServerRuntime;
import com.garrarix.b3.server.ServerLog;
import com.garrarix.b3impl.about.IInstallationComponentInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The window of a connector server: it shows the component's name, version and copyright, the
 * state of the server runtime, the call counts and the runtime's messages. Closing it stops the
 * runtime and ends the process.
 */
public class BaseServerUI extends JFrame
{
	private final JLabel m_image = new JLabel();
	private final JLabel m_name = new JLabel();
	private final JLabel m_version = new JLabel();
	private final JLabel m_copyright = new JLabel();
	private final JLabel m_state = new JLabel("Starting ...");
	private final JLabel m_stats = new JLabel();
	private final JTextArea m_messages = new JTextArea(6, 50);
	private IServerRuntime m_runtime = null;
	private int m_active = 0;
	private int m_succeeded = 0;
	private int m_failed = 0;

	public BaseServerUI()
	{
		JPanel info = new JPanel(new GridLayout(0, 1));
		info.add(m_name);
		info.add(m_version);
		info.add(m_copyright);
		info.add(m_state);
		info.add(m_stats);
		JPanel top = new JPanel(new BorderLayout(10, 0));
		top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		top.add(m_image, BorderLayout.WEST);
		top.add(info, BorderLayout.CENTER);
		m_messages.setEditable(false);
		m_messages.setMargin(new Insets(2, 4, 2, 4));
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_messages), BorderLayout.CENTER);
		showStats();

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (m_runtime != null)
					m_runtime.stopServerRuntime();
				dispose();
				System.exit(0);
			}
		});
	}

	/**
	 * Shows the component and its images, read as class-path resources.
	 * @param option unused here; the servers pass false
	 */
	public void setServerResources(IInstallationComponentInfo info, String iconResource, String imageResource,
		boolean option)
	{
		setTitle(info.getComponentName());
		m_name.setText(info.getComponentName());
		m_version.setText("Version " + info.getVersion() + ", patch level " + info.getPatchLevel());
		m_copyright.setText(info.getCopyrightMessage());
		URL icon = getClass().getResource(iconResource);
		if (icon != null)
			setIconImage(new ImageIcon(icon).getImage());
		URL image = getClass().getResource(imageResource);
		if (image != null)
			m_image.setIcon(new ImageIcon(image));
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Shows the error in a message box and returns when the user has closed it.
	 */
	public void showFatalError(String msg)
	{
		ServerLog.message("Fatal error: " + msg);
		m_state.setText("Fatal error");
		m_state.setForeground(Color.RED);
		JOptionPane.showMessageDialog(this, msg, getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Shows why the server runtime could not start; the window stays open.
	 */
	public void setInitError(String msg)
	{
		m_state.setText("Initialization error: " + msg);
		m_state.setForeground(Color.RED);
		error(msg);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				pack();
			}
		});
	}

	public void startServerRuntime(IServerRuntime runtime)
	{
		m_runtime = runtime;
		m_state.setText("Server runtime started");
	}

	public synchronized void dispatchstart()
	{
		m_active++;
		showStats();
	}

	public synchronized void dispatchstop()
	{
		m_active--;
		showStats();
	}

	/**
	 * Counts a finished call as succeeded or failed.
	 */
	public synchronized void SetStats(boolean succeeded)
	{
		if (succeeded)
			m_succeeded++;
		else
			m_failed++;
		showStats();
	}

	public void output(String msg)
	{
		m_messages.append(msg + "\n");
	}

	public void error(String msg)
	{
		m_messages.append("Error: " + msg + "\n");
	}

	private void showStats()
	{
		m_stats.setText("Calls: " + m_active + " active, " + m_succeeded + " succeeded, " + m_failed + " failed");
	}
}
