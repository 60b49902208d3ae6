/*
 * Immutable message with five optional fields: key as field 1, value as field 2, count as field 3,
 * type as field 4 and time as field 5. Each is marked present by one bit in bitField (1, 2, 4, 8
 * and 16), and writing and sizing test the same bits, in field-number order. The serialized size
 * is cached after the first computation, and isInitialized always returns true. newBuilder returns
 * a RecordBuilder, which is handed to the constructor.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ajj;
import me.cylavio.android.ajl;
import me.cylavio.android.ajo;

public final class ReportMessage extends ajo {
    private static final ReportMessage DEFAULT_INSTANCE = new ReportMessage();
    /**
     * Bit 1 marks key, 2 value, 4 count, 8 type and 16 time.
     */
    int bitField;
    int count;
    ajj key;
    long time;
    int type;
    ajj value;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    /**
     * Only the shared default instance goes through this constructor, giving byte fields ajj.a and
     * numbers 0.
     */
    private ReportMessage() {
        this.key = ajj.a;
        this.value = ajj.a;
        this.count = 0;
        this.type = 0;
        this.time = 0;
    }

    /**
     * The builder argument is not read here; every field starts at its Java default, with bitField
     * 0, until the package-private fields are assigned.
     */
    private ReportMessage(RecordBuilder builder) {
        super((byte) 0);
    }

    ReportMessage(RecordBuilder builder, byte unused) {
        this(builder);
    }

    public static ReportMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(ajl output) throws IOException {
        // Fills the size cache before writing.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.key);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.value);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.type);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.time);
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
        // Only 1 is ever stored, so every call returns true.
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
        // Only present fields are summed. With key and type set, size = ajl.b(1, key) + ajl.c(4,
        // type), and an empty message caches 0.
        if ((this.bitField & 1) == 1) {
            size = ajl.b(1, this.key) + 0;
        }
        if ((this.bitField & 2) == 2) {
            size += ajl.b(2, this.value);
        }
        if ((this.bitField & 4) == 4) {
            size += ajl.c(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            size += ajl.c(4, this.type);
        }
        if ((this.bitField & 16) == 16) {
            size += ajl.b(5, this.time);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * The has methods tell an absent field from one holding the default, since the getters return
     * the same value in both cases.
     */
    public final boolean hasKey() {
        return (this.bitField & 1) == 1;
    }

    public final ajj getKey() {
        return this.key;
    }

    public final boolean hasValue() {
        return (this.bitField & 2) == 2;
    }

    public final ajj getValue() {
        return this.value;
    }

    public final boolean hasCount() {
        return (this.bitField & 4) == 4;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasType() {
        return (this.bitField & 8) == 8;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean hasTime() {
        return (this.bitField & 16) == 16;
    }

    public final long getTime() {
        return this.time;
    }

    public static RecordBuilder newBuilder(ReportMessage prototype) {
        // Returns a fresh RecordBuilder after passing the prototype to its combine method.
        return new RecordBuilder().combine(prototype);
    }

    public static RecordBuilder newBuilder() {
        return new RecordBuilder();
    }
}
