/*
 * Covers making an AI singer voice from local audio. The first test goes from the lyric page's
 * singer row through the agreement and the extract-from-local option into the local music list,
 * then picks a clip. It runs the loading screen on the intent the list starts, which must return a
 * root task id and log both the file PUT and the voice registration with a 0.0–20.0 span. That
 * result is fed back to the list, which shows the verify-phrase dialog, and a second loading run
 * with a recorded phrase returns the singer. The second test checks that a missing file is refused
 * before any token or check request.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.AiSongCreateTest;
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment;
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicByLyricFragment;
import com.galnelio.createmusic.createcenter.fragment.SunoUploadSingerAgreementDialogFragment;
import com.galnelio.createmusic.databinding.DialogFragmentSunoUploadSingerAgreementBinding;
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding;
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI singer voice (the lyric page's singer row: 添加, 从本地音频中提取音色): the loading screen uploads the voice picked in the local music list, then the verify phrase, and answers its opener. */
public class SingerVoiceTest extends AppTestBase {

    /**
     * An asset audio file resolved to an absolute path and used as the recorded verify phrase; it
     * must exist on disk for the verify run to upload it.
     */
    private static final String VOICE = new File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath();

    /** Runs the loading screen on the intent its opener builds until it finishes; its result. */
    private static ShadowActivity run(Intent intent) {
        SunoSingerLoadingActivity screen = Robolectric.buildActivity(SunoSingerLoadingActivity.class, intent).setup().get();
        waitUntil("the loading screen to finish", screen::isFinishing);
        return shadowOf(screen);
    }

    @Test
    public void aVoicePickedInTheLocalListIsUploadedAndItsVerifyRecordingGivesTheSinger() throws Exception {
        signIn();
        CreateAiMusicActivity hub = AiSongCreateTest.openHub(0);
        CreateAiMusicByLyricFragment page = find(hub.getSupportFragmentManager(), CreateAiMusicByLyricFragment.class);
        RecyclerView singers = ((FragmentCreateAiMusicByLyricBinding) page.getBinding()).viewSinger.findViewById(R.id.recycler_view);
        // Six tiles: three built in, two from the account and the add tile last, which puts the
        // add tile at position 5.
        waitUntil("the singers", () -> singers.getAdapter().getItemCount() == 6); // 3 built in, 2 of the account's, 添加 last
        // Scrolls so the add tile gets bound, because findText sees only rows the recycler has
        // laid out.
        singers.scrollToPosition(5);
        waitUntil("the add tile", () -> findText(singers, "添加") != null);
        tap(CustomServicesTest.row(findText(singers, "添加")));
        SunoUploadSingerAgreementDialogFragment agreement = find(hub.getSupportFragmentManager(), SunoUploadSingerAgreementDialogFragment.class);
        tap(((DialogFragmentSunoUploadSingerAgreementBinding) agreement.getBinding()).agreeButton);
        // The source options show in a plain dialog, so the label is searched from the latest
        // dialog's decor view.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从本地音频中提取音色"));
        Intent pick = nextStarted(hub);
        // The local list must be opened with type 4; -1 as the default makes a missing extra fail
        // the check.
        assertEquals(4, pick.getIntExtra("key_type", -1));

        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, VoiceCloneLocalSampleTest.tone(20), "清唱20.wav");
        // The list launches the loading screen for a result, and this intent is what the screen is
        // run on.
        Intent loading = shadowOf(list).getNextStartedActivityForResult().intent;
        ShadowActivity upload = run(loading);
        assertEquals(Activity.RESULT_OK, upload.getResultCode());
        String rootTaskId = upload.getResultIntent().getStringExtra("key_result_root_task_id");
        assertEquals("9001", rootTaskId);
        // The audio is PUT to the upload key before registration, and the registration below must
        // name the same key.
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        // Request lines are URL-decoded before matching so the form parameters compare as plain
        // text.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/uploadVoice")
                && l.contains("startTime=0.0") && l.contains("endTime=20.0") && l.contains("audioFile=suno/upload/mp3-1.mp3")));
        // Delivering the loading result back to the list is what makes the list open the
        // verify-phrase dialog.
        shadowOf(list).receiveResult(loading, upload.getResultCode(), upload.getResultIntent());
        waitUntil("the verify phrase", () -> find(list.getSupportFragmentManager(), SunoSingerVerifyDialogFragment.class) != null);

        // as VerifyResultCallback opens it with the recorded phrase
        ShadowActivity verify = run(SunoSingerLoadingActivity.createIntent(RuntimeEnvironment.getApplication(), rootTaskId, "ph1", VOICE, null));
        assertEquals(Activity.RESULT_OK, verify.getResultCode());
        ServerSunoSingerModel singer = (ServerSunoSingerModel) verify.getResultIntent().getSerializableExtra("key_result_singer");
        assertEquals("sg1", singer.getId());
        // The default passed is true, so reading false proves the extra was actually set to false.
        assertFalse(verify.getResultIntent().getBooleanExtra("key_result_skip_modify", true));
        // The check upload must reuse the root task id from the first run together with the phrase
        // id passed in.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/uploadCheckVoice")
                && l.contains("rootTaskId=9001") && l.contains("phraseId=ph1") && l.contains("audioFile=suno/upload/mp3-1.mp3")));
    }

    @Test
    public void aMissingRecordingIsRefusedWithoutAnUpload() {
        signIn();
        // The path does not exist, so the screen must end cancelled with an error message rather
        // than succeed.
        ShadowActivity verify = run(SunoSingerLoadingActivity.createIntent(RuntimeEnvironment.getApplication(), "9001", "ph1", "/no/such/voice.mp3", null));
        assertEquals(Activity.RESULT_CANCELED, verify.getResultCode());
        assertEquals("音频文件不存在", verify.getResultIntent().getStringExtra("key_result_error"));
        // Neither an upload token nor a check request is made, so the file's existence is checked
        // before any network call.
        assertFalse(requested("suno/getUploadMp3Token"));
        assertFalse(requested("suno/uploadCheckVoice"));
    }
}
