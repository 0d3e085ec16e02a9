/*
 * Base for Robolectric tests that run the real app against BackendStandIn. Before each test it
 * points every Retrofit base URL at that server, empties its request log, logs the user out and
 * resets static click and preference state, so no test inherits another's state. Subclasses drive
 * the UI and use waitUntil, requested and nextStarted to wait for network answers and activity
 * starts.
 */
package com.galnelio.createmusic;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.ext.ViewClickSafe;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric, pointed at the backend stand-in (one for the whole run). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public abstract class AppTestBase {

    /**
     * Static, so every test class shares one server; its request log is what requested and the
     * timeout message read.
     */
    protected static BackendStandIn backend;

    @Before
    public void pointAppAtBackend() throws IOException {
        // Started lazily by the first test and not stopped here.
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        RetrofitConstant.baseUrl = backend.url();
        RetrofitConstant.analyticsBaseUrl = backend.url();
        RetrofitConstant.streamBaseUrl = backend.url();
        // Cleared per test, so requested only sees the current test's calls.
        backend.requests().clear();
        UserSessionManager.getInstance().logout();
        // The app's click debounces keep the last click in statics: a new test's first tap isn't a
        // double tap of the previous test's last one.
        ViewClickSafe.INSTANCE.setLastClickTime(0L);
        UiUtil.lastClickTime = 0L;
        // The app keeps its preferences file in a static; a new test's app reads its own.
        CTMPreference.preferences = null;
    }

    /** Runs the main looper until the condition holds; answers arrive on OkHttp's threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds; on timeout the message lists every request the server saw.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; requests: " + backend.requests());
            }
            // Idling runs main-thread work such as callbacks that OkHttp threads have posted; the
            // 20 ms sleep gives those threads time to answer.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True once the stand-in has received a request for the path (no leading slash). */
    protected static boolean requested(String path) {
        // Matches a space and then the slash path, as in an HTTP request line; a longer path that
        // starts the same way also matches.
        return backend.requests().stream().anyMatch(line -> line.contains(" /" + path));
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        // A one-slot array carries the result out of the lambda; the intent is captured on the
        // call that returns it, because getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
