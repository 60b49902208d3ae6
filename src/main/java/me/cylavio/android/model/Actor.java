/*
 * Holds an actor's id, avatar, username, role name and description and can be written to and
 * rebuilt from a Parcel, so it can travel in an Intent or Bundle. The parcel constructor and
 * writeToParcel must stay in step.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Actor implements Parcelable {
    private long id;
    private String avatar;
    private String username;
    /**
     * role_name has a getter but no setter in this class.
     */
    private String role_name;
    private String description;

    /**
     * Leaves every field at its default: id 0, the strings null.
     */
    public Actor() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoleName() {
        return role_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the long id, then avatar, username,
     * role_name and description; a new field must go at the same place in both.
     */
    protected Actor(Parcel in) {
        id = in.readLong();
        avatar = in.readString();
        username = in.readString();
        role_name = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(role_name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Actor> CREATOR = new Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel in) {
            return new Actor(in);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };
}
