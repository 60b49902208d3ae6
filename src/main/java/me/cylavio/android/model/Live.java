/*
 * Models one live broadcast and every value it carries, and can be passed between components in a
 * Parcel. The constructor and writeToParcel handle all 29 fields in the same order, so adding,
 * removing or reordering a field means editing both at the same position. Nested objects such as
 * User, Video, LetvLive, Statistics, ImageCover and Ucloud travel as Parcelables. The constants
 * give the codes and keys that callers compare against the stored values.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Live implements Parcelable {
	/**
	 * Lifecycle codes, from upcoming at 0 to closed at 3; no method in this class checks them, so
	 * callers do the comparing.
	 */
	public static final int STATUS_UPCOMING = 0;
	public static final int STATUS_ABANDONED = 1;
	public static final int STATUS_ONAIR = 2;
	public static final int STATUS_CLOSED = 3;

	/**
	 * String keys that match the onair and upcoming sections held by LiveResult.
	 */
	public static final String LIST_TYPE_ONAIR = "onair";
	public static final String LIST_TYPE_UPCOMING = "upcoming";

	/**
	 * These strings equal the field names in ImageCover, so for example type_16x9 matches the
	 * value that getType16x9 returns.
	 */
	public static final String COVER_TYPE_1x1 = "type_1x1";
	public static final String COVER_TYPE_16x9 = "type_16x9";
	public static final String COVER_TYPE_4x5 = "type_4x5";

	/**
	 * Codes for sub_type: 0 is the default and 1 is instant.
	 */
	public static final int SUB_TYPE_DEFAULT = 0;
	public static final int SUB_TYPE_INSTANT = 1;
	private String websocket_url;
	/**
	 * The four timestamp longs, close, end, open and start, are stored as given; this class does
	 * no arithmetic on them.
	 */
	private long close_ts;
	private boolean did_open;
	private long end_ts;
	private LetvLive letv;
	private boolean ok_to_open;
	private long open_ts;
	private long start_ts;
	private int subscribe_count;
	private int target_subscription_count;
	private Video video;
	private int video_status;
	private String canonical_url;
	private int comment_count;
	private String cover;
	private long created_at;
	private String description;
	private long id;
	private int status;
	private int sub_type;
	private String title;
	private User user;
	private String vendor;
	private int view_count;
	private boolean is_deleted;
	private boolean has_subscribed;
	private Statistics statistics;
	private ImageCover cover_images;
	private Ucloud ucloud;

	/**
	 * The read order is fixed by writeToParcel. Reading one field out of place shifts every read
	 * after it and corrupts the object.
	 */
	protected Live(Parcel in) {
		canonical_url = in.readString();
		comment_count = in.readInt();
		cover = in.readString();
		created_at = in.readLong();
		description = in.readString();
		id = in.readLong();
		status = in.readInt();
		sub_type = in.readInt();
		title = in.readString();
		// Each nested object is read with its own class's loader; a null written by
		// writeParcelable comes back as null.
		user = in.readParcelable(User.class.getClassLoader());
		vendor = in.readString();
		view_count = in.readInt();
		close_ts = in.readLong();
		// Booleans are sent as one byte, and any byte that is not zero reads back as true.
		did_open = in.readByte() != 0;
		end_ts = in.readLong();
		letv = in.readParcelable(LetvLive.class.getClassLoader());
		ok_to_open = in.readByte() != 0;
		open_ts = in.readLong();
		start_ts = in.readLong();
		subscribe_count = in.readInt();
		target_subscription_count = in.readInt();
		video = in.readParcelable(Video.class.getClassLoader());
		video_status = in.readInt();
		websocket_url = in.readString();
		is_deleted = in.readByte() != 0;
		has_subscribed = in.readByte() != 0;
		statistics = in.readParcelable(Statistics.class.getClassLoader());
		cover_images = in.readParcelable(ImageCover.class.getClassLoader());
		// Within this class, ucloud is assigned only here.
		ucloud = in.readParcelable(Ucloud.class.getClassLoader());
	}

	public String getWebsocketUrl() {
		return websocket_url;
	}

	public void setWebsocketUrl(String websocketUrl) {
		this.websocket_url = websocketUrl;
	}

	public long getCloseTs() {
		return close_ts;
	}

	public void setCloseTs(long closeTs) {
		this.close_ts = closeTs;
	}

	public boolean getDidOpen() {
		return did_open;
	}

	public void setDidOpen(boolean didOpen) {
		this.did_open = didOpen;
	}

	public long getEndTs() {
		return end_ts;
	}

	public void setEndTs(long endTs) {
		this.end_ts = endTs;
	}

	public LetvLive getLetv() {
		return letv;
	}

	public void setLetv(LetvLive letvLive) {
		this.letv = letvLive;
	}

	public boolean getOkToOpen() {
		return ok_to_open;
	}

	public void setOkToOpen(boolean okToOpen) {
		this.ok_to_open = okToOpen;
	}

	public long getOpenTs() {
		return open_ts;
	}

	public void setOpenTs(long openTs) {
		this.open_ts = openTs;
	}

	public long getStartTs() {
		return start_ts;
	}

	public void setStartTs(long startTs) {
		this.start_ts = startTs;
	}

	public int getSubscribeCount() {
		return subscribe_count;
	}

	public void setSubscribeCount(int subscribeCount) {
		this.subscribe_count = subscribeCount;
	}

	public int getTargetSubscriptionCount() {
		return target_subscription_count;
	}

	public void setTargetSubscriptionCount(int targetSubscriptionCount) {
		this.target_subscription_count = targetSubscriptionCount;
	}

	public Video getVideo() {
		return video;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public int getVideoStatus() {
		return video_status;
	}

	public void setVideoStatus(int videoStatus) {
		this.video_status = videoStatus;
	}

	public String getCanonicalUrl() {
		return canonical_url;
	}

	public void setCanonicalUrl(String canonicalUrl) {
		this.canonical_url = canonicalUrl;
	}

	public int getCommentCount() {
		return comment_count;
	}

	public void setCommentCount(int commentCount) {
		this.comment_count = commentCount;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public long getCreatedAt() {
		return created_at;
	}

	public void setCreatedAt(long createdAt) {
		this.created_at = createdAt;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSubType() {
		return sub_type;
	}

	public void setSubType(int subType) {
		this.sub_type = subType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public int getViewCount() {
		return view_count;
	}

	public void setViewCount(int viewCount) {
		this.view_count = viewCount;
	}

	public boolean getIsDeleted() {
		return is_deleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.is_deleted = isDeleted;
	}

	public boolean getHasSubscribed() {
		return has_subscribed;
	}

	public void setHasSubscribed(boolean hasSubscribed) {
		this.has_subscribed = hasSubscribed;
	}

	/**
	 * ucloud has a getter but no setter, so it can be changed only through the Parcel path or by
	 * filling the field directly.
	 */
	public Ucloud getUcloud() {
		return ucloud;
	}

	public Statistics getStatistics() {
		return statistics;
	}

	public void setStatistics(Statistics statistics) {
		this.statistics = statistics;
	}

	public ImageCover getCoverImages() {
		return cover_images;
	}

	public void setCoverImages(ImageCover coverImages) {
		this.cover_images = coverImages;
	}

	@Override
	public int describeContents() {
		// Nothing special is held, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mirrors the constructor field for field; keep the two in the same order.
		dest.writeString(canonical_url);
		dest.writeInt(comment_count);
		dest.writeString(cover);
		dest.writeLong(created_at);
		dest.writeString(description);
		dest.writeLong(id);
		dest.writeInt(status);
		dest.writeInt(sub_type);
		dest.writeString(title);
		// Nested objects get the same flags the caller passed in, and a null is written so that it
		// reads back as null.
		dest.writeParcelable(user, flags);
		dest.writeString(vendor);
		dest.writeInt(view_count);
		dest.writeLong(close_ts);
		// Booleans are written as 1 or 0 to match the readByte() != 0 check in the constructor.
		dest.writeByte((byte) (did_open ? 1 : 0));
		dest.writeLong(end_ts);
		dest.writeParcelable(letv, flags);
		dest.writeByte((byte) (ok_to_open ? 1 : 0));
		dest.writeLong(open_ts);
		dest.writeLong(start_ts);
		dest.writeInt(subscribe_count);
		dest.writeInt(target_subscription_count);
		dest.writeParcelable(video, flags);
		dest.writeInt(video_status);
		dest.writeString(websocket_url);
		dest.writeByte((byte) (is_deleted ? 1 : 0));
		dest.writeByte((byte) (has_subscribed ? 1 : 0));
		dest.writeParcelable(statistics, flags);
		dest.writeParcelable(cover_images, flags);
		dest.writeParcelable(ucloud, flags);
	}

	/**
	 * Required by Parcelable; builds a Live through the protected Parcel constructor.
	 */
	public static final Creator<Live> CREATOR = new Creator<Live>() {
		@Override
		public Live createFromParcel(Parcel in) {
			return new Live(in);
		}

		@Override
		public Live[] newArray(int size) {
			return new Live[size];
		}
	};
}
