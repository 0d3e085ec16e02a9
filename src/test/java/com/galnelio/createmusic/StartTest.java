/*
 * Covers the first launch. Each test builds SplashActivity after AppTestBase's reset, finds the
 * privacy dialog by its fragment tag and taps one of its buttons. Consent is read back through
 * CommonStore, and the outcome through the activity that starts or whether the splash finishes.
 */
package com.galnelio.createmusic;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.home.activity.SplashActivity;
import com.galnelio.createmusic.home.fragment.PrivacyDialogFragment;
import com.galnelio.createmusic.login.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Application, launcher, privacy dialog and what each of its answers does. */
public class StartTest extends AppTestBase {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles so that anything the splash posts, such as showing the dialog, has run before the
        // test looks.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private static DialogFragment privacyDialog(SplashActivity splash) {
        Fragment fragment = splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        // Fails with a message when the tag is missing or belongs to another fragment type, before
        // the cast.
        assertTrue("privacy dialog shown", fragment instanceof PrivacyDialogFragment);
        return (DialogFragment) fragment;
    }

    @Test
    public void firstStartShowsThePrivacyDialogOverTheSplash() {
        // The Application named in the manifest must be the one running.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CTMApplication);
        SplashActivity splash = launch();
        assertTrue(privacyDialog(splash).getDialog().isShowing());
        // Showing the dialog alone stores no consent.
        assertFalse(CommonStore.INSTANCE.isPrivacyAgree());
    }

    @Test
    public void agreeingStoresConsentFetchesTheConfigAndOpensLogin() {
        SplashActivity splash = launch();
        shadowOf((View) privacyDialog(splash).getDialog().findViewById(R.id.tv_confirm)).checkedPerformClick();
        // Lets the work queued by the tap run before consent is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(CommonStore.INSTANCE.isPrivacyAgree());
        // No stored user and no SIM for one-click login: the SMS login page opens.
        Intent next = nextStarted(splash);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // The config request can arrive after navigation, so it is waited for last.
        waitUntil("the app config request", () -> requested("config/getAppConfig"));
    }

    @Test
    public void refusingStoresNoConsentAndClosesTheApp() {
        SplashActivity splash = launch();
        View cancel = privacyDialog(splash).getDialog().findViewById(R.id.tv_cancel);
        shadowOf(cancel).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // Refusing finishes the splash, and consent stays unset.
        assertTrue(splash.isFinishing());
        assertFalse(CommonStore.INSTANCE.isPrivacyAgree());
    }
}
