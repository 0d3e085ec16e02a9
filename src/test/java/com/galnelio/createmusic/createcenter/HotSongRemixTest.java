/*
 * Tests the hot-song remix page of the AI hub, which openHub(2) opens. Every path starts in
 * source(): tapping upload shows the agreement dialog, and confirming it stores the agreement flag
 * and brings up a source sheet whose item is tapped by its text. From there a test picks either a
 * history song in ReferAudioListActivity or a local file through the local music list. The tests
 * then check the page's uploaded-song view, its view model's reference audio and the backend
 * requests. The duration rule is tested with a history row that is too short.
 */
package com.galnelio.createmusic.createcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity;
import com.galnelio.createmusic.createcenter.activity.DiyMusicTest;
import com.galnelio.createmusic.createcenter.activity.VoiceCloneLocalSampleTest;
import com.galnelio.createmusic.createcenter.activity.ReferAudioListActivity;
import com.galnelio.createmusic.createcenter.fragment.HotSongRemixAgreementDialogFragment;
import com.galnelio.createmusic.createcenter.fragment.HotSongRemixFragment;
import com.galnelio.createmusic.databinding.ActivityReferAudioListBinding;
import com.galnelio.createmusic.databinding.DialogFragmentSunoUploadSingerAgreementBinding;
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.createcenter.AiSongCreateTest.openHub;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot-song remix (the AI hub's "热歌改编" tab): agreement, source sheet, a song from the history or the local music list. */
public class HotSongRemixTest extends AppTestBase {

    /** 上传歌曲, the agreement agreed: the source sheet's item tapped. */
    private static void source(CreateAiMusicActivity hub, FragmentHotSongRemixBinding view, String item) {
        tap(view.uploadSong);
        // The dialog is found right after the tap. The wait that follows makes sure the agreement
        // text has been requested before the confirm button is tapped.
        HotSongRemixAgreementDialogFragment agreement = find(hub.getSupportFragmentManager(), HotSongRemixAgreementDialogFragment.class);
        waitUntil("the agreement text", () -> requested("text/getContent"));
        tap(((DialogFragmentSunoUploadSingerAgreementBinding) agreement.getBinding()).tvConfirm);
        // The confirm stores the agreement in CommonStore. The short-song test sets it back to
        // false before opening the hub.
        assertTrue(CommonStore.INSTANCE.getHasAgreeAdaptSongProtocol());
        // Idling the main looper lets the source sheet appear before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), item));
    }

    private ReferAudioListActivity openHistory(CreateAiMusicActivity hub, FragmentHotSongRemixBinding view) {
        source(hub, view, "选择历史音频");
        Intent intent = nextStarted(hub);
        assertEquals(ReferAudioListActivity.class.getName(), intent.getComponent().getClassName());
        // History opens with audio_type 4, and the list request it makes must carry type=4 as
        // well.
        assertEquals(4, intent.getIntExtra("audio_type", -1));
        // Robolectric does not launch the started intent, so a new activity is built from it.
        ReferAudioListActivity history = Robolectric.buildActivity(ReferAudioListActivity.class, intent).setup().get();
        RecyclerView list = ((ActivityReferAudioListBinding) history.getBinding()).refreshRecyclerView.getRecyclerView();
        // Rows bind asynchronously; 十秒哼唱 is a title expected in the list data, and finding it
        // means rows are shown.
        waitUntil("the history rows", () -> findText(list, "十秒哼唱") != null);
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/getCoverAudioList") && l.contains("type=4")));
        return history;
    }

    /**
     * Rows are addressed by the RecyclerView's child index, which is the visible position, and the
     * 使用 button is found inside that row.
     */
    private static View useButton(ReferAudioListActivity history, int row) {
        RecyclerView list = ((ActivityReferAudioListBinding) history.getBinding()).refreshRecyclerView.getRecyclerView();
        return findText(list.getChildAt(row), "使用");
    }

    @Test
    public void aSungSongFromTheHistoryBecomesTheRemixSourceWithItsLyric() {
        signIn();
        CreateAiMusicActivity hub = openHub(2);
        HotSongRemixFragment page = find(hub.getSupportFragmentManager(), HotSongRemixFragment.class);
        FragmentHotSongRemixBinding view = (FragmentHotSongRemixBinding) page.getBinding();
        ReferAudioListActivity history = openHistory(hub, view);

        // Row 0 is a usable song. The history screen finishes and hands it back, viewUploadedSong
        // replaces the upload button, and the lyric view takes the song's title and two-line
        // lyric.
        tap(useButton(history, 0));
        assertTrue(history.isFinishing());
        waitUntil("the remix source", () -> view.viewUploadedSong.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.uploadSong.getVisibility());
        assertEquals("ca1", page.getViewModel().getReferAudio().getId());
        assertEquals("晴天（清唱）", view.viewLyric.getTitle());
        assertEquals("故事的小黄花\n从出生那年就飘着", view.viewLyric.getLyric());
    }

    @Test
    @Config(shadows = DeviceMusicProvider.Metadata.class)
    public void aSongPickedInTheLocalMusicListIsUploadedAsTheRemixSource() throws Exception {
        signIn();
        CreateAiMusicActivity hub = openHub(2);
        FragmentHotSongRemixBinding view = (FragmentHotSongRemixBinding) find(hub.getSupportFragmentManager(), HotSongRemixFragment.class).getBinding();
        source(hub, view, "选择本地音频文件");
        Intent pick = nextStarted(hub);
        // The local list is opened with key_type 3 and cover_audio_type 4 for this page.
        assertEquals(3, pick.getIntExtra("key_type", -1));
        assertEquals(4, pick.getIntExtra("cover_audio_type", -1));

        // A 31-second tone is written as 热歌.wav and picked. It falls inside the 30-second to
        // 8-minute range, so the list accepts it and finishes.
        assertTrue(DiyMusicTest.pickInLocalMusicList(pick, VoiceCloneLocalSampleTest.tone(31), "热歌.wav").isFinishing());
        waitUntil("the remix source", () -> view.viewUploadedSong.getVisibility() == View.VISIBLE);
        waitUntil("the reference audio", () -> requested("suno/createCoverAudio"));
        // The file is first uploaded by PUT to suno/upload/mp3-1.mp3. createCoverAudio then refers
        // to that key in audioFile, with its slashes percent-encoded as %2F, and sends duration=31
        // in seconds.
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/createCoverAudio")
                && l.contains("audioFile=suno%2Fupload%2Fmp3-1.mp3") && l.contains("type=4") && l.contains("duration=31")));
    }

    @Test
    public void aHistorySongShorterThanThirtySecondsIsRefused() {
        signIn();
        // The agreement flag is reset, so the agreement dialog is confirmed afresh in this test.
        CommonStore.INSTANCE.setHasAgreeAdaptSongProtocol(false);
        CreateAiMusicActivity hub = openHub(2);
        HotSongRemixFragment page = find(hub.getSupportFragmentManager(), HotSongRemixFragment.class);
        FragmentHotSongRemixBinding view = (FragmentHotSongRemixBinding) page.getBinding();
        ReferAudioListActivity history = openHistory(hub, view);

        // Row 1 is the short song. After idling, the toast gives the allowed range, the upload
        // button stays visible and no reference audio is set.
        tap(useButton(history, 1));
        ShadowLooper.idleMainLooper();
        assertEquals("音频时长需为30秒到8分钟", latestToast());
        assertEquals(View.VISIBLE, view.uploadSong.getVisibility());
        assertEquals(null, page.getViewModel().getReferAudio());
    }
}
