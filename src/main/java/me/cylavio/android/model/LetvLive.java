/*
 * Carries a single activity_id string and implements Parcelable so Android can pass it between
 * components.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LetvLive implements Parcelable {
    private String activity_id;

    /**
     * No-argument constructor; activity_id stays null until setActivityId is called.
     */
    public LetvLive() {
    }

    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Reads back the one string that writeToParcel writes. A null activity_id comes back as null
     * after the round trip.
     */
    protected LetvLive(Parcel in) {
        activity_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activity_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to recreate LetvLive objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<LetvLive> CREATOR = new Creator<LetvLive>() {
        @Override
        public LetvLive createFromParcel(Parcel in) {
            return new LetvLive(in);
        }

        @Override
        public LetvLive[] newArray(int size) {
            return new LetvLive[size];
        }
    };
}
