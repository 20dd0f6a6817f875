// Stand-in for the R8-renamed Compose runtime class that render.SnapshotHolder keeps as its scope
// (R8 left no trace of its members or which class it was); nothing in the app reads it.
package Q;

public final class n0_2 {
    private n0_2() {}
}
