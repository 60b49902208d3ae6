/*
 * Shows up to the first three events of a list in three 16:9 cover slots with titles, and reports
 * taps through OnLaunchEventListener. setEventList copies the list into the events field and
 * rebinds, and onClick indexes that same list by slot, so a slot is clickable only when its event
 * exists. With exactly two events the third slot shows a "more" placeholder and the overlay is
 * visible. With one event, or three or more, the overlay is hidden, and with none it keeps its
 * previous state. Children are looked up in onFinishInflate, which must run before setEventList or
 * setTitleVisible.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.model.Event;

public class EventArrayView extends LinearLayout implements View.OnClickListener {
    private AspectRatioImageView coverOne;
    private TextView titleOne;
    private AspectRatioImageView coverTwo;
    private TextView titleTwo;
    private AspectRatioImageView coverThree;
    private TextView titleThree;
    private View moreOverlay;

    private OnLaunchEventListener launchEventListener;

    public EventArrayView(Context context) {
        super(context);
    }

    public EventArrayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventArrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventArrayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverOne = (AspectRatioImageView) findViewById(R.id.cover_one);
        titleOne = (TextView) findViewById(R.id.text_one);
        coverTwo = (AspectRatioImageView) findViewById(R.id.cover_two);
        titleTwo = (TextView) findViewById(R.id.text_two);
        coverThree = (AspectRatioImageView) findViewById(R.id.cover_three);
        titleThree = (TextView) findViewById(R.id.text_three);
        moreOverlay = findViewById(R.id.more_overlay);
        // Each cover gets a fixed 16:9 ratio, set once here.
        coverOne.setAspectRatio(16, 9);
        coverTwo.setAspectRatio(16, 9);
        coverThree.setAspectRatio(16, 9);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to all three titles together.
     */
    public void setTitleVisible(int visibility) {
        titleOne.setVisibility(visibility);
        titleTwo.setVisibility(visibility);
        titleThree.setVisibility(visibility);
    }

    public void setOnLaunchEventListener(OnLaunchEventListener listener) {
        launchEventListener = listener;
    }

    /**
     * Copies the elements into the field instead of keeping the caller's list, so later changes to
     * that list do not shift what onClick indexes.
     */
    public void setEventList(ArrayList<Event> list) {
        events.clear();
        events.addAll(list);
        bindEvents();
    }

    /**
     * Indexes 0, 1 and 2 map to covers one, two and three in both bindEvents and onClick.
     */
    private final ArrayList<Event> events = new ArrayList<>();
    private void bindEvents() {
        // Slots two and three are reset first so that a shorter list leaves no stale image, title
        // or click listener from an earlier call. Slot one is not cleared and is only overwritten
        // when at least one event exists.
        coverTwo.setOnClickListener(null);
        coverTwo.setImageDrawable(null);
        titleTwo.setText("");
        coverThree.setOnClickListener(null);
        coverThree.setImageDrawable(null);
        titleThree.setText("");
        if (events.size() == 0) {
            return;
        }

        // Always true once the empty check has passed. It binds the first event and hides the
        // overlay for the single-event case.
        if (events.size() >= 1) {
            ImageLoader.with(getContext())
                    .load(events.get(0).getCover())
                    .centerCrop()
                    .into(coverOne);
            titleOne.setText(events.get(0).getDisplayName());
            coverOne.setOnClickListener(this);
            moreOverlay.setVisibility(View.GONE);
        }

        // two or more: the third slot shows the "more" placeholder until a third event fills it.
        if (events.size() >= 2) {
            // Example with two events: slots one and two are bound, and slot three gets the
            // placeholder image and text but no click listener because it was cleared above. The
            // overlay stays visible because the three-event block does not run.
            moreOverlay.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(events.get(1).getCover())
                    .centerCrop()
                    .into(coverTwo);
            titleTwo.setText(events.get(1).getDisplayName());
            coverTwo.setOnClickListener(this);
            coverThree.setImageResource(R.drawable.cover_more_activity_n);
            titleThree.setText(R.string.more_activity);
        }

        // three
        if (events.size() >= 3) {
            ImageLoader.with(getContext())
                    .load(events.get(2).getCover())
                    .centerCrop()
                    .into(coverThree);
            titleThree.setText(events.get(2).getDisplayName());
            coverThree.setOnClickListener(this);
            // Once a third event exists it replaces the placeholder and hides the overlay. Events
            // after index 2 are kept in the list but never shown.
            moreOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id with no null check, so a listener must be set before any bound
        // cover is tapped.
        switch (v.getId()) {
            case R.id.cover_one:
                launchEventListener.onLaunchEvent(events.get(0));
                break;
            case R.id.cover_two:
                launchEventListener.onLaunchEvent(events.get(1));
                break;
            case R.id.cover_three:
                launchEventListener.onLaunchEvent(events.get(2));
                break;
            default:
                break;
        }
    }

    public interface OnLaunchEventListener {
        void onLaunchEvent(Event event);
    }
}
