package com.garrarix.owimpl.xmlconnector.tools;

import com.garrarix.owimpl.xmlconnector.about.XmlConnectorComponentInfo;

import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextPane;

/**
 * The class XMLCUtilityAbout provides the About Dialog for the XMLConnector Utility.
 */
public class XMLCUtilityAbout extends javax.swing.JDialog {

    /**
     * This is the constructor for the XMLCUtilityAbout class.
     * @param parent is the parent Frame passed.
     */
    public XMLCUtilityAbout(Frame parent) throws java.awt.HeadlessException {
        // Modal, so the parent frame takes no input until this dialog closes.
        super(parent, true);
        initComponents();
        this.setTitle("About XML Connector Utility");
        // Fixed size and no resizing, because the null layout places every component at absolute
        // bounds.
        this.setSize(306, 231);
        this.setResizable(false);
        // parent must be non-null. The dialog opens 20 pixels right of and below the parent's
        // corner.
        Point point = parent.getLocation();
        this.setLocation(point.x + 20, point.y + 20);
        // initComponents registers its own closing listener too, so closeDialog runs once for
        // each.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e) {closeDialog(e);} 
        });
        // Must run after initComponents, since it writes into the labels created there.
        displayXMLCAboutInfo();
    }

    /**
     * This method retrieves the XMLConnector about information and puts it onto the about panel.
     * The XmlConnectorComponentInfo is used to get the version, patch level and copyright information.
     */
    public void displayXMLCAboutInfo() {
        XmlConnectorComponentInfo xmlCAboutInfo = new XmlConnectorComponentInfo();
        // jLabel10 sits beside "Version :" and jLabel9 beside "Patch level :", matching their
        // bounds.
        jLabel10.setText( xmlCAboutInfo.getVersion());
        jLabel9.setText( xmlCAboutInfo.getPatchLevel());
        jTextPane1.setText( xmlCAboutInfo.getCopyrightMessage());
    }

    /**
     * This method initializes the components
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jTextPane1 = new JTextPane();
        jButton1 = new JButton();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        // With a null layout, a component without setBounds has zero size and does not show.
        getContentPane().setLayout(null);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // A read-only pane in the control color reads as part of the dialog rather than an input
        // field.
        jTextPane1.setBackground(SystemColor.control);
        jTextPane1.setEditable(false);
        getContentPane().add(jTextPane1);
        jTextPane1.setBounds(16, 110, 272, 56);

        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1);
        jButton1.setBounds(216, 166, 75, 23);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("XML Connector Utility Tool");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(12, 16, 144, 16);

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Patch level :");
        getContentPane().add(jLabel7);
        jLabel7.setBounds(12, 73, 72, 16);

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Version :");
        getContentPane().add(jLabel8);
        jLabel8.setBounds(12, 46, 48, 16);

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("");
        getContentPane().add(jLabel9);
        jLabel9.setBounds(88, 75, 100, 16);

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("");
        getContentPane().add(jLabel10);
        jLabel10.setBounds(88, 47, 64, 16);
    }

    /**
     * This method defines what to do when the OK button is clicked within
     * the About Dialog
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // dispose alone also takes the dialog off screen.
        dispose();
    }

    /**
     * This method closes all dialog components.
     */
    final void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private JTextPane jTextPane1;

    private JLabel jLabel7;

    private JLabel jLabel10;

    private JLabel jLabel9;

    private JLabel jLabel8;

    private JButton jButton1;

    private JLabel jLabel1;
}
