/*
 * Image view whose height follows its width through a set ratio. onMeasure turns the width spec
 * into an exact height spec, so setAspectRatio must be called before measuring for the ratio to
 * apply.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    private int ratioWidth;
    private int ratioHeight;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A zero in either value turns the ratio off. The new ratio takes effect at the next measure
     * pass.
     */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();
        int height;
        // Without a ratio, the height is the height spec size less vertical padding, still forced
        // to EXACTLY.
        if (ratioWidth != 0 && ratioHeight != 0) {
            // Multiplication runs first, so 1000 px of content width at 16:9 gives 1000*9/16 = 562.
            // Padding is taken off the width and the vertical padding is added back to the
            // height.
            height = originalWidth * ratioHeight / ratioWidth + getPaddingTop()
                    + getPaddingBottom();
        } else {
            height = originalHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));
    }
}
