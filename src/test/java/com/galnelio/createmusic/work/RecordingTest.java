/*
 * Tests recording a cover of a work, from the sing sheet's cover button through recording, lyric
 * timing and publishing. tapCover shows the sing sheet on a plain activity and taps the cover
 * button, and coverOf reads the RecordingActivity intent that tap starts. recordACover copies a
 * short MP3 into the project's accompaniment and song paths, builds the screen, records, saves,
 * and expects the lyric timing screen plus a stored draft. Other tests cover downloading a missing
 * original, closing when the accompaniment download fails, and the VIP lock. DeviceAudioShadow
 * supplies the audio output properties.
 */
package com.galnelio.createmusic.work;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.activity.RecordingLyricScrollActivity;
import com.galnelio.createmusic.work.activity.WorkPublishActivity;
import com.galnelio.createmusic.work.db.WorkDraftDatabase;
import com.galnelio.createmusic.work.db.WorkDraftEntity;
import com.galnelio.createmusic.work.fragment.WorkChorusSelectDialogFragment;
import com.galnelio.createmusic.work.model.WorkProject;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 录唱 → 歌词时轴 → 发布: a cover of a work from the sing sheet to the saved draft and the published work. */
@Config(shadows = DeviceAudioShadow.class)
public class RecordingTest extends AppTestBase {

    /** The detail page's sing sheet (翻唱 = cover) and the intent it starts. */
    private static Intent coverOf(WorkInfo2Model work) {
        // The start is read from the detail activity that hosts the sheet, since that is the
        // activity the sheet starts the recording screen from.
        Intent intent = WorkTestData.started(tapCover(work));
        assertEquals(RecordingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps 翻唱 in the sing sheet of the work; returns the detail page hosting the sheet. */
    private static FragmentActivity tapCover(WorkInfo2Model work) {
        TestUi.bindPlaybackService();   // opening the recording pauses the global player
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // show adds the sheet with the tag WorkChorusSelectDialogFragment. Idling lets that
        // transaction run before the lookup below.
        WorkChorusSelectDialogFragment.Companion.show(detail.getSupportFragmentManager(), work);
        ShadowLooper.idleMainLooper();
        Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("WorkChorusSelectDialogFragment");
        shadowOf((View) sheet.requireView().findViewById(R.id.btn_cover)).checkedPerformClick();
        return detail;
    }

    /** Records a cover of w100 and taps 完成; returns the lyric timing screen's intent. */
    private static Intent recordACover() throws Exception {
        TestUi.signIn();
        // Both permissions are granted on the application before the screen is built, so
        // permission checks inside it find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        Intent intent = coverOf(WorkTestData.work());
        // The project carried in the intent decides where the audio files live; its paths are
        // where the files are placed below.
        WorkProject project = (WorkProject) intent.getSerializableExtra("key_work_project");
        // The accompaniment and the original were downloaded on an earlier visit (a short MP3).
        Path mp3 = Paths.get("src/main/assets/watermark/watermark.mp3");
        // The same MP3 serves as both accompaniment and original. Parent folders are created
        // because the paths may not exist yet, and REPLACE_EXISTING overwrites files left by an
        // earlier test.
        for (String target : new String[]{project.getAccompanyFilePath(), project.getSongFilePath()}) {
            Files.createDirectories(Paths.get(target).getParent());
            Files.copy(mp3, Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
        }
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class, intent).setup().get();
        View record = screen.findViewById(R.id.lottie_record);
        // The record view is enabled only once the engine is ready, and the default-cover request
        // must have been sent by then.
        waitUntil("the engine to be ready", record::isEnabled);
        assertTrue(requested("work/getDefaultCover"));

        // Two taps toggle recording on and then off, and the view model's LiveData is checked
        // after each tap.
        shadowOf(record).checkedPerformClick();
        assertEquals(Boolean.TRUE, screen.getViewModel().isRecordingLiveData().getValue());
        shadowOf(record).checkedPerformClick();
        assertEquals(Boolean.FALSE, screen.getViewModel().isRecordingLiveData().getValue());

        // Saving both stores a draft under the project id and starts the lyric timing screen.
        shadowOf((View) screen.findViewById(R.id.tv_save)).checkedPerformClick();
        Intent next = nextStarted(screen);
        assertEquals(RecordingLyricScrollActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hasDraft(project.getId()));
        return next;
    }

    @SuppressWarnings("unchecked")
    private static boolean hasDraft(String projectId) throws InterruptedException {
        // getAllWorkDrafts is a suspend function, called from Java by passing the continuation.
        // runBlocking waits until the list of all drafts is returned.
        List<WorkDraftEntity> drafts = (List<WorkDraftEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> WorkDraftDatabase.getInstance(RuntimeEnvironment.getApplication()).workDraftDao().getAllWorkDrafts(continuation));
        // A draft counts when its workProjectId equals the given project id; any single match is
        // enough.
        return drafts.stream().anyMatch(d -> d.getWorkProjectId().equals(projectId));
    }

    @Test
    public void recordingACoverSavesTheDraftAndGoesOnToLyricTiming() throws Exception {
        Intent lyricTiming = recordACover();
        // When reached from recording, the lyric timing screen is asked to show a skip action.
        assertTrue(lyricTiming.getBooleanExtra("key_is_show_skip", false));
    }

    @Test
    public void publishingTheRecordingUploadsItAndCreatesTheWork() throws Exception {
        RecordingLyricScrollActivity timing = Robolectric.buildActivity(RecordingLyricScrollActivity.class, recordACover()).setup().get();
        shadowOf(timing.getBinding().titleBar.textRight).checkedPerformClick();   // 跳过
        // Skipping the timing step leads straight to the publish screen.
        Intent publishIntent = nextStarted(timing);
        assertEquals(WorkPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        WorkPublishActivity publish = Robolectric.buildActivity(WorkPublishActivity.class, publishIntent).setup().get();
        waitUntil("the contribute right", () -> requested("work/getSubmitRight"));
        publish.getBinding().editTextDescribe.setText("Sung at home");
        shadowOf((View) publish.findViewById(R.id.view_record_work_publish_bottom_button_2)).checkedPerformClick();
        // The mix goes to storage with the tokens of work/getPreIdAndToken, then the work is created.
        Intent main = nextStarted(publish);
        assertEquals("w-new-1", main.getStringExtra("key_id"));
        assertEquals("work", main.getStringExtra("key_publish_type"));
        assertEquals("发布成功", TestUi.latestToast());
        // The mix goes up as a PUT under pre-id pre-w1, the same id the uploadWork form must name.
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("work/pre-w1/work.mp3")));
        String form = backend.requests().stream().filter(l -> l.contains("/work/uploadWork")).findFirst().get();
        // The form is checked without decoding, so only the first word of the description is
        // matched, which avoids the encoded space.
        assertTrue(form, form.contains("preId=pre-w1") && form.contains("Sung"));
        // The draft switch was left off: the published draft is gone.
        assertFalse(hasDraft(((WorkProject) publishIntent.getSerializableExtra("key_work_project")).getId()));
    }

    @Test
    public void anOriginalNotYetOnDiskIsDownloadedBeforeRecording() throws Exception {
        TestUi.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        WorkInfo2Model work = WorkTestData.work();
        work.getWork().setUrl(backend.url() + "audio/song.mp3");   // the original a cover sings over
        Intent intent = coverOf(work);
        WorkProject project = (WorkProject) intent.getSerializableExtra("key_work_project");
        // Only the accompaniment was downloaded on an earlier visit.
        Path accompany = Paths.get(project.getAccompanyFilePath());
        Files.createDirectories(accompany.getParent());
        Files.copy(Paths.get("src/main/assets/watermark/watermark.mp3"), accompany, StandardCopyOption.REPLACE_EXISTING);
        // Deleting the song file forces the screen to download the original instead of finding a
        // copy left by an earlier test.
        Files.deleteIfExists(Paths.get(project.getSongFilePath()));
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class, intent).setup().get();
        View record = screen.findViewById(R.id.lottie_record);
        // The wait stops on either outcome, so a failed download shows up at the finishing
        // assertion rather than as a timeout.
        waitUntil("the screen to be ready or to close", () -> record.isEnabled() || screen.isFinishing());
        assertFalse(screen.isFinishing());
        // The original must now be a regular file at the project's song path, put there by the
        // download.
        assertTrue(Files.isRegularFile(Paths.get(project.getSongFilePath())));
    }

    @Test
    public void anAccompanimentThatCannotBeDownloadedClosesTheScreen() {
        TestUi.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        WorkInfo2Model work = WorkTestData.work();
        // Changing the accompaniment id to a-missing makes its download fail, which is expected to
        // close the screen with a toast.
        work.getSong().getAccompany().setId("a-missing");
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class, coverOf(work)).setup().get();
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals("下载伴奏失败，请重新进入", TestUi.latestToast());
    }

    @Test
    public void aVipAccompanimentStaysLockedForASingerWithoutVip() {
        TestUi.signIn();
        // The backend marks the work's accompaniment as a VIP one.
        JsonObject json = GsonUtil.getGson().toJsonTree(WorkTestData.work()).getAsJsonObject();
        json.getAsJsonObject("song").getAsJsonObject("accompany").addProperty("isVip", true);
        FragmentActivity detail = tapCover(GsonUtil.getGson().fromJson(json, WorkInfo2Model.class));
        // Instead of starting the recording, the sheet shows an alert, which must be the latest
        // dialog and currently showing.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("当前作品使用了VIP伴奏，开通VIP后即可演唱", ((TextView) offer.findViewById(R.id.ctm_alert_message)).getText().toString());
        // Nothing has been started before the confirm tap. After that tap, the next started
        // activity must be VipActivity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf((View) offer.findViewById(R.id.ctm_alert_confirm)).checkedPerformClick();   // 开通VIP
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
