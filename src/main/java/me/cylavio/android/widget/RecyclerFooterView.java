/*
 * List footer that shows one of three load states: a spinner with loading text, a load-more
 * prompt, or a finished message. showLoadState writes to views found in onFinishInflate, so it
 * must be called after inflation.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.cylavio.android.R;

public class RecyclerFooterView extends LinearLayout {

    private View loadingView;
    private TextView messageView;

    public RecyclerFooterView(Context context) {
        super(context);
    }

    public RecyclerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RecyclerFooterView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading_progressbar);
        messageView = (TextView) findViewById(R.id.message_view);
    }

    public void showLoadState(boolean canLoadMore, boolean isLoading) {
        // isLoading wins over canLoadMore, so (true, false) still shows the spinner and the
        // loading text.
        if (isLoading) {
            loadingView.setVisibility(VISIBLE);
            messageView.setText(R.string.loading);
        } else {
            // While idle, the spinner is removed from layout rather than just hidden.
            loadingView.setVisibility(GONE);
            if (canLoadMore) {
                messageView.setText(R.string.load_more);
            } else {
                messageView.setText(R.string.load_finish);
            }
        }
    }
}
