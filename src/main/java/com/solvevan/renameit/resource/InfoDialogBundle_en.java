package com.solvevan.renameit.resource;

import java.util.ListResourceBundle;

/**
 * Locale dependent resource bundle with the English labels of the info dialog.
 * 
 */
public class InfoDialogBundle_en extends ListResourceBundle {
    
    /**
     * Keys must match the German bundle, or a lookup for one language fails while the other works.
     */
    private Object[][] mContents = {
           { "download", "Download at:" }
   };
   
   @Override
   protected Object[][] getContents() {
       return mContents;
   }

}
