/*
 * Accumulates the three NamedPayload fields with a presence bit per field, filled from setters,
 * from combine with another message, or by reading encoded input in parseFields. buildPartial
 * copies the values and bits into a new message, and build adds the initialization check. copy,
 * clone and duplicate each produce a fresh builder by combining a built snapshot. Fields not
 * marked present keep their zero or empty defaults.
 */
package cn.jpush.message;

import me.cylavio.android.AbstractBuilder;
import me.cylavio.android.IncompleteMessageException;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoBytes;
import me.cylavio.android.ProtoExtensions;
import me.cylavio.android.ProtoReader;

public final class NamedPayloadBuilder extends ProtoBuilder {

    private int bitField;
    private long timestamp;
    private ProtoBytes name = ProtoBytes.EMPTY;
    private ProtoBytes data = ProtoBytes.EMPTY;

    NamedPayloadBuilder() {
    }

    /**
     * Reads tags until tag 0 (end of input) or until skipField reports it cannot skip a tag. Tags
     * follow the layout field number shifted left 3 plus wire type, so 8 is field 1 as a varint,
     * 18 is field 2 length-delimited and 26 is field 3 length-delimited. A repeated tag overwrites
     * the earlier value, and the registry argument is not used.
     */
    private NamedPayloadBuilder parseFields(ProtoReader input,
                                        ProtoExtensions extensionRegistry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    bitField |= 1;
                    timestamp = input.readLong();
                    break;
                }
                case 18: {
                    bitField |= 2;
                    name = input.readBytes();
                    break;
                }
                case 26: {
                    bitField |= 4;
                    data = input.readBytes();
                    break;
                }
                // Unknown fields are skipped; a false result from skipField ends parsing and keeps
                // whatever was read so far.
                default: {
                    if (!input.skipField(tag))
                        return this;
                    break;
                }
            }
        }
    }

    static NamedPayloadBuilder create() {
        return new NamedPayloadBuilder();
    }

    private NamedPayloadBuilder copyBuilder() {
        return new NamedPayloadBuilder().combine(buildPartial());
    }

    public final NamedPayload build() {
        NamedPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw new IncompleteMessageException();
        }
        return result;
    }

    public final NamedPayloadBuilder setTimestamp(long value) {
        bitField |= 1;
        timestamp = value;

        return this;
    }

    /**
     * Overwrites only the fields the other message marks present, and an absent field leaves this
     * builder's value untouched. The default instance is recognized by identity and skipped.
     */
    public final NamedPayloadBuilder combine(NamedPayload other) {
        if (other != NamedPayload.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasName()) {
                setName(other.getName());
            }
            if (other.hasData()) {
                setData(other.getData());
            }
        }
        return this;
    }

    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
     */
    public final NamedPayloadBuilder setName(ProtoBytes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 2;
        name = value;

        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(ProtoReader input, ProtoExtensions extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    /**
     * Every value is copied across, but the result's bits match only those set here, so unset
     * fields read as defaults with their has method returning false.
     */
    public final NamedPayload buildPartial() {
        NamedPayload result = new NamedPayload(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        result.timestamp = timestamp;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.name = name;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.data = data;
        result.bitField = to_bitField;
        return result;
    }

    public final NamedPayloadBuilder setData(ProtoBytes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 4;
        data = value;

        return this;
    }

    @Override
    public final AbstractBuilder readFrom(ProtoReader input,
                              ProtoExtensions extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final ProtoBuilder copy() {
        return copyBuilder();
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final MessageBuilder duplicate() {
        return copyBuilder();
    }
}
