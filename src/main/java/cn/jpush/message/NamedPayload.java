/*
 * Carries an immutable message with a long timestamp in field 1 and two byte-string fields, name
 * in field 2 and data in field 3. NamedPayloadBuilder fills the fields and their presence bits.
 * writeTo and getSerializedSize each walk the same three bits in field order, so a field is
 * counted and written only if its bit was set. The default instance holds zero and empty bytes
 * with no bits set, so it encodes to zero bytes.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ProtoBytes;
import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class NamedPayload extends ProtoMessage {

    private NamedPayload(NamedPayloadBuilder builder) {
        super((byte) 0);
    }

    NamedPayload(NamedPayloadBuilder builder, byte unused) {
        this(builder);
    }

    private NamedPayload() {

    }

    /**
     * Starts a builder seeded with every field that the prototype marks present.
     */
    public static NamedPayloadBuilder newBuilder(NamedPayload prototype) {
        return NamedPayloadBuilder.create().combine(prototype);
    }

    public static NamedPayloadBuilder newBuilder() {
        return NamedPayloadBuilder.create();
    }

    private static final NamedPayload DEFAULT_INSTANCE;
    public static NamedPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new NamedPayload();
        DEFAULT_INSTANCE.timestamp = 0L;
        DEFAULT_INSTANCE.name = ProtoBytes.EMPTY;
        DEFAULT_INSTANCE.data = ProtoBytes.EMPTY;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        getSerializedSize();
        if ((bitField & 1) == 1)
            output.writeLong(1, timestamp);
        if ((bitField & 2) == 2)
            output.writeBytes(2, name);
        if ((bitField & 4) == 4)
            output.writeBytes(3, data);
    }

    /**
     * Bit 1 is timestamp, bit 2 is name and bit 4 is data; a getter still returns the default
     * value when its bit is clear.
     */
    int bitField;

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }
    long timestamp;
    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasName() {
        return (bitField & 2) == 2;
    }
    ProtoBytes name;
    public final ProtoBytes getName() {
        return name;
    }

    public final boolean hasData() {
        return (bitField & 4) == 4;
    }
    ProtoBytes data;
    public final ProtoBytes getData() {
        return data;
    }

    /**
     * Cached on the first call, with -1 as the empty marker; for example, with only timestamp set
     * the size is just computeLongSize(1, timestamp).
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
        if ((bitField & 2) == 2) {
            size += ProtoWriter.computeBytesSize(2, name);;
        }
        if ((bitField & 4) == 4) {
            size += ProtoWriter.computeBytesSize(3, data);;
        }
        memoizedSerializedSize = size;
        return size;
    }

    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check settles on 1 and returns true on every call.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == -1) {
            isInitialized = 1;
        }
        memoizedIsInitialized = isInitialized;
        return isInitialized == 1;
    }
}
