/*
 * Robolectric tests of choosing an AI singer for a finished song and of the publish screen the
 * choice leads to, with DeviceAudioShadow installed for every test in the class. pickSinger is the
 * shared setup. It signs in, builds lyric l1 and song s1 with an accompaniment served by the test
 * backend, opens the picker, taps the 阿哲 row and the create button, and returns the started
 * intent. One test checks that intent's extras. The other builds the publish screen from it and
 * switches takes while a voice download is running.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.createcenter.model.AiSingerModel;
import com.galnelio.createmusic.work.DeviceAudioShadow;
import com.galnelio.createmusic.work.model.WorkProject;
import com.galnelio.createmusic.work.utils.RecordingFileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** AI singer sings your song: a singer is picked for the finished song and opens the singing screen (the new project reads the device sample rate). */
@Config(shadows = DeviceAudioShadow.class)
public class AiSingerTest extends AppTestBase {

    @Test
    public void thePickedSingerSingsTheSong() {
        Intent sing = pickSinger();
        assertEquals(AiSingerPublishActivity.class.getName(), sing.getComponent().getClassName());
        // Picking 阿哲 puts singer id as2 in the extras, and the work project carries the lyric and
        // song ids that pickSinger built.
        assertEquals("as2", ((AiSingerModel) sing.getSerializableExtra("key_ai_singer")).getId());
        WorkProject project = (WorkProject) sing.getSerializableExtra("key_work_project");
        assertEquals("l1", project.getLyric().getId());
        assertEquals("s1", project.getSong().getId());
        assertTrue(requested("ai/getAISingerList"));
    }

    /** Take 1 is picked and, while its voice downloads, take 0 (already on disk) again: take 0 stays chosen. */
    @Test
    public void aTakeWithItsVoiceOnDiskIsNotOverriddenByTheDownloadOfTheTakePickedBefore() {
        AiSingerPublishActivity screen = Robolectric.buildActivity(AiSingerPublishActivity.class, pickSinger()).setup().get();
        WorkProject project = screen.getWorkProject();
        File take0 = RecordingFileUtil.INSTANCE.getAiVoiceFile(0, project.getId());
        // Once take 0 is ready, the project's normal file path equals take 0's voice file. That is
        // the baseline the final assert expects again.
        waitUntil("take 0's voice", () -> take0.getAbsolutePath().equals(project.getWorkNormalFilePath()));

        // Clearing the request log makes the next wait match only take 1's download, not an
        // earlier request for the same audio.
        backend.requests().clear();
        screen.getViewModel().getIndex().setValue(1);
        waitUntil("take 1's voice download", () -> requested("audio/song.mp3"));
        // picked before the main looper delivers take 1's finished download
        screen.getViewModel().getIndex().setValue(0);
        // The wait ends when no live thread is named DownloadTask. Idling the main looper then
        // delivers take 1's finished download, which must not replace take 0's path.
        waitUntil("take 1's download to end", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("DownloadTask")));
        shadowOf(getMainLooper()).idle();
        assertEquals(take0.getAbsolutePath(), project.getWorkNormalFilePath());
    }

    /** Picks 阿哲 for a finished song, as SongPublishFinishActivity opens the picker; returns the singing screen's intent. */
    private static Intent pickSinger() {
        signIn();
        LyricModel lyric = new LyricModel();
        lyric.setId("l1");
        lyric.setTitle("夜跑");
        SongModel song = new SongModel();
        song.setId("s1");
        song.setTitle("夜跑");
        song.setRhythm(new RhythmModel());
        AccompanyModel accompany = new AccompanyModel();
        accompany.setId("a1");
        accompany.setDuration(180f);
        // The accompaniment URL points at audio/song.mp3 on the test backend, the same path the
        // take 1 download is later waited on.
        accompany.setUrl(backend.url() + "audio/song.mp3");
        song.setAccompany(accompany);
        Intent intent = opened(host -> SelectAiSingerActivity.start(host, lyric, song));
        SelectAiSingerActivity screen = Robolectric.buildActivity(SelectAiSingerActivity.class, intent).setup().get();
        RecyclerView rows = screen.getBinding().refreshRecyclerView.recyclerView;
        waitUntil("the singers", () -> findText(rows, "阿哲") != null);

        // The tap goes to the row found around the name via CustomServicesTest.row. The bottom
        // create button then starts the next screen.
        tap(CustomServicesTest.row(findText(rows, "阿哲")));
        tap(screen.getBinding().aiMusicBottomView.getTextCreate());
        return nextStarted(screen);
    }
}
