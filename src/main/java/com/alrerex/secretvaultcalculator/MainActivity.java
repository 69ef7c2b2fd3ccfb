package com.alrerex.secretvaultcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alrerex.secretvaultcalculator.audio.AudioActivity;
import com.alrerex.secretvaultcalculator.viewimage.viewActivity;

/**
 * The app's home: one button opens the hidden images, the other the hidden audio.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewActivity itself checks storage and the hidden folder, and closes with a
                // toast when either is missing.
                startActivity(new Intent(MainActivity.this, viewActivity.class));
            }
        });
        findViewById(R.id.audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AudioActivity.class));
            }
        });
    }

    /**
     * The vaults start MainActivity again when they go back, so like them it finishes when left.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Finishing here leaves no home screen in the back stack, which is why the vault screens
        // start MainActivity anew on back.
        finish();
    }
}
