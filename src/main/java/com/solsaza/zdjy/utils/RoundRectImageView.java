/*
 * Image view that clips its drawing to a rectangle with 12-pixel rounded corners. onLayout stores
 * the view's size in width and height, and onDraw builds the clip path from those values before
 * the image is drawn.
 */
package com.solsaza.zdjy.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundRectImageView extends AppCompatImageView {
    float height;

    float width;

    public RoundRectImageView(Context context) {
        // The chained constructors each call init, so a single view runs init up to three times.
        // Each repeat only sets the same layer type again.
        this(context,null);
        init(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Before API 18, hardware-accelerated canvases do not support clipPath, so the view draws
        // in software on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // Clipping is skipped until layout gives the view a width of at least 12 and a height over
        // 12; before the first layout both fields are 0. For a 100x50 view, the top edge runs from
        // (12,0) to (88,0), then curves to (100,12).
        if (width >= 12 && height > 12) {

            Path clipPath = new Path();

            clipPath.moveTo(12, 0);
            clipPath.lineTo(width - 12, 0);

            clipPath.quadTo(width, 0, width, 12);

            clipPath.lineTo(width, height - 12);
            clipPath.quadTo(width, height, width - 12, height);

            clipPath.lineTo(12, height);
            clipPath.quadTo(0, height, 0, height - 12);

            clipPath.lineTo(0, 12);
            clipPath.quadTo(0, 0, 12, 0);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

}
