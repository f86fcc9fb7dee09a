/*
 * English counterpart of the German main-window bundle. getBundle picks it for an English locale,
 * and RenameItMenuBar.updateLabels reads the menu captions from it.
 */
package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the English labels of the main GUI.
 * The German bundle defines the exact same keys.
 * 
 *
 */
public class MainGUILabels_en extends ListResourceBundle {

    /**
     * The leading space in SettingsCaption stays part of the value, which the menu bar passes as
     * the settings dialog title. The languages array lists its entries in the German bundle's
     * order, so index 0 names German in both bundles.
     */
    private Object[][] mContents = {
            { "ChooseFiles", "Choose Files..." },
            { "ClearList", "Clear List" },
            { "SortBy", "Sort By:" },
            { "Date", "Date" },
            { "OrigName", "Original Filename" },
            { "NewName", "New Name:" },
            { "MoveTo", "Move To:" },
            { "RenameFiles", "Rename Files" },
            { "Close", "Exit" },
            { "Lang", "Language" },
            { "ChooseDest", "Choose Destination" },
            
                                // used in RenameItMenuBar
            { "File", "File" },
            { "Options", "Options" },
            { "Help", "Help" },
            { "Exit", "Exit" },
            { "Settings", "Settings..." },
            { "SettingsCaption", " Settings" },
            
            { "preview", "Image preview" },
            { "nopreview", "No image preview available" },
            
            { "languages", new String[] { "German", "English" }
            },
    };
    
    @Override
    protected Object[][] getContents() {
        return mContents;
    }

}
