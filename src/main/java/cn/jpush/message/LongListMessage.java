/*
 * Immutable message holding one repeated list of longs, written as field 1 with one tag per
 * element. Its serialized size is computed once and cached, and isInitialized caches a result that
 * is always true because only 1 is ever stored. Instances come from
 * LongListMessageBuilder.buildPartial, which assigns values after construction.
 */
package cn.jpush.message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.ajl;
import me.cylavio.android.ajo;

public final class LongListMessage extends ajo {
    private static final LongListMessage DEFAULT_INSTANCE = new LongListMessage();
    /**
     * values may be the same list object that a builder holds; the builder wraps it as
     * unmodifiable, or gives up ownership, before handing it over.
     */
    List<Long> values;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    private LongListMessage() {
        this.values = Collections.emptyList();
    }

    private LongListMessage(LongListMessageBuilder builder) {
        super((byte) 0);
    }

    LongListMessage(LongListMessageBuilder builder, byte unused) {
        this(builder);
    }

    public static LongListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(ajl output) throws IOException {
        // Calling c() first fills memoizedSerializedSize before any bytes are written.
        c();
        for (int i = 0; i < this.values.size(); i++) {
            output.a(1, this.values.get(i).longValue());
        }
    }

    public final boolean isInitialized() {
        boolean z = true;
        byte isInitialized = this.memoizedIsInitialized;
        // -1 means not yet computed. The shown code stores only 1, so every call returns true.
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                z = false;
            }
            return z;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            dataSize += ajl.a(this.values.get(i).longValue());
        }
        // Each element costs its ajl.a size plus one tag byte. Two values that ajl.a sizes at 1
        // and 2 give 3 + 2 = 5. An empty list caches 0, which is then reused because it differs
        // from -1.
        size = (dataSize + 0) + (this.values.size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public static LongListMessageBuilder newBuilder(LongListMessage prototype) {
        return new LongListMessageBuilder().mergeFrom(prototype);
    }

    public static LongListMessageBuilder newBuilder() {
        return new LongListMessageBuilder();
    }
}
