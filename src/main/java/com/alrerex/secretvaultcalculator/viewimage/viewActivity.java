/*
 * Shows every file in the hidden image folder as a thumbnail grid through ImageAdapter and opens
 * viewImage for the tapped one. onCreate fills parallel path and name arrays once, in listFiles
 * order. The tap passes both arrays, the position and the name as extras, then finishes this
 * screen. If storage is not mounted or the folder is missing, the screen closes with a toast.
 */
package com.alrerex.secretvaultcalculator.viewimage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.alrerex.secretvaultcalculator.MainActivity;
import com.alrerex.secretvaultcalculator.R;

import java.io.File;

public class viewActivity extends AppCompatActivity {
    ImageAdapter adapter;
    File imageDir;
    GridView gridView;
    private String[] filePaths;
    private String[] fileNames;
    private File[] files;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(viewActivity.this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        // Only MEDIA_MOUNTED passes, so storage that is mounted read-only is treated as missing as
        // well.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            this.imageDir = new File(Environment.getExternalStorageDirectory() + "/myvideo/image/.nomedia.dd/");
        }
        if (this.imageDir.isDirectory()) {
            this.files = this.imageDir.listFiles();
            // Both arrays share indexes with files, so grid position i maps to filePaths[i] and
            // fileNames[i].
            this.filePaths = new String[this.files.length];
            this.fileNames = new String[this.files.length];

            for (int i = 0; i < this.files.length; i++) {
                this.filePaths[i] = this.files[i].getAbsolutePath();
                this.fileNames[i] = this.files[i].getName();


            }
        } else if (!this.imageDir.isDirectory()) {
            // Returning here skips the grid setup, which would otherwise be built from arrays that
            // were never filled.
            Toast.makeText(getApplicationContext(), "No hidden image file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.gridView = (GridView) findViewById(R.id.gridview);
        this.adapter = new ImageAdapter(this, this.filePaths, this.fileNames);
        this.gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String name = viewActivity.this.fileNames[position];
                Intent in = new Intent(viewActivity.this, viewImage.class);
                // viewImage decodes filePaths[position] from this array, so the array order must
                // match the grid's order.
                in.putExtra("filepath", viewActivity.this.filePaths);
                in.putExtra("filename", viewActivity.this.fileNames);
                in.putExtra("position", position);
                in.putExtra("name", name);
                viewActivity.this.startActivity(in);
                viewActivity.this.finish();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause ends the grid whenever it is left, including when viewImage opens,
        // and the next visit lists the folder again.
        finish();


    }
}
