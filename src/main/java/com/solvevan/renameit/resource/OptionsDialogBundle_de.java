/*
 * German labels for the options dialog, picked by ResourceBundle.getBundle when the locale is
 * German. ListResourceBundle reads getContents on the first lookup and serves later lookups from
 * its own key map.
 */
package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the German labels of the options dialog.
 *
 *
 */
public class OptionsDialogBundle_de extends ListResourceBundle {

    /**
     * The Border keys keep their leading and trailing spaces in the value. delimVal is a
     * four-element String array read with getStringArray, and its order matters because the
     * English bundle lists the same delimiters in the same positions, from space to minus. Asking
     * for a key that is absent throws MissingResourceException.
     */
    private Object[][] mContents = {
           { "save", "Speichern" },
           { "cancel", "Abbrechen" },
           { "options", "Optionen" },
           { "thumbs", "Thumbnails" },
           { "messages", "Benachrichtigungen" },
           { "delim", "Trennzeichen" },
           { "delimBorder", " Trennzeichen " },
           { "counter", "Z\u00e4hler" },
           { "counterBorder", " Z\u00e4hler Startwert " },
           { "delimVal", new String[] { "Leerzeichen", "Kein Trennzeichen", "Unterstrich '_'", "Minus '-'" } },
           { "dialogsBorder", " Nachrichtendialoge anzeigen " },
           { "yes", "Ja" },
           { "no", "Nein" },
           { "thumbsBorder", " Thumbnail Qualit\u00e4t " },
           { "thumbsLow", "Niedrig" },
           { "thumbsMed", "Standard" },
           { "thumbsHigh", "Hoch" },
           { "counterExplain", "Bestimmt den Startwert der fortlaufenden Numerierung der Dateien." },
           { "msgExplain", "Bestimmt, ob Benachrichtigungsdialoge angezeigt werden sollen." },
           { "delimExplain", "Bestimmt das Zeichen, welches zwischen Dateinamen und Nummer eingef\u00fcgt werden soll." },
           { "thumbsExplain", "Bestimmt die Qualit\u00e4t, mit welcher Vorschau-Thumbnails angezeigt werden. Je h\u00f6her die Qualit\u00e4t, desto l\u00e4nger dauert das Erstellen der Vorschau." },
        };
    
    @Override
    protected Object[][] getContents() {
        return mContents;
    }

}
