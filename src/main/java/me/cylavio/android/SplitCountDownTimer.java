/*
 * Countdown that shows the remaining seconds and tenths of a second, ticking every 99 ms. At the
 * end it re-enables the view but leaves its last text in place.
 */
package me.cylavio.android;

import android.os.CountDownTimer;

class SplitCountDownTimer extends CountDownTimer {

    final CountdownTimer owner;

    SplitCountDownTimer(CountdownTimer owner, long time, long interval) {
        super(time, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With the 15 ms offset, 4,237 ms becomes 4,252. That gives 4 seconds, and 42 - 40 = 2
        // tenths.
        owner.view.setText(owner.context.getString(R.string.text_with_millis,
                (millisUntilFinished + 15) / 1000,
                (((millisUntilFinished + 15) / 100) - (((millisUntilFinished + 15) / 1000) * 10))));
        Logger.debugFormatted("onTick time=%s text=%s", millisUntilFinished,
                owner.view.getText());
    }

    @Override
    public void onFinish() {
        owner.view.setEnabled(true);
        if (owner.listener != null) {
            owner.listener.onCountDownFinished();
        }
    }
}
