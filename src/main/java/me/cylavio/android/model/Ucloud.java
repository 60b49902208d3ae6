/*
 * Holds four URL strings (HLS play, recorded play, RTMP play, RTMP push) with getters and setters,
 * and implements Parcelable so an instance can be flattened into a Parcel and rebuilt from it. The
 * constructor and writeToParcel must use one shared field order, which is not the order the fields
 * are declared in.
 */
package me.cylavio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ucloud implements Parcelable {

	private String hls_play_url;
	private String rtmp_play_url;
	private String rtmp_push_url;
	private String record_play_url;

	/**
	 * Reads in exactly the order writeToParcel writes: hls, record, rtmp play, rtmp push. All four
	 * are strings, so swapping two reads would silently put values into the wrong fields.
	 */
	protected Ucloud(Parcel in) {
		hls_play_url = in.readString();
		record_play_url = in.readString();
		rtmp_play_url = in.readString();
		rtmp_push_url = in.readString();
	}
	
	public String getHlsPlayUrl() {
		return hls_play_url;
	}

	public void setHlsPlayUrl(String playUrl) {
		this.hls_play_url = playUrl;
	}
	
	public String getRecordPlayUrl() {
		return record_play_url;
	}

	public void setRecordPlayUrl(String recordUrl) {
		this.record_play_url = recordUrl;
	}

	public String getRtmpPlayUrl() {
		return this.rtmp_play_url;
	}

	public void setRtmpPlayUrl(String rtmpUrl) {
		this.rtmp_play_url = rtmpUrl;
	}

	public String getRtmpPushUrl() {
		return this.rtmp_push_url;
	}

	public void setRtmpPushUrl(String pushUrl) {
		this.rtmp_push_url = pushUrl;
	}

	@Override
	public int describeContents() {
		// Zero means the written content holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the contract with the constructor above, not the declaration order of
		// the fields.
		dest.writeString(hls_play_url);
		dest.writeString(record_play_url);
		dest.writeString(rtmp_play_url);
		dest.writeString(rtmp_push_url);
	}

	/**
	 * Android finds this static field by name to rebuild instances, and it delegates to the
	 * protected constructor.
	 */
	public static final Parcelable.Creator<Ucloud> CREATOR = new Parcelable.Creator<Ucloud>() {
		@Override
		public Ucloud createFromParcel(Parcel in) {
			return new Ucloud(in);
		}

		@Override
		public Ucloud[] newArray(int size) {
			return new Ucloud[size];
		}
	};
}
