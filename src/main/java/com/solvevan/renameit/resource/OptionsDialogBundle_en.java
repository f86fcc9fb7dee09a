/*
 * English labels for the options dialog, returned by ResourceBundle.getBundle for an English
 * locale, with the same keys as the German options bundle.
 */
package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the English labels of the options dialog.
 * 
 *
 */
public class OptionsDialogBundle_en extends ListResourceBundle {

    /**
     * The Explain entries hold full sentences, while the short keys hold single words or button
     * captions. delimVal keeps the German bundle's order, so a selection index maps to the same
     * delimiter in either language.
     */
    private Object[][] mContents = {
           { "save", "Save" },
           { "cancel", "Cancel" },
           { "options", "Options" },
           { "thumbs", "Thumbnails" },
           { "messages", "Messages" },
           { "delim", "Delimiter" },
           { "delimBorder", " Delimiter " },
           { "counter", "Counter" },
           { "counterBorder", " Counter start " },
           { "delimVal", new String[] { "Space", "No delimiter", "Underscore '_'", "Minus '-'" } },
           { "dialogsBorder", " Show message dialogs " },
           { "yes", "Yes" },
           { "no", "No" },
           { "thumbsBorder", " Thumbnail Quality " },
           { "thumbsLow", "Low" },
           { "thumbsMed", "Medium" },
           { "thumbsHigh", "High" },
           { "counterExplain", "Sets the starting value for consecutive numbering of files." },
           { "msgExplain", "Sets wether message dialogs are to be displayed." },
           { "delimExplain", "Sets the delimiter character to be inserted between filename and number." },
           { "thumbsExplain", "Sets the quality at which preview thumbnails are rendered. The higher the chosen quality, the longer it takes to create the preview image." },
        };
    
    @Override
    protected Object[][] getContents() {
        // Returns the array held by the field itself, and ListResourceBundle builds its lookup map
        // from it.
        return mContents;
    }

}
