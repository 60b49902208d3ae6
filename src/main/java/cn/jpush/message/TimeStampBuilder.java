/*
 * Collects one optional long timestamp and its presence bit, from setTimestamp, from combine with
 * an existing TimeStamp, or by parsing encoded input. buildPartial hands the value and the bit to
 * a new TimeStamp, and build adds the initialization check. copy, clone and duplicate each build a
 * snapshot and combine it into a fresh builder.
 */
package cn.jpush.message;

import me.cylavio.android.AbstractBuilder;
import me.cylavio.android.IncompleteMessageException;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoExtensions;
import me.cylavio.android.ProtoReader;

public final class TimeStampBuilder extends ProtoBuilder {

    private int bitField;
    private long timestamp;

    TimeStampBuilder() {
    }

    /**
     * Reads until tag 0 or a tag that skipField rejects. Tag 8 is field 1 as a varint, and each
     * occurrence overwrites the previous value. Other tags are skipped, and the registry argument
     * is not used.
     */
    private TimeStampBuilder parseFields(ProtoReader input,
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
                default: {
                    if (!input.skipField(tag))
                        return this;
                    break;
                }
            }
        }
    }

    static TimeStampBuilder create() {
        return new TimeStampBuilder();
    }

    private TimeStampBuilder copyBuilder() {
        return new TimeStampBuilder().combine(buildPartial());
    }

    public final TimeStamp build() {
        TimeStamp result = buildPartial();
        if (!result.isInitialized()) {
            throw new IncompleteMessageException();
        }
        return result;
    }

    public final TimeStampBuilder setTimestamp(long value) {
        bitField |= 1;
        timestamp = value;

        return this;
    }

    /**
     * Takes the timestamp only when the other message marks it present; the default instance is
     * recognized by identity and skipped.
     */
    public final TimeStampBuilder combine(TimeStamp other) {
        if (other != TimeStamp.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
        }
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(ProtoReader input, ProtoExtensions extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    /**
     * The value is copied even when unset, and the result's bit alone says whether it counts; an
     * unset builder therefore yields a message holding 0 with hasTimestamp false.
     */
    public final TimeStamp buildPartial() {
        TimeStamp result = new TimeStamp(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        result.timestamp = timestamp;
        result.bitField = to_bitField;
        return result;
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
