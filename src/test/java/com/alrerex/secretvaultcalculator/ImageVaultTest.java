/*
 * Robolectric tests for the image vault: the grid of hidden images, restoring one, the media scan
 * that follows, thumbnail and full-view scaling, and the two cases where the grid closes at once.
 * Each test reaches the grid through openGrid, so the intent used is the one that MainActivity's
 * image button builds. Test files are written into the hidden image folder before the grid is
 * created, because the grid reads that folder during creation.
 */
package com.alrerex.secretvaultcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrerex.secretvaultcalculator.viewimage.viewActivity;
import com.alrerex.secretvaultcalculator.viewimage.viewImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageVaultTest {

    private Intent openGrid() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.images).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gridShowsHiddenImagesAndRestoresTheTappedOne() throws Exception {
        // Storage starts unmounted in each test. Without this line the grid would close with the
        // no-SD-card toast, as gridClosesWithoutStorageOrHiddenFolder shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File hidden = new File(root, "myvideo/image/.nomedia.dd");
        hidden.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(hidden, name))) {
                // Writes real PNG bytes rather than empty files, so each entry decodes as an
                // image.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        viewActivity grid = Robolectric.buildActivity(viewActivity.class, openGrid()).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        assertEquals(2, gridView.getAdapter().getCount());
        gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(viewImage.class.getName(), open.getComponent().getClassName());
        String name = open.getStringExtra("name");
        // The intent carries every hidden path in the "filepath" array; the entry at the tapped
        // position, 1 here, must be the file named in "name".
        assertEquals(new File(hidden, name).getPath(), open.getStringArrayExtra("filepath")[1]);

        viewImage image = Robolectric.buildActivity(viewImage.class, open).setup().get();
        image.findViewById(R.id.showimage).performClick();
        assertFalse(new File(hidden, name).exists());
        assertTrue(new File(root, name).isFile());
        assertEquals("Image Restored succefully", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(image).getNextStartedActivity();
        assertEquals(scanfile.class.getName(), scan.getComponent().getClassName());

        // scanfile hands the files in the storage root to the media scanner, which the shadow
        // records, then opens the home screen and finishes.
        scanfile scanner = Robolectric.buildActivity(scanfile.class, scan).setup().get();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(root, name).getAbsolutePath()));
        assertEquals(MainActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void largePhotoIsScaledDownToTheScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File hidden = new File(Environment.getExternalStorageDirectory(), "myvideo/image/.nomedia.dd");
        hidden.mkdirs();
        // Large enough that an unscaled decode would break the width bounds checked below.
        ImageIO.write(new BufferedImage(1600, 1600, BufferedImage.TYPE_INT_RGB), "png", new File(hidden, "big.png"));

        viewActivity grid = Robolectric.buildActivity(viewActivity.class, openGrid()).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        ImageView cell = (ImageView) gridView.getAdapter().getView(0, null, gridView);
        int cellSize = grid.getResources().getDisplayMetrics().widthPixels / 3;
        int thumbnailWidth = ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth();
        // The thumbnail must be at least one cell wide and less than two. With a 107 px cell,
        // halving 1600 while the result stays at least 107 gives 200, which passes, while an
        // unscaled 1600 fails.
        assertTrue(thumbnailWidth >= cellSize && thumbnailWidth < 2 * cellSize);
        gridView.performItemClick(null, 0, 0);
        viewImage image = Robolectric.buildActivity(viewImage.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.full_image_view)).getDrawable()).getBitmap();
        int screenWidth = image.getResources().getDisplayMetrics().widthPixels;
        // Same bound for the full view, measured against the whole screen width.
        assertTrue(shown.getWidth() >= screenWidth && shown.getWidth() < 2 * screenWidth);
    }

    @Test
    public void gridClosesWithoutStorageOrHiddenFolder() {
        // Only create() runs, since the grid finishes during creation; storage has not been marked
        // mounted yet in this test.
        viewActivity unmounted = Robolectric.buildActivity(viewActivity.class, openGrid()).create().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(unmounted.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted now, but this test created no hidden folder, so the grid reports no
        // image and finishes.
        viewActivity empty = Robolectric.buildActivity(viewActivity.class, openGrid()).create().get();
        assertEquals("No hidden image file", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
