/*
 * Builds b messages, keeping the repeated longs in b_3; bit 1 of a means the builder holds its own
 * mutable ArrayList. g() makes that copy before any append, and b() wraps the list as unmodifiable
 * and clears the bit. The built message's list is therefore not changed by later appends, which
 * copy again first. Values come from the merge a(b), the bulk a(Iterable) or the parser, which
 * accepts both single and packed encodings.
 */
package cn.jpush.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.BuilderBase;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.NotInitializedException;
import me.cylavio.android.ParseExtensions;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoReader;

public final class c extends ProtoBuilder {
    private int a;
    private List<Long> b_3;

    public final b a() {
        b result = b();
        if (result.b()) {
            return result;
        }
        throw new NotInitializedException();
    }

    public final b b() {
        b result = new b(this, (byte) 0);
        if ((this.a & 1) == 1) {
            // Freezes the list handed to the message; clearing bit 1 makes the next g() copy it
            // before mutating.
            this.b_3 = Collections.unmodifiableList(this.b_3);
            this.a &= -2;
        }
        result.b = this.b_3;
        return result;
    }

    @Override
    public final ProtoBuilder c() {
        return f();
    }

    public final c a(b other) {
        // Merging an empty or default message does nothing.
        if (other != b.a() && !other.b.isEmpty()) {
            // An empty builder shares the other message's list rather than copying it, with bit 1
            // cleared so a later append copies it first.
            if (this.b_3.isEmpty()) {
                this.b_3 = other.b;
                this.a &= -2;
            } else {
                g();
                this.b_3.addAll(other.b);
            }
        }
        return this;
    }

    public final c a(Iterable<? extends Long> values) {
        // Ensures a private mutable list before the inherited addAll helper appends the values.
        g();
        addAll(values, this.b_3);
        return this;
    }

    @Override
    public final MessageBuilder b(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }

    /**
     * Copies through a built message, so the new builder starts by sharing the frozen list.
     */
    private c f() {
        c builder = new c();
        builder.a(b());
        return builder;
    }

    @Override
    public final BuilderBase a(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return f();
    }

    @Override
    public final BuilderBase d() {
        return f();
    }

    c() {
        // Starts with a shared empty list; bit 1 is clear, so the first append creates the
        // ArrayList.
        this.b_3 = Collections.emptyList();
    }

    static c access$2200() {
        return new c();
    }

    private c c(ProtoReader input, ParseExtensions extensionRegistry) {
        while (true) {
            // Tag 8 is field 1 with wire type 0, one value per tag; tag 10 is field 1 with wire
            // type 2, a packed run.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // tag 0 marks the end of the input
                    break;
                case 8:
                    g();
                    this.b_3.add(Long.valueOf(input.readLong()));
                    continue;
                case 10:
                    // packed encoding: a length followed by the values
                    int limit = input.pushLimit(input.readLength());
                    // Values are read until the run's bytes are used up, and popLimit then
                    // restores the limit that pushLimit returned.
                    while (input.bytesUntilLimit() > 0) {
                        g();
                        this.b_3.add(Long.valueOf(input.readLong()));
                    }
                    input.popLimit(limit);
                    continue;
                default:
                    // Unknown fields are skipped; a false result ends parsing, like tag 0.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private void g() {
        // Copies only when the builder does not yet own the list, which turns a shared or
        // unmodifiable list into an ArrayList that can be appended to.
        if ((this.a & 1) != 1) {
            this.b_3 = new ArrayList<>(this.b_3);
            this.a |= 1;
        }
    }
}
