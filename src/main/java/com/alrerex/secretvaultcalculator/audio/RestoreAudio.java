/*
 * Shows one hidden audio file, named by the "name" extra, with a restore button, a play button and
 * a banner ad. Restore moves the file from the hidden audio folder to the root of external storage
 * through FileManager.moveFile, then opens scanfile and finishes. Play sends the full path to the
 * in-app AudioPlayer on API 24 and later; on older versions it hands a file Uri to an ACTION_VIEW
 * intent. The ad view follows the activity's pause, resume and destroy callbacks, and onPause also
 * finishes the screen.
 */
package com.alrerex.secretvaultcalculator.audio;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.Toast;

import com.alrerex.secretvaultcalculator.AudioPlayer;
import com.alrerex.secretvaultcalculator.FileManager;
import com.alrerex.secretvaultcalculator.R;
import com.alrerex.secretvaultcalculator.scanfile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class RestoreAudio extends AppCompatActivity {
    Button playButton;

    String audioName;
    String relativePath;
    Button restoreButton;
    String sourcePath;
    String destinationPath;
    private AdView adView;
    /**
     * The FileManager is built with this activity during field initialisation, before onCreate has
     * run.
     */
    FileManager fileMover = new FileManager(this);

    /**
     * Must run after setContentView, because it looks up the ad view in the inflated layout.
     */
    private void loadAd() {
        this.adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        this.adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen. Starting AudioActivity then brings the list
        // back, since AudioActivity finished itself when it opened this one.
        startActivity(new Intent(RestoreAudio.this, AudioActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_audio);
        // MobileAds is initialised with the app id resource before loadAd makes the first ad
        // request.
        MobileAds.initialize(this, getString(R.string.app_id));
        loadAd();

        this.restoreButton = (Button) findViewById(R.id.restoreaud);
        this.playButton = (Button) findViewById(R.id.playaud);
        Intent intent = getIntent();
        // If the extra is missing, audioName is null and the concatenation below makes
        // relativePath "/null".
        this.audioName = intent.getStringExtra("name");

        this.relativePath = "/" + this.audioName;


        this.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both folders are rebuilt on each click from the current external storage root.
                File fromfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/myvideo/audio/.nomedia.dd/");
                File destFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
                // Concatenating a File uses its toString, and File drops the trailing slash. For
                // "a.mp3" the source becomes <storage>/myvideo/audio/.nomedia.dd/a.mp3 and the
                // destination becomes <storage>/a.mp3.
                RestoreAudio.this.sourcePath = fromfile + RestoreAudio.this.relativePath;
                RestoreAudio.this.destinationPath = destFile + RestoreAudio.this.relativePath;
                // The two folders differ whenever the hidden subfolder path is non-empty, so the
                // failure toast is reached when they resolve to the same File or the move fails.
                if (!destFile.equals(fromfile) && RestoreAudio.this.fileMover.moveFile(RestoreAudio.this.sourcePath, RestoreAudio.this.destinationPath)) {
                    // The success toast and the scanfile step run only after the file has moved.
                    Toast.makeText(RestoreAudio.this, "File restored  succefully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RestoreAudio.this, scanfile.class);
                    RestoreAudio.this.startActivity(intent);
                    RestoreAudio.this.finish();
                    return;
                }
                Toast.makeText(RestoreAudio.this.getApplicationContext(), "Restore Fail", Toast.LENGTH_SHORT).show();
            }

        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // The double slash after the folder is collapsed by
                                                   // File, so this path matches the source path that
                                                   // restore builds.
                                                   File audioFile = new File(Environment.getExternalStorageDirectory() + "/myvideo/audio/.nomedia.dd//" + RestoreAudio.this.audioName);
                                                   String path = String.valueOf(audioFile);

                                                   try {
                                                       // On API 24 and later the path goes to the in-app
                                                       // AudioPlayer as the "fulpath" extra instead of as a
                                                       // file Uri, and this screen finishes.
                                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                           Intent intent = new Intent(RestoreAudio.this, AudioPlayer.class);
                                                           intent.putExtra("fulpath", path);
                                                           RestoreAudio.this.startActivity(intent);
                                                           RestoreAudio.this.finish();
                                                           return;
                                                       }
                                                       // Older versions hand the file to an external viewer
                                                       Intent intent = new Intent(Intent.ACTION_VIEW);

                                                       Uri audioUri = Uri.fromFile(audioFile);

                                                       // Resolve the MIME type from the file extension
                                                       String fileResource = audioUri.toString();
                                                       // If the extension is unknown, type is null and the
                                                       // intent carries only the Uri. A failure to start
                                                       // the viewer is reported by a toast.
                                                       String fileExtention = MimeTypeMap.getFileExtensionFromUrl(fileResource);
                                                       String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtention);
                                                       intent.setDataAndType(audioUri, type);
                                                       RestoreAudio.this.startActivity(intent);
                                                   } catch (Exception e) {
                                                       // The catch covers both branches, so a failure to
                                                       // start AudioPlayer shows the same message as a
                                                       // failed external viewer.
                                                       Toast.makeText(RestoreAudio.this.getApplicationContext(), "Cannot play this file", Toast.LENGTH_SHORT).show();
                                                   }

                                               }
                                           }
        );

    }

    @Override
    public void onDestroy() {
        // adView stays null if onCreate never reached loadAd, which is why each ad callback checks
        // it first.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
        // Finishing on pause closes this screen whenever another activity covers it, including the
        // AudioPlayer and scanfile screens it starts itself.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
