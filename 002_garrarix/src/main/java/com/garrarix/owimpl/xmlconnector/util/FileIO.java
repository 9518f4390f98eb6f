/*
 * Reads and writes text files for the XML connector, reporting errors through Swing dialogs or
 * standard output. readData returns a whole file as one buffer. The boolean writeData optionally
 * reparses the text with Conversions.StringToDocument and pretty-prints it with NiceDOMWriter
 * before writing, asking first when the file exists. The delimiter writeData breaks text into
 * lines after each delimiter. The methods are static and share no state.
 */
package com.garrarix.owimpl.xmlconnector.util;

import com.valmeren.xml.util.NiceDOMWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class FileIO {
    public static StringBuffer readData(String filePathName) {
        // A missing file yields null. A read error instead shows a dialog and still returns a
        // buffer holding the lines read before the failure.
        if (!new File(filePathName).exists()) {
            return null;
        }

        String dataBuffer = new String();
        try {
            BufferedReader br = new BufferedReader(new FileReader(filePathName));
            String line = null;

            // Lines are concatenated without line separators
            while ((line = br.readLine()) != null) {
                dataBuffer += line;
            }

            br.close();
        } catch (Exception exp) {
            JOptionPane.showMessageDialog(null, exp.toString(), "Error",
                    JOptionPane.ERROR_MESSAGE);
        }

        return new StringBuffer(dataBuffer);
    }

    /**
     * With xmlFormat false, the buffer is reparsed and pretty-printed. With true, it is written
     * verbatim. Only a No answer keeps an existing file, so closing the dialog overwrites it. A
     * failure shows a dialog; a buffer that does not parse leaves the file as it was.
     */
    public static void writeData(String filePathName, StringBuffer buffer, boolean xmlFormat) {
        // Starts as YES so a file that does not yet exist is written without a prompt.
        int status = JOptionPane.YES_OPTION;
        try {
            if (new File(filePathName).exists()) {
                status = JOptionPane.showConfirmDialog(null, "File " + "\"" + filePathName
                        + " \" already exists. Do you want to overwrite ?", "File Already Exists",
                        JOptionPane.YES_NO_OPTION);
            }

            if (status == JOptionPane.NO_OPTION) {
                return;
            }

            String dataBuffer = buffer.toString();
            // Empty text skips the XML reparse and still truncates the file to empty.
            if (!dataBuffer.equals("")) {
                if (!xmlFormat) {
                    Conversions convUtils = new Conversions();
                    NiceDOMWriter niceWriter = new NiceDOMWriter(convUtils.StringToDocument(buffer
                            .toString()));
                    dataBuffer = niceWriter.toString();
                }
            }

            BufferedWriter bw = new BufferedWriter(new FileWriter(filePathName));
            try {
                bw.write(dataBuffer);
                bw.flush();
            } finally {
                bw.close();
            }
        } catch (Exception exp) {
            JOptionPane.showMessageDialog(null, exp.toString(), "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Unlike the boolean overload, this overwrites an existing file without asking, and errors go
     * to standard output rather than a dialog.
     */
    public static void writeData(String filePathName, StringBuffer buffer, String delimiter) {
        String dataBuffer = buffer.toString();
        boolean flag = true;

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filePathName));

            while (flag) {
                if (dataBuffer.equals("")) {
                    flag = false;
                }

                int indexOf = dataBuffer.indexOf(delimiter);
                // Each delimiter stays at the end of its line: "a;b;c" with ";" writes "a;", "b;"
                // and "c" on three lines. A delimiter at index 0 is not split, so ";x" is written
                // whole.
                if (indexOf > 0) {
                    bw.write(dataBuffer.substring(0, indexOf + delimiter.length()));
                    bw.newLine();
                    dataBuffer = dataBuffer.substring(indexOf + delimiter.length());
                } else {
                    // Writes the text after the last delimiter. Empty input reaches here once and
                    // writes a single blank line.
                    bw.write(dataBuffer);
                    bw.newLine();
                    flag = false;
                }
            }

            bw.flush();
            bw.close();

            dataBuffer = new String();
        } catch (Exception exp) {
            System.out.println("Exception : " + exp.toString());
        }
    }
}
