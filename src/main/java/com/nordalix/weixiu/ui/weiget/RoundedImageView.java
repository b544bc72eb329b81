/*
 * Clips the image's drawing to a rounded rectangle the size of the view. The corner radius is read
 * from a dimension resource on each draw.
 */
package com.nordalix.weixiu.ui.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nordalix.weixiu.R;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundedImageView extends ImageView {

    /**
     * Reused on every draw, so onDraw allocates no new objects.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getDimension answers pixels already scaled for the screen density.
        float radius = getResources().getDimension(R.dimen.rounded_image_radius);
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The canvas is saved before clipping and restored after super.onDraw, so the rounded clip
        // covers only the image.
        int count = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
