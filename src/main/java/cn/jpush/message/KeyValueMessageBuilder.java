/*
 * Builds KeyValueMessage values from an optional timestamp, key and value, which are set directly,
 * parsed from tags 8, 18 and 26, or merged from another message. Bits 1, 2 and 4 of bitField
 * record which fields were assigned and become the message's presence mask in buildPartial.
 * Setters reject null byte values, and mergeFrom copies only fields the source has, so a merge
 * keeps this builder's other fields. copy and the hooks c, clone and d return an independent
 * builder with the same state.
 */
package cn.jpush.message;

import me.cylavio.android.aji;
import me.cylavio.android.ajj;
import me.cylavio.android.ajk;
import me.cylavio.android.ajn;
import me.cylavio.android.ajp;
import me.cylavio.android.ajs;
import me.cylavio.android.ajt;

public final class KeyValueMessageBuilder extends ajp {
    private int bitField;
    private long timestamp;
    /**
     * Defaults of ajj.a keep key and value non-null for buildPartial even when unset.
     */
    private ajj key = ajj.a;
    private ajj value = ajj.a;

    KeyValueMessageBuilder() {
    }

    // Reads tagged fields until the end of input or a tag that cannot be skipped.
    private KeyValueMessageBuilder parseFields(ajk input, ajn extensionRegistry) {
        while (true) {
            int tag = input.a();
            // 8 is field 1 as a varint; 18 and 26 are fields 2 and 3, length-delimited. A repeated
            // tag overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.timestamp = input.b();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.key = input.d();
                    break;
                case 26:
                    this.bitField |= 4;
                    this.value = input.d();
                    break;
                default:
                    // Unknown tags are skipped while input.b returns true; false ends parsing and
                    // keeps what was read.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private KeyValueMessageBuilder copy() {
        // The snapshot is never the default instance, so every present field reaches the new
        // builder.
        return new KeyValueMessageBuilder().mergeFrom(buildPartial());
    }

    public final KeyValueMessage build() {
        KeyValueMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // KeyValueMessage.isInitialized always returns true, so build never throws here.
        throw new ajt();
    }

    public final KeyValueMessageBuilder setTimestamp(long value) {
        this.bitField |= 1;
        this.timestamp = value;
        return this;
    }

    public final KeyValueMessageBuilder setKey(ajj value) {
        // Rejecting null keeps key non-null, which buildPartial relies on when it copies the field
        // unchecked.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.key = value;
        return this;
    }

    @Override
    public final aji a(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final KeyValueMessage buildPartial() {
        // i starts at 1, drops to 0 if timestamp is unset, then ORs in bits 2 and 4. bitField 6
        // gives i = 6, and bitField 1 gives i = 1. All three values are copied regardless, with
        // unset ones at their defaults.
        int i = 1;
        KeyValueMessage keyValueMessage = new KeyValueMessage(this, (byte) 0);
        int from_bitField = this.bitField;
        if ((from_bitField & 1) != 1) {
            i = 0;
        }
        keyValueMessage.timestamp = this.timestamp;
        if ((from_bitField & 2) == 2) {
            i |= 2;
        }
        keyValueMessage.key = this.key;
        if ((from_bitField & 4) == 4) {
            i |= 4;
        }
        keyValueMessage.value = this.value;
        keyValueMessage.bitField = i;
        return keyValueMessage;
    }

    public final KeyValueMessageBuilder setValue(ajj value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.value = value;
        return this;
    }

    public final KeyValueMessageBuilder mergeFrom(KeyValueMessage other) {
        // Each present field of the argument overrides this builder's value, and absent ones leave
        // it alone. Merging two messages therefore keeps the union of their fields, with the later
        // argument winning on overlap.
        if (other != KeyValueMessage.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasKey()) {
                setKey(other.getKey());
            }
            if (other.hasValue()) {
                setValue(other.getValue());
            }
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
