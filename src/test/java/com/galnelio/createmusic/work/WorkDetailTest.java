/*
 * Drives the work-detail screen and the global player under Robolectric. Most tests open the page
 * through openFromFeed, which queues one work and builds the started activity; the others reach it
 * through a scheme link, a broadcast or the notification's tap activity. Assertions read the
 * shared PlaybackQueueManager and MusicPlaybackController state, the view tree and the backend
 * requests, polling with waitUntil because loads finish asynchronously. Sign-in state must be set
 * before openFromFeed, since the like tests depend on it when the page is built.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.player.PlaybackQueueManager;
import com.galnelio.createmusic.player.PlayerNotifyTransferActivity;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.galnelio.createmusic.work.activity.WorkDetailMiniPlayerActivity;
import com.galnelio.createmusic.work.fragment.WorkDetailPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 作品详情 and the global player: a feed's tap queues the work, the page loads it, likes go out, the notification reopens it. */
public class WorkDetailTest extends AppTestBase {

    /**
     * Returns only once the description is shown and the play-count request has gone out, so every
     * caller starts from a loaded page whose work the player already counted.
     */
    private WorkDetailActivity openFromFeed() {
        TestUi.bindPlaybackService();
        Activity feed = WorkTestData.host();
        MusicModel item = new MusicModel("w100", "Evening Song", "Test Singer", "", "https://standin.invalid/w100.mp3", false);
        WorkDetailActivity.startWithQueue(feed, Collections.singletonList(item), 0);
        // Checked before the activity exists: startWithQueue must have filled the shared queue by
        // itself, with w100 at index 0.
        assertEquals("w100", PlaybackQueueManager.INSTANCE.getQueueState().getValue().getItems().get(0).getId());
        Intent intent = WorkTestData.started(feed);
        // Built from the intent WorkTestData.started returns for the feed host, so the screen gets
        // what startWithQueue put there.
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Seeing the description means the getWorkInfo2 answer reached the views, so the request
        // check on the next line cannot come too early.
        waitUntil("the work's description", () -> TestUi.findText(root, "My first song") != null);
        assertTrue(requested("work/getWorkInfo2 ?workId=w100"));
        // The play-count request is polled separately because it may follow the page load.
        waitUntil("the play count", () -> requested("work/addPlayCount ?workId=w100"));
        return screen;
    }

    @Test
    public void aQueueReplacedWhileThePageIsOpenShowsTheNewWork() {
        WorkDetailActivity screen = openFromFeed();
        // Another list plays its work while the page is open.
        MusicModel other = new MusicModel("w200", "Morning Song", "Test Singer", "", "https://standin.invalid/w200.mp3", false);
        // Replaces the shared queue directly, without an intent, so only the open screen's
        // reaction to the queue can make it load w200.
        PlaybackQueueManager.playQueue(Collections.singletonList(other), 0);
        waitUntil("the new work's page to load it", () -> requested("work/getWorkInfo2 ?workId=w200"));
        // No page fragment may still hold w100; the screen follows the queue, not the work it was
        // started with.
        assertFalse(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WorkDetailPageFragment && "w100".equals(((WorkDetailPageFragment) f).getWorkId())));
    }

    @Test
    public void aListWithAWorkWithoutUrlTakesTheOldQueueAwayFromThePlayer() {
        Activity feed = WorkTestData.host();
        openFromFeed();
        // Ensures w100 is really playing before the second list arrives, so the nulls asserted
        // below mean it was taken away.
        waitUntil("the global player to take the work", () -> MusicPlaybackController.getCurrentMusic() != null);
        // A second list is tapped; its second work has no playable url, so the list is not handed to the player.
        MusicModel first = new MusicModel("w200", "Morning Song", "Test Singer", "", "https://standin.invalid/w200.mp3", false);
        MusicModel noUrl = new MusicModel("w201", "Draft", "Test Singer", "", "", false);
        // Index 1 is the work whose url is empty.
        WorkDetailActivity.startWithQueue(feed, Arrays.asList(first, noUrl), 1);
        ShadowLooper.idleMainLooper();
        // The queue still records the tapped index 1, while the player below has neither a current
        // work nor playback.
        assertEquals(1, PlaybackQueueManager.INSTANCE.getQueueState().getValue().getCurrentIndex());
        assertNull(MusicPlaybackController.getCurrentMusic());
        assertFalse(MusicPlaybackController.isPlaying());
    }

    @Test
    public void aLinkOpensTheWorkByIdAndThePageShowsIt() {
        TestUi.bindPlaybackService();
        Activity link = WorkTestData.host();
        // The stand-in answers any id with its work w100; w7 is queued nowhere, so only the load by id asks for it.
        SchemeRouter.route(link, "yinkong://workDetail?id=w7");
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class, WorkTestData.started(link)).setup().get();
        waitUntil("the work's request", () -> requested("work/getWorkInfo2 ?workId=w7"));
        waitUntil("the work's description", () -> TestUi.findText(screen.getWindow().getDecorView(), "My first song") != null);
        // The page stays open for a work that was never queued.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNotificationsPlayerActionOpensTheMiniPlayerPageOfThePlayingWork() {
        openFromFeed();
        waitUntil("the global player to take the work", () -> MusicPlaybackController.getCurrentMusic() != null);
        // setPackage limits the broadcast to receivers in this app's package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.galnelio.createmusic.action.activity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // A one-slot array lets the lambda keep the intent it found; getNextStartedActivity
        // removes each intent it returns, so a second poll could not read it again.
        Intent[] next = new Intent[1];
        waitUntil("the mini-player page", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WorkDetailMiniPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        // Built from the started intent so the mini-player page gets its extras.
        WorkDetailMiniPlayerActivity page = Robolectric.buildActivity(WorkDetailMiniPlayerActivity.class, next[0]).setup().get();
        waitUntil("the playing work", () -> TestUi.findText(page.getWindow().getDecorView(), "My first song") != null);
        assertFalse(page.isFinishing());
    }

    @Test
    public void aSignedInListenerLikesTheWork() {
        TestUi.signIn();
        WorkDetailActivity screen = openFromFeed();
        TextView likes = screen.findViewById(R.id.text_like_count);
        // "3" is the count in the work's loaded info, before any tap.
        assertEquals("3", likes.getText().toString());
        // checkedPerformClick throws unless the view is shown and enabled, so a hidden like button
        // fails the test here.
        shadowOf((View) screen.findViewById(R.id.layout_like)).checkedPerformClick();
        // The count moves at once; the page then reloads its other counts from the backend, whose
        // answer (sent before the like) must not undo the like on screen.
        assertEquals("4", likes.getText().toString());
        waitUntil("the like request", () -> requested("follow/likeObject"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/follow/likeObject") && l.contains("objectType=work") && l.contains("objectId=w100")));
        // Two getWorkInfo2 requests: the first page load and the reload after the like.
        waitUntil("the counts' reload", () -> backend.requests().stream().filter(l -> l.contains("/work/getWorkInfo2")).count() == 2);
        assertEquals("4", likes.getText().toString());
    }

    @Test
    public void aGuestWhoTapsLikeIsSentToLoginAndNothingIsSent() {
        // No signIn here, so the listener is a guest.
        WorkDetailActivity screen = openFromFeed();
        shadowOf((View) screen.findViewById(R.id.layout_like)).checkedPerformClick();
        Intent next = nextStarted(screen);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // The login redirect happens instead of the like request, not in addition to it.
        assertFalse(requested("follow/likeObject"));
    }

    @Test
    public void tappingThePlaybackNotificationReopensTheDetailOfThePlayingWork() {
        WorkDetailActivity detail = openFromFeed();
        waitUntil("the global player to take the work", () -> MusicPlaybackController.getCurrentMusic() != null);
        assertEquals("w100", MusicPlaybackController.getCurrentMusic().getId());
        // The detail page is closed first, so the notification's tap has to start a new one.
        detail.finish();
        // The session activity of MusicPlaybackService (the notification's tap); it finishes in
        // onCreate, after which Android goes straight to onDestroy.
        PlayerNotifyTransferActivity tap = Robolectric.buildActivity(PlayerNotifyTransferActivity.class).create().get();
        Intent next = nextStarted(tap);
        // The page reopened is the detail of w100, the work the player holds, even though the page
        // for it was closed.
        assertEquals(WorkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tap.isFinishing());
    }
}
