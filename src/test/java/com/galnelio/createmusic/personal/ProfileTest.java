/*
 * Drives the Personal (我的) tab of MainActivity against the test backend, whose logged requests are
 * read through backend.requests(). openPersonalTab signs in, builds MainActivity without a
 * playback service, taps the personal tab and waits until the nickname "Test Singer" appears. The
 * tests then check the profile text, the drawer's coin balance and its VIP-only recovery entry,
 * and the cover upload followed by the profile update. The last test binds a playback service
 * instead, starts a work playing, posts a DeleteWorkEvent for another queued work, and checks that
 * playback stays on the first work.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.work.event.DeleteWorkEvent;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** The Personal tab (我的), its cover change and its side drawer, for the signed-in user read from user/getUserInfo2. */
public class ProfileTest extends AppTestBase {

    private MainActivity openPersonalTab() {
        TestUi.signIn();
        TestUi.noPlaybackService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main-looper tasks queued up to one second ahead lets MainActivity finish its
        // startup posts before the tab is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUi.click(main.findViewById(R.id.nav_tab_personal));
        waitUntil("the nickname", () -> findText(main.getWindow().getDecorView(), "Test Singer") != null);
        return main;
    }

    @Test
    public void personalTabShowsTheSignedInUsersProfile() {
        MainActivity main = openPersonalTab();
        View root = main.getWindow().getDecorView();
        assertNotNull("signature shown", findText(root, "Sings every day"));
        // The fans count is looked for as the text "5" anywhere in the window.
        assertNotNull("fans count shown", findText(root, "5"));
    }

    @Test
    public void drawerShowsTheCoinBalanceAndDeletedWorkRecoveryStaysVipOnly() {
        MainActivity main = openPersonalTab();
        // Clearing the log first means requested() can only match a getUserInfo2 call that was
        // made after the drawer opened.
        backend.requests().clear();
        TestUi.click(main.findViewById(R.id.img_draw_layout));
        TestUi.settle(main);
        View drawer = main.findViewById(R.id.flMenuContainer);
        assertTrue("drawer open", drawer.isShown());
        waitUntil("the drawer's user info refresh", () -> requested("user/getUserInfo2"));
        // The refresh response is applied on the main looper, so it is drained before the coin
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("0", ((TextView) drawer.findViewById(R.id.tvCoin)).getText().toString());
        assertNotNull(findText(drawer, "开通VIP"));
        // For a user who is not a VIP, the 删除找回 entry opens VipActivity, and it names itself as
        // the source in KEY_FROM_SOURCE.
        TestUi.click(drawer.findViewById(R.id.llFind));
        Intent next = nextStarted(main);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("删除找回", next.getStringExtra("KEY_FROM_SOURCE"));
    }

    @Test
    public void aPickedCoverIsCroppedUploadedAndSavedOnTheProfile() {
        MainActivity main = openPersonalTab();
        TestUi.click(main.findViewById(R.id.text_change_cover));
        TestUi.pickImage(main, "src/main/assets/img/work_default_cover.jpg");
        // The upload is logged as a PUT line holding the object path cover/10001/cv1.jpg and the
        // marker text of the image body. The same name, cv1.jpg, must then be sent to
        // updateUserInfo.
        waitUntil("the cover upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("cover/10001/cv1.jpg") && l.contains("bytes of image")));
        waitUntil("the cover saved on the profile", () -> TestUi.sent(backend.requests(), "user/updateUserInfo", "cover=cv1.jpg"));
    }

    @Test
    public void deletingAQueuedWorkThatIsNotPlayingLeavesThePlayingWorkPlaying() {
        TestUi.signIn();
        // Unlike openPersonalTab, this test binds a playback service so that
        // MusicPlaybackController has a player to inspect.
        TestUi.bindPlaybackService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUi.click(main.findViewById(R.id.nav_tab_personal));
        View root = main.getWindow().getDecorView();
        waitUntil("the nickname", () -> findText(root, "Test Singer") != null);
        View tabs = findText(root, "草稿");
        // The test climbs up from the 草稿 tab label until it reaches the enclosing TabLayout, so it
        // can tap another tab of the same strip.
        while (!(tabs instanceof TabLayout)) {
            tabs = (View) tabs.getParent();
        }
        TestUi.click(((TabLayout) tabs).getTabAt(1).view);   // 作品
        waitUntil("the user's works", () -> findText(root, "Rainy Day") != null);
        // Tapping the cover of the "Evening Song" row starts that work, w100, playing.
        TestUi.click(TestUi.rowOf(root, "Evening Song").findViewById(R.id.iv_cover));
        waitUntil("the tapped work to play", () -> MusicPlaybackController.getCurrentMusic() != null
                && "w100".equals(MusicPlaybackController.getCurrentMusic().getId2()));
        // The work detail's more menu posts this once the other queued work is deleted.
        LiveEventBus.get(DeleteWorkEvent.class).post(new DeleteWorkEvent("w102"));
        // The row titled "Rainy Day" belongs to w102, so its disappearance shows the event was
        // handled.
        waitUntil("the deleted work's row to go", () -> findText(root, "Rainy Day") == null);
        assertEquals("w100", MusicPlaybackController.getCurrentMusic().getId2());
        // The stand-in's url never loads here, so the play request is what a pause would take back.
        assertTrue(MusicPlaybackController.INSTANCE.getController().getPlayWhenReady());
    }
}
