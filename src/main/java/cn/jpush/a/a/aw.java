/*
 * Holds an immutable message of three optional fields (two longs and a nested au) whose presence
 * is tracked by bits 1, 2 and 4 of b. The ax builder copies its values and presence bits in.
 * a(ProtoWriter) writes only the fields whose bit is set, and c() computes the encoded size and
 * caches it in g. The static instance a serves as the default, with all bits clear and its fields
 * set to 0 and au.a().
 */
package cn.jpush.a.a;

import java.io.IOException;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class aw extends ProtoMessage {
    /**
     * Shared default instance, filled by the static block; builders compare against it by
     * reference to skip merging it.
     */
    private static final aw a = new aw();
    int b;
    long c;
    au d;
    long e;
    /**
     * Caches the initialization check: -1 until it runs, 1 once it passed.
     */
    private byte f = -1;
    /**
     * Caches the encoded size; -1 until c() first runs.
     */
    private int g = -1;

    private aw(ax builder) {
        super((byte) 0);
    }

    aw(ax builder, byte unused) {
        this(builder);
    }

    private aw() {
    }

    public static aw a() {
        return a;
    }

    @Override
    public final void a(ProtoWriter output) throws IOException {
        // Fills the size cache in g before any bytes are written.
        c();
        if ((this.b & 1) == 1) {
            output.writeLong(1, this.c);
        }
        if ((this.b & 2) == 2) {
            output.writeMessage(2, this.d);
        }
        if ((this.b & 4) == 4) {
            output.writeLong(3, this.e);
        }
    }

    @Override
    public final int c() {
        // With b = 5 (bits 1 and 4) the size is computeLongSize(1, c) + computeLongSize(3, e), and
        // field 2 adds nothing; the result stays cached so later calls return at once.
        int size = this.g;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.b & 1) == 1) {
            size = 0 + ProtoWriter.computeLongSize(1, this.c);
        }
        if ((this.b & 2) == 2) {
            size += ProtoWriter.computeMessageSize(2, this.d);
        }
        if ((this.b & 4) == 4) {
            size += ProtoWriter.computeLongSize(3, this.e);
        }
        this.g = size;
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

    public final au f() {
        return this.d;
    }

    public final boolean g() {
        return (this.b & 4) == 4;
    }

    public final long h() {
        return this.e;
    }

    /**
     * No field is required, and this class only ever stores 1 in the flag, so the check passes.
     */
    public final boolean i() {
        byte isInitialized = this.f;
        // -1 means the check has not run yet
        if (isInitialized == -1) {
            this.f = (byte) 1;
            return true;
        }
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a fresh builder already holding the prototype's set fields, merged in through
     * ax.a(aw).
     */
    public static ax a(aw prototype) {
        return ax.access$2200().a(prototype);
    }

    public static ax j() {
        return ax.access$2200();
    }

    static {
        // The constructor leaves c, d and e at Java defaults, so d would be null until set here.
        a.c = 0;
        a.d = au.a();
        a.e = 0;
    }
}
