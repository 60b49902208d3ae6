/*
 * Lets callers mark the observable changed and notify observers in one call, since plain
 * notifyObservers skips unflagged notifications.
 */
package com.letv.recorder.ui.logic;

import java.util.Observable;

public class UiObservable extends Observable {

	public void notifyObserverPlus() {
		notifyObserverPlus(null);
	}

	public void notifyObserverPlus(Object object) {
		setChangeFlag();
		notifyObservers(object);
	}

	public void setChangeFlag() {
		setChanged();
	}

}
