package com.solvevan.renameit;

import javax.swing.SwingUtilities;

import com.solvevan.renameit.gui.RenameGUI;

/**
 * Starts Rename It: creates the main window on the event dispatch thread.
 */
public class Main {

	/**
	 * Program entry point.
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new RenameGUI("Rename It "));
	}
}
