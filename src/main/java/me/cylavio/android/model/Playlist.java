/*
 * Models a playlist with text fields, three cover image strings, a video count, a list of Actor
 * objects and a last Video. It implements Parcelable so Android can move it between components.
 * The Parcel layout is one long, five strings, one int and two tagged values, and the constructor
 * and writeToParcel must keep the same order.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class Playlist implements Parcelable {
    private long id;
    private String display_name;
    private String description;
    private String cover;
    private String cover_vertical;
    private String playlist_cover;
    private int video_count;
    private ArrayList<Actor> actors;
    private Video last_video;

    /**
     * No-argument constructor; every field starts at 0 or null until a setter runs.
     */
    public Playlist() {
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
     * cover_vertical, playlist_cover, video_count, actors and last_video have getters but no
     * setters. Within this class they are assigned only by the Parcel constructor.
     */
    public String getCoverVertical() {
        return cover_vertical;
    }

    public String getPlaylistCover() {
        return playlist_cover;
    }

    public int getVideoCount() {
        return video_count;
    }

    public ArrayList<Actor> getActors() {
        return actors;
    }

    public Video getLastVideo() {
        return last_video;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The five strings share one type, so
     * reordering two of the reads would swap their contents without any error.
     */
    protected Playlist(Parcel in) {
        id = in.readLong();
        display_name = in.readString();
        description = in.readString();
        cover = in.readString();
        cover_vertical = in.readString();
        playlist_cover = in.readString();
        video_count = in.readInt();
        // readValue restores the list and the Video that writeValue stored, or null where null was
        // written. The casts assume those types were written.
        actors = (ArrayList<Actor>) in.readValue(Playlist.class.getClassLoader());
        last_video = (Video) in.readValue(Playlist.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(display_name);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(cover_vertical);
        dest.writeString(playlist_cover);
        dest.writeInt(video_count);
        dest.writeValue(actors);
        // Video is itself Parcelable, so writeValue runs its writeToParcel and nests all of its
        // fields, including its own User and Event, inside this Parcel.
        dest.writeValue(last_video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Playlist objects from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
