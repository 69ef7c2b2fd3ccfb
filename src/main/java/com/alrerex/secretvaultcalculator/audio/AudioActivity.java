/*
 * Shows the names of audio files kept in a hidden folder under external storage and opens
 * RestoreAudio for the tapped one. onCreate reads the folder once and keeps only names whose
 * extension matches an AudioExtension constant. It binds those names to the list, and the tap
 * handler passes the shown name as the "name" extra before finishing this screen. The MediaPlayer
 * field is created with the activity and released both in onBackPressed and in onDestroy.
 */
package com.alrerex.secretvaultcalculator.audio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrerex.secretvaultcalculator.MainActivity;
import com.alrerex.secretvaultcalculator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioActivity extends AppCompatActivity {
    Context context;
    private List<String> audioFiles;
    File audioDir;

    ArrayAdapter<String> adapter;
    Boolean enabled = Boolean.valueOf(true);
    String[] emptyNames = new String[0];


    MediaPlayer player = new MediaPlayer();

    List<String> audioNames;
    ListView listView;

    /**
     * Stops the player if it is playing and releases it, then starts MainActivity explicitly. The
     * player cannot be reused after release.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.player.isPlaying()) {
            this.player.stop();
        }
        this.player.release();
        startActivity(new Intent(AudioActivity.this, MainActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);


        this.listView = (ListView) findViewById(R.id.listView1);
        this.audioFiles = new ArrayList();
        this.context = getApplicationContext();
        this.audioNames = new ArrayList(Arrays.asList(this.emptyNames));
        this.adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.audioNames);
        this.audioDir = new File(Environment.getExternalStorageDirectory() + "/myvideo/audio/.nomedia.dd/");

        // listFiles returns null when the folder does not exist or cannot be read, so the list is
        // simply left empty instead of failing.
        File[] files = this.audioDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The labelled block lets a non-audio name skip the add through break IF, and the
                // loop then moves on to the next file.
                IF:
                {
                    if (!isAudioFile(file.getName())) {
                        break IF;
                    }

                    this.audioFiles.add(file.getName());

                }
            }
        }
        // Lists file names only, not paths. RestoreAudio rebuilds the full path from the same
        // folder.
        ArrayAdapter<String> directoryList = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, audioFiles);
        listView.setAdapter(directoryList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the name string from audioFiles at that position, so toString gives
                // the file name itself.
                Object file = parent.getAdapter().getItem(position);
                String filename = file.toString();
                Intent choicedintent;

                try {

                    {
                        choicedintent = new Intent(AudioActivity.this, RestoreAudio.class);
                        choicedintent.putExtra("name", filename);
                        AudioActivity.this.startActivity(choicedintent);
                        // Finishing here means RestoreAudio's own onBackPressed must start this
                        // activity again, which rebuilds the list from the folder.
                        finish();
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    // An audio file is one whose extension names an AudioExtension constant.
    private boolean isAudioFile(String file) {
        String extension = getExtension(file);
        if (extension == null) {
            return false;
        }
        try {

            // Upper-casing lets "Song.mp3" and "song.MP3" both look up MP3. A name with no
            // matching constant ends in the IllegalArgumentException catch below.
            if (AudioExtension.valueOf(extension.toUpperCase()) != null) {
                return true;

            } else return false;

        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    public String getExtension(String path) {
        // A result above zero is required, so a name with no dot, or whose only dot is the first
        // character such as ".nomedia", yields null. For "a.b.mp3" the last dot is used and the
        // result is "mp3".
        int extensionPosition = path.lastIndexOf('.');
        return extensionPosition > 0 ? path.substring(extensionPosition + 1) : null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause ends this screen whenever it is left by any route, including opening
        // RestoreAudio, so every visit re-reads the folder.
        finish();

    }

    // Tapping a file or leaving the screen finishes it without going through onBackPressed.
    @Override
    protected void onDestroy() {
        this.player.release();
        super.onDestroy();
    }
}
