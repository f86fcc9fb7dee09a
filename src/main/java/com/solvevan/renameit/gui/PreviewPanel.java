package com.solvevan.renameit.gui;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * File chooser accessory holding the image preview under its label.
 */
public class PreviewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private ImageViewer mImageViewer;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            main frame giving the locale and the settings
	 */
	public PreviewPanel(RenameGUI parent) {
		super(new BorderLayout());
		setBorder(new EmptyBorder(0, 5, 0, 0));
		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.MainGUILabels",
				parent.getSelectedLocale());
		add(new JLabel(bundle.getString("preview")), BorderLayout.NORTH);
		mImageViewer = new ImageViewer(parent);
		add(mImageViewer, BorderLayout.CENTER);
	}

	/**
	 * @return the viewer showing the selected file
	 */
	public ImageViewer getImageViewer() {
		return mImageViewer;
	}
}
