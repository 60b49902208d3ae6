/*
 * Describes one reward event from a WebSocket message. It records the sender's name, id, avatar
 * and URL, plus the amount, a reward type code and an id. The class is Parcelable, and
 * writeToParcel and the protected Parcel constructor move the seven fields in one shared order,
 * with strings, longs and ints mixed together. Two tables of int constants sit beside the fields,
 * and nothing in this class reads them.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSocketReward implements Parcelable {

    /**
     * The reward type codes run from 0 to 5, one per name. setRewardType stores any int without
     * checking that it falls in that range.
     */
    public static final int REWARD_TYPE_COIN = 0;
    public static final int REWARD_TYPE_PIG = 1;
    public static final int REWARD_TYPE_MONEY = 2;
    public static final int REWARD_TYPE_CARD = 3;
    public static final int REWARD_TYPE_CAR = 4;
    public static final int REWARD_TYPE_HOUSE = 5;

    /**
     * These are coin amounts named after the reward kinds, and no code in this class relates them
     * to amount.
     */
    public static final int A_HEAP_OF_COIN = 5;
    public static final int PIG_OF_COIN = 20;
    public static final int MONEY_OF_COIN = 100;
    public static final int CARD_OF_COIN = 288;
    public static final int CAR_OF_COIN = 911;
    public static final int HOUSE_OF_COIN = 1314;

    private String username;

    private long user_id;

    private String canonical_url;

    private int amount;

    private String avatar;

    private int reward_type;

    private long id;

    /**
     * Reads each field with the same type and in the same order as writeToParcel. A mismatch, such
     * as reading an int where a long was written, misaligns every later field.
     */
    protected WebSocketReward(Parcel in) {
        username = in.readString();
        user_id = in.readLong();
        canonical_url = in.readString();
        amount = in.readInt();
        avatar = in.readString();
        reward_type = in.readInt();
        id = in.readLong();
    }

    /**
     * Android finds this static field by name to rebuild WebSocketReward objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<WebSocketReward> CREATOR = new Creator<WebSocketReward>() {
        @Override
        public WebSocketReward createFromParcel(Parcel in) {
            return new WebSocketReward(in);
        }

        @Override
        public WebSocketReward[] newArray(int size) {
            return new WebSocketReward[size];
        }
    };

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public String getCanonicalUrl() {
        return canonical_url;
    }

    public void setCanonicalUrl(String canonical_url) {
        this.canonical_url = canonical_url;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRewardType() {
        return reward_type;
    }

    public void setRewardType(int reward_type) {
        this.reward_type = reward_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeLong(user_id);
        dest.writeString(canonical_url);
        dest.writeInt(amount);
        dest.writeString(avatar);
        dest.writeInt(reward_type);
        dest.writeLong(id);
    }
}
