package com.solvevan.renameit.gui;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs GUI tests with user.home in a temporary folder and finds the program's windows and
 * components.
 */
abstract class GuiTestSupport {

	@TempDir
	Path mHome;

	@BeforeEach
	void setHome() {
		System.setProperty("user.home", mHome.toString());
	}

	@AfterEach
	void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/** Waits up to ten seconds until the condition, checked on the event dispatch thread, holds. */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (onEdt(condition)) {
				return;
			}
			Thread.sleep(50);
		}
		fail("condition not reached");
	}

	static JDialog dialog(String title) throws Exception {
		AtomicReference<JDialog> found = new AtomicReference<>();
		await(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					found.set((JDialog) window);
				}
			}
			return found.get() != null;
		});
		return found.get();
	}

	static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && test.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** Clicks the button on the event dispatch thread without waiting for a modal dialog it opens. */
	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the file chooser dialog to show and returns its chooser. */
	static JFileChooser chooser() throws Exception {
		AtomicReference<JFileChooser> chooser = new AtomicReference<>();
		await(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					chooser.set(find((JDialog) window, JFileChooser.class, c -> true));
				}
			}
			return chooser.get() != null;
		});
		return chooser.get();
	}

	/** Approves the given files in the file chooser dialog that is showing. */
	static void approve(File... files) throws Exception {
		JFileChooser chooser = chooser();
		onEdt(() -> {
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			} else {
				chooser.setSelectedFile(files[0]);
			}
			chooser.approveSelection();
			return null;
		});
	}

	/** Chooses the files through the main window's file chooser. */
	static void choose(RenameGUI gui, File... files) throws Exception {
		click(field(gui, "mChooseFiles"));
		approve(files);
		await(() -> ((JTextField) field(gui, "mNewName")).isEnabled());
	}

	/** Types the new name and starts renaming without waiting for the dialogs it opens. */
	static void rename(RenameGUI gui, String name) throws Exception {
		onEdt(() -> {
			((JTextField) field(gui, "mNewName")).setText(name);
			return null;
		});
		click(field(gui, "mStartRename"));
	}

	static RenameGUI start() throws Exception {
		return onEdt(() -> new RenameGUI("Rename It "));
	}

	static File file(Path dir, String name, long modified) throws Exception {
		File file = dir.resolve(name).toFile();
		file.createNewFile();
		file.setLastModified(modified);
		return file;
	}
}
