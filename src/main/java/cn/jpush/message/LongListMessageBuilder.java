/*
 * Collects longs for a LongListMessage from parsed input, from another message or from an
 * iterable, and snapshots them with buildPartial. Bit 1 of bitField does not mark presence; it
 * records that values is a private ArrayList the builder may change. The bit is clear whenever the
 * list may be shared: the initial empty list, a list adopted from another message, or one just
 * handed to a built message. In that state ensureValuesIsMutable copies the list before the next
 * add, so built messages never see later changes.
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

public final class LongListMessageBuilder extends ajp {
    private int bitField;
    private List<Long> values = Collections.emptyList();

    LongListMessageBuilder() {
    }

    // Reads tagged fields until the end of input or a tag that cannot be skipped.
    private LongListMessageBuilder parseFields(ajk input, ajn extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a single varint, adding one value per occurrence.
                case 8:
                    ensureValuesIsMutable();
                    this.values.add(Long.valueOf(input.b()));
                    break;
                // Tag 10 is field 1 length-delimited. Values are read while g() is positive, and
                // the limit returned by c is handed back to d after the run.
                case 10:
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
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private LongListMessageBuilder copy() {
        // buildPartial freezes this builder's list, so afterward both builders share it and each
        // copies it on its own next add.
        return new LongListMessageBuilder().mergeFrom(buildPartial());
    }

    private void ensureValuesIsMutable() {
        // Copying only when bit 1 is clear means just the first add after sharing pays for a copy;
        // later adds go straight into the owned list.
        if ((this.bitField & 1) != 1) {
            this.values = new ArrayList<>(this.values);
            this.bitField |= 1;
        }
    }

    public final LongListMessage build() {
        LongListMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // LongListMessage.isInitialized always returns true, so build never reaches this throw.
        throw new ajt();
    }

    public final LongListMessageBuilder mergeFrom(LongListMessage other) {
        // A default or empty source changes nothing, so the builder's list and bit stay as they
        // were.
        if (other != LongListMessage.getDefaultInstance() && !other.values.isEmpty()) {
            if (this.values.isEmpty()) {
                // The other message's list is adopted without copying. Clearing bit 1 (-2 is ~1)
                // makes the first later add copy it instead of writing into the message's list.
                this.values = other.values;
                this.bitField &= -2;
            } else {
                ensureValuesIsMutable();
                this.values.addAll(other.values);
            }
        }
        return this;
    }

    public final LongListMessageBuilder addAllValues(Iterable<? extends Long> values) {
        // Ownership is ensured first, so the inherited a appends into this builder's own list.
        ensureValuesIsMutable();
        a(values, this.values);
        return this;
    }

    @Override
    public final aji a(ajk input, ajn extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final LongListMessage buildPartial() {
        LongListMessage longListMessage = new LongListMessage(this, (byte) 0);
        if ((this.bitField & 1) == 1) {
            // The list is wrapped before it is shared with the message, and clearing bit 1 forces
            // a copy on the next add, so the built message cannot change through this builder.
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= -2;
        }
        longListMessage.values = this.values;
        return longListMessage;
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
