package com.solvevan.renameit.service;

/**
 * This is simply a callback interface. Implementers can be called to update
 * a visible representation of the progress.
 *
 */
public interface Updateable {
    
    /**
     * Notifies the implementing class of progress.
     * This method can be implemented to update user interface elements, like
     * setting the progress value for a scroll bar.
     * @param value progress value
     */
    public void update(int value);
}
