/*
 * Wraps one WebSocket message: a numeric id, a channel name and its WebSocketContent body.
 */
package me.cylavio.android.model;

public class WebSocketMessage {

    /**
     * Each string matches the name of one event field in WebSocketContent, from host_disconnect to
     * new_reward. This lets each kind of message be paired with the field of the same name.
     */
    public static final String MSG_TYPE_HOST_DISCONNECT = "host_disconnect";
    public static final String MSG_TYPE_HOST_LEAVE = "host_leave";
    public static final String MSG_TYPE_NEW_CLOSE = "new_close";
    public static final String MSG_TYPE_NEW_COMMENT = "new_comment";
    public static final String MSG_TYPE_NEW_ENTER = "new_enter";
    public static final String MSG_TYPE_NEW_HEART = "new_heart";
    public static final String MSG_TYPE_NEW_LEAVE = "new_leave";
    public static final String MSG_TYPE_NEW_REWARD = "new_reward";

    private long id;

    private String channel;

    private WebSocketContent text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public WebSocketContent getText() {
        return text;
    }

    public void setText(WebSocketContent text) {
        this.text = text;
    }
}
