/*
 * Holds the body of one WebSocket message. Each event field holds the payload for one kind of
 * event, and messageName is a free string stored alongside them. The class is Parcelable, and
 * writeToParcel and the protected Parcel constructor share one fixed order. That order is the six
 * User fields from new_enter to new_close, then messageName.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSocketContent implements Parcelable {

    /**
     * The eight event fields are named exactly as the MSG_TYPE strings in WebSocketMessage.
     * Comment and reward payloads use their own types, and every other event field holds a User.
     */
    private WebSocketComment new_comment;
    private WebSocketReward new_reward;
    private User new_enter;
    private User new_leave;
    private User new_heart;
    private User host_disconnect;
    private User host_leave;
    private User new_close;

    private String messageName;

    /**
     * Reads in the same order writeToParcel writes. A User written as null comes back as null, so
     * unset event fields stay null after a round trip.
     */
    protected WebSocketContent(Parcel in) {
        // User's class loader is passed so the Parcel can load the User class when it rebuilds
        // each nested object.
        new_enter = in.readParcelable(User.class.getClassLoader());
        new_leave = in.readParcelable(User.class.getClassLoader());
        new_heart = in.readParcelable(User.class.getClassLoader());
        host_disconnect = in.readParcelable(User.class.getClassLoader());
        host_leave = in.readParcelable(User.class.getClassLoader());
        new_close = in.readParcelable(User.class.getClassLoader());
        messageName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild WebSocketContent objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<WebSocketContent> CREATOR = new Creator<WebSocketContent>() {
        @Override
        public WebSocketContent createFromParcel(Parcel in) {
            return new WebSocketContent(in);
        }

        @Override
        public WebSocketContent[] newArray(int size) {
            return new WebSocketContent[size];
        }
    };

    public WebSocketComment getNewComment() {
        return new_comment;
    }

    public void setNewComment(WebSocketComment new_comment) {
        this.new_comment = new_comment;
    }

    public WebSocketReward getNewReward() {
        return new_reward;
    }

    public void setNewReward(WebSocketReward new_reward) {
        this.new_reward = new_reward;
    }

    public User getNewEnter() {
        return new_enter;
    }

    public void setNewEnter(User new_enter) {
        this.new_enter = new_enter;
    }

    public User getNewLeave() {
        return new_leave;
    }

    public void setNewLeave(User new_leave) {
        this.new_leave = new_leave;
    }

    public User getNewHeart() {
        return new_heart;
    }

    public void setNewHeart(User new_heart) {
        this.new_heart = new_heart;
    }

    public User getHostDisconnect() {
        return host_disconnect;
    }

    public void setHostDisconnect(User host_disconnect) {
        this.host_disconnect = host_disconnect;
    }

    public User getHostLeave() {
        return host_leave;
    }

    public void setHostLeave(User host_leave) {
        this.host_leave = host_leave;
    }

    public User getNewClose() {
        return new_close;
    }

    public void setNewClose(User new_close) {
        this.new_close = new_close;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on to each nested User, so those objects are written under
        // the same flags.
        dest.writeParcelable(new_enter, flags);
        dest.writeParcelable(new_leave, flags);
        dest.writeParcelable(new_heart, flags);
        dest.writeParcelable(host_disconnect, flags);
        dest.writeParcelable(host_leave, flags);
        dest.writeParcelable(new_close, flags);
        dest.writeString(messageName);
    }
}
