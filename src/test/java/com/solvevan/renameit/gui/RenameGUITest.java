/*
 * Runs the main window's jobs from end to end: the startup language, choosing and removing files,
 * renaming with numbering and error reports, moving into another folder, switching the language
 * and exiting. Files are made in a temporary folder, and settings live in a properties file under
 * the temporary user.home. Modal dialogs opened by clicks are found by polling for their titles,
 * because click does not wait for them.
 */
package com.solvevan.renameit.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.solvevan.renameit.Main;

/**
 * The main window's jobs, run through the window as the program builds it.
 */
class RenameGUITest extends GuiTestSupport {

	@TempDir
	Path mFiles;

	/**
	 * Location of the settings file under the test's user.home; the startup and exit tests write
	 * or read it directly.
	 */
	private File settings() {
		return mHome.resolve("Anwendungsdaten").resolve("renameit").resolve("app.properties").toFile();
	}

	@Test
	void startsInGermanOrInTheStoredLanguage() throws Exception {
		// The real entry point builds the window later on the event dispatch thread, so the test
		// polls all frames until a showing main window appears.
		Main.main(new String[0]);
		AtomicReference<RenameGUI> gui = new AtomicReference<>();
		await(() -> {
			for (Frame frame : Frame.getFrames()) {
				if (frame instanceof RenameGUI && frame.isShowing()) {
					gui.set((RenameGUI) frame);
				}
			}
			return gui.get() != null;
		});
		assertEquals("Rename It 1.0", gui.get().getTitle());
		assertEquals("Dateien Ausw\u00e4hlen...", ((JButton) field(gui.get(), "mChooseFiles")).getText());

		// Writing the settings file before a second start shows that a stored locale replaces
		// German.
		Files.writeString(settings().toPath(), "locale=ENGLISH\n");
		assertEquals("Choose Files...", ((JButton) field(start(), "mChooseFiles")).getText());
	}

	@Test
	void chooseFilesAddsEachFileOnceAndReopensInTheLastDirectory() throws Exception {
		RenameGUI gui = start();
		File a = file(mFiles, "a.txt", 0);
		File b = file(mFiles, "b.txt", 0);
		choose(gui, a, b);
		// Choosing the same two files again in reverse order must not add them twice, so the list
		// still holds two.
		choose(gui, b, a);
		DefaultListModel<File> model = field(gui, "mListModel");
		assertEquals(2, onEdt(model::size));

		// Opening the chooser again must start in the folder of the last choice.
		click(field(gui, "mChooseFiles"));
		assertEquals(mFiles.toFile(), chooser().getCurrentDirectory());
	}

	@Test
	void clearListAndDeleteKeyRemoveFiles() throws Exception {
		RenameGUI gui = start();
		choose(gui, file(mFiles, "a.txt", 0), file(mFiles, "b.txt", 0));
		DefaultListModel<File> model = field(gui, "mListModel");
		JList<?> list = find(gui.getContentPane(), JList.class, l -> true);
		for (int i = 0; i < 2; i++) {
			onEdt(() -> {
				list.setSelectedIndex(0);
				// Each released delete key, with row 0 selected, takes one file off the list, so
				// two rounds empty it; after that the name field and the remove button are
				// disabled.
				list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE,
						KeyEvent.CHAR_UNDEFINED));
				return null;
			});
		}
		assertEquals(0, onEdt(model::size));
		assertFalse(((JTextField) field(gui, "mNewName")).isEnabled());
		assertFalse(((JButton) field(gui, "mRemoveFiles")).isEnabled());

		choose(gui, file(mFiles, "c.txt", 0));
		onEdt(() -> {
			((JButton) field(gui, "mRemoveFiles")).doClick();
			return null;
		});
		assertEquals(0, onEdt(model::size));
		assertFalse(((JTextField) field(gui, "mNewName")).isEnabled());
	}

	@Test
	void renameNumbersFilesInDateOrderAndReportsTheCount() throws Exception {
		RenameGUI gui = start();
		// created and modified first, so first by date whether the file system keeps creation times or not
		File first = file(mFiles, "b.JPG", 1000000000000L);
		// The pause also separates the creation times, so b.JPG is the older file by either date.
		Thread.sleep(20);
		choose(gui, file(mFiles, "a.Txt", 2000000000000L), first);
		rename(gui, "img");
		// The success dialog is found by its title, and its message carries the number of renamed
		// files.
		JDialog message = dialog("Dateien erfrolgreich umbenannt!");
		assertEquals("2 Dateien erfolgreich umbenannt!",
				find(message, JOptionPane.class, p -> true).getMessage());
		onEdt(() -> {
			message.dispose();
			return null;
		});
		DefaultListModel<File> model = field(gui, "mListModel");
		await(model::isEmpty);
		// The default delimiter and counter give the older b.JPG the name img_1.jpg and a.Txt the
		// name img_2.txt, with the extensions in lower case.
		assertTrue(mFiles.resolve("img_1.jpg").toFile().exists());
		assertTrue(mFiles.resolve("img_2.txt").toFile().exists());
	}

	@Test
	void renameListsTheFilesThatCouldNotBeRenamed() throws Exception {
		RenameGUI gui = start();
		File gone = file(mFiles, "gone.txt", 0);
		choose(gui, gone);
		// Deleting the file after it has been listed makes its rename fail, so the error dialog's
		// text must name it.
		gone.delete();
		rename(gui, "x");
		JDialog error = dialog("Fehler beim Umbenennen");
		assertTrue(find(error, JTextArea.class, t -> true).getText().contains("gone.txt"));
	}

	@Test
	void moveToPutsTheRenamedFilesIntoTheChosenFolder() throws Exception {
		RenameGUI gui = start();
		File target = Files.createDirectory(mFiles.resolve("target")).toFile();
		choose(gui, file(mFiles, "a.txt", 0));
		onEdt(() -> {
			((JCheckBox) field(gui, "mMoveTo")).doClick();
			return null;
		});
		click(field(gui, "mChooseDestination"));
		approve(target);
		await(() -> target.getPath().equals(((JTextField) field(gui, "mDestination")).getText()));
		rename(gui, "moved");
		JDialog message = dialog("Dateien erfrolgreich umbenannt!");
		onEdt(() -> {
			message.dispose();
			return null;
		});
		assertTrue(new File(target, "moved_1.txt").exists());
	}

	@Test
	void languageChoiceRelabelsAndComesBackAfterRestart() throws Exception {
		RenameGUI gui = start();
		JComboBox<String> combo = field(gui, "mLanguageCombo");
		onEdt(() -> {
			// The popup is shown and hidden around the selection, as when a user picks from the
			// list; the labels and the menu must then be in English.
			combo.showPopup();
			combo.setSelectedIndex(1);
			combo.hidePopup();
			return null;
		});
		assertEquals("Choose Files...", ((JButton) field(gui, "mChooseFiles")).getText());
		assertEquals("File", gui.getJMenuBar().getMenu(0).getText());

		// The settings are written explicitly before the restart, since nothing here closes the
		// first window.
		gui.writeProperties();
		RenameGUI restarted = start();
		assertEquals("Choose Files...", ((JButton) field(restarted, "mChooseFiles")).getText());
		assertEquals(1, ((JComboBox<?>) field(restarted, "mLanguageCombo")).getSelectedIndex());
	}

	@Test
	void everyWayOutExitsAndStoresTheSettings() throws Exception {
		AtomicInteger exits = new AtomicInteger();
		// Overriding exit makes the test only write settings and count calls; each of the four
		// ways out below must reach it once.
		RenameGUI gui = onEdt(() -> new RenameGUI("Rename It ") {
			@Override
			protected void exit() {
				writeProperties();
				exits.incrementAndGet();
			}
		});
		onEdt(() -> {
			find(gui.getContentPane(), JButton.class, b -> "Beenden".equals(b.getText())).doClick();
			gui.getJMenuBar().getMenu(0).getItem(0).doClick();
			// The escape key is bound in the root pane's map for the focused window, so its action
			// is looked up and run directly.
			Object escape = gui.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.get(KeyStroke.getKeyStroke("ESCAPE"));
			gui.getRootPane().getActionMap().get(escape).actionPerformed(null);
			// A window-closing event stands for the close button on the title bar.
			gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertEquals(4, exits.get());
		// The language was never changed, so it is stored as GERMAN.
		assertTrue(Files.readString(settings().toPath()).contains("locale=GERMAN"));
	}
}
