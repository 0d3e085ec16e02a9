/*
 * Base class for the home tests. Before each test it creates a MusicPlaybackService and registers
 * its binder with the shadow application, so a bindService for that component connects as it would
 * on a device. After each test the service is destroyed. It also supplies shared helpers: a
 * signed-in session, a search for text among visible views, a wait for text, and taps that climb
 * to a list row or a clickable parent. A last helper checks the backend log for a path with a
 * query fragment.
 */
package com.galnelio.createmusic.home;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.player.MusicPlaybackService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** The home-common part's tests: the playback service bound as on a device, and a signed-in user on demand. */
public abstract class HomeTestBase extends AppTestBase {

    /** Robolectric's bindService would otherwise connect the global player with no component and no binder. */
    private ServiceController<MusicPlaybackService> playbackService;

    @Before
    public void bindPlaybackService() {
        Application app = RuntimeEnvironment.getApplication();
        playbackService = Robolectric.buildService(MusicPlaybackService.class).create();
        MusicPlaybackService service = playbackService.get();
        // onBind is called with Media3's session service action so it returns the session binder.
        // The shadow then hands that binder to every bind for this component.
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, MusicPlaybackService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlaybackService.class), service.onBind(bind));
    }

    /** Media3 keeps sessions in a static registry, so each test's session is released. */
    @After
    public void releasePlaybackService() {
        playbackService.destroy();
    }

    /** Stores the stand-in's user 10001 the way the login does. */
    protected static void signIn() {
        UserModel user = new UserModel();
        user.setId("10001");
        user.setNickName("Test Singer");
        // Id 10001 is the value other tests match in requests such as userId=10001.
        UserSessionManager.getInstance().saveSession(user, "standin-token-10001");
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // An invisible view hides its whole subtree, so both GONE and INVISIBLE stop the search
        // here.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with any CharSequence, including styled text, and needs an exact
        // match, not a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order, so the first match in layout order
                // wins.
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a TextView showing the text is on the activity's screen, and returns it. */
    protected static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        // The lambda can only write through an effectively final reference, so the found view goes
        // into a one-element array.
        waitUntil("\"" + text + "\" on screen", () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps the list row (the RecyclerView's child) that holds the view. */
    protected static void tapRow(View view) {
        // The view must sit inside a RecyclerView; otherwise the climb runs past the top of the
        // tree and throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        shadowOf(view).checkedPerformClick();
    }

    /** Taps the nearest view holding the given one that has a click listener (e.g. a card around its title). */
    protected static void tapClickable(View view) {
        // The given view is checked first. Some ancestor must have a click listener, or the climb
        // runs off the tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        shadowOf(view).checkedPerformClick();
    }

    /** True once a request for the path carried the given query fragment (e.g. "keyword=abc"). */
    protected static boolean requested(String path, String queryPart) {
        // The spaces around the path make it match as a whole token, so user/getUser does not
        // match a user/getUserInfo2 line. The query fragment may appear anywhere in the line.
        return backend.requests().stream().anyMatch(l -> l.contains(" /" + path + " ") && l.contains(queryPart));
    }
}
