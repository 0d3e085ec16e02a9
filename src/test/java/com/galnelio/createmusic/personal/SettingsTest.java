/*
 * Covers the settings screen: editing the profile and signing out, with the backend's request log
 * used to check what was sent. openEditProfile signs in, checks the masked phone number on
 * SettingActivity, follows the profile row into EditProfileActivity and waits for the saved
 * nickname to load. The tests then change the nickname, try an empty one, pick a head photo, or
 * point uploads at a second backend that cannot be reached. Sign-out is confirmed through a dialog
 * and must call user/logout, clear the session and open LoginNewActivity.
 */
package com.galnelio.createmusic.personal;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.personal.activity.EditProfileActivity;
import com.galnelio.createmusic.personal.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import backend.BackendStandIn;

import static org.junit.Assert.*;

/** Settings (设置): editing the profile (nickname, head photo) and signing out. */
public class SettingsTest extends AppTestBase {

    private EditProfileActivity openEditProfile() {
        TestUi.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The signed-in phone number is shown masked, with its middle digits starred.
        assertEquals("138****0000", ((TextView) settings.findViewById(R.id.phone_txt)).getText().toString());
        TestUi.click(settings.findViewById(R.id.radius_layout_profile));
        Intent next = nextStarted(settings);
        // EditProfileActivity is built from the very intent that SettingActivity started, so any
        // extras it carries are passed through.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        waitUntil("the loaded nickname", () -> "Test Singer".equals(((EditText) edit.findViewById(R.id.edit_nickname)).getText().toString()));
        // This drains any work still queued after the nickname is filled in, so the save button's
        // state is settled before a test reads it.
        ShadowLooper.idleMainLooper();
        return edit;
    }

    @Test
    public void editingTheNicknameSavesItAndCloses() {
        EditProfileActivity edit = openEditProfile();
        // The right title-bar text acts as the save button, and it stays disabled until a field
        // differs from the loaded profile.
        assertFalse("nothing to save yet", edit.titleBar.getTextRight().isEnabled());
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("New Name");
        assertTrue(edit.titleBar.getTextRight().isEnabled());
        TestUi.click(edit.titleBar.getTextRight());
        // The request is form-encoded, with spaces as %20, and it also resends the unchanged
        // signature alongside the new nickname.
        waitUntil("the update request", () -> TestUi.sent(backend.requests(), "user/updateUserInfo", "nickName=New%20Name", "signature=Sings%20every%20day"));
        waitUntil("the screen to close", edit::isFinishing);
        assertEquals("设置成功", TestUi.latestToast());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        EditProfileActivity edit = openEditProfile();
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("");
        // With an empty nickname the tap is refused on the client, with a failure toast, no
        // updateUserInfo request and the screen left open.
        TestUi.click(edit.titleBar.getTextRight());
        ShadowLooper.idleMainLooper();
        assertEquals("设置失败", TestUi.latestToast());
        assertFalse(requested("user/updateUserInfo"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aPickedHeadPhotoIsUploadedAndSavedWithTheProfile() {
        EditProfileActivity edit = openEditProfile();
        TestUi.click(edit.findViewById(R.id.iv_avatar));
        TestUi.pickImage(edit, "src/main/assets/img/work_default_cover.jpg", false);
        // headPhotoName is filled only after the upload finishes, and it holds the uploaded name
        // hp1.jpg.
        waitUntil("the head photo upload", () -> "hp1.jpg".equals(edit.viewModel.headPhotoName.getValue()));
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("headPhoto/10001/hp1.jpg") && l.contains("bytes of image")));
        TestUi.click(edit.titleBar.getTextRight());
        // Saving sends the new head photo name together with the current nickname.
        waitUntil("the update request", () -> TestUi.sent(backend.requests(), "user/updateUserInfo", "headPhoto=hp1.jpg", "nickName=Test%20Singer"));
        waitUntil("the screen to close", edit::isFinishing);
    }

    @Test
    public void aFailedHeadPhotoUploadShowsTheFailureToast() throws Exception {
        EditProfileActivity edit = openEditProfile();
        // this stand-in's head photo token points the upload at a port where nothing listens
        BackendStandIn unreachable = BackendStandIn.start(new File("src/test/resources/backend-headphoto"));
        try {
            // RetrofitConstant.baseUrl is static, so it is swapped here and must be restored for
            // the tests that follow.
            RetrofitConstant.baseUrl = unreachable.url();
            TestUi.click(edit.findViewById(R.id.iv_avatar));
            TestUi.pickImage(edit, "src/main/assets/img/work_default_cover.jpg", false);
            waitUntil("the upload failure toast", () -> "更新头像失败，请重试".equals(TestUi.latestToast()));
        } finally {
            RetrofitConstant.baseUrl = backend.url();
            unreachable.stop();
        }
        // After a failed upload no head photo name is recorded, so a later save would not send
        // one.
        assertNull(edit.viewModel.headPhotoName.getValue());
    }

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() {
        TestUi.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUi.click(settings.findViewById(R.id.logout_txt));
        Dialog alert = ShadowDialog.getLatestDialog();
        // Sign-out happens only after the confirm button of the alert is tapped.
        TestUi.click(alert.findViewById(R.id.ctm_alert_confirm));
        Intent next = nextStarted(settings);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(requested("user/logout"));
        assertFalse(UserSessionManager.getInstance().isLogin());
    }
}
