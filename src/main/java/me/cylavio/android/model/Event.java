/*
 * Models an event with display text, cover images, start and end timestamps, an entry count,
 * entered and voted flags, a rank, a score, a webview flag and a list of video strings. It
 * implements Parcelable so Android can pass it between components. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle all fifteen fields in the same
 * order and with the same types. Video nests an Event inside its own Parcel through writeValue.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class Event implements Parcelable {
    private long id;
    private String display_name;
    private String description;
    private String cover;
    private String cover_small;
    private String canonical_url;
    private long start_ts;
    private long end_ts;
    private int enter_count;
    private boolean has_entered;
    private boolean has_voted;
    private long user_rank;
    private int user_score;
    private boolean use_webview;
    private ArrayList<String> user_videos;

    /**
     * No-argument constructor for code that fills an Event through its setters. Every field starts
     * at its Java default: 0, false or null.
     */
    public Event() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * cover_small, enter_count, has_entered, user_rank and user_videos have getters but no
     * setters. Within this class they are assigned only by the Parcel constructor.
     */
    public String getCoverSmall() {
        return cover_small;
    }

    public String getCanonicalUrl() {
        return canonical_url;
    }

    public void setCanonicalUrl(String canonical_url) {
        this.canonical_url = canonical_url;
    }

    public long getStartTs() {
        return start_ts;
    }

    public void setStartTs(long start_ts) {
        this.start_ts = start_ts;
    }

    public long getEndTs() {
        return end_ts;
    }

    public void setEndTs(long end_ts) {
        this.end_ts = end_ts;
    }

    public int getEnterCount() {
        return enter_count;
    }

    public boolean getHasEntered() {
        return has_entered;
    }

    public boolean getHasVoted() {
        return has_voted;
    }

    public void setHasVoted(boolean has_voted) {
        this.has_voted = has_voted;
    }

    public long getUserRank() {
        return user_rank;
    }

    public int getUserScore() {
        return user_score;
    }

    public void setUserScore(int user_score) {
        this.user_score = user_score;
    }

    public boolean getUseWebview() {
        return use_webview;
    }

    public void setUseWebview(boolean use_webview) {
        this.use_webview = use_webview;
    }

    public ArrayList<String> getUserVideos() {
        return user_videos;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, if the
     * description read were dropped, description would receive the cover string, cover would
     * receive cover_small, and every later read would shift by one slot.
     */
    protected Event(Parcel in) {
        id = in.readLong();
        display_name = in.readString();
        description = in.readString();
        cover = in.readString();
        cover_small = in.readString();
        canonical_url = in.readString();
        start_ts = in.readLong();
        end_ts = in.readLong();
        enter_count = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        has_entered = in.readByte() != 0;
        has_voted = in.readByte() != 0;
        user_rank = in.readLong();
        user_score = in.readInt();
        use_webview = in.readByte() != 0;
        // readValue returns the list that writeValue stored, or null if user_videos was null when
        // written. The unchecked cast assumes the writer stored a list of strings.
        user_videos = (ArrayList<String>) in.readValue(Event.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(display_name);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(cover_small);
        dest.writeString(canonical_url);
        dest.writeLong(start_ts);
        dest.writeLong(end_ts);
        dest.writeInt(enter_count);
        dest.writeByte((byte) (has_entered ? 1 : 0));
        dest.writeByte((byte) (has_voted ? 1 : 0));
        dest.writeLong(user_rank);
        dest.writeInt(user_score);
        dest.writeByte((byte) (use_webview ? 1 : 0));
        // writeValue prefixes the value with a type tag, so both a list and a null can be read
        // back through readValue.
        dest.writeValue(user_videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild Event objects from a Parcel and
     * to allocate typed arrays of them.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
