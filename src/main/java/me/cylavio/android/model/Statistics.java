/*
 * Holds a long duration and three ints: viewcount, commentcount and balance. It implements
 * Parcelable, writing one long followed by three ints and reading them back in the same order.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Statistics implements Parcelable {
    private long duration;
    private int viewcount;
    private int commentcount;
    private int balance;

    /**
     * No-argument constructor; all four values start at 0.
     */
    public Statistics() {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * viewcount and commentcount have getters only. Within this class they are assigned only by
     * the Parcel constructor.
     */
    public int getViewcount() {
        return viewcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * The first read must be a long because writeToParcel writes duration as 8 bytes. Reading it
     * as a 4-byte int would misalign viewcount, commentcount and balance.
     */
    protected Statistics(Parcel in) {
        duration = in.readLong();
        viewcount = in.readInt();
        commentcount = in.readInt();
        balance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeInt(viewcount);
        dest.writeInt(commentcount);
        dest.writeInt(balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Statistics objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<Statistics> CREATOR = new Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel in) {
            return new Statistics(in);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };
}
