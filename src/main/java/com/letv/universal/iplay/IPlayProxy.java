package com.letv.universal.iplay;

import android.os.Bundle;

import java.util.Observer;

/**
 * 播放代理: resolves play parameters into a play URL and reports its events to observers.
 */
public interface IPlayProxy<T> {

    void addCallback(Observer observer);

    void removeCallback(Observer observer);

    void stop();

    void release();

    void reset();

    void requestByDefination(String definition);

    void requestAsync();

    T getParameter();

    void setParameter(Bundle bundle);
}
