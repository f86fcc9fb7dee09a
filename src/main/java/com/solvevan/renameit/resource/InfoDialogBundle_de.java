package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the German labels of the info dialog.
 *
 */
public class InfoDialogBundle_de extends ListResourceBundle {

    /**
     * Same single key as the English bundle. getBundle picks this class for German locales.
     */
    private Object[][] mContents = {
           { "download", "Download unter:" }
    };
    
    @Override
    protected Object[][] getContents() {
        return mContents;
    }

}
