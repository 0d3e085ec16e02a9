/*
 * Drives the AI song page and its edit screens under Robolectric. Each screen is built from the
 * intent the previous one started, and the test then waits on requests the shared backend
 * recorded. songPage is the common way in: it blocks until the song has loaded. The continue tests
 * build their screens from models parsed from JSON. They send raw touch sequences, then check the
 * seek position and the extras handed to the next screen. The live-review test drags its bubble to
 * one edge and back before closing it.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment;
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.createcenter.view.AiMusicContinueToWriteLyricView;
import com.galnelio.createmusic.createcenter.view.AiMusicLiveReviewView;
import com.galnelio.createmusic.databinding.ActivityAiMusicContinuToWriteLyricBinding;
import com.galnelio.createmusic.databinding.ActivityAiMusicDetailV2Binding;
import com.galnelio.createmusic.databinding.ActivityLyricModifyBinding;
import com.galnelio.createmusic.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI song page and its edits: opened from the history; continuing costs a ticket (without one the ticket shop opens); a lyric edit saves title and lyric. */
public class AiSongEditTest extends AppTestBase {

    /** The AI song page as an opener starts it, once the song is loaded. */
    private static AiMusicDetailV2Activity songPage(Intent intent) {
        // Fails at once if the opener started some other screen, instead of letting the waitUntil
        // below time out with a less telling message.
        assertEquals(AiMusicDetailV2Activity.class.getName(), intent.getComponent().getClassName());
        AiMusicDetailV2Activity page = Robolectric.buildActivity(AiMusicDetailV2Activity.class, intent).setup().get();
        // Both halves are needed: the request alone does not mean the reply has been bound to
        // views, while the 歌词修改 text appearing shows the page is filled, which the callers' taps
        // on page views rely on.
        waitUntil("the song", () -> requested("suno/getSunoWork") && findText(page.getWindow().getDecorView(), "歌词修改") != null);
        return page;
    }

    @Test
    public void aSongFromTheHistoryOpensItsPageWhoseScoreEntryOpensTheScoreProduct() {
        signIn();
        AiMusicHistoryActivity history = Robolectric.buildActivity(AiMusicHistoryActivity.class,
                opened(AiMusicHistoryActivity.Companion::start)).setup().get();
        waitUntil("the history row", () -> findText(history.getWindow().getDecorView(), "夜跑") != null);
        // row climbs from the matched title text up to the RecyclerView's child, so the tap lands
        // on the whole history item.
        tap(CustomServicesTest.row(findText(history.getWindow().getDecorView(), "夜跑")));
        AiMusicDetailV2Activity page = songPage(nextStarted(history));
        tap((View) findText(page.getWindow().getDecorView(), "曲谱").getParent());
        Intent score = nextStarted(page);
        assertEquals(MusicScoreActivity.class.getName(), score.getComponent().getClassName());
        // The score screen gets the same id, suno1, that the song page was opened with.
        assertEquals("suno1", score.getStringExtra("key_ai_music_id"));
    }

    @Test
    public void aLyricEditSavesTheTitleAndTheLyricEachFromItsOwnBox() {
        signIn();
        AiMusicDetailV2Activity page = songPage(opened(host -> AiMusicDetailV2Activity.Companion.start(host, "suno1")));
        tap(findText(page.getWindow().getDecorView(), "歌词修改"));
        // The edit screen is built from the exact intent the song page started, so it reads
        // whatever extras the page packed.
        LyricModifyActivity edit = Robolectric.buildActivity(LyricModifyActivity.class, nextStarted(page)).setup().get();
        ActivityLyricModifyBinding view = edit.getBinding();
        // The title shows in secondEditText and the lyric box is firstEditText; pinning this lets
        // the save check tell the two boxes apart.
        assertEquals("夜跑", view.secondEditText.getText().toString());
        view.secondEditText.setText("夜跑之歌");
        view.firstEditText.setText("第一句\n新的第二句");
        tap(view.titleBar.imgRight);
        waitUntil("the save", () -> requested("suno/updateSunoWork"));
        // Lines are URL-decoded first, so the Chinese title and the newline inside the lyric match
        // as plain text; seeing title=夜跑之歌 and lyric=第一句\n新的第二句 shows each value came from its own
        // box.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/updateSunoWork")
                && l.contains("id=suno1") && l.contains("title=夜跑之歌") && l.contains("lyric=第一句\n新的第二句")));
    }

    @Test
    public void continuingASongWithoutTicketsOpensTheTicketShop() {
        signIn();
        // Parsed with the app's own Gson so field names map exactly as the app maps them; the
        // lyric's escaped \n becomes a real line break, as the editLyric assertion below expects.
        AiMusicModel song = GsonUtil.getGson().fromJson("{\"id\":\"suno1\",\"title\":\"夜跑\",\"status\":0,\"type\":0,\"cover\":\"\","
                + "\"audio\":\"\",\"video\":\"\",\"lyric\":\"第一句\\n第二句\",\"user\":{\"id\":\"10001\",\"nickName\":\"Test Singer\"}}", AiMusicModel.class);
        // as the continue screen's "next" opens it (AiMusicContinueClickListener 1), continuing after 0:48
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiMusicContinueToWriteLyricActivity.class)
                .putExtra("key_ai_music", song).putExtra("key_start_time", 48000L);
        // key_start_time is in milliseconds: 48000 is the 0:48 named above.
        AiMusicContinueToWriteLyricActivity screen = Robolectric.buildActivity(AiMusicContinueToWriteLyricActivity.class, intent).setup().get();
        ActivityAiMusicContinuToWriteLyricBinding view = screen.getBinding();
        assertEquals("第一句\n第二句", view.editLyric.getText().toString());
        // The user info holds the ticket count, and tapping create before it has loaded would test
        // nothing about tickets.
        waitUntil("the tickets", () -> screen.getViewModel().userInfo.getValue() != null);
        assertEquals("生成歌曲", view.bottomView.getTextCreate().getText().toString());

        view.editLyric.setText("第一句\n第二句\n第三句");
        tap(view.bottomView.getTextCreate());
        // With no tickets the tap shows the recharge fragment at once, without waiting on any
        // request.
        assertNotNull(find(screen.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        // Running queued main-thread work first means a task request posted by the tap would
        // already be recorded, so the check below is meaningful.
        ShadowLooper.idleMainLooper();
        assertFalse(requested("suno/createExpendWorkTask"));
    }

    @Test
    public void theContinuePointIsTheEndOfTheLyricLineTheMarkerIsDraggedTo() {
        signIn();
        // The nested data string times the three lines: they start at 0, 10 and 20 s and end at
        // 9.5, 19.5 and 29.5 s, so ending on line two gives 19500 ms.
        AiMusicModel song = GsonUtil.getGson().fromJson("{\"id\":\"suno1\",\"title\":\"夜跑\",\"status\":0,\"type\":0,\"cover\":\"\","
                + "\"audio\":\"https://standin.invalid/suno1.mp3\",\"video\":\"\",\"lyric\":\"第一句\\n第二句\\n第三句\","
                + "\"data\":\"{\\\"customLyricTimings\\\":[0,10,20],\\\"customLyricEndTimings\\\":[9.5,19.5,29.5]}\","
                + "\"user\":{\"id\":\"10001\",\"nickName\":\"Test Singer\"}}", AiMusicModel.class);
        // as the AI song's edit menu opens it (续写)
        Intent intent = opened(host -> AiMusicAudioEditActions.INSTANCE.performEditAction(host, song, AiMusicAudioEditActions.Action.CONTINUE));
        // The controller is kept so the finally block can pause, stop and destroy the screen even
        // when an assertion fails.
        ActivityController<AiMusicContinueToWriteActivity> controller = Robolectric.buildActivity(AiMusicContinueToWriteActivity.class, intent).setup();
        AiMusicContinueToWriteActivity screen = controller.get();
        try {
            AiMusicContinueToWriteLyricView lines = screen.getBinding().lyricView;
            // Lets layout run so lyricView has a real width and height; Bitmap.createBitmap throws
            // on a zero size.
            ShadowLooper.idleMainLooper();
            // drawn once, as on screen (the bubble's place is set while drawing)
            lines.draw(new Canvas(Bitmap.createBitmap(lines.getWidth(), lines.getHeight(), Bitmap.Config.ARGB_8888)));
            // The marker starts below the last line; its bubble (70 x 25 dp, 20 dp from the right) is dragged up one row.
            float dp = screen.getResources().getDisplayMetrics().density;
            // One lyric row is 16 sp of text plus 35 dp of spacing: at density and scaledDensity 1
            // that is 16 + 35 = 51 px.
            float row = 16 * screen.getResources().getDisplayMetrics().scaledDensity + 35 * dp;
            // The bubble's horizontal centre: 20 dp in from the right edge plus half its 70 dp
            // width, so 55 dp from the right.
            float x = lines.getWidth() - 20 * dp - 35 * dp;
            // A point inside the bubble below the third row, corrected for scrolling: at density 1
            // it is 17.5 + 153 − 12 = 158.5 px before subtracting getScrollY.
            float y = 35 * dp / 2f + 3 * row - 12 * dp - lines.getScrollY();
            long t = android.os.SystemClock.uptimeMillis();
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // The move is split into two half-row steps, so the view sees a gesture in progress
            // rather than one jump.
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - row / 2, 0));
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - row, 0));
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - row, 0));
            // One row up from below line three is the end of line two, 19.5 s, hence 19500 ms.
            assertEquals(Long.valueOf(19500L), screen.getSeekPosition());

            tap(screen.getBinding().textContinue);
            // getNextStartedActivity takes the intent off Robolectric's started queue, so it is
            // read once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(AiMusicContinueToWriteLyricActivity.class.getName(), next.getComponent().getClassName());
            // The lyric screen starts from the same position the drag chose and carries the same
            // song.
            assertEquals(19500L, next.getLongExtra("key_start_time", 0L));
            assertEquals("suno1", ((AiMusicModel) next.getSerializableExtra("key_ai_music")).getId());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theLiveReviewBubbleCanStillBeClosedAfterItIsDraggedToTheOtherSide() {
        signIn();
        AiMusicDetailV2Activity page = songPage(opened(host -> AiMusicDetailV2Activity.Companion.start(host, "suno1")));
        // The bubble is read from the page's binding, where the live-review view is laid out.
        AiMusicLiveReviewView review = ((ActivityAiMusicDetailV2Binding) page.getBinding()).viewLiveReview;
        // as AiMusicLiveReviewHelper shows it for a live-info answer of status 1
        review.setVisibility(View.VISIBLE);
        // Idling a second lets layout and any delayed posts run, so the parent has its measured
        // width before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Dragging by the parent's full width carries the bubble past whichever edge it moves
        // towards.
        int across = ((View) review.getParent()).getWidth();
        // dragged to the left edge, then back to the right one
        drag(review, -across);
        drag(review, across);
        tap(review.getBinding().closeLayout);
        // The close tap must hide the bubble even after two drags across the screen.
        assertEquals(View.GONE, review.getVisibility());
    }

    /**
     * Touches at (10, 10) in the view's own coordinates, one move of dx and a release, then a
     * second of idling so work posted by the gesture runs before the next one.
     */
    private static void drag(View view, float dx) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
