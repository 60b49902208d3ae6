/*
 * Builds TimestampMessage values from a single optional long, which is set directly, parsed from
 * tag 8 or copied from another message. Bit 1 of bitField records whether the timestamp was set
 * and becomes the message's presence bit in buildPartial. copy and the three inherited hooks c,
 * clone and d all return an independent builder with the same state.
 */
package cn.jpush.message;

import me.cylavio.android.aji;
import me.cylavio.android.ajk;
import me.cylavio.android.ajn;
import me.cylavio.android.ajp;
import me.cylavio.android.ajs;
import me.cylavio.android.ajt;

public final class TimestampMessageBuilder extends ajp {
    private int bitField;
    private long timestamp;

    TimestampMessageBuilder() {
    }

    // Reads tagged fields until the end of input or a tag that cannot be skipped.
    private TimestampMessageBuilder parseFields(ajk input, ajn extensionRegistry) {
        while (true) {
            int tag = input.a();
            // Tag 8 is field 1 as a varint. If it appears more than once, the last value wins, and
            // a zero tag ends parsing.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.timestamp = input.b();
                    break;
                default:
                    // Unknown tags are skipped while input.b returns true; false stops parsing
                    // with the timestamp read so far kept.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private TimestampMessageBuilder copy() {
        // buildPartial never returns the default instance, so the merge copies the timestamp
        // whenever its bit is set.
        return new TimestampMessageBuilder().mergeFrom(buildPartial());
    }

    public final TimestampMessage build() {
        TimestampMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Unreachable in practice, since TimestampMessage.isInitialized always returns true.
        throw new ajt();
    }

    public final TimestampMessageBuilder setTimestamp(long value) {
        this.bitField |= 1;
        this.timestamp = value;
        return this;
    }

    @Override
    public final aji a(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final TimestampMessage buildPartial() {
        // i starts at 1 and becomes 0 when the timestamp was never set, so the message's bitField
        // is always 0 or 1.
        int i = 1;
        TimestampMessage timestampMessage = new TimestampMessage(this, (byte) 0);
        if ((this.bitField & 1) != 1) {
            i = 0;
        }
        timestampMessage.timestamp = this.timestamp;
        timestampMessage.bitField = i;
        return timestampMessage;
    }

    public final TimestampMessageBuilder mergeFrom(TimestampMessage other) {
        // Only a present timestamp is copied, so an unset source leaves this builder's value and
        // bit untouched.
        if (other != TimestampMessage.getDefaultInstance() && other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        return this;
    }

    @Override
    public final ajs b(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final ajp c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final aji d() {
        return copy();
    }
}
