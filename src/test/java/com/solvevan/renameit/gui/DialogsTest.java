/*
 * Drives the settings dialog, the info dialog and the image preview as the main window opens them,
 * working on the event dispatch thread. It then checks what reaches the stored settings, the
 * renamed files and the viewer's icon or text. Each test runs under the temporary user.home that
 * GuiTestSupport sets, so no settings written by another test are read.
 */
package com.solvevan.renameit.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings dialog, the info dialog and the image preview, opened as the program opens them.
 */
class DialogsTest extends GuiTestSupport {

	@TempDir
	Path mFiles;

	/**
	 * The first item of the second menu opens the settings. The click does not wait, since the
	 * modal dialog would block, so dialog polls for the window by its title.
	 */
	private JDialog openSettings(RenameGUI gui) throws Exception {
		click(gui.getJMenuBar().getMenu(1).getItem(0));
		return dialog(" Einstellungen");
	}

	/**
	 * Finds the button anywhere inside the dialog by its visible label and clicks it on the event
	 * dispatch thread.
	 */
	private void press(JDialog dialog, String button) throws Exception {
		onEdt(() -> {
			find(dialog, JButton.class, b -> button.equals(b.getText())).doClick();
			return null;
		});
	}

	@Test
	void savedSettingsAreUsedByTheNextRename() throws Exception {
		RenameGUI gui = start();
		JDialog settings = openSettings(gui);
		onEdt(() -> {
			// The delimiter combo is the only one with four items, and index 3 is MINUS in the
			// stored order. The spinner text takes effect only when Speichern runs commitEdit.
			find(settings, JComboBox.class, c -> c.getItemCount() == 4).setSelectedIndex(3);
			((JSpinner.DefaultEditor) find(settings, JSpinner.class, s -> true).getEditor()).getTextField()
					.setText("7");
			find(settings, JRadioButton.class, r -> "Nein".equals(r.getText())).doClick();
			return null;
		});
		press(settings, "Speichern");

		File first = file(mFiles, "x.txt", 1000000000000L);
		// The pause also keeps the creation times apart, so x.txt is older than y.txt by either
		// date.
		Thread.sleep(20);
		choose(gui, first, file(mFiles, "y.txt", 2000000000000L));
		rename(gui, "a");
		// with messages off no dialog stops the rename before the list is cleared
		DefaultListModel<File> model = field(gui, "mListModel");
		// The test polls until the list empties, then checks the files. Counter 7 and MINUS give
		// the two files the names a-7.txt and a-8.txt.
		await(model::isEmpty);
		assertTrue(mFiles.resolve("a-7.txt").toFile().exists());
		assertTrue(mFiles.resolve("a-8.txt").toFile().exists());
		// A fresh window reads the settings file back, which shows that saving also wrote the
		// delimiter to disk.
		assertEquals("MINUS", start().getProperty(RenameGUI.sDelimiter));
	}

	@Test
	void lettersInTheCounterAndCancelChangeNothing() throws Exception {
		RenameGUI gui = start();
		JDialog settings = openSettings(gui);
		onEdt(() -> {
			((JSpinner.DefaultEditor) find(settings, JSpinner.class, s -> true).getEditor()).getTextField()
					.setText("x1");
			return null;
		});
		press(settings, "Speichern");
		// "x1" is no whole number, so commitEdit fails, the spinner keeps its last valid value and
		// the stored counter stays "1".
		assertEquals("1", gui.getProperty(RenameGUI.sCounter));

		JDialog again = openSettings(gui);
		onEdt(() -> {
			find(again, JComboBox.class, c -> c.getItemCount() == 4).setSelectedIndex(0);
			return null;
		});
		// Cancel only disposes the dialog, so the SPACE selection is never stored and the
		// delimiter stays UNDERSCORE.
		press(again, "Abbrechen");
		assertEquals("UNDERSCORE", gui.getProperty(RenameGUI.sDelimiter));
	}

	@Test
	void delimiterNamesMapToTheirText() {
		assertEquals(" ", OptionsDialog.getDelimiterForName("SPACE"));
		assertEquals("", OptionsDialog.getDelimiterForName("NONE"));
		assertEquals("_", OptionsDialog.getDelimiterForName("UNDERSCORE"));
		assertEquals("-", OptionsDialog.getDelimiterForName("MINUS"));
	}

	@Test
	void infoShowsVersionAndDownloadAddress() throws Exception {
		RenameGUI gui = start();
		click(gui.getJMenuBar().getMenu(2).getItem(0));
		JDialog info = dialog("Info");
		assertNotNull(find(info, JLabel.class, l -> l.getText().contains("1.0")));
		assertNotNull(find(info, JLabel.class, l -> l.getText().startsWith("Download unter:")));
		press(info, "OK");
		assertFalse(info.isShowing());
	}

	@Test
	void previewScalesImagesAndShowsNoPreviewOtherwise() throws Exception {
		RenameGUI gui = start();
		File image = mFiles.resolve("wide.png").toFile();
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", image);
		File noImage = Files.writeString(mFiles.resolve("text.jpg"), "no image").toFile();
		// The panel is built directly, so its viewer can be driven without a file chooser.
		ImageViewer viewer = onEdt(() -> new PreviewPanel(gui).getImageViewer());

		onEdt(() -> {
			viewer.configure(image);
			return null;
		});
		// The viewer is 180 by 180, so a 400 by 200 image scales by min(180/400, 180/200) = 0.45
		// and comes out 180 by 90.
		assertEquals(180, viewer.getIcon().getIconWidth());
		assertEquals(90, viewer.getIcon().getIconHeight());

		onEdt(() -> {
			// Text in a .jpg file is not a readable image, so configure finds no image, drops the
			// icon and shows the no-preview text.
			viewer.configure(noImage);
			return null;
		});
		assertNull(viewer.getIcon());
		assertTrue(viewer.getText().contains("Keine Bildvorschau"));
	}
}
