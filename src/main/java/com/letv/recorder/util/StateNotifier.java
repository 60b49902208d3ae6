/*
 * Observable that sends each observer a Bundle with "state" set to 1 whenever notifyState() is
 * called.
 */
package com.letv.recorder.util;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

public final class StateNotifier extends Observable {
    public final void notifyState() {
        Bundle bundle = new Bundle();
        bundle.putInt("state", 1);
        System.currentTimeMillis();
        // Without setChanged(), notifyObservers sends nothing.
        this.setChanged();
        this.notifyObservers(bundle);
    }

    @Override
    public final void addObserver(Observer observer) {
        super.addObserver(observer);
    }
}
