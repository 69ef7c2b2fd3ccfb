/*
 * Shows one hidden image full-screen and restores it to the root of external storage on request.
 * onCreate reads the path array, name array, position and name sent by viewActivity. It decodes
 * filePaths[position] scaled to the screen with decodeSampled and builds source and destination
 * paths from the name. The restore button moves the file with FileManager.moveFile, then opens
 * scanfile and finishes. ImageAdapter also uses decodeSampled to build its grid thumbnails.
 */
package com.alrerex.secretvaultcalculator.viewimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrerex.secretvaultcalculator.FileManager;
import com.alrerex.secretvaultcalculator.R;
import com.alrerex.secretvaultcalculator.scanfile;

import java.io.File;

public class viewImage extends AppCompatActivity {
    ImageView imageView;
    Button restoreButton;
    FileManager fileMover = new FileManager(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to the grid, which viewActivity finished when it opened this screen.
        startActivity(new Intent(viewImage.this, viewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        this.restoreButton = (Button) findViewById(R.id.showimage);
        Intent i = getIntent();
        // The picture shown comes from filePaths at this position, while restore builds its path
        // from the separate name extra, so both must refer to the same file.
        int position = i.getExtras().getInt("position");
        String name = getIntent().getStringExtra("name");
        String relativePath = "/" + name;
        Log.e("name of input file is", relativePath);
        String[] filePaths = i.getStringArrayExtra("filepath");
        String[] fileNames = i.getStringArrayExtra("filename");

        Log.e("fileenamee is", String.valueOf(fileNames));
        this.imageView = (ImageView) findViewById(R.id.full_image_view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Bitmap bitmap = decodeSampled(filePaths[position], metrics.widthPixels, metrics.heightPixels);
        this.imageView.setImageBitmap(bitmap);
        File fromfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/myvideo/image/.nomedia.dd/");
        File destFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
        // File drops its trailing slash when concatenated. For the name "p.jpg" the source is
        // <storage>/myvideo/image/.nomedia.dd/p.jpg and the destination is <storage>/p.jpg.
        String sourcePath = fromfile + relativePath;
        Log.e("path name is", sourcePath);
        String destinationPath = destFile + relativePath;
        Log.e("path name is", destinationPath);
        this.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paths differ whenever the hidden subfolder is non-empty. The success message
                // shows only when moveFile has moved the file.
                if (!destinationPath.equals(sourcePath) && viewImage.this.fileMover.moveFile(sourcePath, destinationPath)) {
                    Toast.makeText(viewImage.this, "Image Restored succefully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(viewImage.this, scanfile.class);
                    viewImage.this.startActivity(intent);
                    viewImage.this.finish();
                    return;
                }
                Toast.makeText(viewImage.this.getApplicationContext(), "RESTORE fAILS", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Halves the decode until it is under twice width by height, so a large photo fits in memory
     * and still fills that size.
     */
    static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and loads no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size starts at 1 and only doubles, so it is always a power of two. Example: a
        // 4000x3000 photo with a 1080x1920 target. At 1, 4000/2 = 2000 >= 1080, so it doubles to
        // 2. At 2, 1000 < 1080 and 750 < 1920, so the loop stops and the photo decodes at
        // 2000x1500.
        while (options.outWidth / (2 * options.inSampleSize) >= width
                || options.outHeight / (2 * options.inSampleSize) >= height) {
            options.inSampleSize *= 2;
        }
        // Cleared so that the second decodeFile returns a bitmap at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause closes the viewer whenever it is left, including when it opens
        // scanfile after a restore.
        finish();

    }
}
