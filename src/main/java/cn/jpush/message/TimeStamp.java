/*
 * Wraps a single optional long timestamp as an immutable message, written as field 1 only when
 * presence bit 1 is set. TimeStampBuilder sets both the field and the bit. getSerializedSize
 * caches its result on first use, and writeTo calls it before writing. The default instance has no
 * bit set and so encodes to zero bytes.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class TimeStamp extends ProtoMessage {

    private TimeStamp(TimeStampBuilder builder) {
        super((byte) 0);
    }

    TimeStamp(TimeStampBuilder builder, byte unused) {
        this(builder);
    }

    private TimeStamp() {

    }

    public static TimeStampBuilder newBuilder(TimeStamp prototype) {
        return TimeStampBuilder.create().combine(prototype);
    }

    public static TimeStampBuilder newBuilder() {
        return TimeStampBuilder.create();
    }

    private static final TimeStamp DEFAULT_INSTANCE;
    public static TimeStamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new TimeStamp();
        DEFAULT_INSTANCE.timestamp = 0L;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        getSerializedSize();
        if ((bitField & 1) == 1)
            output.writeLong(1, timestamp);
    }

    /**
     * Bit 1 records whether timestamp was set; getTimestamp returns 0 when it was not.
     */
    int bitField;

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }
    long timestamp;
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * -1 means the size is not yet computed; for example, an unset timestamp yields 0, which is
     * cached and reused on later calls.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField & 1) == 1) {
            size += ProtoWriter.computeLongSize(1, timestamp);;
        }
        memoizedSerializedSize = size;
        return size;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == -1) {
            isInitialized = 1;
        }
        memoizedIsInitialized = isInitialized;
        return isInitialized == 1;
    }
}
