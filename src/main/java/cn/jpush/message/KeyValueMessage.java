/*
 * Immutable message with three optional fields: timestamp as field 1, key as field 2 and value as
 * field 3, each tracked by one bit in bitField (1, 2 and 4). Writing and sizing test the same
 * bits, and fields are written in field-number order. key and value default to ajj.a, and the
 * getters return that default when a field is unset, so the has methods are the only way to tell
 * absent from default.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ajj;
import me.cylavio.android.ajl;
import me.cylavio.android.ajo;

public final class KeyValueMessage extends ajo {
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    /**
     * Bit 1 marks timestamp, bit 2 marks key and bit 4 marks value; the builder sets them in
     * buildPartial.
     */
    int bitField;
    ajj key;
    long timestamp;
    ajj value;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    private KeyValueMessage() {
        this.timestamp = 0;
        this.key = ajj.a;
        this.value = ajj.a;
    }

    private KeyValueMessage(KeyValueMessageBuilder builder) {
        super((byte) 0);
    }

    KeyValueMessage(KeyValueMessageBuilder builder, byte unused) {
        this(builder);
    }

    public static KeyValueMessage getDefaultInstance() {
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
            // key is written only when bit 2 is set, even though it always holds at least ajj.a.
            output.a(2, this.key);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.value);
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
        // Only 1 is ever stored, so every instance reports itself initialized.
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
        // Only present fields are summed. With just timestamp and value set, size = ajl.b(1,
        // timestamp) + ajl.b(3, value). The result, including 0 for an empty message, is cached.
        if ((this.bitField & 1) == 1) {
            size = ajl.b(1, this.timestamp) + 0;
        }
        if ((this.bitField & 2) == 2) {
            size += ajl.b(2, this.key);
        }
        if ((this.bitField & 4) == 4) {
            size += ajl.b(3, this.value);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasKey() {
        return (this.bitField & 2) == 2;
    }

    /**
     * Returns ajj.a when the key is absent; check hasKey to tell the two cases apart.
     */
    public final ajj getKey() {
        return this.key;
    }

    public final boolean hasValue() {
        return (this.bitField & 4) == 4;
    }

    public final ajj getValue() {
        return this.value;
    }

    public static KeyValueMessageBuilder newBuilder(KeyValueMessage prototype) {
        return new KeyValueMessageBuilder().mergeFrom(prototype);
    }

    public static KeyValueMessageBuilder newBuilder() {
        return new KeyValueMessageBuilder();
    }
}
