package com.solvevan.renameit.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Renameit Main Frame's Menu
 * 
 */
public class RenameItMenuBar extends JMenuBar {
    private RenameGUI mParent = null;
    
    /* GUI components */
    private JMenu mFile;
    private JMenuItem mClose;
    private JMenu mOptions;
    private JMenuItem mSettings;
    private JMenu mHelp;
    
    /**
     * Transient because Swing components are serializable and the bundle is reloaded by
     * updateLabels anyway. It stays null until updateLabels has run, and the Settings action reads
     * it.
     */
    private transient ResourceBundle mLabels; // language dependent

    
    /**
     * Constructor
     * @param parent main frame
     */
    public RenameItMenuBar(RenameGUI parent) {
        super();
        
        mParent = parent;
        initView();
    }
    
    
    
    /**
     * Menus and items are created without captions, so updateLabels must run afterwards or they
     * stay blank.
     */
    private void initView() {
        /* File menu */
    	mFile = new JMenu();            // caption set with updateLabels();
        add(mFile);
        
        /* Close item */
        mClose = new JMenuItem();       // caption set with updateLabels();
        mClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mParent.exit();
            }
        });
        mFile.add(mClose);
        
        /* Options menu */
        mOptions = new JMenu();         // caption set with updateLabels();
        add(mOptions);
        
        /* Settings */
        mSettings = new JMenuItem();    // caption set with updateLabels();
        mSettings.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                new OptionsDialog(mParent, mLabels.getString("SettingsCaption"), true);
            }
        
        });
        mOptions.add(mSettings);
        
        /* Help menu                    */
        mHelp = new JMenu();            // caption set with updateLabels();
        add(mHelp);

        /* About option */
        JMenuItem about = new JMenuItem("Info", KeyEvent.VK_I);
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new InfoDialog(mParent);
            }
        });
        mHelp.add(about);    
    }
        
    /**
     * Set the menu captions after the language resources have been
     * loaded (e.g. GUI's initialized) or after the language has been changed.
     */
    void updateLabels() {
        // Reloading on each call lets a language change take effect. Every key read below must
        // exist in MainGUILabels, or getString throws MissingResourceException.
        mLabels = ResourceBundle
                .getBundle("com.solvevan.renameit.resource.MainGUILabels", mParent.getSelectedLocale());
        
        mFile.setText(mLabels.getString("File"));
        mClose.setText(mLabels.getString("Exit"));
        
        mOptions.setText(mLabels.getString("Options"));
        mSettings.setText(mLabels.getString("Settings"));
        
        mHelp.setText(mLabels.getString("Help"));
            
    }

}
