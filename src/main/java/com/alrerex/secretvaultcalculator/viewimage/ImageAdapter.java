package com.alrerex.secretvaultcalculator.viewimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrerex.secretvaultcalculator.R;

/**
 * Grid adapter that decodes each image from its full path. fileNames is stored but never read
 * here.
 */
public class ImageAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    Bitmap bitmap;
    private Activity activity;
    private String[] filePaths;
    private String[] fileNames;

    public ImageAdapter(Activity a, String[] filePath, String[] fileName) {
        activity = a;
        filePaths = filePath;
        fileNames = fileName;
        // The inflater is static, so each new adapter overwrites the shared instance.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both the item and the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailView thumbnailView;
        // Reuses a recycled ThumbnailView when the grid offers one. Otherwise it creates a new
        // one.
        if (convertView == null) {

            thumbnailView = new ThumbnailView(activity);
        } else {
            thumbnailView = (ThumbnailView) convertView;
        }

        // Decodes the file on every bind, sampled to the cell: a third of the screen wide and square,
        // as the grid has three columns. If the file cannot be decoded, the result is null and the
        // view shows no image.
        int cellSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
        bitmap = viewImage.decodeSampled(filePaths[position], cellSize, cellSize);
        thumbnailView.setImageBitmap(bitmap);
        thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
        thumbnailView.setBackgroundResource(R.drawable.border);
        thumbnailView.setPadding(1, 1, 2, 1);
        return thumbnailView;
    }
}
