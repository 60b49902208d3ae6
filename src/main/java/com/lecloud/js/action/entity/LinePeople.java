package com.lecloud.js.action.entity;

/**
 * 在线人数: how many are watching an event live now, and the most at once.
 */
public class LinePeople {
    private int count;
    private int maxCount;

    public int getCount() {
        return count;
    }

}
