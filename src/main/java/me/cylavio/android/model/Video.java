/*
 * Models a video with title, image, URL and description strings, view and like counts, liked and
 * bookmarked flags, a status string, a created_at long and three nested objects: a User, an Event
 * and a Category. It implements Parcelable. The nested User and Event are written with writeValue,
 * so their own writeToParcel and CREATOR run inside this Parcel. The Parcel constructor and
 * writeToParcel walk the eighteen fields in one fixed order.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    private long video_id;
    private String title;
    private String cover;
    private String small_screenshot;
    private String large_screenshot;
    private String canonical_url;
    private String display_description;
    private String editor_pick_add_date;
    private String video_unique;
    private int view_count;
    private int like_count;
    private boolean has_liked;
    private boolean has_bookmarked;
    private String status;
    private long created_at;
    private User user;
    private Event event;
    private Category category;

    /**
     * No-argument constructor; the nested user, event and category start as null, like the
     * strings.
     */
    public Video() {
    }

    public long getVideoId() {
        return video_id;
    }

    public void setVideoId(long video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * small_screenshot, large_screenshot, display_description and editor_pick_add_date have
     * getters but no setters. Within this class they are assigned only by the Parcel constructor.
     */
    public String getSmallScreenshot() {
        return small_screenshot;
    }

    public String getLargeScreenshot() {
        return large_screenshot;
    }

    public String getCanonicalUrl() {
        return canonical_url;
    }

    public void setCanonicalUrl(String canonical_url) {
        this.canonical_url = canonical_url;
    }

    public String getDisplayDescription() {
        return display_description;
    }

    public String getEditorPickAddDate() {
        return editor_pick_add_date;
    }

    public String getVideoUnique() {
        return video_unique;
    }

    public void setVideoUnique(String video_unique) {
        this.video_unique = video_unique;
    }

    public int getViewCount() {
        return view_count;
    }

    public void setViewCount(int view_count) {
        this.view_count = view_count;
    }

    public int getLikeCount() {
        return like_count;
    }

    public void setLikeCount(int like_count) {
        this.like_count = like_count;
    }

    public boolean getHasLiked() {
        return has_liked;
    }

    public void setHasLiked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public boolean getHasBookmarked() {
        return has_bookmarked;
    }

    public void setHasBookmarked(boolean has_bookmarked) {
        this.has_bookmarked = has_bookmarked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(long created_at) {
        this.created_at = created_at;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Reads the fields in writeToParcel's order: one long, eight strings, two ints, two boolean
     * bytes, a string, a long and then three tagged values. Eight strings in a row means that
     * misordering two of those reads would swap their contents without any error.
     */
    protected Video(Parcel in) {
        video_id = in.readLong();
        title = in.readString();
        cover = in.readString();
        small_screenshot = in.readString();
        large_screenshot = in.readString();
        canonical_url = in.readString();
        display_description = in.readString();
        editor_pick_add_date = in.readString();
        video_unique = in.readString();
        view_count = in.readInt();
        like_count = in.readInt();
        // Each flag is one byte; any non-zero value reads back as true.
        has_liked = in.readByte() != 0;
        has_bookmarked = in.readByte() != 0;
        status = in.readString();
        created_at = in.readLong();
        // readValue uses this class loader to find each nested class's CREATOR. A null written by
        // writeValue reads back as null, so user, event and category can each be null after a
        // round trip. The casts assume the types that writeToParcel wrote.
        user = (User) in.readValue(Video.class.getClassLoader());
        event = (Event) in.readValue(Video.class.getClassLoader());
        category = (Category) in.readValue(Video.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(video_id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(small_screenshot);
        dest.writeString(large_screenshot);
        dest.writeString(canonical_url);
        dest.writeString(display_description);
        dest.writeString(editor_pick_add_date);
        dest.writeString(video_unique);
        dest.writeInt(view_count);
        dest.writeInt(like_count);
        // Writes true as 1 and false as 0, which matches the != 0 test on read.
        dest.writeByte((byte) (has_liked ? 1 : 0));
        dest.writeByte((byte) (has_bookmarked ? 1 : 0));
        dest.writeString(status);
        dest.writeLong(created_at);
        // The nested values come last and must stay in user, event, category order to match the
        // reads. Each one carries the full Parcel layout of its own class.
        dest.writeValue(user);
        dest.writeValue(event);
        dest.writeValue(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Video objects from a Parcel, including when
     * Playlist reads its last_video, and to allocate typed arrays.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
