/*
 * Static helpers shared by the createcenter tests. signIn stores a session, findText and find
 * search the view tree and the fragment managers, latestToast reads the app's custom toasts,
 * opened captures the intent an app opener starts, and tap clicks like a person. Tests call signIn
 * first; tap and opened flush the main looper or capture intents so that the next assertion sees
 * their effects.
 */
package com.galnelio.createmusic.createcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.player.MusicPlaybackService;
import com.galnelio.createmusic.utils.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the createcenter tests. */
public final class CreateCenterTests {

    /**
     * A private constructor, so the class is used only through its static methods.
     */
    private CreateCenterTests() {
    }

    /**
     * Stores the signed-in user the way LoginViewModel.handleLoginSuccess does. The playback
     * service can't be bound under Robolectric (it would connect with no name), so the player's
     * controller fails to connect, as when the service is unavailable.
     */
    public static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicPlaybackService.class));
        // Only id, nickName and phone are set; every other field is left as Gson leaves absent
        // ones.
        UserModel user = GsonUtil.getGson().fromJson("{\"id\":\"10001\",\"nickName\":\"Test Singer\",\"phone\":\"13800000000\"}", UserModel.class);
        UserSessionManager.getInstance().saveSession(user, "standin-token-10001");
    }

    /** The first shown view under root whose text equals text, or null. */
    public static TextView findText(View root, String text) {
        // isShown skips hidden views and views in hidden parents; contentEquals compares against
        // any CharSequence, including styled text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so with two matching shown views the earlier
        // one in the tree wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment of the type in fm or any of its children, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched further, since a fragment that is not attached
            // cannot hand out its child manager.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Text of the last toast (the app's toasts carry their text in a custom view), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // Walks down first children until it reaches a TextView, for example a layout wrapping a
        // single label; an empty group stops the walk.
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && !(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        // Falls back to the shadow's recorded text for toasts whose view holds no TextView.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The intent an opener starts from a screen (as the app's own openers are called). */
    public static Intent opened(java.util.function.Consumer<Activity> opener) {
        // A bare Activity hosts the opener, and its shadow records startActivity calls instead of
        // launching anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        // Null when the opener started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Taps a view as a person would: the app drops a tap within 500 ms (wall clock) of the
     * previous one on any view, so taps are spaced.
     */
    public static void tap(View view) {
        try {
            // 550 ms clears the 500 ms window by 50 ms; every tap therefore costs real time.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // An interrupt is turned into a test failure rather than an unspaced tap.
            throw new AssertionError(e);
        }
        shadowOf(view).checkedPerformClick();
        // Runs the work the click posted, so the caller's next assertion sees its effects.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
