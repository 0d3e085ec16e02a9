/*
 * Drives LoginNewActivity through its binding and checks both the UI state and what reached the
 * server. Each test starts from AppTestBase's reset, logged out and with an empty request log, so
 * the requests and the user id asserted here come from that test alone.
 */
package com.galnelio.createmusic;

import android.content.Intent;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.databinding.ActivityLoginNewBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.activity.SplashActivity;
import com.galnelio.createmusic.login.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in against the backend stand-in: SMS code, login, the stored user on the next start. */
public class LoginTest extends AppTestBase {

    @Test
    public void smsLoginStoresTheUserAndOpensTheMainScreen() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ActivityLoginNewBinding binding = login.getBinding();
        binding.editPhone.setText("13800000000");
        shadowOf(binding.viewGetCode).checkedPerformClick();
        // The code is filled in only after the SMS request has been sent.
        waitUntil("the SMS code request", () -> requested("user/sendSmsCode"));
        binding.editCode.setText("1234");
        shadowOf(binding.imageAgree).checkedPerformClick();
        // Login needs the agreement ticked just above, together with an 11-digit phone number and
        // a code.
        shadowOf(binding.textLogin).checkedPerformClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The logged login line must carry both the phone and the code the user typed.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/user/login") && l.contains("phoneNumber=13800000000") && l.contains("smsCode=1234")));
        // The session must hold the user id from the login answer.
        assertEquals("10001", UserSessionManager.getInstance().getUserId());
    }

    @Test
    public void aPhoneNumberThatIsNotElevenDigitsCannotAskForACodeOrLogIn() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ActivityLoginNewBinding binding = login.getBinding();
        // Ten digits, one too few.
        binding.editPhone.setText("1380000000");
        binding.editCode.setText("1234");
        assertFalse(binding.textLogin.isEnabled());
        assertFalse(binding.viewGetCode.isEnabled());
        // Twelve digits, one too many; both lengths keep both buttons disabled.
        binding.editPhone.setText("138000000001");
        assertFalse(binding.textLogin.isEnabled());
        assertFalse(binding.viewGetCode.isEnabled());
        // Idles the looper so that any queued request would have gone out before asserting none
        // did.
        ShadowLooper.idleMainLooper();
        assertFalse(requested("user/sendSmsCode"));
    }

    @Test
    public void aStoredUserGoesStraightToTheMainScreen() {
        // Consent is stored up front, so the splash skips the privacy dialog.
        CommonStore.INSTANCE.setPrivacyAgree(true);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.getBinding().editPhone.setText("13800000000");
        login.getBinding().editCode.setText("1234");
        shadowOf(login.getBinding().imageAgree).checkedPerformClick();
        shadowOf(login.getBinding().textLogin).checkedPerformClick();
        // Waits for the session rather than for the next activity; the server answers without a
        // separate SMS request.
        waitUntil("the user to be stored", () -> UserSessionManager.getInstance().isLogin());
        // A new SplashActivity in the same process must find the stored session and skip login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
