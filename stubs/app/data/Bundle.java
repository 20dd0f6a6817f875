// Stand-in for the R8-renamed class whose empty instance app.coroutines.Defaults keeps (three
// arguments, all null there); R8 left no trace of what it was, and nothing in the app reads it.
package app.data;

public final class Bundle {
    public final Object first;
    public final Object second;
    public final Object third;

    public Bundle(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
