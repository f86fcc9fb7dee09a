/*
 * Builds a modal about box from the owner's version and a localized download label. The
 * constructor blocks until the dialog is closed, and pressing OK disposes it.
 */
package com.solvevan.renameit.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog showing the program's name, version and download address.
 */
public class InfoDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final String sDownloadAddress = "http://www.solvevan.com";

	/**
	 * Constructor; builds and shows the dialog.
	 * 
	 * @param parent
	 *            main frame owning the dialog
	 */
	public InfoDialog(RenameGUI parent) {
		// Passing true makes the dialog modal, so setVisible at the end of this constructor
		// returns only once the dialog is disposed.
		super(parent, "Info", true);
		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.InfoDialogBundle",
				parent.getSelectedLocale());

		// Zero rows and one column put each added label on its own line.
		JPanel text = new JPanel(new GridLayout(0, 1));
		text.setBorder(new EmptyBorder(10, 10, 5, 10));
		text.add(new JLabel("Rename It " + parent.getVersion()));
		text.add(new JLabel(bundle.getString("download") + " " + sDownloadAddress));

		JButton close = new JButton("OK");
		close.addActionListener((ActionEvent ev) -> {
			dispose();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);

		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter then presses OK, so the dialog can be closed from the keyboard.
		getRootPane().setDefaultButton(close);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}
}
