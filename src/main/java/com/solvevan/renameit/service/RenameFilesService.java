package com.solvevan.renameit.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * This class is responsible for the actual renaming/moving of files.
 * It is initialized with parameters from the GUI and returns a RenameResult object.
 * 
 */
public class RenameFilesService {
    private boolean mMove = false;              // move files (true) or only rename them (false)?
    private int mCounter;                       // starting number for consecutive file numbering
    
    private String mDestination;                // name of directory where files should be moved to
    private String mNewNamePrefix;              // new common file name prefix
    private String mDelimiter;                  // delimiter character between filename and counter number
    
    private Updateable mUpdateable;             // GUI's statusbar to be notified of progress
    
    /**
     * Read once by rename. Afterwards the enumeration is exhausted, so a second call renames
     * nothing.
     */
    private Enumeration<File> mFiles;           // list of files, as displayed by the GUI
    
    /**
     * Constructor
     * @param files list of files to be renamed/moved 
     * @param move Wether file should only be renamed (false) or moved (true)
     * @param counter starting number for consecutive file numbering
     * @param destination name of directory where files should be moved to
     * @param newNamePrefix new common file name prefix without delimiter and counter number
     * @param delimiter delimiter character between newNamePrefix and counter number
     * @param observer callback for sending progress notifications to the GUI
     */
    public RenameFilesService(Enumeration<File> files, boolean move, int counter, String destination,
            String newNamePrefix, String delimiter, Updateable observer) {
        mFiles = files;
        mMove = move;
        mCounter = counter;
        mDestination = destination;
        mNewNamePrefix = newNamePrefix;
        mDelimiter = delimiter;
        mUpdateable = observer;
    }
    
    
    /**
     * Actually rename the files by invoking file.renameTo(new File(newname))
     * Sends progress notifications to the GUI
     * @param strategy wether to sort files by filename or date
     * @return the result of the action, listing the renamed files and those who had problems with renaming
     */
    public RenameResult rename(SortStrategy strategy) {
        RenameResult result = new RenameResult();
        
        List<File> renamedFiles = new ArrayList<File>();
        List<String> errorFiles = new ArrayList<String>();
        
        /* sort files
         * can't use Collections.sort(mFiles, comparator) directly here since files reside in
         * an Enumeration object.
         */
        List<File> listOfFiles = new ArrayList<File>();
        while (mFiles.hasMoreElements() ) {
            listOfFiles.add(mFiles.nextElement());
        }
        // The sort order decides the numbering: the first file gets mCounter, the next mCounter+1,
        // and so on. strategy must not be null.
        sortFiles(listOfFiles, strategy);
        
        String fSep = System.getProperty("file.separator"); // File separator (Unix: '/' or Win: '\')
        
        int size = listOfFiles.size();
        for (int i = 0; i < size; i++) {
            File file = listOfFiles.get(i);
            
            /* Create path+name of new filename */
            String path = file.getParent(); // origin file's path (without the filename itself)
            // When moving, every file goes to mDestination. The separator is appended below, so
            // mDestination needs no trailing one.
            if (mMove) path = mDestination; // path where to move files to
            
            // path
            path += fSep;
            
            // filename
            String filename = file.getName();
            String extension = "";
            // Everything from the first dot onward counts as the extension and is lowercased, e.g.
            // "Photo.Tar.GZ" keeps ".tar.gz". A name without a dot gets no extension.
            if (filename.indexOf('.')>-1) {
                // get file extension (e.g. ".jpeg")
                extension = filename.substring(filename.indexOf('.'), filename.length()).toLowerCase();
            }
            // Example: prefix "img", delimiter "_", mCounter 1, 120 files. The fifth file (i=4)
            // becomes "img_005.jpg", padded to the three digits of the highest number, 120.
            String newname = path 
                            + mNewNamePrefix + mDelimiter + getZeros(i+mCounter, size+mCounter-1) 
                            + (i+mCounter) + extension; // name+number+extension
            
            // rename file
            File renamedFile = new File(newname);
            // renameTo returns false instead of throwing. An existing target other than the file
            // itself is not overwritten. Either way the file keeps its old name, its name is
            // recorded, and its number is still used up.
            if ((renamedFile.exists() && !renamedFile.equals(file)) || !file.renameTo(renamedFile)) {
                System.err.println("Konnte Datei " + filename + " nicht umbenennen!");
                errorFiles.add(filename); //TODO handle errors?
            } else {
                renamedFiles.add(renamedFile);
            }
            
            // update status info in status bar
            mUpdateable.update((int) ((double)(i+1) / size * 100));
        }
        
        result.addRenamedFiles(renamedFiles);
        if (!errorFiles.isEmpty()) result.addErrorFiles(errorFiles);
        
        return result;
    }


    /**
     * Helper method that generates leading zero's for the consecutive numbering.
     * This is neccessary for using a consistent number of digits (e.g. 001, 034, 137, 973).
     * @param number current counter number
     * @param size highest counter number used for renaming
     * @return the String of zeros
     */
    private String getZeros(int number, int size) {
        // Pads number to the digit count of size, e.g. number 7 with size 120 gives "00". Returns
        // "" when number already has as many digits or more.
        String zeros = "";
    
        // no zeros for number being equal to size
        if (number == size) return zeros;
            
        // number of digits for size
        int sizeDigits = ("" + size).length();
        // number of digits for number
        int numberDigits = ("" + number).length();
        int diff = sizeDigits - numberDigits;
        
        if (diff > 0) {
            // build leading zeros for current counter number
            for (int i = 0; i < diff; i++) {
                zeros += "0";
            }
        }
        
        return zeros;
    }



    /**
     *  Sort files by name (based on string compare) or date (based on creation date).
     * @param files the files to be sorted
     * @param strategy sort strategy: NAME or DATE
     */
    private void sortFiles(List<File> files, SortStrategy strategy) {
        if (strategy.equals(SortStrategy.NAME)) {
            Collections.sort(files, new FileNameComparator());
        } else {
            Collections.sort(files, new CreationTimeComparator());
        }
        
    }
    
    /**
     * This method return a Java 7 FileTime object, containing the creation
     * date/time information.
     * @param file the file for which the creation date is needed
     * @return a FileTime object, containing the creation timestamp
     */
    private FileTime getFileCreationTime(File file) {
        // Epoch 0 is the fallback when attributes can't be read, so such files sort before all
        // others by date.
        FileTime time = FileTime.fromMillis(0);
        Path path = file.toPath();
        try {
            time = Files.readAttributes(path, BasicFileAttributes.class).creationTime();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return time;
    }



    /**
     * Comparator for comparing to File objects.
     * Compare file names with a locale dependent collator, which handles German umlauts
     * correctly (and other locale dependent issues).
     * 
     */
    private final class FileNameComparator implements Comparator<File> {
        /**
         * Tertiary strength keeps case and accent differences significant. Canonical decomposition
         * makes composed and decomposed umlauts compare equal.
         */
        private final Collator mCollator = Collator.getInstance(Locale.GERMAN);

        /**
         * Constructor
         */
        public FileNameComparator() {
            // Set to mode for best result
            mCollator.setStrength(Collator.TERTIARY);

            // Set to decompose mode
            mCollator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
           
        }
        
        public int compare(File f1, File f2) {
            return mCollator.compare(f1.getName(), f2.getName());
        }
        
    }
    
    /**
     * Comparator for comparing to File objects.
     * Compares the two file's creation dates.
     * 
     */
    private final class CreationTimeComparator implements Comparator<File> {

        public int compare(File f1, File f2) {
            // Attributes are read from disk on every comparison, so one sort reads each file's
            // attributes many times.
            FileTime ft1 = getFileCreationTime(f1);
            FileTime ft2 = getFileCreationTime(f2);
            
            return ft1.compareTo(ft2);
        }
        
    }
}
