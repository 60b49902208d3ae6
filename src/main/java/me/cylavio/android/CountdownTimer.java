/*
 * Drives a countdown on a TextView. startCountDown disables the view and starts one of two
 * CountDownTimer subclasses. On each tick they read view, context, label and listener from this
 * object, and when time runs out they re-enable the view and notify the listener.
 */
package me.cylavio.android;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTimer {

    final TextView view;
    final Context context;
    final String label;
    private final CountDownTimer timer;
    CountdownListener listener;


    public CountdownTimer(TextView textView, String text, int time, int seconds) {
        view = textView;
        context = view.getContext();
        label = text;
        // Both arguments are seconds and are converted to milliseconds here; the tick period is
        // set 10 ms below the requested seconds.
        timer = new TextCountDownTimer(this,time * 1000, (seconds * 1000) - 10);
    }

    public CountdownTimer(TextView view, int seconds) {
        this.view = view;
        context = this.view.getContext();
        label = null;
        timer = new SplitCountDownTimer(this,seconds * 1000, (long) 99);
    }

    public void startCountDown() {
        view.setEnabled(false);
        timer.start();
    }

    public void cancelCountDown() {
        view.setEnabled(true);
        timer.cancel();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
