/*
 * Models a user profile with identity and display strings, an int gender, birthday and location
 * strings, coins, points, score and spent counters, follower and following counts, a followed
 * flag, an invitation code, a live link, a live id and a list of video strings. It implements
 * Parcelable so Android can pass it between components, and Video nests a User inside its own
 * Parcel. writeToParcel and the Parcel constructor must cover all nineteen fields in the same
 * fixed order.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class User implements Parcelable {
    private long id;
    private String avatar;
    private String username;
    private String display_name;
    private String display_wish;
    /**
     * gender is a bare int, and no values are named for it here.
     */
    private int gender;
    private String birthday;
    private String location;
    private int coins;
    private int points;
    private int score;
    private int spent;
    private int count_follower;
    private int count_following;
    private boolean has_followed;
    private String invitation_code;
    private String live_link;
    private long onair_live_id;
    private ArrayList<String> user_videos;

    /**
     * No-argument constructor; every field starts at 0, false or null until a setter runs.
     */
    public User() {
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

    public String getDisplayName() {
        return display_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    /**
     * Several fields, including display_wish, gender, birthday, score, spent, count_following,
     * invitation_code, live_link and onair_live_id, have getters but no setters. Within this class
     * they are assigned only by the Parcel constructor.
     */
    public String getDisplayWish() {
        return display_wish;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getScore() {
        return score;
    }

    public int getSpent() {
        return spent;
    }

    public int getCountFollower() {
        return count_follower;
    }

    public void setCountFollower(int count_follower) {
        this.count_follower = count_follower;
    }

    public int getCountFollowing() {
        return count_following;
    }

    public boolean getHasFollowed() {
        return has_followed;
    }

    public void setHasFollowed(boolean has_followed) {
        this.has_followed = has_followed;
    }

    public String getInvitationCode() {
        return invitation_code;
    }

    public String getLiveLink() {
        return live_link;
    }

    public long getOnairLiveId() {
        return onair_live_id;
    }

    public ArrayList<String> getUserVideos() {
        return user_videos;
    }

    public void setUserVideos(ArrayList<String> user_videos) {
        this.user_videos = user_videos;
    }

    /**
     * Reads values in writeToParcel's order. coins, points, score and spent are consecutive ints,
     * so dropping the points read would give score the points value and spent the score value, and
     * every later field would shift by one slot without any immediate error.
     */
    protected User(Parcel in) {
        id = in.readLong();
        avatar = in.readString();
        username = in.readString();
        display_name = in.readString();
        display_wish = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        location = in.readString();
        coins = in.readInt();
        points = in.readInt();
        score = in.readInt();
        spent = in.readInt();
        count_follower = in.readInt();
        count_following = in.readInt();
        // The boolean is stored as one byte; any non-zero value reads back as true.
        has_followed = in.readByte() != 0;
        invitation_code = in.readString();
        live_link = in.readString();
        onair_live_id = in.readLong();
        // readValue returns the list that writeValue stored, or null if null was written. The
        // unchecked cast assumes a list of strings.
        user_videos = (ArrayList<String>) in.readValue(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(display_name);
        dest.writeString(display_wish);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeString(location);
        dest.writeInt(coins);
        dest.writeInt(points);
        dest.writeInt(score);
        dest.writeInt(spent);
        dest.writeInt(count_follower);
        dest.writeInt(count_following);
        // Writes true as 1 and false as 0, which matches the != 0 test on read.
        dest.writeByte((byte) (has_followed ? 1 : 0));
        dest.writeString(invitation_code);
        dest.writeString(live_link);
        dest.writeLong(onair_live_id);
        dest.writeValue(user_videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild User objects from a Parcel, including when
     * Video reads a nested User, and to allocate typed arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
