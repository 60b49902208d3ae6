/*
 * Countdown that shows the owner's label with the remaining whole seconds on every tick, and puts
 * back the plain label when it finishes.
 */
package me.cylavio.android;

import android.os.CountDownTimer;

class TextCountDownTimer extends CountDownTimer {

    final CountdownTimer owner;

    TextCountDownTimer(CountdownTimer owner, long time, long interval) {
        super(time, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 15 ms before dividing keeps a tick that arrives slightly early on the higher
        // second. For example, 59,990 ms gives 60,005 / 1000 = 60.
        owner.view.setText(owner.context.getString(R.string.text_with_time, owner.label,
                (millisUntilFinished + 15) / 1000));
        Logger.debugFormatted("onTick time=%s text=%s", millisUntilFinished,
                owner.view.getText());
    }

    @Override
    public void onFinish() {
        owner.view.setEnabled(true);
        owner.view.setText(owner.label);
        if (owner.listener != null) {
            owner.listener.onCountDownFinished();
        }
    }
}
