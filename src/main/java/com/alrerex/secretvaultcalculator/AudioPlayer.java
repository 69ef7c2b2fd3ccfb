/*
 * Plays one audio file from the vault for as long as the screen is visible. onCreate reads the
 * path from the "fulpath" extra, prepares the player synchronously and starts it at once. If the
 * file cannot be read, the player is released and the screen closes before the pause button gets a
 * listener. The button toggles by asking the player whether it is playing. onPause stops and
 * releases the player and finishes, so one activity instance plays its file only once.
 */
package com.alrerex.secretvaultcalculator;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alrerex.secretvaultcalculator.audio.AudioActivity;

import java.io.File;
import java.io.IOException;

/**
 * Plays the audio file whose full path comes in the "fulpath" extra. One button pauses and
 * resumes it.
 */
public class AudioPlayer extends AppCompatActivity {
    /**
     * One player per activity instance; once released it cannot be started again, which is why
     * each exit path also finishes the activity.
     */
    MediaPlayer player = new MediaPlayer();
    Button pauseButton;

    /**
     * AudioActivity finishes itself when paused, so it is started again here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AudioPlayer.this, AudioActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        String path = getIntent().getStringExtra("fulpath");
        ((TextView) findViewById(R.id.audioname)).setText(new File(path).getName());
        this.pauseButton = (Button) findViewById(R.id.pauseaud);
        try {
            this.player.setDataSource(path);
            // prepare() blocks until the file is ready, and start() only works after it.
            this.player.prepare();
            this.player.start();
        } catch (IOException e) {
            this.player.release();
            Toast.makeText(this, "Cannot play this file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioPlayer.this.player.isPlaying()) {
                    AudioPlayer.this.player.pause();
                    AudioPlayer.this.pauseButton.setText("Resume");
                } else {
                    AudioPlayer.this.player.start();
                    AudioPlayer.this.pauseButton.setText("Pause");
                }
            }
        });
    }

    /**
     * Leaving the screen stops the sound, releases the player and closes the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.player.stop();
        this.player.release();
        finish();
    }
}
