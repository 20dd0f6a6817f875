// Stand-in for the gomobile loader class of the native core. The real one loads libgojni; here
// the core's native methods are served by the JVM engine (stubs/engine/CoreShadow.java), so there
// is no library to load.
package cloud.ralvifen.password.core.mobile;

public abstract class Mobile {
    private Mobile() {}

    public static void touch() {}
}
