package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brinora.CommunityApplication;
import com.brinora.view.login.BuildConfigActivity;
import com.community.matrimony.R;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.exceptions.StartupException;
import com.soltefen.mobile.service.ServiceMetadata;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.utils.CircularList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import stubs.backend.BackendRule;
import stubs.backend.CollectorHandler;

/**
 * The session-monitoring SDK as the application starts it, against the collector's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionMonitoringTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Stops the agent and waits until it has sent what it held and its workers have ended. */
    @After
    public void stopAgent() throws InterruptedException {
        AsyncExecutor executor = GlassboxFacade.config.asyncExecutor;
        GlassboxFacade.stop();
        BackendRule.awaitMain(10000, () -> {
            ScheduledThreadPoolExecutor sender = executor == null ? null : executor.executors.get(AsyncExecutor.TaskType.Service);
            return sender == null || sender.isShutdown();
        });
    }

    /** Starts the SDK as CommunityApplication.onCreate does, now that the collector is set. */
    private static CommunityApplication startApp() {
        CommunityApplication app = (CommunityApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        app.startSessionMonitoring();
        return app;
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SessionMonitoring")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private CollectorHandler collector() {
        return backend.backend().collector;
    }

    /** Starts a session, then opens a screen whose event is processed and held until the session's first user event. */
    private static Activity openMonitoredScreen() throws Exception {
        startApp();
        assertTrue(BackendRule.awaitMain(10000, () -> logged("session started")));
        Activity screen = Robolectric.buildActivity(BuildConfigActivity.class).setup().get();
        assertTrue(BackendRule.awaitMain(10000, () -> !GlassboxFacade.config.processorRegistry.nativeEvents.isEmpty()));
        return screen;
    }

    private static long processedTaps() {
        return ShadowLog.getLogsForTag("Soltefen/UserEventProcessor").stream()
                .filter(item -> item.msg.equals("Processing end for event Tap")).count();
    }

    /** Taps the view, and holds the main thread until the SDK, which looks the tapped view up off the main thread, has processed the tap. */
    private static void tap(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = view.getRootView();
        long processed = processedTaps();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (long end = System.currentTimeMillis() + 10000; processedTaps() == processed && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
    }

    @Test
    public void appStartStartsASessionWithTheCollectorsConfiguration() throws Exception {
        startApp();

        assertTrue(BackendRule.awaitMain(10000, () -> logged("session started")));
        assertTrue(GlassboxFacade.config.initialized);
    }

    @Test
    public void screenChangeAndTapOnAButtonReachTheCollector() throws Exception {
        tap(openMonitoredScreen().findViewById(R.id.glassboxSwitch));

        assertTrue(BackendRule.awaitMain(10000, () -> collector().received().contains("\"action\":\"Tap\"")));
        String received = collector().received();
        assertTrue(received.contains("\"action\":\"View Loaded\""));
        assertTrue(received.contains("\"applicationPage\":\"BuildConfigActivity\""));
        assertTrue(received.contains("\"description\":\"glassboxSwitch\""));
    }

    @Test
    public void threeQuickTapsReachTheCollectorAsARageClick() throws Exception {
        View button = openMonitoredScreen().findViewById(R.id.glassboxSwitch);
        // Each tap is processed before the next one comes.
        for (int i = 1; i <= 3; i++) {
            tap(button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            int taps = i;
            assertTrue(BackendRule.awaitMain(10000, () -> processedTaps() == taps));
        }

        assertTrue(BackendRule.awaitMain(10000, () -> collector().received().contains("\"struggle\"")));
        assertTrue(collector().received().contains("\"type\":\"rageClick\""));
    }

    @Test
    public void withFormValidationEnabledTheStruggleSettingsHoldAndEveryTapArrives() throws Exception {
        collector().configuration = collector().configuration.replaceFirst("\\{",
                "{\"struggles\":{\"formValidation\":{\"enabled\":true},\"rageClick\":{\"repeatedActionTrigger\":2}},");
        View button = openMonitoredScreen().findViewById(R.id.glassboxSwitch);
        for (int i = 1; i <= 2; i++) {
            tap(button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            int taps = i;
            assertTrue(BackendRule.awaitMain(10000, () -> processedTaps() == taps));
        }

        assertTrue(BackendRule.awaitMain(10000, () -> collector().received().contains("\"type\":\"rageClick\"")));
        assertTrue(BackendRule.awaitMain(10000, () -> collector().received().split("\"action\":\"Tap\"", -1).length - 1 == 2));
    }

    @Test
    public void removingThroughTheIteratorTakesTheElementOutOfTheList() {
        CircularList<String> list = new CircularList<>(3, String.class);
        list.addAll(Arrays.asList("a", "b", "c"));
        Iterator<String> it = list.iterator();
        it.next();
        it.remove();

        assertEquals(Arrays.asList("b", "c"), Arrays.asList(list.toArray()));
    }

    @Test
    public void twoUiActionsPostedFromAWorkerBothRun() throws Exception {
        UiThreadExecutor ui = new UiThreadExecutor(null);
        List<String> ran = new CopyOnWriteArrayList<>();
        Thread worker = new Thread(() -> {
            ui.runOnUiThread(new UiThreadExecutor.UiAction() {
                @Override
                public void performAction() {
                    ran.add("first");
                }
            });
            ui.runOnUiThread(new UiThreadExecutor.UiAction() {
                @Override
                public void performAction() {
                    ran.add("second");
                }
            });
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void customEventArrivesWithItsNameAndProperties() throws Exception {
        // Without session activation every event is sent, a custom event alone included.
        collector().configuration = collector().configuration.replaceFirst("\\{", "{\"sessionActivationEnabled\":false,");
        startApp();
        assertTrue(BackendRule.awaitMain(10000, () -> logged("session started")));

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("plan", "gold");
        GlassboxFacade.reportCustomEvent(properties, "PaymentViewed");

        assertTrue(BackendRule.awaitMain(10000, () -> collector().received().contains("\"name\":\"PaymentViewed\"")));
        assertTrue(collector().received().contains("\"plan\":\"gold\""));
    }

    @Test
    public void deviceSectionWithoutAFilterStillStartsASession() throws Exception {
        collector().configuration = collector().configuration.replaceFirst("\\{", "{\"device\":{\"os\":\"android\"},");
        startApp();

        assertTrue(BackendRule.awaitMain(10000, () -> logged("session started")));
    }

    @Test
    public void optedOutUserIsNotMonitored() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SoltefenConfiguration.xml", 0)
                .edit().putBoolean("optOut", true).commit();

        startApp();

        assertTrue(logged("session not monitored: User has opted out from Session monitoring"));
        assertFalse(GlassboxFacade.config.initialized);
    }

    @Test
    public void wrongAppIdIsRefusedByItsCheck() {
        Map<String, Object> settings = new HashMap<>();
        settings.put("url", "http://127.0.0.1/collector");
        settings.put("appid", "not-an-app-id");
        StartupChecker checker = new StartupChecker(RuntimeEnvironment.getApplication(),
                new ServiceMetadata(RuntimeEnvironment.getApplication(), GlassboxJobService.class, settings, new FeatureConfig()));

        StartupException refused = assertThrows(StartupException.class, checker::runChecks);
        assertEquals(3, refused.code);
        assertTrue(refused.getMessage().contains("invalid appid"));
    }
}
