/*
 * Builds ValueList from a list of ints gathered by parsing or by combine with another ValueList.
 * Bit 1 of bitField marks that values is a private ArrayList this builder may modify, and
 * ensureValuesMutable copies the list before any write. build freezes the list, shares it with the
 * result and clears the bit. copy, clone and duplicate each build a snapshot and combine it into a
 * fresh builder.
 */
package cn.jpush.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.AbstractBuilder;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoExtensions;
import me.cylavio.android.ProtoReader;

public final class ValueListBuilder extends ProtoBuilder {

    private int bitField;
    private List<Integer> values = Collections.emptyList();

    ValueListBuilder() {
    }

    static ValueListBuilder create() {
        return new ValueListBuilder();
    }

    /**
     * Accepts field 1 both as single varints under tag 8 and as a packed run under tag 10. Other
     * tags are skipped until tag 0 or a failed skip ends the loop.
     */
    private ValueListBuilder parseFields(ProtoReader input,
                                        ProtoExtensions extensionRegistry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    ensureValuesMutable();
                    values.add(input.readInt());
                    break;
                }
                // Reads ints within the pushed length limit, then restores the outer limit before
                // the next tag.
                case 10: {
                    // packed encoding: length-delimited run of values
                    int oldLimit = input.pushLimit(input.readLength());
                    while (input.bytesUntilLimit() > 0) {
                        int value = input.readInt();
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
    /**
     * Goes through build, which freezes this builder's list; the new builder adopts that frozen
     * list, and each builder copies it on its own first edit.
     */
    private ValueListBuilder copyBuilder() {
        return new ValueListBuilder().combine(build());
    }

    private void ensureValuesMutable() {
        if ((bitField & 1) != 1) {
            values =
                    new ArrayList<Integer>(values);
            bitField |= 1;
        }
    }

    /**
     * Freezes an editable list and clears bit 1, so the result and the builder share one
     * unmodifiable list; a later edit in the builder copies it first.
     */
    public final ValueList build() {
        ValueList result = new ValueList(this, (byte) 0);
        if ((bitField & 1) == 1) {
            values = Collections.unmodifiableList(values);
            bitField = (bitField & ~1);
        }
        result.values = values;
        return result;
    }

    /**
     * An empty builder list adopts the other list directly, with bit 1 cleared. Otherwise the
     * other's elements are appended, so [4] plus [5, 6] gives [4, 5, 6].
     */
    public final ValueListBuilder combine(ValueList other) {
        if (other != ValueList.getDefaultInstance()) {
            if (!other.values.isEmpty()) {
                if (values.isEmpty()) {
                    values = other.values;
                    bitField = (bitField & ~1);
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
