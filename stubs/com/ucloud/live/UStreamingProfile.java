/*
 * Stand-in for the UCloud streaming profile: what to push (publish domain and stream) and how;
 * the encoding settings are kept but nothing encodes.
 */
package com.ucloud.live;

import android.content.Context;

import com.ucloud.live.internal.api.EasyStreaming;
import com.ucloud.live.widget.UAspectFrameLayout;

/**
 * Keeps only the stream given to setStream: every other builder setter ignores its argument and
 * just returns the builder, unlike the UCloud SDK's builder, which carries those settings into the
 * profile it builds.
 */
public class UStreamingProfile {
    public enum Resolution { RATIO_AUTO }

    public static class Stream {
        private final String publishDomain;
        private final String streamId;

        public Stream(String publishDomain, String streamId) {
            this.publishDomain = publishDomain;
            this.streamId = streamId;
        }

        public String getPublishDomain() {
            return publishDomain;
        }

        public String getStreamId() {
            return streamId;
        }
    }

    private Stream stream;

    public Stream getStream() {
        return stream;
    }

    public static class Builder {
        private final UStreamingProfile profile = new UStreamingProfile();

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setPreviewContainerLayout(UAspectFrameLayout layout) {
            return this;
        }

        public Builder setEncodeType(EasyStreaming.UEncodingType type) {
            return this;
        }

        public Builder setCameraId(int cameraId) {
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            return this;
        }

        public Builder setAudioBitrate(int bitrate) {
            return this;
        }

        public Builder setVideoCaptureOrientation(int orientation) {
            return this;
        }

        public Builder setStream(Stream stream) {
            profile.stream = stream;
            return this;
        }

        public UStreamingProfile build() {
            return profile;
        }
    }
}
