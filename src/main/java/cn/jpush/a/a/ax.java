/*
 * Builds aw messages by recording values in private fields and marking them in bits 1, 2 and 4 of
 * a; b() then copies the values and bits into a new aw. Values come either from a(aw), which
 * merges another message's set fields, or from c(ProtoReader, ...), which reads tagged fields
 * until the input ends; the overridden parse entries route there. a() is b() plus the
 * initialization check, throwing NotInitializedException if it fails, and clone, c() and d() copy
 * through f().
 */
package cn.jpush.a.a;

import me.cylavio.android.BuilderBase;
import me.cylavio.android.MessageBuilder;
import me.cylavio.android.NotInitializedException;
import me.cylavio.android.ParseExtensions;
import me.cylavio.android.ProtoBuilder;
import me.cylavio.android.ProtoReader;

public final class ax extends ProtoBuilder {
    private int a;
    private long b;
    private au c;
    private long d;

    public final aw a() {
        aw result = b();
        if (result.i()) {
            return result;
        }
        throw new NotInitializedException();
    }

    public final aw b() {
        // Translates builder bits to message bits: i starts at 1 for field 1 and drops to 0 if
        // that bit is absent, then bits 2 and 4 are OR-ed in, so builder bits 6 give message bits
        // 6. Values are copied even when unset, carrying their defaults.
        int i = 1;
        aw result = new aw(this, (byte) 0);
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
        result.b = i;
        return result;
    }

    /**
     * Copies by building a message from the current state and merging it into a fresh builder.
     */
    private ax f() {
        ax builder = new ax();
        builder.a(b());
        return builder;
    }

    /**
     * Setter for field 1.
     */
    public final ax a(long value) {
        this.a |= 1;
        this.b = value;
        return this;
    }

    /**
     * Rejects null so the built message never holds a null sub-message.
     */
    public final ax a(au value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.c = value;
        this.a |= 2;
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

    /**
     * Starts the sub-message at the au default so b() never copies null into field d.
     */
    ax() {
        this.c = au.a();
    }

    static ax access$2200() {
        return new ax();
    }

    private ax c(ProtoReader input, ParseExtensions extensionRegistry) {
        while (true) {
            // A tag is field number * 8 + wire type: 8 is field 1 with type 0, 18 is field 2 with
            // type 2 (length-delimited), and 24 is field 3 with type 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // tag 0 marks the end of the input
                    break;
                case 8:
                    this.a |= 1;
                    this.b = input.readLong();
                    continue;
                case 18:
                    // If field 2 is already set, the sub-builder is seeded with it so the incoming
                    // bytes merge into the existing value instead of replacing it.
                    av subBuilder = au.j();
                    if ((this.a & 2) == 2) {
                        subBuilder.a(this.c);
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    a(subBuilder.b());
                    continue;
                case 24:
                    this.a |= 4;
                    this.d = input.readLong();
                    continue;
                default:
                    // An unknown field is skipped; when skipField returns false, the break leaves
                    // the switch and the method returns, as it does for tag 0.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            // Reached only through a break, since every handled case continues the loop.
            return this;
        }
    }

    public final ax a(aw other) {
        // The default instance carries no set fields, so it is skipped by reference.
        if (other != aw.a()) {
            if (other.b()) {
                a(other.d());
            }
            if (other.e()) {
                // Merges into the existing sub-message only when one is set and is not the
                // default; otherwise the incoming value is taken as is.
                if ((this.a & 2) == 2 && this.c != au.a()) {
                    this.c = au.a(this.c).a(other.f()).b();
                } else {
                    this.c = other.f();
                }
                this.a |= 2;
            }
            if (other.g()) {
                // Field 3 is written directly because this builder has no setter for it.
                long duration = other.h();
                this.a |= 4;
                this.d = duration;
            }
        }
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
}
