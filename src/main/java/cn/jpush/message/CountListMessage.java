/*
 * Immutable message with an optional long timestamp (field 1), an optional int count (field 2) and
 * a repeated list of longs (field 3), each element written with its own tag. Bits 1 and 2 of
 * bitField mark the two optional fields; the list has no presence bit, so an empty list means no
 * values. Size is computed once and cached, and isInitialized always returns true.
 * CountListMessageBuilder.buildPartial assigns the fields after construction.
 */
package cn.jpush.message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.ajl;
import me.cylavio.android.ajo;

public final class CountListMessage extends ajo {
    private static final CountListMessage DEFAULT_INSTANCE = new CountListMessage();
    /**
     * Only bits 1 and 2 are used here; the builder's bit 4 tracks list ownership and is never
     * carried over.
     */
    int bitField;
    int count;
    long timestamp;
    List<Long> values;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    private CountListMessage() {
        this.timestamp = 0;
        this.count = 0;
        this.values = Collections.emptyList();
    }

    private CountListMessage(CountListMessageBuilder builder) {
        super((byte) 0);
    }

    CountListMessage(CountListMessageBuilder builder, byte unused) {
        this(builder);
    }

    public static CountListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(ajl output) throws IOException {
        // Fills the size cache before writing.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.count);
        }
        // Every element is written as a separate field-3 entry, regardless of whether it was
        // parsed packed.
        for (int i = 0; i < this.values.size(); i++) {
            output.a(3, this.values.get(i).longValue());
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
        // Only 1 is ever stored, so this always returns true.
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
            size = ajl.b(1, this.timestamp) + 0;
        }
        if ((this.bitField & 2) == 2) {
            size += ajl.c(2, this.count);
        }
        int entriesSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            entriesSize += ajl.a(this.values.get(i).longValue());
        }
        // Each list element adds its ajl.a size plus one tag byte. With timestamp set, count
        // absent, and two values sized 1 and 3, size = ajl.b(1, timestamp) + 4 + 2.
        size = (size + entriesSize) + (this.values.size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasCount() {
        return (this.bitField & 2) == 2;
    }

    public final int getCount() {
        return this.count;
    }

    public static CountListMessageBuilder newBuilder(CountListMessage prototype) {
        return new CountListMessageBuilder().mergeFrom(prototype);
    }

    public static CountListMessageBuilder newBuilder() {
        return new CountListMessageBuilder();
    }
}
