/*
 * Builds CountListMessage values from an optional timestamp and count plus a growing list of
 * longs. Bits 1 and 2 of bitField mark timestamp and count as set. Bit 4 records only that values
 * is a private ArrayList, and it is cleared whenever the list becomes shared with a message, so
 * the next add copies it first. buildPartial passes bits 1 and 2 to the message, then freezes and
 * hands over the list. mergeFrom overrides the scalar fields the source has and either adopts or
 * appends the source's list.
 */
package cn.jpush.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.aji;
import me.cylavio.android.ajk;
import me.cylavio.android.ajn;
import me.cylavio.android.ajp;
import me.cylavio.android.ajs;
import me.cylavio.android.ajt;

public final class CountListMessageBuilder extends ajp {
    /**
     * Bits 1 and 2 are presence for timestamp and count; bit 4 means the builder owns values and
     * may change it in place.
     */
    private int bitField;
    private int count;
    private long timestamp;
    private List<Long> values = Collections.emptyList();

    CountListMessageBuilder() {
    }

    // Reads tagged fields until the end of input or a tag that cannot be skipped.
    private CountListMessageBuilder parseFields(ajk input, ajn extensionRegistry) {
        while (true) {
            int tag = input.a();
            // 8 and 16 are fields 1 and 2 as varints. 24 is field 3 as a single varint, and 26 is
            // field 3 as a packed run. Single and packed entries both append, so a mixed stream
            // keeps its order.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.timestamp = input.b();
                    break;
                case 16:
                    this.bitField |= 2;
                    this.count = input.c();
                    break;
                case 24:
                    ensureValuesIsMutable();
                    this.values.add(Long.valueOf(input.b()));
                    break;
                case 26:
                    // packed encoding: a length-delimited run of values
                    int limit = input.c(input.f());
                    while (input.g() > 0) {
                        long j = input.b();
                        ensureValuesIsMutable();
                        this.values.add(Long.valueOf(j));
                    }
                    input.d(limit);
                    break;
                default:
                    // Unknown tags are skipped while input.b returns true; false ends parsing and
                    // keeps everything read.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private CountListMessageBuilder copy() {
        // buildPartial freezes this builder's list, so after the copy both builders share it and
        // each copies it on its next add.
        return new CountListMessageBuilder().mergeFrom(buildPartial());
    }

    private void ensureValuesIsMutable() {
        // Copying only when bit 4 is clear means just the first add after sharing pays for a copy.
        if ((this.bitField & 4) != 4) {
            this.values = new ArrayList<>(this.values);
            this.bitField |= 4;
        }
    }

    public final CountListMessage build() {
        CountListMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // CountListMessage.isInitialized always returns true, so this throw is not reached.
        throw new ajt();
    }

    public final CountListMessageBuilder setCount(int value) {
        this.bitField |= 2;
        this.count = value;
        return this;
    }

    public final CountListMessageBuilder setTimestamp(long value) {
        this.bitField |= 1;
        this.timestamp = value;
        return this;
    }

    public final CountListMessageBuilder mergeFrom(CountListMessage other) {
        // The default instance is skipped. Otherwise present scalars overwrite this builder's
        // values, and a non-empty list is merged.
        if (other != CountListMessage.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (!other.values.isEmpty()) {
                if (this.values.isEmpty()) {
                    // An empty builder list simply adopts the source's list, and clearing bit 4
                    // (-5 is ~4) makes the next add copy it instead of changing the source.
                    this.values = other.values;
                    this.bitField &= -5;
                } else {
                    ensureValuesIsMutable();
                    // A non-empty builder list gets the source values appended after its own.
                    this.values.addAll(other.values);
                }
            }
        }
        return this;
    }

    public final CountListMessageBuilder addAllValues(Iterable<? extends Long> values) {
        // Ownership is ensured first, so the inherited a appends into this builder's list.
        ensureValuesIsMutable();
        a(values, this.values);
        return this;
    }

    @Override
    public final aji a(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final CountListMessage buildPartial() {
        // Only bits 1 and 2 reach the message: bitField 7 gives i = 3. The list is wrapped and bit
        // 4 cleared, so the message and this builder share a list neither can change in place.
        int i = 1;
        CountListMessage countListMessage = new CountListMessage(this, (byte) 0);
        int from_bitField = this.bitField;
        if ((from_bitField & 1) != 1) {
            i = 0;
        }
        countListMessage.timestamp = this.timestamp;
        if ((from_bitField & 2) == 2) {
            i |= 2;
        }
        countListMessage.count = this.count;
        if ((this.bitField & 4) == 4) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= -5;
        }
        countListMessage.values = this.values;
        countListMessage.bitField = i;
        return countListMessage;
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
