/*
 * Square thumbnail view: onMeasure copies the measured width into the height.
 */
package com.alrerex.secretvaultcalculator.viewimage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/*
 * Custom imageview whose height follows its measured width
 */
public class ThumbnailView extends AppCompatImageView {

    public ThumbnailView(Context context) {
        super(context);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This must follow super.onMeasure, which sets the width that is read here.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }


}
