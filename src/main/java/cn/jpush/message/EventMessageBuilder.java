/*
 * Builds ExtendedInfo messages from five fields that are parsed from tagged input, set through the
 * setters, or merged in from another ExtendedInfo. Each field owns one bit in bitField: 1 for
 * timestamp, 2 for key, 4 for value, 8 for count and 16 for extra. A bit is set whenever its field
 * is assigned and is never cleared. buildPartial copies all five fields into a new ExtendedInfo
 * and turns those bits into its presence mask, and mergeFrom reads the fields back into the same
 * builder slots, so copy() round-trips the builder through a snapshot. build differs from
 * buildPartial only in rejecting a snapshot that fails checkInitialized.
 */
package cn.jpush.message;

import me.cylavio.android.aji;
import me.cylavio.android.ajj;
import me.cylavio.android.ajk;
import me.cylavio.android.ajn;
import me.cylavio.android.ajp;
import me.cylavio.android.ajs;
import me.cylavio.android.ajt;

public final class EventMessageBuilder extends ajp {
    /**
     * Presence bits for the five fields, read by buildPartial to form the result's bitField_; no
     * shown method clears them.
     */
    private int bitField;
    private long timestamp;
    /**
     * The byte fields start at ajj.a rather than null, so buildPartial never passes null into the
     * result even when a field was never set.
     */
    private ajj key = ajj.a;
    private ajj value = ajj.a;
    private int count;
    private ajj extra = ajj.a;

    EventMessageBuilder() {
    }

    // Reads tagged fields until the end of input or a tag that cannot be skipped.
    private EventMessageBuilder parseFields(ajk input, ajn extensionRegistry) {
        while (true) {
            int tag = input.a();
            // Each tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18 is
            // field 2 length-delimited, 26 is field 3, 32 is field 4 as a varint and 42 is field
            // 5. A repeated tag overwrites the earlier value, so the last occurrence wins.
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
                case 32:
                    this.bitField |= 8;
                    this.count = input.c();
                    break;
                case 42:
                    this.bitField |= 16;
                    this.extra = input.d();
                    break;
                default:
                    // Unrecognised tags go to input.b. While it returns true the loop moves past
                    // them, and false ends parsing with the fields already read kept in the
                    // builder.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private EventMessageBuilder copy() {
        // buildPartial always returns a fresh instance, never the default one, so mergeFrom copies
        // every present field into the new builder and this builder is left as it was.
        return new EventMessageBuilder().mergeFrom(buildPartial());
    }

    public final ExtendedInfo build() {
        ExtendedInfo result = buildPartial();
        if (result.checkInitialized()) {
            return result;
        }
        // Thrown only when checkInitialized on the snapshot returns false; buildPartial skips this
        // check.
        throw new ajt();
    }

    public final EventMessageBuilder setCount(int value) {
        this.bitField |= 8;
        this.count = value;
        return this;
    }

    public final EventMessageBuilder setTimestamp(long value) {
        this.bitField |= 1;
        this.timestamp = value;
        return this;
    }

    public final EventMessageBuilder mergeFrom(ExtendedInfo other) {
        // The shared default instance has nothing to contribute, so merging it is a no-op.
        if (other != ExtendedInfo.getDefaultInstance()) {
            if (other.hasCount()) {
                // The ExtendedInfo accessor names differ from the builder's: count returns to
                // timestamp, label to key, extra to value, level to count and payload to extra.
                // This mirrors the assignments in buildPartial, so a build followed by a merge
                // restores the same state.
                setTimestamp(other.getCount());
            }
            if (other.hasLabel()) {
                setKey(other.getLabel());
            }
            if (other.hasExtra()) {
                setValue(other.getExtra());
            }
            if (other.hasLevel()) {
                setCount(other.getLevel());
            }
            if (other.hasPayload()) {
                setExtra(other.getPayload());
            }
        }
        return this;
    }

    public final EventMessageBuilder setKey(ajj value) {
        // Rejecting null keeps key non-null, which buildPartial relies on when it hands the field
        // over unchecked.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.key = value;
        return this;
    }

    /**
     * Both parse hooks, a and b, route to parseFields; extensionRegistry is passed along but never
     * read.
     */
    @Override
    public final aji a(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final ExtendedInfo buildPartial() {
        // i starts at 1 and drops to 0 if timestamp was never set, then ORs in the other bits. For
        // example, bitField 0b10110 (key, value and extra set) gives i = 0|2|4|16 = 22. Values are
        // copied whether or not their bit is set, so unset fields carry the builder defaults.
        int i = 1;
        ExtendedInfo result = new ExtendedInfo(this, (byte) 0);
        int from_bitField = this.bitField;
        if ((from_bitField & 1) != 1) {
            i = 0;
        }
        result.count = this.timestamp;
        if ((from_bitField & 2) == 2) {
            i |= 2;
        }
        result.label = this.key;
        if ((from_bitField & 4) == 4) {
            i |= 4;
        }
        result.extra = this.value;
        if ((from_bitField & 8) == 8) {
            i |= 8;
        }
        result.level = this.count;
        if ((from_bitField & 16) == 16) {
            i |= 16;
        }
        result.payload = this.extra;
        result.bitField_ = i;
        return result;
    }

    public final EventMessageBuilder setValue(ajj value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.value = value;
        return this;
    }

    @Override
    public final ajs b(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final EventMessageBuilder setExtra(ajj value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        this.extra = value;
        return this;
    }

    /**
     * The three copy hooks, c, clone and d, each return an independent builder made by copy().
     */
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
