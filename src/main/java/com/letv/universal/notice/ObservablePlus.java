package com.letv.universal.notice;

import android.os.Bundle;

import com.letv.recorder.ui.logic.UiObservable;

/**
 * Observable that marks itself changed before it notifies; a bare state goes out as
 * Bundle{"state": state}.
 */
public class ObservablePlus extends UiObservable {

    public void notifyObserverState(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        notifyObserverPlus(bundle);
    }
}
