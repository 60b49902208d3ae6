/*
 * Holds three ints, total, added and continuous, and implements Parcelable by writing them as
 * three ints in a fixed order.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Point implements Parcelable {
    private int total;
    private int added;
    private int continuous;

    /**
     * No-argument constructor; all three counts start at 0.
     */
    public Point() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * added and continuous have getters only. Within this class they are assigned only by the
     * Parcel constructor.
     */
    public int getAdded() {
        return added;
    }

    public int getContinuous() {
        return continuous;
    }

    /**
     * The read order must match writeToParcel. Since all three values are ints, the Parcel cannot
     * tell them apart, so swapping the first two reads would silently put the added value into
     * total and the total value into added.
     */
    protected Point(Parcel in) {
        total = in.readInt();
        added = in.readInt();
        continuous = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(added);
        dest.writeInt(continuous);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Point objects from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
}
