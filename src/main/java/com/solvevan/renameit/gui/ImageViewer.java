package com.solvevan.renameit.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows an image file as a thumbnail scaled to fit this viewer, or the no-preview text.
 */
public class ImageViewer extends JLabel {

	private static final long serialVersionUID = 1L;

	private RenameGUI mParent;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            main frame giving the locale and the thumbnail quality
	 */
	public ImageViewer(RenameGUI parent) {
		mParent = parent;
		setHorizontalAlignment(SwingConstants.CENTER);
		setPreferredSize(new Dimension(180, 180));
	}

	/**
	 * Show the given image file scaled to fit, keeping its proportions.
	 * 
	 * @param file
	 *            the image file; one that cannot be read as an image shows the no-preview state
	 */
	public void configure(File file) {
		BufferedImage image = null;
		try {
			image = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (image == null) {
			showNoPreviewAvailable();
			return;
		}
		Dimension size = getPreferredSize();
		double scale = Math.min(size.getWidth() / image.getWidth(), size.getHeight() / image.getHeight());
		int hints = Integer.parseInt((String) mParent.getProperty(RenameGUI.sThumbnailQuality));
		Image thumbnail = image.getScaledInstance(Math.max(1, (int) (image.getWidth() * scale)),
				Math.max(1, (int) (image.getHeight() * scale)), hints);
		setText(null);
		setIcon(new ImageIcon(thumbnail));
	}

	/**
	 * Take any image away and show the no-preview text in the selected locale.
	 */
	public void showNoPreviewAvailable() {
		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.MainGUILabels",
				mParent.getSelectedLocale());
		setIcon(null);
		setText("<html>" + bundle.getString("nopreview") + "</html>");
	}
}
