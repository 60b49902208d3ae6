/*
 * Holds an immutable two-field message whose header and body are nested messages, each written
 * only when its presence bit is set. Instances come from EnvelopeBuilder, either through
 * newBuilder or through parseFrom. writeTo first computes and caches the encoded size, then emits
 * field 1 and then field 2. The same presence bits in bitField drive hasHeader, hasBody, writeTo
 * and getSerializedSize.
 */
package cn.jpush.message;

import java.io.IOException;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoParseException;
import me.cylavio.android.ProtoWriter;

public final class Envelope extends ProtoMessage {

    private Envelope(EnvelopeBuilder builder) {
        super((byte) 0);
    }

    /**
     * This is the constructor the builder reaches; the byte argument only selects this overload
     * and is not read.
     */
    Envelope(EnvelopeBuilder builder, byte unused) {
        this(builder);
    }

    private Envelope() {

    }

    public static EnvelopeBuilder newBuilder() {
        return EnvelopeBuilder.create();
    }

    private static final Envelope DEFAULT_INSTANCE;
    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The shared default holds default header and body objects but leaves bitField at 0, so
        // hasHeader and hasBody report false and writeTo emits nothing for it.
        DEFAULT_INSTANCE = new Envelope();
        DEFAULT_INSTANCE.header = Header.getDefaultInstance();
        DEFAULT_INSTANCE.body = Body.getDefaultInstance();
    }

    @Override
    public final void writeTo(ProtoWriter output) throws IOException {
        getSerializedSize();
        if ((bitField & 1) == 1)
            output.writeMessage(1, header);
        if ((bitField & 2) == 2)
            output.writeMessage(2, body);
    }

    public static Envelope parseFrom(byte[] data)
            throws ProtoParseException {
        return EnvelopeBuilder.buildParsed(
                (EnvelopeBuilder) EnvelopeBuilder.create().mergeBytes(data, 0, data.length));
    }

    int bitField;

    public final boolean hasHeader() {
        return (bitField & 1) == 1;
    }
    Header header;
    public final Header getHeader() {
        return header;
    }

    public final boolean hasBody() {
        return (bitField & 2) == 2;
    }
    Body body;
    public final Body getBody() {
        return body;
    }

    /**
     * -1 marks a size not yet computed; once set, the size is reused, so fields must not change
     * after the first size or write call.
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
            size += ProtoWriter.computeMessageSize(1, header);;
        }
        if ((bitField & 2) == 2) {
            size += ProtoWriter.computeMessageSize(2, body);;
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
