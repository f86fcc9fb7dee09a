package com.solvevan.renameit.gui;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread and then finished() on the event dispatch thread.
 */
public abstract class SwingWorker {

	private Object mValue;

	private Thread mThread;

	/**
	 * Does the work off the event dispatch thread.
	 * 
	 * @return the result that get() returns
	 */
	public abstract Object construct();

	/**
	 * Runs on the event dispatch thread once construct() has returned.
	 */
	public void finished() {
	}

	/**
	 * Returns the value construct() returned, waiting for it if need be.
	 * 
	 * @return the result of construct()
	 */
	public Object get() {
		try {
			mThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return mValue;
	}

	/**
	 * Starts the worker thread.
	 */
	public void start() {
		mThread = new Thread(() -> {
			mValue = construct();
			SwingUtilities.invokeLater(this::finished);
		});
		mThread.start();
	}
}
