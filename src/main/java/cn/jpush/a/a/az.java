/*
 * Holds an immutable message of four optional fields (three byte strings and an int) with presence
 * tracked by bits 1, 2, 4 and 8 of b. The ba builder fills the fields and bits. a(ProtoWriter)
 * writes each set field under numbers 1 to 4, and c() computes the encoded size once and caches it
 * in h. The static instance a is the default, with every bit clear, the byte fields set to
 * ByteData.EMPTY and e set to 0.
 */
package cn.jpush.a.a;

import java.io.IOException;

import me.cylavio.android.ByteData;
import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class az extends ProtoMessage {
    private static final az a = new az();
    int b;
    ByteData c;
    ByteData d;
    int e;
    ByteData f;
    /**
     * Caches the initialization check: -1 until it runs, 1 once passed.
     */
    private byte g = -1;
    /**
     * Caches the encoded size; -1 means not yet computed.
     */
    private int h = -1;

    private az(ba builder) {
        super((byte) 0);
    }

    az(ba builder, byte unused) {
        this(builder);
    }

    private az() {
    }

    public static az a() {
        return a;
    }

    @Override
    public final void a(ProtoWriter output) throws IOException {
        // Fills the size cache in h before writing.
        c();
        if ((this.b & 1) == 1) {
            output.writeBytes(1, this.c);
        }
        if ((this.b & 2) == 2) {
            output.writeBytes(2, this.d);
        }
        if ((this.b & 4) == 4) {
            output.writeInt(3, this.e);
        }
        if ((this.b & 8) == 8) {
            output.writeBytes(4, this.f);
        }
    }

    @Override
    public final int c() {
        // For b = 9 (bits 1 and 8) the size is computeBytesSize(1, c) + computeBytesSize(4, f),
        // and fields 2 and 3 add nothing; h keeps the result, so later calls return at once.
        int size = this.h;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.b & 1) == 1) {
            size = 0 + ProtoWriter.computeBytesSize(1, this.c);
        }
        if ((this.b & 2) == 2) {
            size += ProtoWriter.computeBytesSize(2, this.d);
        }
        if ((this.b & 4) == 4) {
            size += ProtoWriter.computeIntSize(3, this.e);
        }
        if ((this.b & 8) == 8) {
            size += ProtoWriter.computeBytesSize(4, this.f);
        }
        this.h = size;
        return size;
    }

    public final boolean b() {
        return (this.b & 1) == 1;
    }

    public final ByteData d() {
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

    public final int h() {
        return this.e;
    }

    public final boolean i() {
        return (this.b & 8) == 8;
    }

    public final ByteData j() {
        return this.f;
    }

    public final boolean k() {
        // No field is required, and this class only ever stores 1 in the flag, so the check
        // passes.
        byte isInitialized = this.g;
        // -1 means the check has not run yet
        if (isInitialized == -1) {
            this.g = (byte) 1;
            return true;
        }
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a builder preloaded with the prototype's set fields.
     */
    public static ba a(az prototype) {
        return ba.access$2200().a(prototype);
    }

    public static ba l() {
        return ba.access$2200();
    }

    static {
        // The constructor leaves the byte fields null, so the default instance gets EMPTY here.
        a.c = ByteData.EMPTY;
        a.d = ByteData.EMPTY;
        a.e = 0;
        a.f = ByteData.EMPTY;
    }
}
