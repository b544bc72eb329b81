/*
 * Measures as a normal ImageView, then keeps the measured width and replaces the height with width
 * times RATIO.
 */
package com.nordalix.weixiu.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width * RATIO.
 */
public class RatioWidthImageView extends ImageView {

    /**
     * With 1, a view 300 px wide measures 300 px tall.
     */
    private static final float RATIO = 1f;

    public RatioWidthImageView(Context context) {
        super(context);
    }

    public RatioWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is ignored here, so even an exact height from the parent is overridden.
        setMeasuredDimension(width, (int) (width * RATIO));
    }
}
