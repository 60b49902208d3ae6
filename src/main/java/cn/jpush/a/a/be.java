/*
 * Builds bd messages. The setter a(ByteData), the merge a(bd) and the parser c(ProtoReader, ...)
 * store field 1 and set bit 1 of a, and b() copies the value and bit into a new bd. a() also runs
 * the initialization check and throws NotInitializedException if it fails. clone, c() and d() copy
 * through f(), which merges a built message into a new builder.
 */
package cn.jpush.a.a;

import me.cylavio.android.BuilderBase;
import me.cylavio.android.ByteData;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.NotInitializedException;
import me.cylavio.android.ParseExtensions;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoReader;

public final class be extends ProtoBuilder {
    private int a;
    private ByteData b;

    public final bd a() {
        bd result = b();
        if (result.e()) {
            return result;
        }
        throw new NotInitializedException();
    }

    @Override
    public final BuilderBase a(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }

    public final bd b() {
        // The message bit becomes 1 only if the builder's bit 1 is set, while the value, EMPTY by
        // default, is copied regardless.
        int i = 1;
        bd result = new bd(this, (byte) 0);
        int from_bitField0_ = this.a;
        if ((from_bitField0_ & 1) != 1) {
            i = 0;
        }
        result.c = this.b;
        result.b = i;
        return result;
    }

    private be c(ProtoReader input, ParseExtensions extensionRegistry) {
        while (true) {
            // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a length-delimited byte string.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // tag 0 marks the end of the input
                    break;
                case 10:
                    this.a |= 1;
                    this.b = input.readBytes();
                    continue;
                default:
                    // Unknown fields are skipped; a false result from skipField breaks out of the
                    // switch and ends parsing, like tag 0.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private be f() {
        be builder = new be();
        builder.a(b());
        return builder;
    }

    @Override
    public final BuilderBase d() {
        return f();
    }

    /**
     * Null is rejected so the built message never holds a null byte string.
     */
    public final be a(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.a |= 1;
        this.b = value;
        return this;
    }

    be() {
        // Starts at EMPTY so an unset field never copies null into the message.
        this.b = ByteData.EMPTY;
    }

    static be access$2200() {
        return new be();
    }

    @Override
    public final ProtoBuilder c() {
        return f();
    }

    public final be a(bd other) {
        // The default instance is skipped by reference; a set field overwrites the current value.
        if (other != bd.a()) {
            if (other.b()) {
                a(other.d());
            }
        }
        return this;
    }

    @Override
    public final Object clone() {
        return f();
    }

    @Override
    public final MessageBuilder b(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }
}
