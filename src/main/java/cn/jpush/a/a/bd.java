/*
 * Holds an immutable message with one optional byte-string field, field 1, present when bit 1 of b
 * is set; the be builder fills both. a(ProtoWriter) writes the field only under that bit, and c()
 * caches the size in e. The static instance a is the default, with the field set to
 * ByteData.EMPTY.
 */
package cn.jpush.a.a;

import java.io.IOException;

import me.cylavio.android.ByteData;
import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class bd extends ProtoMessage {
    private static final bd a = new bd();
    int b;
    ByteData c;
    private byte d = -1;
    private int e = -1;

    private bd(be builder) {
        super((byte) 0);
    }

    bd(be builder, byte unused) {
        this(builder);
    }

    private bd() {
    }

    public static bd a() {
        return a;
    }

    @Override
    public final void a(ProtoWriter output) throws IOException {
        c();
        if ((this.b & 1) == 1) {
            output.writeBytes(1, this.c);
        }
    }

    @Override
    public final int c() {
        // An unset field gives size 0, which is cached as well, because only -1 means the size has
        // not been computed.
        int size = this.e;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.b & 1) == 1) {
            size = 0 + ProtoWriter.computeBytesSize(1, this.c);
        }
        this.e = size;
        return size;
    }

    public final boolean b() {
        return (this.b & 1) == 1;
    }

    public final ByteData d() {
        return this.c;
    }

    public final boolean e() {
        // Nothing is required, and the flag only ever becomes 1 in this class, so the check
        // passes.
        byte isInitialized = this.d;
        // -1 means the check has not run yet
        if (isInitialized == -1) {
            this.d = (byte) 1;
            return true;
        }
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    public static be a(bd prototype) {
        return be.access$2200().a(prototype);
    }

    public static be f() {
        return be.access$2200();
    }

    static {
        // The constructor leaves c null, so the default instance is given EMPTY.
        a.c = ByteData.EMPTY;
    }
}
