/*
 * An immutable message with an optional timestamp in field 1, an optional int count in field 2,
 * and a repeated list of longs in field 3 that is written one tagged element at a time.
 * TimedSamplesBuilder supplies the fields, the presence bits and the list. writeTo caches the size
 * through getSerializedSize, then writes the present scalars and every list element in field
 * order.
 */
package cn.jpush.message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class TimedSamples extends ProtoMessage {

    private TimedSamples(TimedSamplesBuilder builder) {
        super((byte) 0);
    }

    TimedSamples(TimedSamplesBuilder builder, byte unused) {
        this(builder);
    }

    private TimedSamples() {

    }

    public static TimedSamplesBuilder newBuilder(TimedSamples prototype) {
        return TimedSamplesBuilder.create().combine(prototype);
    }

    public static TimedSamplesBuilder newBuilder() {
        return TimedSamplesBuilder.create();
    }

    private static final TimedSamples DEFAULT_INSTANCE;
    public static TimedSamples getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new TimedSamples();
        DEFAULT_INSTANCE.timestamp = 0L;
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.values = Collections.emptyList();;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        getSerializedSize();
        if ((bitField & 1) == 1)
            output.writeLong(1, timestamp);
        if ((bitField & 2) == 2)
            output.writeInt(2, count);
        for (int i = 0; i < values.size(); i++)
            output.writeLong(3, values.get(i));
    }

    /**
     * Bit 1 marks timestamp and bit 2 marks count; the list has no bit and counts as present
     * whenever it is non-empty.
     */
    int bitField;

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }
    long timestamp;
    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasCount() {
        return (bitField & 2) == 2;
    }
    int count;
    public final int getCount() {
        return count;
    }

    /**
     * Holds the repeated values; an empty list writes nothing and adds nothing to the size.
     */
    List<Long> values;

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
            size += ProtoWriter.computeIntSize(2, count);;
        }
        {
            // repeated field: each element costs its value plus a one-byte tag
            int dataSize = 0;
            for (int i = 0; i < values.size(); i++)
                dataSize += ProtoWriter.computeLongSizeNoTag(values.get(i));
            size += dataSize;
            // For example, two values of 1 and 300 take 1 and 2 varint bytes plus two tag bytes,
            // adding 5 to the size.
            size += 1 * values.size();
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
