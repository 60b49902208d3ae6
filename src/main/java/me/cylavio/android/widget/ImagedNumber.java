/*
 * Compound view that shows a number as six separate digit cells between a head label and a tail
 * label. onFinishInflate looks up the eight text views by id, so the setters work only after
 * inflation. setNumber splits an int into decimal places, one per cell.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.cylavio.android.R;

public class ImagedNumber extends LinearLayout {

    private TextView headView;
    private TextView tailView;
    private TextView hundredThousandsView;
    private TextView tenThousandsView;
    private TextView thousandsView;
    private TextView hundredsView;
    private TextView tensView;
    private TextView onesView;

    public ImagedNumber(Context context) {
        super(context);
    }

    public ImagedNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagedNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ImagedNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        headView = (TextView) findViewById(R.id.head_text);
        tailView = (TextView) findViewById(R.id.tail_text);
        hundredThousandsView = (TextView) findViewById(R.id.hundred_thousands);
        tenThousandsView = (TextView) findViewById(R.id.ten_thousands);
        thousandsView = (TextView) findViewById(R.id.thousands);
        hundredsView = (TextView) findViewById(R.id.hundreds);
        tensView = (TextView) findViewById(R.id.tens);
        onesView = (TextView) findViewById(R.id.ones);
    }

    public void setHeadText(int stringId) {
        headView.setText(stringId);
    }

    public void setHeadText(String text) {
        headView.setText(text);
    }

    public void setTailText(int stringId) {
        tailView.setText(stringId);
    }

    public void setTailText(String text) {
        tailView.setText(text);
    }

    /**
     * Each cell gets (number / 10^k) % 10, and leading zeros are kept: 4071 shows 0,0,4,0,7,1.
     * Places above the hundred thousands are dropped, so 1234567 shows 2,3,4,5,6,7. Java's signed
     * remainder puts a minus sign in every nonzero cell of a negative number.
     */
    public void setNumber(int number) {
        onesView.setText(String.valueOf(number % 10));
        tensView.setText(String.valueOf((number / 10) % 10));
        hundredsView.setText(String.valueOf((number / 100) % 10));
        thousandsView.setText(String.valueOf((number / 1000) % 10));
        tenThousandsView.setText(String.valueOf((number / 10000) % 10));
        hundredThousandsView.setText(String.valueOf((number / 100000) % 10));
    }
}
