/*
 * Shared setup for the song-lyric tests. Before each test it sets animator durations to zero and
 * makes binding the playback service fail, so the main looper can settle. Subclasses then call
 * signIn to store a session, later to pass the double-tap guard, and request to find the last
 * matching line that backend recorded.
 */
package com.galnelio.createmusic.song;

import android.content.ComponentName;
import android.provider.Settings;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.player.MusicPlaybackService;
import com.galnelio.createmusic.utils.GsonUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/** The song-lyric part's tests: a signed-in user stored the way the login does it. */
public abstract class SongLyricTestBase extends AppTestBase {

    /**
     * The music playback service can't be bound here (Robolectric would connect it with no name): MusicPlaybackController's
     * connection fails, as it does when the service is unavailable.
     */
    @Before
    public void quietDevice() {
        // endless animations (spinning covers, Lottie loops) never let the looper idle: animations off, as in the device setting
        android.animation.ValueAnimator.setDurationScale(0f);
        // Both the static ValueAnimator scale and the global setting are zeroed, so code that
        // reads either one sees animations turned off.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicPlaybackService.class));
    }

    /**
     * Builds the user with Gson from JSON, the same way a response would deliver it, and saves it
     * with a token; call it before opening any screen that needs a session.
     */
    protected static void signIn() {
        UserModel user = GsonUtil.getGson().fromJson("{\"id\":\"10001\",\"nickName\":\"Test Singer\",\"headPhoto\":\"\"}", UserModel.class);
        UserSessionManager.getInstance().saveSession(user, "standin-token-10001");
    }

    /** A moment passes: UiUtil.isFastDoubleClick ignores a tap within 1.5 s (wall clock) of the last one. */
    protected static void later() {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling after the pause runs any main-looper work that was posted while the thread slept.
        ShadowLooper.idleMainLooper();
    }

    /** The stand-in's request line for the path (no leading slash), or null. */
    protected static String request(String path) {
        // reduce((a, b) -> b) keeps the last match, so when a path is requested more than once the
        // newest line wins. Prefixing a space to the slash anchors the path: "order/buyProduct"
        // matches " /order/buyProduct" but not "/x/order/buyProduct".
        return backend.requests().stream().filter(l -> l.contains(" /" + path)).reduce((a, b) -> b).orElse(null);
    }
}
