package com.alrerex.secretvaultcalculator;

import android.content.Context;

import java.io.File;

/**
 * Moves a file kept in a hidden folder back out of it.
 */
public class FileManager {

    public FileManager(Context context) {
    }

    /**
     * Moves the file at the full path from to the full path to. Returns whether it moved.
     */
    public boolean moveFile(String from, String to) {
        // renameTo returns false instead of throwing when the move fails; the target folder must
        // already exist.
        return new File(from).renameTo(new File(to));
    }
}
