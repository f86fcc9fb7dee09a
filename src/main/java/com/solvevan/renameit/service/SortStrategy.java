package com.solvevan.renameit.service;

/**
 * This enum is used to differentiate wether files should be sorted
 * alphabetically for their name or for date of creation.
 */
public enum SortStrategy {
    /**
     * RenameFilesService sorts by creation date for any value other than NAME.
     */
    NAME,
    DATE
}
