/*
 * Holds a showroom's balances, timestamps, mode and review state, and lets Android pass it between
 * components as a Parcel. writeToParcel and the protected Parcel constructor form a pair. Each
 * writes or reads the eight fields in one fixed order, and CREATOR hands incoming parcels to that
 * constructor.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Showroom implements Parcelable {

    private int award_user_count;
    private int current_balance;
    /**
     * Both timestamps are kept as long, and this class does not fix their unit.
     */
    private long enter_ts;
    private int mode;
    private long passed_ts;
    private int review_status;
    private boolean reviewed;
    private int target_balance;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads, or
     * adding a field on one side only, shifts every later read and yields wrong values.
     */
    protected Showroom(Parcel in) {
        award_user_count = in.readInt();
        current_balance = in.readInt();
        enter_ts = in.readLong();
        mode = in.readInt();
        passed_ts = in.readLong();
        review_status = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads back as true. The 1 written
        // for true comes back true, and the 0 written for false comes back false.
        reviewed = in.readByte() != 0;
        target_balance = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild Showroom objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Showroom> CREATOR = new Creator<Showroom>() {
        @Override
        public Showroom createFromParcel(Parcel in) {
            return new Showroom(in);
        }

        @Override
        public Showroom[] newArray(int size) {
            return new Showroom[size];
        }
    };

    public int getAwardUserCount() {
        return award_user_count;
    }

    public void setAwardUserCount(int award_user_count) {
        this.award_user_count = award_user_count;
    }

    public int getCurrentBalance() {
        return current_balance;
    }

    public void setCurrentBalance(int current_balance) {
        this.current_balance = current_balance;
    }

    public long getEnterTs() {
        return enter_ts;
    }

    public void setEnterTs(long enter_ts) {
        this.enter_ts = enter_ts;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getPassedTs() {
        return passed_ts;
    }

    public void setPassedTs(long passed_ts) {
        this.passed_ts = passed_ts;
    }

    public int getReviewStatus() {
        return review_status;
    }

    public void setReviewStatus(int review_status) {
        this.review_status = review_status;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public int getTargetBalance() {
        return target_balance;
    }

    public void setTargetBalance(int target_balance) {
        this.target_balance = target_balance;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(award_user_count);
        dest.writeInt(current_balance);
        dest.writeLong(enter_ts);
        dest.writeInt(mode);
        dest.writeLong(passed_ts);
        dest.writeInt(review_status);
        dest.writeByte((byte) (reviewed ? 1 : 0));
        dest.writeInt(target_balance);
    }
}
