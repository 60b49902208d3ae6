/*
 * Builds TimedSamples from an optional timestamp, an optional count and a list of long values,
 * filled by setters, addAllValues, combine or parsing. Bits 1 and 2 mark the scalars. Bit 4
 * instead marks that values is a private ArrayList this builder may modify, rather than a shared
 * or unmodifiable list. ensureValuesMutable copies the list before any write. buildPartial freezes
 * the list and hands it over, clearing bit 4 so that the next edit copies again and a built
 * message's list is not changed behind it.
 */
package cn.jpush.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.AbstractBuilder;
import me.cylavio.android.IncompleteMessageException;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoExtensions;
import me.cylavio.android.ProtoReader;

public final class TimedSamplesBuilder extends ProtoBuilder {

    private int bitField;
    private long timestamp;
    private int count;
    private List<Long> values = Collections.emptyList();

    TimedSamplesBuilder() {
    }

    /**
     * Reads until tag 0 or a tag that cannot be skipped. The values field is accepted both as
     * single varints under tag 24 and as a packed run under tag 26; both belong to field 3.
     */
    private TimedSamplesBuilder parseFields(ProtoReader input,
                                        ProtoExtensions extensionRegistry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    {
                        bitField |= 1;
                        timestamp = input.readLong();
                        break;
                    }
                case 16:
                    {
                        bitField |= 2;
                        count = input.readInt();
                        break;
                    }
                case 24:
                    {
                        ensureValuesMutable();
                        values.add(input.readLong());
                        break;
                    }
                // The length prefix becomes a read limit. Longs are read until that limit is
                // exhausted, and the previous limit is then restored so parsing resumes at the
                // next tag.
                case 26: {
                    // packed encoding: length-delimited run of values
                    int oldLimit = input.pushLimit(input.readLength());
                    while (input.bytesUntilLimit() > 0) {
                        long value = input.readLong();
                        ensureValuesMutable();
                        values.add(value);
                    }
                    input.popLimit(oldLimit);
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

    static TimedSamplesBuilder create() {
        return new TimedSamplesBuilder();
    }

    private TimedSamplesBuilder copyBuilder() {
        return new TimedSamplesBuilder().combine(buildPartial());
    }

    /**
     * Copy-on-write guard: the first edit after construction, combine or build copies the current
     * list into a new ArrayList and sets bit 4; later edits reuse that list.
     */
    private void ensureValuesMutable() {
        if ((bitField & 4) != 4) {
            values =
                    new ArrayList<Long>(values);
            bitField |= 4;
        }
    }

    public final TimedSamples build() {
        TimedSamples result = buildPartial();
        if (!result.isInitialized()) {
            throw new IncompleteMessageException();
        }
        return result;
    }

    public final TimedSamplesBuilder addAllValues(
            Iterable<? extends Long> values) {
        ensureValuesMutable();
        ProtoBuilder.addAll(
                values, this.values);
        return this;
    }

    public final TimedSamplesBuilder setCount(int value) {
        bitField |= 2;
        count = value;

        return this;
    }

    public final TimedSamplesBuilder setTimestamp(long value) {
        bitField |= 1;
        timestamp = value;

        return this;
    }

    /**
     * Scalars are taken only when present. For values, an empty builder list adopts the other list
     * as it is, with bit 4 cleared so the next edit copies it; a non-empty list is made editable
     * and the other's elements are appended, so [1] combined with [2, 3] gives [1, 2, 3].
     */
    public final TimedSamplesBuilder combine(TimedSamples other) {
        if (other != TimedSamples.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (!other.values.isEmpty()) {
                if (values.isEmpty()) {
                    values = other.values;
                    bitField = (bitField & ~4);
                } else {
                    ensureValuesMutable();
                    values.addAll(other.values);
                }
            }
        }
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(ProtoReader input, ProtoExtensions extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    public final TimedSamples buildPartial() {
        TimedSamples result = new TimedSamples(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        result.timestamp = timestamp;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.count = count;
        // Reads bitField rather than from_bitField because this step also updates the builder: the
        // editable list is frozen and bit 4 cleared, so the result and the builder share one
        // unmodifiable list. Bit 4 is not carried into the result.
        if ((bitField & 4) == 4) {
            values = Collections.unmodifiableList(values);
            bitField = (bitField & ~4);
        }
        result.values = values;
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
