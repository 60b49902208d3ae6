/*
 * Holds an immutable message of five optional fields (a long, three byte strings and an int)
 * numbered 1 to 5, with presence in bits 1, 2, 4, 8 and 16 of b. a(ProtoWriter) writes each set
 * field under its number, and c() computes the encoded size once and caches it in i. The static
 * instance a is the default, with every bit clear, the byte fields set to ByteData.EMPTY and the
 * numeric fields set to 0.
 */
package cn.jpush.a.a;

import java.io.IOException;

import me.cylavio.android.ByteData;
import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class d extends ProtoMessage {
    private static final d a = new d();
    int b;
    long c;
    ByteData d;
    ByteData e_2;
    int f;
    ByteData g;
    /**
     * Caches the initialization check: -1 until run, 1 once passed.
     */
    private byte h = -1;
    /**
     * Caches the encoded size; -1 until c() first runs.
     */
    private int i = -1;

    private d(e builder) {
        super((byte) 0);
    }

    d(e builder, byte unused) {
        this(builder);
    }

    private d() {
    }

    public static d a() {
        return a;
    }

    @Override
    public final void a(ProtoWriter output) throws IOException {
        // Fills the size cache in i before writing.
        c();
        if ((this.b & 1) == 1) {
            output.writeLong(1, this.c);
        }
        if ((this.b & 2) == 2) {
            output.writeBytes(2, this.d);
        }
        if ((this.b & 4) == 4) {
            output.writeBytes(3, this.e_2);
        }
        if ((this.b & 8) == 8) {
            output.writeInt(4, this.f);
        }
        // Bit 16 is the fifth presence bit, for field 5.
        if ((this.b & 16) == 16) {
            output.writeBytes(5, this.g);
        }
    }

    @Override
    public final int c() {
        // With b = 9 (bits 1 and 8) only the long at field 1 and the int at field 4 count, so size
        // = computeLongSize(1, c) + computeIntSize(4, f); the result, 0 included, stays cached.
        int size = this.i;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.b & 1) == 1) {
            size = 0 + ProtoWriter.computeLongSize(1, this.c);
        }
        if ((this.b & 2) == 2) {
            size += ProtoWriter.computeBytesSize(2, this.d);
        }
        if ((this.b & 4) == 4) {
            size += ProtoWriter.computeBytesSize(3, this.e_2);
        }
        if ((this.b & 8) == 8) {
            size += ProtoWriter.computeIntSize(4, this.f);
        }
        if ((this.b & 16) == 16) {
            size += ProtoWriter.computeBytesSize(5, this.g);
        }
        this.i = size;
        return size;
    }

    public final boolean b() {
        return (this.b & 1) == 1;
    }

    public final long d() {
        return this.c;
    }

    public final boolean e() {
        return (this.b & 2) == 2;
    }

    public final ByteData f() {
        return this.d;
    }

    public final boolean g() {
        return (this.b & 4) == 4;
    }

    public final ByteData h() {
        return this.e_2;
    }

    public final boolean i() {
        return (this.b & 8) == 8;
    }

    public final int j() {
        return this.f;
    }

    public final boolean k() {
        return (this.b & 16) == 16;
    }

    public final ByteData l() {
        return this.g;
    }

    public final boolean m() {
        // No field is required, and this class only ever stores 1 in the flag, so the check
        // passes.
        byte isInitialized = this.h;
        // -1 means the check has not run yet
        if (isInitialized == -1) {
            this.h = (byte) 1;
            return true;
        }
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    public static e a(d prototype) {
        return e.access$2200().a(prototype);
    }

    public static e n() {
        return e.access$2200();
    }

    static {
        // Sets the defaults on the shared instance, whose constructor leaves the byte fields null.
        a.c = 0;
        a.d = ByteData.EMPTY;
        a.e_2 = ByteData.EMPTY;
        a.f = 0;
        a.g = ByteData.EMPTY;
    }
}
