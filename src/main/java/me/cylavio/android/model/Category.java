/*
 * Holds a category's id and display name, which have no setters, and can be written to and rebuilt
 * from a Parcel.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
    private long category_id;
    private String display_name;

    public Category() {
    }

    public long getCategoryId() {
        return category_id;
    }

    public String getDisplayName() {
        return display_name;
    }

    /**
     * Reads the long id and then the name string, the same order in which writeToParcel writes
     * them; changing one side alone mixes up the fields.
     */
    protected Category(Parcel in) {
        category_id = in.readLong();
        display_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(category_id);
        dest.writeString(display_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
