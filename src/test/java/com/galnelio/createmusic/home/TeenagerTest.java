/*
 * Covers teenager mode across four paths: setting a four-digit code twice to switch it on,
 * entering the stored code to switch it off, the once-a-day notice on the main screen, and the
 * launcher's redirect while the mode is on. The state lives in three places that the tests keep in
 * step: the UserSessionManager singleton, the CTMPreference flag "key_teenagers_mode" and the
 * stored "key_code". Each test reaches the code screen through openCodeScreen, so the intent's
 * extras are the ones the teenager page itself builds. The @After hook resets all three places, so
 * later tests start with the mode off.
 */
package com.galnelio.createmusic.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.activity.SplashActivity;
import com.galnelio.createmusic.home.activity.TeenagersActivity;
import com.galnelio.createmusic.home.activity.TeenagersCodeActivity;
import com.galnelio.createmusic.home.activity.TeenagersDetailActivity;
import com.galnelio.createmusic.utils.CTMPreference;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teenager mode: the main screen's daily notice, a four-digit code set twice turns it on, the stored code turns it off. */
public class TeenagerTest extends HomeTestBase {

    /** CTMPreference keeps its SharedPreferences across tests, so the mode is switched off again. */
    @After
    public void teenagerModeOff() {
        // The session flag and the stored preference are separate, so resetting only one would
        // leave the next test seeing the mode on.
        UserSessionManager.getInstance().setTeenager(false);
        CTMPreference.putBoolean("key_teenagers_mode", false);
        // Clears the stored code so that a code set in one test cannot unlock the mode in a later
        // one.
        CTMPreference.putString("key_code", "");
    }

    /** Opens the code screen from the teenager page's switch, as a person would. */
    private static TeenagersCodeActivity openCodeScreen(String expectedLabel, boolean closing) {
        // The switch's label shows which way it will switch, so checking the label first proves
        // the page read the current mode.
        TeenagersActivity page = Robolectric.buildActivity(TeenagersActivity.class).setup().get();
        TextView mode = page.findViewById(R.id.tv_teenagers);
        assertEquals(expectedLabel, mode.getText().toString());
        shadowOf(mode).checkedPerformClick();
        Intent intent = nextStarted(page);
        assertEquals(TeenagersCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the assertion instead of passing by default.
        assertEquals(closing, intent.getBooleanExtra("key_is_close_teenagers", !closing));
        // The code screen is built from the very intent the page started, so it carries the
        // closing flag.
        return Robolectric.buildActivity(TeenagersCodeActivity.class, intent).setup().get();
    }

    private static void type(TeenagersCodeActivity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit key is found by its label text, and the click is performed on the label's
            // parent view rather than on the label.
            TextView key = findText(screen.getWindow().getDecorView(), String.valueOf(digit));
            shadowOf((android.view.View) key.getParent()).checkedPerformClick();
            // Runs the posted main-thread work after every key, so the screen handles digits one
            // at a time. For example, after the fourth digit it moves on to the second entry.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theSameCodeTwiceTurnsTheModeOnAndOpensTheTeenagerPage() {
        TeenagersCodeActivity code = openCodeScreen("开启青少年模式", false);
        type(code, "1234");
        // After the first four digits the screen shows this prompt, and the second round must
        // match the first.
        waitForText(code, "请再次输入密码");
        type(code, "1234");
        // A matching second entry sets both the session flag and the stored preference.
        assertTrue(UserSessionManager.getInstance().isTeenagerMode());
        assertTrue(CTMPreference.getBoolean2("key_teenagers_mode", false));
        assertEquals(TeenagersDetailActivity.class.getName(), nextStarted(code).getComponent().getClassName());
    }

    @Test
    public void aDifferentSecondCodeLeavesTheModeOff() {
        TeenagersCodeActivity code = openCodeScreen("开启青少年模式", false);
        type(code, "1234");
        // No wait is needed between the rounds, because type() already idles the looper after each
        // digit.
        type(code, "4321");
        assertFalse(UserSessionManager.getInstance().isTeenagerMode());
        assertFalse(CTMPreference.getBoolean2("key_teenagers_mode", false));
        // A mismatch starts no screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void turningTheModeOffNeedsTheStoredCode() {
        CTMPreference.putString("key_code", "1234");
        CTMPreference.putBoolean("key_teenagers_mode", true);
        UserSessionManager.getInstance().setTeenager(true);
        // A wrong code leaves the mode on and starts nothing, so a fresh code screen is opened for
        // the second try.
        TeenagersCodeActivity wrong = openCodeScreen("关闭青少年模式", true);
        type(wrong, "9999");
        assertTrue(UserSessionManager.getInstance().isTeenagerMode());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        TeenagersCodeActivity right = openCodeScreen("关闭青少年模式", true);
        type(right, "1234");
        assertFalse(UserSessionManager.getInstance().isTeenagerMode());
        // Switching off returns to MainActivity, not to the teenager page.
        assertEquals(MainActivity.class.getName(), nextStarted(right).getComponent().getClassName());
    }

    @Test
    public void theDailyNoticeOnTheMainScreenLeadsToTheTeenagerPage() {
        // The notice shows once on each later day; the first start only records the date.
        CTMPreference.putString("show_teenager_dialog_last_date", "2000-1-1");
        MainActivity main = MainShellTest.startMain();
        // The notice is looked up by its fragment tag, and its dialog must already be showing
        // right after start.
        DialogFragment notice = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TeenagersDialogFragment");
        assertTrue(notice.getDialog().isShowing());
        View open = notice.getDialog().findViewById(R.id.openBtn);
        // The notice's open button leads to the teenager page.
        shadowOf(open).checkedPerformClick();
        assertEquals(TeenagersActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // A second start on the same day must not add the notice fragment at all.
        MainActivity sameDay = MainShellTest.startMain();
        assertNull(sameDay.getSupportFragmentManager().findFragmentByTag("TeenagersDialogFragment"));
    }

    @Test
    public void inTeenagerModeTheLauncherOpensTheTeenagerPageInsteadOfTheMainScreen() {
        // Privacy consent and a signed-in user are set first, so the teenager flag is the only
        // thing that differs from a normal start.
        CommonStore.INSTANCE.setPrivacyAgree(true);
        signIn();
        UserSessionManager.getInstance().setTeenager(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TeenagersDetailActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
