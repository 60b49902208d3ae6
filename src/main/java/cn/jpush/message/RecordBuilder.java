/*
 * Accumulates five fields for Record, each with its own presence bit: label and detail as byte
 * strings (bits 1 and 2), count and size as ints (bits 4 and 8), and time as a long (bit 16).
 * Values arrive through setters, through combine from another Record, or by parsing encoded input.
 * buildPartial copies them with their bits into a new Record, and build also runs the
 * initialization check. copy, clone and duplicate each combine a built snapshot into a fresh
 * builder.
 */
package cn.jpush.message;

import me.cylavio.android.AbstractBuilder;
import me.cylavio.android.IncompleteMessageException;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoBytes;
import me.cylavio.android.ProtoExtensions;
import me.cylavio.android.ProtoReader;

public final class RecordBuilder extends ProtoBuilder {

    private int bitField;
    private ProtoBytes label = ProtoBytes.EMPTY;
    private ProtoBytes detail = ProtoBytes.EMPTY;
    private int count;
    private int size;
    private long time;

    RecordBuilder() {
    }

    /**
     * Loops tag by tag until tag 0 or a field that cannot be skipped. A tag is the field number
     * shifted left 3 plus the wire type; for example, 10 is field 1 length-delimited, 24 is field
     * 3 as a varint and 40 is field 5 as a varint. A later occurrence of a field replaces the
     * earlier one, and the registry argument is ignored.
     */
    private RecordBuilder parseFields(ProtoReader input,
                               ProtoExtensions extensionRegistry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    {
                        bitField |= 1;
                        label = input.readBytes();
                        break;
                    }
                case 18:
                    {
                        bitField |= 2;
                        detail = input.readBytes();
                        break;
                    }
                case 24:
                    {
                        bitField |= 4;
                        count = input.readInt();
                        break;
                    }
                case 32:
                    {
                        bitField |= 8;
                        size = input.readInt();
                        break;
                    }
                case 40:
                    {
                        bitField |= 16;
                        time = input.readLong();
                        break;
                    }
                // Unrecognized tags are handed to skipField; if it returns false, parsing stops
                // and the builder keeps the fields read so far.
                default: {
                    if (!input.skipField(tag))
                        return this;
                    break;
                }
            }
        }
    }

    static RecordBuilder create() {
        return new RecordBuilder();
    }

    private RecordBuilder copyBuilder() {
        return new RecordBuilder().combine(buildPartial());
    }

    /**
     * Throws IncompleteMessageException when the built Record reports it is not initialized;
     * otherwise the Record is returned as built.
     */
    public final Record build() {
        Record result = buildPartial();
        if (!result.isInitialized()) {
            throw new IncompleteMessageException();
        }
        return result;
    }

    public final RecordBuilder setCount(int value) {
        bitField |= 4;
        count = value;

        return this;
    }

    /**
     * Copies only the fields the other Record marks present and leaves the rest unchanged. The
     * default instance is recognized by identity and contributes nothing.
     */
    public final RecordBuilder combine(Record other) {
        if (other != Record.getDefaultInstance()) {
            if (other.hasLabel()) {
                setLabel(other.getLabel());
            }
            if (other.hasDetail()) {
                setDetail(other.getDetail());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (other.hasSize()) {
                setSize(other.getSize());
            }
            // Sets bit 16 and stores the time directly, the same two steps the setters perform for
            // their fields.
            if (other.hasTime()) {
                long value = other.getTime();
                bitField |= 16;
                time = value;
            }
        }
        return this;
    }

    /**
     * Null is rejected before any state changes, so the label and its bit stay as they were.
     */
    public final RecordBuilder setLabel(ProtoBytes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 1;
        label = value;

        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(ProtoReader input, ProtoExtensions extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    /**
     * Values are copied whether or not their bit is set, and only the bits decide the has methods
     * on the result; for example, an unset count reads as 0 with hasCount false.
     */
    public final Record buildPartial() {
        Record result = new Record(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        result.label = label;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.detail = detail;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.count = count;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.size = size;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.time = time;
        result.bitField = to_bitField;
        return result;
    }

    public final RecordBuilder setSize(int value) {
        bitField |= 8;
        size = value;

        return this;
    }

    public final RecordBuilder setDetail(ProtoBytes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 2;
        detail = value;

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
