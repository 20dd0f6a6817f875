// Stand-in for a class, not known, whose empty instance app.coroutines.Defaults keeps (three
// arguments, all null there); nothing in the app reads it.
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
