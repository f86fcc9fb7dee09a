/*
 * German text for the main window and its menu bar. ResourceBundle.getBundle finds it by the base
 * name MainGUILabels and a German locale, and RenameItMenuBar.updateLabels reads its menu captions
 * from here.
 */
package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the German labels of the main GUI.
 * The English bundle defines the exact same keys.
 * 
 *
 */
public class MainGUILabels_de extends ListResourceBundle {

    /**
     * Each row pairs a key with its value, and non-ASCII letters are written as Unicode escapes.
     * The languages entry holds a String array, so it must be read with getStringArray, because
     * getString on it fails with a ClassCastException.
     */
    private Object[][] mContents = {
            { "ChooseFiles", "Dateien Ausw\u00e4hlen..." },
            { "ClearList", "Liste L\u00f6schen" },
            { "SortBy", "Sortieren nach:" },
            { "Date", "Datum" },
            { "OrigName", "Ursrpr\u00fcnglicher Dateiname" },
            { "NewName", "Neuer Name:" },
            { "MoveTo", "Verschieben nach:" },
            { "RenameFiles", "Dateien Umbenennen" },
            { "Close", "Beenden" },
            { "Lang", "Sprache" },
            { "ChooseDest", "Ziel Ausw\u00e4hlen" },
            
                                // used in RenameItMenuBar
            { "File", "Datei" },
            { "Options", "Optionen" },
            { "Help", "Hilfe" },
            { "Exit", "Beenden" },
            { "Settings", "Einstellungen..." },
            { "SettingsCaption", " Einstellungen" },
            
            { "preview", "Bildvorschau" },
            { "nopreview", "Keine Bildvorschau verf\u00fcgbar" },
            
            { "languages", new String[] { "Deutsch", "Englisch" }
            },
    };
    
    @Override
    protected Object[][] getContents() {
        return mContents;
    }

}
