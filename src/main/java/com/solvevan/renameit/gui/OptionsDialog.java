package com.solvevan.renameit.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

/**
 * Modal settings dialog: delimiter, counter start, message dialogs and thumbnail quality.
 */
public class OptionsDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored delimiter values, in the order of the bundle's "delimVal" labels.
	 */
	private static final List<String> sDelimiterNames = Arrays.asList("SPACE", "NONE", "UNDERSCORE", "MINUS");

	private static final String[] sDelimiters = { " ", "", "_", "-" };

	/**
	 * Image scaling hints for the thumbsLow, thumbsMed and thumbsHigh labels.
	 */
	private static final List<String> sThumbHints = Arrays.asList("" + Image.SCALE_FAST, "" + Image.SCALE_DEFAULT,
			"" + Image.SCALE_SMOOTH);

	private RenameGUI mParent;

	private ResourceBundle mLabels;

	private JComboBox<String> mDelimiter;

	private JSpinner mCounter;

	private JRadioButton mShowMessages;

	private JComboBox<String> mThumbs;

	/**
	 * Constructor; builds and shows the dialog with the current settings.
	 * 
	 * @param parent
	 *            main frame holding the settings
	 * @param title
	 *            the dialog title
	 * @param modal
	 *            whether the dialog blocks its owner
	 */
	public OptionsDialog(RenameGUI parent, String title, boolean modal) {
		super(parent, title, modal);
		mParent = parent;
		mLabels = ResourceBundle.getBundle("com.solvevan.renameit.resource.OptionsDialogBundle",
				parent.getSelectedLocale());

		mDelimiter = new JComboBox<>(mLabels.getStringArray("delimVal"));
		mDelimiter.setSelectedIndex(sDelimiterNames.indexOf(parent.getProperty(RenameGUI.sDelimiter)));

		int counter = Integer.parseInt((String) parent.getProperty(RenameGUI.sCounter));
		mCounter = new JSpinner(new SpinnerNumberModel(counter, 0, Integer.MAX_VALUE, 1));

		mShowMessages = new JRadioButton(mLabels.getString("yes"));
		JRadioButton hideMessages = new JRadioButton(mLabels.getString("no"));
		ButtonGroup group = new ButtonGroup();
		group.add(mShowMessages);
		group.add(hideMessages);
		boolean show = Boolean.valueOf((String) parent.getProperty(RenameGUI.sShowInfoMessage));
		mShowMessages.setSelected(show);
		hideMessages.setSelected(!show);

		mThumbs = new JComboBox<>(new String[] { mLabels.getString("thumbsLow"), mLabels.getString("thumbsMed"),
				mLabels.getString("thumbsHigh") });
		mThumbs.setSelectedIndex(sThumbHints.indexOf(parent.getProperty(RenameGUI.sThumbnailQuality)));

		JTabbedPane tabs = new JTabbedPane();
		addTab(tabs, "delim", "delimBorder", "delimExplain", mDelimiter);
		addTab(tabs, "counter", "counterBorder", "counterExplain", mCounter);
		addTab(tabs, "messages", "dialogsBorder", "msgExplain", mShowMessages, hideMessages);
		addTab(tabs, "thumbs", "thumbsBorder", "thumbsExplain", mThumbs);

		JButton save = new JButton(mLabels.getString("save"));
		save.addActionListener((ActionEvent ev) -> {
			save();
		});
		JButton cancel = new JButton(mLabels.getString("cancel"));
		cancel.addActionListener((ActionEvent ev) -> {
			dispose();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(cancel);

		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private void addTab(JTabbedPane tabs, String tabKey, String borderKey, String explainKey,
			JComponent... controls) {
		JTextArea explain = new JTextArea(mLabels.getString(explainKey), 4, 36);
		explain.setLineWrap(true);
		explain.setWrapStyleWord(true);
		explain.setEditable(false);
		explain.setOpaque(false);

		JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JComponent control : controls) {
			controlPanel.add(control);
		}

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(mLabels.getString(borderKey)));
		panel.add(explain, BorderLayout.NORTH);
		panel.add(controlPanel, BorderLayout.CENTER);
		tabs.addTab(mLabels.getString(tabKey), panel);
	}

	private void save() {
		try {
			mCounter.commitEdit();
		} catch (ParseException e) {
			// text that is no whole number is dropped; the last valid counter is kept
		}
		mParent.setProperty(RenameGUI.sDelimiter, sDelimiterNames.get(mDelimiter.getSelectedIndex()));
		mParent.setProperty(RenameGUI.sCounter, mCounter.getValue());
		mParent.setProperty(RenameGUI.sShowInfoMessage, mShowMessages.isSelected());
		mParent.setProperty(RenameGUI.sThumbnailQuality, sThumbHints.get(mThumbs.getSelectedIndex()));
		mParent.writeProperties();
		dispose();
	}

	/**
	 * Get the text put between the new name and the counter.
	 * 
	 * @param name
	 *            the stored delimiter value: SPACE, NONE, UNDERSCORE or MINUS
	 * @return " ", "", "_" or "-"; "" for an unknown value
	 */
	public static String getDelimiterForName(String name) {
		int index = sDelimiterNames.indexOf(name);
		return index < 0 ? "" : sDelimiters[index];
	}
}
