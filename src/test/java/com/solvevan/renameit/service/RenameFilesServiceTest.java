/*
 * Runs RenameFilesService directly on files in a temporary folder, always with the new name pic
 * and the delimiter _, and records each progress value it reports. The tests check zero padding,
 * date order, moving, failures and that an existing target is never overwritten.
 */
package com.solvevan.renameit.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The naming, sorting, moving and error rules of RenameFilesService.
 */
class RenameFilesServiceTest {

    @TempDir
    Path mDir;

    private final List<Integer> mProgress = new ArrayList<>();

    /**
     * Moving is on only when a destination is passed; mProgress collects every progress value the
     * service reports.
     */
    private RenameResult rename(List<File> files, String destination, int counter, SortStrategy strategy) {
        return new RenameFilesService(Collections.enumeration(files), destination != null, counter, destination,
                "pic", "_", mProgress::add).rename(strategy);
    }

    private File file(String name) throws Exception {
        File file = Files.createFile(mDir.resolve(name)).toFile();
        // The pause gives each new file a later creation time than the one made before it.
        Thread.sleep(20);
        return file;
    }

    private List<String> names(Path dir) {
        List<String> names = new ArrayList<>(List.of(dir.toFile().list()));
        Collections.sort(names);
        return names;
    }

    @Test
    void padsToTheHighestNumberFromTheCounterStart() throws Exception {
        List<File> files = new ArrayList<>();
        for (String name : new String[] { "c.JPG", "a.Tar.GZ", "b" }) {
            files.add(file(name));
        }
        // Counter 98 over three files ends at 100, which has three digits, so the numbers are
        // padded to 098, 099 and 100. By name a.Tar.GZ comes first, and its whole extension comes
        // out in lower case. The third progress value reported is 100.
        RenameResult result = rename(files, null, 98, SortStrategy.NAME);
        assertEquals(List.of("pic_098.tar.gz", "pic_099", "pic_100.jpg"), names(mDir));
        assertEquals(3, result.getRenamedFiles().size());
        assertEquals(100, mProgress.get(2));
    }

    @Test
    void dateOrderNumbersTheOldestFirst() throws Exception {
        File older = file("z.txt");
        older.setLastModified(1000000000000L);
        File newer = file("a.txt");
        newer.setLastModified(2000000000000L);
        // The files are passed newest first, yet the one with the older modification time gets
        // number 1.
        rename(List.of(newer, older), null, 1, SortStrategy.DATE);
        assertEquals(1000000000000L, new File(mDir.toFile(), "pic_1.txt").lastModified());
        assertEquals(2000000000000L, new File(mDir.toFile(), "pic_2.txt").lastModified());
    }

    @Test
    void moveRenamesIntoTheDestination() throws Exception {
        Path target = Files.createDirectory(mDir.resolve("target"));
        rename(List.of(file("a.txt")), target.toString(), 1, SortStrategy.NAME);
        assertEquals(List.of("pic_1.txt"), names(target));
    }

    @Test
    void aFileThatCannotBeRenamedEndsInTheErrorList() throws Exception {
        File missing = mDir.resolve("a.txt").toFile();
        // The missing a.txt sorts first and fails but still uses number 1, so b.txt becomes
        // pic_2.txt.
        RenameResult result = rename(List.of(file("b.txt"), missing), null, 1, SortStrategy.NAME);
        assertEquals(List.of("a.txt"), result.getErrorFiles());
        assertEquals(List.of(new File(mDir.toFile(), "pic_2.txt")), result.getRenamedFiles());
    }

    @Test
    void anExistingTargetIsNotOverwritten() throws Exception {
        List<File> files = List.of(file("a.txt"), file("pic_1.txt"), file("pic_3.txt"));
        Files.writeString(mDir.resolve("pic_1.txt"), "kept");
        // By name a.txt would become pic_1.txt, which exists, so a.txt fails. pic_1.txt becomes
        // pic_2.txt and keeps its content, and pic_3.txt keeps its name.
        RenameResult result = rename(files, null, 1, SortStrategy.NAME);
        assertEquals(List.of("a.txt"), result.getErrorFiles());
        assertEquals(List.of("a.txt", "pic_2.txt", "pic_3.txt"), names(mDir));
        assertEquals("kept", Files.readString(mDir.resolve("pic_2.txt")));
    }
}
