/*
 * Holds an immutable message with one repeated long field, field 1, kept in list b. a(ProtoWriter)
 * writes every element in list order, and c() caches the encoded size in d. The list comes from
 * the c builder, and the static default instance a has an empty list.
 */
package cn.jpush.a.a;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.cylavio.android.ProtoMessage;
import me.cylavio.android.ProtoWriter;

public final class b extends ProtoMessage {
    private static final b a = new b();
    List<Long> b;
    private byte c_3 = -1;
    private int d = -1;

    private b(c builder) {
        super((byte) 0);
    }

    b(c builder, byte unused) {
        this(builder);
    }

    private b() {
    }

    public static b a() {
        return a;
    }

    @Override
    public final void a(ProtoWriter output) throws IOException {
        c();
        // Each element is written as its own tagged value, not as a packed run.
        int i = 0;
        while (i < this.b.size()) {
            output.writeLong(1, this.b.get(i).longValue());
            i++;
        }
    }

    public final boolean b() {
        // No field is required, and the flag is only ever set to 1 here, so the check passes.
        byte isInitialized = this.c_3;
        // -1 means the check has not run yet
        if (isInitialized == -1) {
            this.c_3 = (byte) 1;
            return true;
        }
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final int c() {
        // For three elements whose raw sizes are 1, 1 and 2 bytes, dataSize is 4 and size is 4 + 3
        // = 7; the cached result assumes the list does not change afterwards.
        int size = this.d;
        if (size != -1) {
            return size;
        }
        int i = 0;
        int dataSize = 0;
        while (i < this.b.size()) {
            dataSize += ProtoWriter.computeRawLongSize(this.b.get(i).longValue());
            i++;
        }
        // each element carries a one-byte tag
        size = (dataSize + 0) + (this.b.size() * 1);
        this.d = size;
        return size;
    }

    public static c a(b prototype) {
        return c.access$2200().a(prototype);
    }

    public static c d() {
        return c.access$2200();
    }

    static {
        // An empty list lets size and writing see zero elements instead of null.
        a.b = Collections.emptyList();
    }
}
