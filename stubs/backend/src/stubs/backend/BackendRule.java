package stubs.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinora.utils.UrlGenerator;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * For tests and the start command: starts the stand-in backend on a free loopback port before each
 * test, points the app at it (UrlGenerator's setting) and stops it after.
 * Use: {@code @Rule public final BackendRule backend = new BackendRule();}
 */
public final class BackendRule extends ExternalResource {

    private Backend backend;

    public Backend backend() {
        return backend;
    }

    @Override
    protected void before() throws Throwable {
        backend = Backend.start();
        System.setProperty(UrlGenerator.SERVER_URL_PROPERTY, backend.url());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty(UrlGenerator.SERVER_URL_PROPERTY);
    }

    /** Runs the main looper, where answers arrive, until the condition holds; false after timeoutMillis. */
    public static boolean awaitMain(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
