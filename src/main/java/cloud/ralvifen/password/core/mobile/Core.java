/*
 * Java handle for a native Go Core object reached through the gomobile Seq bridge: construction
 * creates or adopts a Go reference number, and the native methods init, call, nextEvent and
 * shutdown act on that object.
 */
package cloud.ralvifen.password.core.mobile;

import go.Seq;

import java.util.Arrays;

public final class Core implements Seq.Proxy {
    private final int refnum;

    static {
        // Runs Mobile's static setup before any native method here can be called.
        Mobile.touch();
    }

    private static native int __NewCore();

    public Core() {
        this.refnum = __NewCore();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Adopts an existing Go reference number instead of creating a new Core.
     */
    public Core(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public native String call(String method, String paramsJson);

    public native void init(String optsJson);

    public native String nextEvent(long timeoutMs);

    public native void shutdown();

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof Core)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Core{}";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[0]);
    }
}
