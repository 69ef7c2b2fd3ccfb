/*
 * Robolectric tests that walk the audio vault from the home screen to the list, the restore screen
 * and the player. Before each test, hideFiles marks storage as mounted and creates four empty
 * files in the hidden audio folder. Robolectric does not launch started activities, so each test
 * takes the next started intent from the shadow of the current activity and builds the next
 * activity from it. That also checks the extras passed between screens.
 */
package com.alrerex.secretvaultcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alrerex.secretvaultcalculator.audio.AudioActivity;
import com.alrerex.secretvaultcalculator.audio.RestoreAudio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {
    private File root;
    private File hidden;

    @Before
    public void hideFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        this.root = Environment.getExternalStorageDirectory();
        this.hidden = new File(this.root, "myvideo/audio/.nomedia.dd");
        this.hidden.mkdirs();
        // Two audio names with different letter case, a text file and a name with no extension:
        // the list must keep only the first two, so the extension check has to ignore case.
        for (String name : new String[]{"song.mp3", "voice.WAV", "notes.txt", "README"}) {
            new File(this.hidden, name).createNewFile();
        }
    }

    /**
     * RestoreAudio gets only the file name; playOpensThePlayerOnTheFile shows that it joins that
     * name to the hidden folder itself.
     */
    private RestoreAudio openRestore() {
        return Robolectric.buildActivity(RestoreAudio.class,
                new Intent().putExtra("name", "song.mp3")).setup().get();
    }

    @Test
    public void listKeepsAudioNamesAndATapOpensRestore() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.audio).performClick();
        AudioActivity list = Robolectric.buildActivity(AudioActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listView1);
        ListAdapter adapter = listView.getAdapter();
        Set<Object> names = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        // Compared as sets, since File.listFiles gives no fixed order.
        assertEquals(new HashSet<Object>(Arrays.asList("song.mp3", "voice.WAV")), names);

        // Taps whichever name is first and checks the extra against that same item, so the test
        // holds for any list order.
        listView.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RestoreAudio.class.getName(), open.getComponent().getClassName());
        assertEquals(adapter.getItem(0), open.getStringExtra("name"));
    }

    @Test
    public void backOnTheListReturnsHome() {
        // A real MediaPlayer refuses stop() before it is prepared; ASSERT makes the shadow refuse it too.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        AudioActivity list = Robolectric.setupActivity(AudioActivity.class);
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playOpensThePlayerOnTheFile() {
        RestoreAudio restore = openRestore();
        restore.findViewById(R.id.playaud).performClick();
        Intent open = shadowOf(restore).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), open.getComponent().getClassName());
        String path = new File(this.hidden, "song.mp3").getPath();
        assertEquals(path, open.getStringExtra("fulpath"));

        // The shadow player only prepares a source it has media info for. This declares the file
        // as 1000 ms long with no prepare delay, so prepare() in onCreate succeeds and start()
        // follows.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer player = Robolectric.buildActivity(AudioPlayer.class, open).setup().get();
        assertEquals(source, shadowOf(player.player).getDataSource());
        assertTrue(player.player.isPlaying());
        Button pause = (Button) player.findViewById(R.id.pauseaud);
        pause.performClick();
        assertFalse(player.player.isPlaying());
        assertEquals("Resume", pause.getText().toString());
    }

    @Test
    public void restoreMovesTheFileToTheRoot() {
        RestoreAudio restore = openRestore();
        restore.findViewById(R.id.restoreaud).performClick();
        assertFalse(new File(this.hidden, "song.mp3").exists());
        assertTrue(new File(this.root, "song.mp3").isFile());
        // The toast text is matched exactly, spacing included, so any change to the message must
        // be made here too.
        assertEquals("File restored  succefully", ShadowToast.getTextOfLatestToast());
        assertEquals(scanfile.class.getName(), shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
    }
}
