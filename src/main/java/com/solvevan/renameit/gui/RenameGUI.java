/*
 * Builds and runs the main window of a batch file renamer: the user picks files into a list,
 * chooses a sort order, a new base name and an optional target folder, and then starts renaming.
 * Settings live in a Properties object layered over classpath defaults and a per-user file. That
 * object is loaded first in the constructor, read while building the view and while renaming, and
 * written back after files are chosen and on exit. Interface text comes from a resource bundle for
 * the selected locale, and updateLabels re-applies it to the buttons, labels, language list,
 * destination chooser and menu bar. Starting a rename builds a modal ProgressDialog whose rename
 * method hands a copy of the list to RenameFilesService through a worker and takes progress back
 * through update. When the run ends, the dialog is disposed and a summary is shown.
 */
package com.solvevan.renameit.gui;

import com.solvevan.renameit.service.RenameFilesService;
import com.solvevan.renameit.service.RenameResult;
import com.solvevan.renameit.service.SortStrategy;
import com.solvevan.renameit.service.Updateable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.Document;

/**
 * Main GUI class
 * 
 */
public class RenameGUI extends JFrame {

	private static final long serialVersionUID = -8448518070915499554L;

	/**
	 * Holds the files from the last approved chooser dialog and is set to null when the list is
	 * cleared; renaming reads mListModel instead of this array.
	 */
	private File[] mSelectedFiles;
	private JTextField mNewName;
	private JTextField mDestination;

	private JButton mChooseFiles;
	private JButton mRemoveFiles;
	private JButton mChooseDestination;
	private JButton mStartRename;
	private JButton mClose;

	private JRadioButton mFilename;
	private JRadioButton mDate;

	private JCheckBox mMoveTo;

	private JLabel mSortBy;
	private JLabel mNewNameLabel;
	private JLabel mLanguageLabel;

	private JComboBox<String> mLanguageCombo;

	private JFileChooser mFileChooserDestination = new JFileChooser();

	private RenameItMenuBar mMenuBar;

	/**
	 * German is the fallback locale: it is chosen when the stored locale key is missing or says
	 * german, and it maps to index 0 of the language combo.
	 */
	private Locale mDefaultLocale = Locale.GERMAN;

	private Locale mEnglishLocale = Locale.ENGLISH;

	/**
	 * Current interface locale; each bundle lookup and file chooser in this class uses it, and
	 * updateSelectedLocale changes it when the combo selection changes.
	 */
	private Locale mSelectedLocale = mDefaultLocale;

	/**
	 * Settings layered over the bundled defaults: getProperty falls back to the defaults for keys
	 * the user file lacks, while store writes only keys held in this object itself.
	 */
	private Properties mApplicationProps;

	private static final String sPropertiesFileName = "app.properties";

	private static final String sLocale = "locale";

	public static final String sShowInfoMessage = "ShowInfoMessage";

	public static final String sDelimiter = "Delimiter";

	public static final String sCounter = "CounterStart";

	public static final String sThumbnailQuality = "ThumbnailQuality";

	/**
	 * Stores the parent folder of the last picked file, used as the starting directory for both
	 * choosers.
	 */
	private static final String sLastDirectory = "LastVisitedDirectory";

	private String mVersion;

	private boolean mMove = false;

	/**
	 * Backs the visible file list; its listener enables or disables the clear button, the move
	 * checkbox and the sort radios as the list goes between empty and non-empty.
	 */
	private DefaultListModel<File> mListModel;

	/**
	 * Recreated with each progress dialog, so update always writes to the bar created last.
	 */
	private JProgressBar mProgressIndicator;

	private ProgressDialog mProgressDialog;

	/**
	 * Constructor creating a new GUI with the given title.
	 * 
	 * @param title
	 *            the title for this GUI. Will be extended by the current
	 *            program version.
	 */
	public RenameGUI(String title) throws HeadlessException {
		super(title);
		// Properties must load before anything else, since the version, the locale and the view's
		// initial state all read them.
		readProperties();
		mVersion = mApplicationProps.getProperty("Version");
		// The stored Version value is appended directly to the given title, with no separator
		// added here.
		setTitle(getTitle() + mVersion);
		// The locale must be set before initView, so the first bundle lookup and the combo's
		// initial index agree with it.
		setSelectedLocale();
		initView();

	}

	/**
	 * Maps the stored locale string to a Locale: "german" in any letter case gives German, any
	 * other value gives English, and a missing key gives German; the "GERMAN" and "ENGLISH" values
	 * written by updateSelectedLocale round-trip through this check.
	 */
	private void setSelectedLocale() {
		String locale = mApplicationProps.getProperty(sLocale);
		if (locale != null) {
			if (locale.equalsIgnoreCase("german")) {
				mSelectedLocale = mDefaultLocale;
			} else {
				mSelectedLocale = mEnglishLocale;
			}
		} else {
			mSelectedLocale = mDefaultLocale;
		}
	}

	public Locale getSelectedLocale() {
		return mSelectedLocale;
	}

	public Locale getDefaultLocale() {
		return mDefaultLocale;
	}

	/**
	 * Creates the settings folder, including missing parents, and an empty settings file;
	 * createNewFile leaves an existing file untouched.
	 */
	private void createProperties() {
		File propertiesDir = new File(getPropertiesFileParent());
		if (!propertiesDir.exists()) {
			propertiesDir.mkdirs();
		}
		File propertiesFile = new File(getPropertiesFileParent() + sPropertiesFileName);
		try {
			propertiesFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the bundled defaults from the classpath, then overlays the user's file; if that file
	 * is missing it is created empty, so a first run works from defaults alone and writeProperties
	 * later finds a file to write.
	 */
	private void readProperties() {
		Properties defaultProperties = new Properties();

		InputStream is = null;
		try {
			is = getClass().getResourceAsStream("/properties/default.properties");
			defaultProperties.load(is);
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Passing the defaults to the constructor makes them a fallback layer rather than copying
		// them into this object.
		mApplicationProps = new Properties(defaultProperties);

		InputStream lis = null;
		try {
			lis = new FileInputStream(getPropertiesFileParent() + sPropertiesFileName);
			mApplicationProps.load(lis);
			lis.close();
		} catch (FileNotFoundException e) {
			createProperties();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the per-user settings folder path under the home directory; the trailing separator
	 * lets callers append the file name directly, e.g. a home of /home/u gives
	 * /home/u/Anwendungsdaten/renameit/ where the separator is /.
	 */
	private String getPropertiesFileParent() {
		String userHome = System.getProperty("user.home");
		String fileSp = System.getProperty("file.separator");

		return userHome + fileSp + "Anwendungsdaten" + fileSp + "renameit" + fileSp;
	}

	/**
	 * Write the actual properties to a file in the user home dir
	 */
	protected void writeProperties() {
		FileOutputStream os = null;
		try {
			File propertiesFile = new File(getPropertiesFileParent() + sPropertiesFileName);
			// canWrite is false for a missing file as well as a read-only one, so nothing is saved
			// unless the file already exists, which readProperties tries to ensure by creating it.
			if (!propertiesFile.canWrite()) {
				return;
			}
			os = new FileOutputStream(propertiesFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		try {
			// The comment text is written as a header line, and only entries set in
			// mApplicationProps are stored, not the bundled defaults.
			mApplicationProps.store(os, "Rename It " + mVersion + " Properties");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void initView() {

		// Closing the window, the Close button and the Escape key all go through exit, so settings
		// are saved on each of these paths.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		setSize(450, 450);
		setLocationRelativeTo(null); // center on the screen

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		JPanel optionsBarTop = new JPanel(new GridBagLayout());
		optionsBarTop.setBorder(new EtchedBorder());
		// A width of 1 leaves the width to BorderLayout, which stretches the north panel across
		// the frame; only the 40-pixel height takes effect.
		optionsBarTop.setPreferredSize(new Dimension(1, 40));

		mChooseFiles = new JButton();
		mChooseFiles.addActionListener((ActionEvent ev) -> {
			chooseFiles(ev);
		});

		mRemoveFiles = new JButton();
		mRemoveFiles.addActionListener((ActionEvent ev) -> {
			removeFiles();
		});
		// Stays disabled until the list holds files; the list model listener below toggles it.
		mRemoveFiles.setEnabled(false);

		mLanguageLabel = new JLabel();
		mLanguageCombo = new JComboBox<>(new DefaultComboBoxModel<>());

		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.MainGUILabels",
				mSelectedLocale);
		// The bundle's languages array must list German first and English second, because index 0
		// stands for German here and in updateSelectedLocale.
		String[] languages = bundle.getStringArray("languages");
		for (int i = 0; i < languages.length; i++) {
			((DefaultComboBoxModel<String>) mLanguageCombo.getModel()).insertElementAt(languages[i], i);
		}
		if (mSelectedLocale.equals(mDefaultLocale)) {
			mLanguageCombo.setSelectedIndex(0);
		} else {
			mLanguageCombo.setSelectedIndex(1);
		}

		// Labels are refreshed when the popup closes or after arrow keys move the selection; the
		// action listener further down only updates the locale.
		mLanguageCombo.addPopupMenuListener(new PopupMenuAdapter() {
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				updateLabels();
			}
		});

		mLanguageCombo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					updateLabels();
				}
			}
		});
		// Also stores the chosen locale in the settings, so the next start opens with it once exit
		// writes the file.
		mLanguageCombo.addActionListener((ActionEvent e) -> {
			updateSelectedLocale(e.getSource());
		});

		// Top bar: two buttons on the left, then glue with weightx 1.0 that takes all spare width,
		// pushing the language label and combo to the right edge.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0, 2, 0, 2);
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;

		optionsBarTop.add(mChooseFiles, c);

		c.gridx++;
		optionsBarTop.add(mRemoveFiles, c);

		c.gridx++;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		optionsBarTop.add(Box.createHorizontalGlue(), c);

		c.gridx++;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;

		optionsBarTop.add(mLanguageLabel, c);

		c.gridx++;

		optionsBarTop.add(mLanguageCombo, c);

		mainPanel.add(optionsBarTop, BorderLayout.NORTH);

		JPanel optionsBarBottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		optionsBarBottom.setBorder(new EtchedBorder());
		optionsBarBottom.setPreferredSize(new Dimension(1, 40));

		mStartRename = new JButton();
		mStartRename.setEnabled(false);
		mStartRename.addActionListener((ActionEvent ev) -> {
			// The progress dialog is modal, so renameFiles returns only after the dialog is
			// disposed, and the list is cleared after the run rather than during it.
			renameFiles();
			removeFiles();
		});
		mStartRename.setDefaultCapable(true);
		// As the default button, it lets Enter start renaming whenever it is enabled.
		getRootPane().setDefaultButton(mStartRename);

		mClose = new JButton();
		mClose.addActionListener((ActionEvent ev) -> {
			exit();
		});

		optionsBarBottom.add(mStartRename);
		optionsBarBottom.add(mClose);

		mainPanel.add(optionsBarBottom, BorderLayout.SOUTH);

		JPanel contentPanel = new JPanel(new BorderLayout());

		mListModel = new DefaultListModel<File>();
		mListModel.addListDataListener(new ListDataListener() {

			@Override
			public void contentsChanged(final ListDataEvent e) {
			}

			@Override
			public void intervalAdded(final ListDataEvent e) {
				// Enabling follows the list size after the change, so the add and remove handlers
				// share one rule; the new-name field is not part of it and is handled by
				// chooseFiles and resetGui.
				boolean show = ((DefaultListModel<File>) e.getSource()).getSize() > 0;

				mRemoveFiles.setEnabled(show);

				mMoveTo.setEnabled(show);

				mDate.setEnabled(show);
				mFilename.setEnabled(show);
			}

			@Override
			public void intervalRemoved(final ListDataEvent e) {
				boolean show = ((DefaultListModel<File>) e.getSource()).getSize() > 0;

				mRemoveFiles.setEnabled(show);

				mMoveTo.setEnabled(show);

				mDate.setEnabled(show);
				mFilename.setEnabled(show);

			}
		});
		JList<File> filesList = new JList<>(mListModel);

		filesList.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					// getSelectedIndex returns the smallest selected index or -1, so Delete
					// removes one row at a time; emptying the list this way also clears and
					// disables the new-name field.
					int selectedIndex = filesList.getSelectedIndex();
					if (selectedIndex > -1) {
						mListModel.remove(selectedIndex);
						if (mListModel.size() == 0) {
							resetGui();
						}
					}
				}
			}
		});

		contentPanel.add(new JScrollPane(filesList), BorderLayout.CENTER);

		JPanel options = new JPanel(new GridBagLayout());
		// The preferred height of 90 fixes the options strip in the south area, and the file list
		// in the center gets the remaining space.
		options.setPreferredSize(new Dimension(1, 90));

		GridBagConstraints c2 = new GridBagConstraints();
		c2.anchor = GridBagConstraints.LINE_START;
		c2.gridx = 0;
		c2.gridy = 0;
		c2.weightx = 0.0;
		c2.insets = new Insets(5, 5, 0, 5);

		mSortBy = new JLabel();

		options.add(mSortBy, c2);

		ButtonGroup group = new ButtonGroup();

		mFilename = new JRadioButton();
		mFilename.setEnabled(false);

		mDate = new JRadioButton();
		// Date is the default sort; rename maps a selected filename radio to SortStrategy.NAME and
		// anything else to DATE.
		mDate.setSelected(true);
		mDate.setEnabled(false);

		group.add(mFilename);
		group.add(mDate);

		c2.gridx = 1;

		options.add(mDate, c2);

		c2.gridx = 2;
		options.add(mFilename, c2);

		mNewNameLabel = new JLabel();
		c2.gridx = 0;
		c2.gridy = 1;

		options.add(mNewNameLabel, c2);

		mNewName = new JTextField();
		mNewName.setEnabled(false);
		// The start button follows the text: any insertion enables it, and it is disabled only
		// when a removal leaves the field empty, so setText(null) in resetGui also disables it
		// when the field held text.
		mNewName.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(final DocumentEvent e) {
				Document document = e.getDocument();
				if (document.getLength() == 0) {
					mStartRename.setEnabled(false);
				}
			}

			@Override
			public void insertUpdate(final DocumentEvent e) {
				if (!mStartRename.isEnabled()) {
					mStartRename.setEnabled(true);
				}
			}

			@Override
			public void changedUpdate(final DocumentEvent e) {
			}

		});
		c2.gridx = 1;
		c2.gridwidth = 2;
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.weightx = 0.1;

		options.add(mNewName, c2);

		mMoveTo = new JCheckBox();
		mMoveTo.setEnabled(false);
		mMoveTo.addActionListener((ActionEvent ev) -> {
			enableChooseDestination(ev);
		});
		c2.gridx = 0;
		c2.gridy = 2;
		c2.gridwidth = 1;
		c2.weightx = 0.0;
		// Changed in place after the earlier rows were added; GridBagLayout keeps its own copy of
		// the constraints for each component, so only this row gets the 15-pixel bottom margin.
		c2.insets.bottom = 15;
		c2.fill = GridBagConstraints.NONE;

		options.add(mMoveTo, c2);

		mChooseDestination = new JButton("...");
		mChooseDestination.setMargin(new Insets(0, 0, 0, 0));
		mChooseDestination.setEnabled(false);
		mChooseDestination.addActionListener((ActionEvent ev) -> {
			chooseDestination();
		});
		c2.gridx = 1;
		c2.gridwidth = 1;
		c2.fill = GridBagConstraints.HORIZONTAL;

		options.add(mChooseDestination, c2);

		// The destination text is read as it stands when renaming starts, whether it came from the
		// chooser or the keyboard, and it is passed on even when moving is off.
		mDestination = new JTextField();
		mDestination.setEnabled(false);
		c2.gridx = 2;

		options.add(mDestination, c2);

		contentPanel.add(options, BorderLayout.SOUTH);

		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// The menu bar must exist before updateLabels runs, since updateLabels ends by calling the
		// menu bar's own updateLabels.
		mMenuBar = new RenameItMenuBar(this);
		setJMenuBar(mMenuBar);

		updateLabels();

		// Bound for WHEN_IN_FOCUSED_WINDOW, so Escape exits whichever child component has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "exit");
		getRootPane().getActionMap().put("exit", new AbstractAction() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				exit();
			}
		});

		setVisible(true);
	}

	/**
	 * Saves settings before terminating; writeProperties catches its I/O errors, so a failed write
	 * does not stop the exit.
	 */
	protected void exit() {
		writeProperties();
		System.exit(0);
	}

	/**
	 * Clears and disables only the new-name field; the other controls are handled by the list
	 * model listener as the list empties.
	 */
	private void resetGui() {
		mNewName.setText(null);
		mNewName.setEnabled(false);
	}

	/**
	 * Index 0 means German and any other index means English, matching the order of the bundle's
	 * languages array.
	 */
	private void updateSelectedLocale(Object source) {
		if (((JComboBox<String>) source).getSelectedIndex() == 0) {
			mSelectedLocale = mDefaultLocale;
			mApplicationProps.setProperty(sLocale, "GERMAN");
		} else {
			mSelectedLocale = mEnglishLocale;
			mApplicationProps.setProperty(sLocale, "ENGLISH");
		}

	}

	private void updateLabels() {

		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.MainGUILabels",
				mSelectedLocale);

		mChooseFiles.setText(bundle.getString("ChooseFiles"));
		mRemoveFiles.setText(bundle.getString("ClearList"));
		mStartRename.setText(bundle.getString("RenameFiles"));
		mClose.setText(bundle.getString("Close"));
		mSortBy.setText(bundle.getString("SortBy"));
		mFilename.setText(bundle.getString("OrigName"));
		mDate.setText(bundle.getString("Date"));
		mNewNameLabel.setText(bundle.getString("NewName"));
		mMoveTo.setText(bundle.getString("MoveTo"));
		mLanguageLabel.setText(bundle.getString("Lang"));
		String[] languages = bundle.getStringArray("languages");

		// The language names are themselves translated, so the combo is refilled; saving and
		// restoring the index keeps the same language chosen, and any action event this fires
		// stores the same locale again.
		int selectedIndex = mLanguageCombo.getSelectedIndex();
		((DefaultComboBoxModel<String>) mLanguageCombo.getModel()).removeAllElements();
		for (int i = 0; i < languages.length; i++) {
			((DefaultComboBoxModel<String>) mLanguageCombo.getModel()).insertElementAt(languages[i], i);
		}
		mLanguageCombo.setSelectedIndex(selectedIndex);

		// The destination chooser lives as long as the window, so its locale is updated here; the
		// file chooser is created anew on each use and takes the locale then.
		mFileChooserDestination.setLocale(mSelectedLocale);

		mMenuBar.updateLabels();
	}

	private void enableChooseDestination(final ActionEvent ev) {
		boolean selected = ((JCheckBox) ev.getSource()).isSelected();
		mChooseDestination.setEnabled(selected);
		mDestination.setEnabled(selected);
		// mMove mirrors the checkbox and is read when renaming starts.
		mMove = selected;
	}

	/**
	 * Starts in the last visited folder or, when none is stored, in the working directory "."; on
	 * approval the chosen folder's path replaces the destination text, and cancelling leaves that
	 * text unchanged.
	 */
	private void chooseDestination() {
		String currentDirectoryPath = mApplicationProps.getProperty(sLastDirectory);
		if (currentDirectoryPath == null) {
			currentDirectoryPath = ".";
		}
		mFileChooserDestination.setCurrentDirectory(new File(currentDirectoryPath));
		mFileChooserDestination.setLocale(mSelectedLocale);
		mFileChooserDestination.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		mFileChooserDestination.setMultiSelectionEnabled(false);

		ResourceBundle bundle = ResourceBundle.getBundle("com.solvevan.renameit.resource.MainGUILabels",
				mSelectedLocale);
		if (mFileChooserDestination.showDialog(this, bundle.getString("ChooseDest")) == JFileChooser.APPROVE_OPTION) {
			String filePath = mFileChooserDestination.getSelectedFile().getPath();
			mDestination.setText(filePath);
		}
	}

	private void removeFiles() {
		mListModel.removeAllElements();
		mSelectedFiles = null;
		resetGui();
	}

	/**
	 * Opens a multi-select file chooser with an image preview; on approval it enables the new-name
	 * field, stores and saves the folder, and appends only files not already listed, so picking
	 * the same file twice adds it once.
	 */
	private void chooseFiles(final ActionEvent ev) {

		String currentDirectoryPath = mApplicationProps.getProperty(sLastDirectory);

		JFileChooser fileChooser = new JFileChooser(currentDirectoryPath);
		fileChooser.setLocale(mSelectedLocale);

		fileChooser.setMultiSelectionEnabled(true);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		Dimension preferredSize = new Dimension(650, 400);
		fileChooser.setPreferredSize(preferredSize);

		// create a accessory panel for image preview
		PreviewPanel previewPanel = new PreviewPanel(this);
		fileChooser.setAccessory(previewPanel);
		fileChooser.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// Only selection changes update the preview; the extension is taken after the last
				// dot of the full path and lower-cased, so C:\pics\Cat.JPG previews as jpg, while
				// "notes." or a path with no dot shows the no-preview state.
				if (event.getPropertyName().equals("SelectedFileChangedProperty")) {
					File file = (File) event.getNewValue();
					if (file != null) {
						String filename = file.getPath();
						String fileExtension = null;
						int periodIndex = filename.lastIndexOf('.');
						if (periodIndex > 0 && periodIndex < filename.length() - 1) {
							fileExtension = filename.substring(periodIndex + 1).toLowerCase();
						}
						if (fileExtension == null
								|| !(fileExtension.equals("jpg") || fileExtension.equals("jpeg")
										|| fileExtension.equals("gif") || fileExtension.equals("png"))) {
							previewPanel.getImageViewer().showNoPreviewAvailable();
						} else {
							previewPanel.getImageViewer().configure(file);
						}
					}
				}
			}
		});

		int retVal = fileChooser.showOpenDialog((Component) ev.getSource());

		if (retVal == JFileChooser.APPROVE_OPTION) {
			mSelectedFiles = fileChooser.getSelectedFiles();
			mNewName.setEnabled(true);
			// The parent folder of getSelectedFile becomes the next starting folder and is saved
			// to disk at once.
			mApplicationProps.setProperty(sLastDirectory, fileChooser.getSelectedFile().getParent());
			writeProperties();
		}
		// The return value is checked again because a cancelled dialog leaves the previous array
		// in mSelectedFiles, which must not be added a second time.
		if (mSelectedFiles != null && retVal == JFileChooser.APPROVE_OPTION) {
			for (int i = 0; i < mSelectedFiles.length; i++) {
				File file = mSelectedFiles[i];
				if (!mListModel.contains(file)) {
					mListModel.addElement(file);
				}
			}
		}
	}

	private void renameFiles() {
		// An empty list does nothing; otherwise rename starts the worker before setVisible,
		// because a modal setVisible blocks this thread until the dialog is disposed.
		if (!mListModel.isEmpty()) {
			createProgressDialog();
			mProgressDialog.rename();
			mProgressDialog.setVisible(true);
		}
	}

	private void createProgressDialog() {

		// The stored delimiter is passed through OptionsDialog, and the counter start must parse
		// as an int, or parseInt throws NumberFormatException and no dialog is built.
		String delimiterForName = OptionsDialog.getDelimiterForName(mApplicationProps
				.getProperty(RenameGUI.sDelimiter));
		int counterStart = Integer.parseInt(mApplicationProps.getProperty(sCounter));
		mProgressDialog = new ProgressDialog(this, "Fortschritt", true, delimiterForName, counterStart);

		mProgressDialog.setSize(300, 60);
		mProgressDialog.setLocationRelativeTo(null);

		// The bar's model clamps values passed to update into the range 0 to 100, and the painted
		// string shows the current value.
		mProgressIndicator = new JProgressBar(0, 100);
		mProgressIndicator.setStringPainted(true);

		JPanel progressPanel = new JPanel(new BorderLayout());
		progressPanel.setBorder(new EmptyBorder(2, 5, 2, 5));
		progressPanel.add(mProgressIndicator, BorderLayout.CENTER);

		mProgressDialog.getContentPane().add(progressPanel, BorderLayout.CENTER);

	}

	/**
	 * Get the property with the given unique key.
	 *
	 * @param key
	 *            the unique key identifying the property.
	 * @return the property value to the given key. Maybe <code>null</code> if no
	 *         such key is known.
	 */
	public Object getProperty(String key) {
		// The lookup also searches the defaults layer, so keys present only in the bundled
		// defaults are found.
		return mApplicationProps.getProperty(key);
	}

	/**
	 * Set the property.
	 *
	 * @param key
	 *            the unique key identifying the property. Changes to an existing
	 *            property value.
	 * @param value
	 *            the new property value.
	 */
	public void setProperty(Object key, Object value) {
		// Both arguments go through toString, so neither may be null; the change stays in memory
		// until writeProperties runs.
		mApplicationProps.setProperty(key.toString(), value.toString());
	}

	/**
	 * Give user feedback about the results from renaming procedure
	 * 
	 * @param errorFiles
	 *            names of the files that could not be renamed
	 * @param resultsList
	 *            the successfully renamed files
	 */
	private void provideFeedback(List<String> errorFiles, List<File> resultsList) {

		JTextArea textArea = new JTextArea();
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		JScrollPane scrollPane = new JScrollPane(textArea);

		JDialog dialog = null;

		// A missing ShowInfoMessage keeps info messages on; any stored value other than "true", in
		// any letter case, turns them off.
		boolean showInfoMessages = true;
		String value = mApplicationProps.getProperty(RenameGUI.sShowInfoMessage);
		if (value != null) {
			showInfoMessages = Boolean.valueOf(value);
		}
		if (showInfoMessages) {
			// The success dialog needs at least one renamed file: a count of 1 gets the singular
			// text, and 5 gives "5 Dateien erfolgreich umbenannt!".
			if (resultsList.size() > 0) {
				String message = "";
				if (resultsList.size() == 1) {
					message += "1 Datei erfolgreich umbenannt!";
				} else {
					message += resultsList.size() + " Dateien erfolgreich umbenannt!";
				}
				dialog = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE).createDialog(this,
						"Dateien erfrolgreich umbenannt!");
			}
		}

		// Errors overwrite any success dialog in the single dialog variable, so with 3 files
		// renamed and 1 failed, only the error list is shown.
		if (errorFiles.size() > 0) {
			textArea.setText("Konnte folgende Dateien nicht umbenennen:\n");
			for (String filename : errorFiles) {
				textArea.append(filename);
				textArea.append("\n");
			}
			// Moving the caret to position 0 makes the scroll pane open at the top of a long list.
			textArea.setCaretPosition(0);
			dialog = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE).createDialog(this, "Fehler beim Umbenennen");
			dialog.setSize(400, 200);
		}
		if (dialog != null) {
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
		}
	}

	String getVersion() {
		return mVersion;
	}

	/**
	 * A modal dialog that holds the delimiter and counter start for one run and receives progress
	 * from the service through the Updateable callback.
	 */
	class ProgressDialog extends JDialog implements Updateable {

		private String mDelimiter;
		private int mCounter;

		public ProgressDialog(Frame owner, String title, boolean modal, String delimiter, int counter)
				throws HeadlessException {
			super(owner, title, modal);
			mDelimiter = delimiter;
			mCounter = counter;
		}

		/**
		 * Collections.list copies the model into a new list, so clearing mListModel after the run
		 * does not change the files the service works through.
		 */
		private void rename() {
			// Files, move flag, destination, new name and sort choice are read here on the event
			// thread, before the worker starts.
			final RenameFilesService renameService = new RenameFilesService(
					Collections.enumeration(Collections.list(mListModel.elements())), mMove, mCounter,
					mDestination.getText(), mNewName.getText(), mDelimiter, ProgressDialog.this);
			final SortStrategy strategy = mFilename.isSelected() ? SortStrategy.NAME : SortStrategy.DATE;
			new SwingWorker() {

				@Override
				public Object construct() {
					RenameResult result = renameService.rename(strategy);
					// The two lists travel in one array; finished reads index 0 as error names and
					// index 1 as renamed files, so the order here and there must match.
					return new Object[] { result.getErrorFiles(), result.getRenamedFiles() };
				}

				@Override
				public void finished() {
					Object[] resultObject = (Object[]) get();

					// Disposing the modal dialog releases the blocked setVisible call in
					// renameFiles before provideFeedback shows its own dialog.
					dispose();

					provideFeedback((List<String>) resultObject[0], (List<File>) resultObject[1]);
				}
			}.start();
		}

		@Override
		public void update(int value) {
			// The bar change is posted to the event thread with invokeLater, so it takes effect
			// there whichever thread the service calls this from.
			SwingUtilities.invokeLater(() -> mProgressIndicator.setValue(value));
		}
	}

}
