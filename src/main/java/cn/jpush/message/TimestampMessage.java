/*
 * Immutable message with one optional long timestamp as field 1, present only when bit 1 of
 * bitField is set. An unset timestamp is left off the wire entirely rather than written as 0. The
 * serialized size is computed once and cached, and isInitialized always returns true.
 * TimestampMessageBuilder assigns bitField and timestamp after construction.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ajl;
import me.cylavio.android.ajo;

public final class TimestampMessage extends ajo {
    private static final TimestampMessage DEFAULT_INSTANCE = new TimestampMessage();
    /**
     * Only bit 1 is used; it is 1 when the timestamp was set in the builder.
     */
    int bitField;
    long timestamp;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    private TimestampMessage() {
        this.timestamp = 0;
    }

    private TimestampMessage(TimestampMessageBuilder builder) {
        super((byte) 0);
    }

    TimestampMessage(TimestampMessageBuilder builder, byte unused) {
        this(builder);
    }

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(ajl output) throws IOException {
        // Fills the size cache before writing.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.timestamp);
        }
    }

    public final boolean isInitialized() {
        boolean z = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                z = false;
            }
            return z;
        }
        // The first call stores 1, and no shown code stores any other value, so the result is
        // always true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            // An absent timestamp leaves the size at 0, which is cached like any other result.
            size = ajl.b(1, this.timestamp) + 0;
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Tells a timestamp set to 0 apart from one never set, since getTimestamp returns 0 in both
     * cases.
     */
    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public static TimestampMessageBuilder newBuilder(TimestampMessage prototype) {
        return new TimestampMessageBuilder().mergeFrom(prototype);
    }

    public static TimestampMessageBuilder newBuilder() {
        return new TimestampMessageBuilder();
    }
}
