// Stand-in for the gomobile runtime (go.Seq), which ships with the native core and can't be had
// here. The JVM engine in stubs/engine holds no Go references, so reference counting is a no-op.
package go;

public final class Seq {
    private Seq() {}

    /** A Java proxy of a Go object, identified by its reference number. */
    public interface Proxy {
        int incRefnum();
    }

    public static void trackGoRef(int refnum, Proxy proxy) {}

    public static void incGoRef(int refnum, Proxy proxy) {}
}
