/*
 * Builds az messages: setters, the merge a(az) and the parser c(ProtoReader, ...) store values in
 * private fields and mark them in bits 1, 2, 4 and 8 of a. b() then copies the values and bits
 * into a new az. a() adds the initialization check and throws NotInitializedException if it fails.
 * clone, c() and d() all copy through f(), which builds a message and merges it into a fresh
 * builder.
 */
package cn.jpush.a.a;

import me.cylavio.android.BuilderBase;
import me.cylavio.android.ByteData;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.NotInitializedException;
import me.cylavio.android.ParseExtensions;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoReader;

public final class ba extends ProtoBuilder {
    private int a;
    private ByteData b;
    private ByteData c;
    private int d;
    private ByteData e;

    public final az a() {
        az result = b();
        if (result.k()) {
            return result;
        }
        throw new NotInitializedException();
    }

    public final az b() {
        // i begins at 1 and becomes 0 without field 1, then bits 2, 4 and 8 are OR-ed in, so
        // builder bits 13 become message bits 13. Values are copied even when unset, carrying the
        // EMPTY or 0 defaults.
        int i = 1;
        az result = new az(this, (byte) 0);
        int from_bitField0_ = this.a;
        if ((from_bitField0_ & 1) != 1) {
            i = 0;
        }
        result.c = this.b;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        result.d = this.c;
        if ((from_bitField0_ & 4) == 4) {
            i |= 4;
        }
        result.e = this.d;
        if ((from_bitField0_ & 8) == 8) {
            i |= 8;
        }
        result.f = this.e;
        result.b = i;
        return result;
    }

    private ba f() {
        ba builder = new ba();
        builder.a(b());
        return builder;
    }

    /**
     * Setter for field 1; null is rejected so the message never holds a null byte string.
     */
    public final ba a(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.a |= 1;
        this.b = value;
        return this;
    }

    @Override
    public final MessageBuilder b(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }

    @Override
    public final BuilderBase a(ProtoReader input, ParseExtensions extensionRegistry) {
        return c(input, extensionRegistry);
    }

    public final ba a(az other) {
        // Skips the default instance by reference. Otherwise it copies each set field through its
        // setter, which also sets the bit and replaces any value already held.
        if (other != az.a()) {
            if (other.b()) {
                a(other.d());
            }
            if (other.e()) {
                b(other.f());
            }
            if (other.g()) {
                a(other.h());
            }
            if (other.i()) {
                c(other.j());
            }
        }
        return this;
    }

    /**
     * Setter for field 3, the int; there is no null check because it is a primitive.
     */
    public final ba a(int value) {
        this.a |= 4;
        this.d = value;
        return this;
    }

    @Override
    public final ProtoBuilder c() {
        return f();
    }

    @Override
    public final BuilderBase d() {
        return f();
    }

    @Override
    public final Object clone() {
        return f();
    }

    private ba c(ProtoReader input, ParseExtensions extensionRegistry) {
        while (true) {
            // A tag is field number * 8 + wire type: 10, 18 and 34 are fields 1, 2 and 4 as
            // length-delimited bytes (type 2), and 24 is field 3 with type 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // tag 0 marks the end of the input
                    break;
                case 10:
                    this.a |= 1;
                    this.b = input.readBytes();
                    continue;
                case 18:
                    this.a |= 2;
                    this.c = input.readBytes();
                    continue;
                case 24:
                    this.a |= 4;
                    this.d = input.readInt();
                    continue;
                case 34:
                    this.a |= 8;
                    this.e = input.readBytes();
                    continue;
                default:
                    // Unknown fields are skipped; a false result from skipField leaves the switch
                    // and returns, like tag 0.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            // Reached only through a break, since the handled cases continue the loop.
            return this;
        }
    }

    ba() {
        // The byte fields start as EMPTY so b() never copies null when a field is unset.
        this.b = ByteData.EMPTY;
        this.c = ByteData.EMPTY;
        this.e = ByteData.EMPTY;
    }

    static ba access$2200() {
        return new ba();
    }

    /**
     * Setter for field 4, marking bit 8.
     */
    public final ba c(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.a |= 8;
        this.e = value;
        return this;
    }

    /**
     * Setter for field 2, marking bit 2.
     */
    public final ba b(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.a |= 2;
        this.c = value;
        return this;
    }
}
