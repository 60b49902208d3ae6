/*
 * Holds three cover image strings, for 1x1, 16x9 and 4x5, and can be passed in a Parcel. The
 * protected constructor reads the strings in the same order writeToParcel writes them, so the two
 * must change together.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageCover implements Parcelable {
    private String type_1x1;
    private String type_16x9;
    private String type_4x5;

    /**
     * Reads back exactly what writeToParcel wrote; any of the three strings may come back null.
     */
    protected ImageCover(Parcel in) {
        type_1x1 = in.readString();
        type_16x9 = in.readString();
        type_4x5 = in.readString();
    }


    public String getType1x1() {
        return type_1x1;
    }

    /**
     * The setters drop the Type prefix that the getters use, so set1x1 pairs with getType1x1.
     */
    public void set1x1(String type_1x1) {
        this.type_1x1 = type_1x1;
    }

    public String getType16x9() {
        return type_16x9;
    }

    public void set16x9(String type_16x9) {
        this.type_16x9 = type_16x9;
    }

    public String getType4x5() {
        return type_4x5;
    }

    public void set4x5(String type_4x5) {
        this.type_4x5 = type_4x5;
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: 1x1, then 16x9, then 4x5.
        dest.writeString(type_1x1);
        dest.writeString(type_16x9);
        dest.writeString(type_4x5);
    }

    /**
     * Required by Parcelable; rebuilds an instance through the protected constructor and sizes
     * arrays for bulk reads.
     */
    public static final Creator<ImageCover> CREATOR = new Creator<ImageCover>() {
        @Override
        public ImageCover createFromParcel(Parcel in) {
            return new ImageCover(in);
        }

        @Override
        public ImageCover[] newArray(int size) {
            return new ImageCover[size];
        }
    };
}
