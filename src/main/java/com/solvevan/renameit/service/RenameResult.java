package com.solvevan.renameit.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class serves as a result object, holding the list of renamed files (if any)
 * and the list of files, where a rename exception occured.
 * 
 */
public class RenameResult {
    /**
     * Both lists start empty and are never null.
     */
    private ArrayList<File> mRenamedFiles;
    private ArrayList<String> mErrorFiles;
    
    /**
     * Constructor
     */
    public RenameResult() {
        mRenamedFiles = new ArrayList<File>();
        mErrorFiles = new ArrayList<String>();
    }
    
    /**
     * Add renamed Files
     * @param files source list
     */
    public void addRenamedFiles(List<File> files) {
        mRenamedFiles.addAll(files);
    }
    
    /**
     * Add files where a rename exception occured
     * @param filenames source list
     */
    public void addErrorFiles(List<String> filenames) {
        // Holds file names, not File objects.
        mErrorFiles.addAll(filenames);
    }

    /**
     * Returns the internal list itself, so a caller's changes show up in this result.
     */
    public ArrayList<File> getRenamedFiles() {
        return mRenamedFiles;
    }

    public ArrayList<String> getErrorFiles() {
        return mErrorFiles;
    }

}
