/*
 * Holds an immutable message with a single optional byte-string field, field 1, whose presence is
 * bit 1 of b; the bc builder sets both. a(ProtoWriter) writes the field only when the bit is set,
 * and c() caches the size in e. The static instance a is the default, with the field set to
 * ByteData.EMPTY.
 */
package cn.jpush.a.a;

import java.io.IOException;

import me.cylavio.android.ByteData;
import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class bb extends ProtoMessage {
    private static final bb a = new bb();
    int b;
    ByteData c;
    private byte d = -1;
    private int e = -1;

    private bb(bc builder) {
        super((byte) 0);
    }

    bb(bc builder, byte unused) {
        this(builder);
    }

    private bb() {
    }

    public static bb a() {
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
        // When field 1 is unset the size is 0, and 0 is cached too, since only -1 marks the cache
        // as empty.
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
        // No field is required, and the flag is only ever set to 1 here, so the check passes.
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

    public static bc a(bb prototype) {
        return bc.access$2200().a(prototype);
    }

    public static bc f() {
        return bc.access$2200();
    }

    static {
        // Gives the default instance EMPTY in place of the null its constructor leaves.
        a.c = ByteData.EMPTY;
    }
}
