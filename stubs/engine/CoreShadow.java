// Stand-in for the native core: under Robolectric (the app's host here) this shadow serves the
// native methods of cloud.ralvifen.password.core.mobile.Core, which stays as it is, by handing
// each call to the JVM engine (Engine). robolectric.properties names it and instruments Core's
// package.
package engine;

import cloud.ralvifen.password.core.mobile.Core;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Core.class)
public class CoreShadow {
    private static final AtomicInteger REFNUMS = new AtomicInteger();
    private final Engine engine = new Engine();

    @Implementation
    protected static int __NewCore() {
        return REFNUMS.incrementAndGet();
    }

    @Implementation
    public void init(String opts) {
        engine.init(opts);
    }

    @Implementation
    public String call(String method, String params) {
        return engine.call(method, params);
    }

    @Implementation
    public String nextEvent(long timeoutMs) {
        return engine.nextEvent(timeoutMs);
    }

    @Implementation
    public void shutdown() {
        engine.shutdown();
    }
}
