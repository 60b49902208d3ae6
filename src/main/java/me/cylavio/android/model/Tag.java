/*
 * Models a tag with a long id and four strings: display name, icon, cover and description. It
 * implements Parcelable, and the Parcel layout is that one long followed by the four strings, in
 * the order writeToParcel writes them.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {
    private long id;
    private String display_name;
    private String icon;
    private String cover;
    private String description;

    /**
     * No-argument constructor; the id starts at 0 and the strings start as null.
     */
    public Tag() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return display_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    /**
     * icon has a getter but no setter. Within this class it is assigned only by the Parcel
     * constructor.
     */
    public String getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The four string reads must follow writeToParcel's order. Because they share one type,
     * swapping two of them would silently exchange, for example, the icon and cover values.
     */
    protected Tag(Parcel in) {
        id = in.readLong();
        display_name = in.readString();
        icon = in.readString();
        cover = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(display_name);
        dest.writeString(icon);
        dest.writeString(cover);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Tag objects from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
