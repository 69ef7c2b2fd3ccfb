package com.alrerex.secretvaultcalculator;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Started after a restore. Restored files land in the storage root, so the media scanner indexes
 * the files there for gallery and music apps; then the home screen opens.
 */
public class scanfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listFiles gives null when the root cannot be read; scanning is skipped then, but home
        // still opens.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            List<String> paths = new ArrayList<>();
            for (File file : files) {
                // Folders, the hidden vault folders among them, are skipped, so only loose files
                // in the root reach the scanner.
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
            // With no MIME types and no callback, the scanner infers types itself and nothing
            // waits for it.
            MediaScannerConnection.scanFile(this, paths.toArray(new String[0]), null, null);
        }
        startActivity(new Intent(scanfile.this, MainActivity.class));
        finish();
    }
}
