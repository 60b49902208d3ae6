/*
 * An immutable message holding only a repeated int list in field 1, with each element written
 * under its own tag. ValueListBuilder supplies the list. writeTo computes and caches the size
 * first, then writes the elements in order. The default instance holds an empty list and encodes
 * to nothing.
 */
package cn.jpush.message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class ValueList extends ProtoMessage {

    private ValueList(ValueListBuilder builder) {
        super((byte) 0);
    }

    ValueList(ValueListBuilder builder, byte unused) {
        this(builder);
    }

    private ValueList() {

    }

    public static ValueListBuilder newBuilder(ValueList prototype) {
        return ValueListBuilder.create().combine(prototype);
    }

    public static ValueListBuilder newBuilder() {
        return ValueListBuilder.create();
    }

    private static final ValueList DEFAULT_INSTANCE;
    public static ValueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ValueList();
        DEFAULT_INSTANCE.values = Collections.emptyList();;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < values.size(); i++)
            output.writeInt(1, values.get(i));
    }

    /**
     * This field has no presence bit; an empty list means the field is absent.
     */
    List<Integer> values;

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        {
            // repeated field: each element costs its value plus a one-byte tag
            int dataSize = 0;
            for (int i = 0; i < values.size(); i++)
                dataSize += ProtoWriter.computeIntSizeNoTag(values.get(i));
            size += dataSize;
            // One tag byte per element is added on top of the summed value sizes; for example,
            // three one-byte values give 3 + 3 = 6.
            size += 1 * values.size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    private byte memoizedIsInitialized = -1;
}
