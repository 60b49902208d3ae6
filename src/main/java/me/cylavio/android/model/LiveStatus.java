/*
 * Holds two integers, balance and total, plus an open_ts long. Only open_ts can be changed from
 * outside the class.
 */
package me.cylavio.android.model;

public class LiveStatus {
    private int balance;
    private int total;
    private long open_ts;

    public int getBalance() {
        return balance;
    }

    public int getTotal() {
        return total;
    }

    public long getOpenTs() {
        return open_ts;
    }

    public void setOpenTs(long open_ts) {
        this.open_ts = open_ts;
    }

}
