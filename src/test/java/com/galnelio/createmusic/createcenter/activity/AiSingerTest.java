/*
 * Tests picking an AI singer for a finished song. The select screen is started with a lyric and a
 * song and lists singers from ai/getAISingerList. Choosing one and tapping create starts
 * AiSingerPublishActivity with the chosen singer and a WorkProject built from the lyric and song.
 * DeviceAudioShadow covers the whole class, since building that project reads the device sample
 * rate.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AiSingerModel;
import com.galnelio.createmusic.work.DeviceAudioShadow;
import com.galnelio.createmusic.work.model.WorkProject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** AI singer sings your song: a singer is picked for the finished song and opens the singing screen (the new project reads the device sample rate). */
@Config(shadows = DeviceAudioShadow.class)
public class AiSingerTest extends AppTestBase {

    @Test
    public void thePickedSingerSingsTheSong() {
        signIn();
        LyricModel lyric = new LyricModel();
        lyric.setId("l1");
        lyric.setTitle("夜跑");
        SongModel song = new SongModel();
        song.setId("s1");
        song.setTitle("夜跑");
        AccompanyModel accompany = new AccompanyModel();
        accompany.setId("a1");
        accompany.setDuration(180f);
        song.setAccompany(accompany);
        // as SongPublishFinishActivity opens it for the published song
        Intent intent = opened(host -> SelectAiSingerActivity.start(host, lyric, song));
        SelectAiSingerActivity screen = Robolectric.buildActivity(SelectAiSingerActivity.class, intent).setup().get();
        // Singers load asynchronously into the refresh list, so the test waits for 阿哲 to appear.
        RecyclerView rows = screen.getBinding().refreshRecyclerView.recyclerView;
        waitUntil("the singers", () -> findText(rows, "阿哲") != null);

        // The tap goes to the row around the singer's name, not the name text, then to the bottom
        // create button.
        tap(CustomServicesTest.row(findText(rows, "阿哲")));
        tap(screen.getBinding().aiMusicBottomView.getTextCreate());
        Intent sing = nextStarted(screen);
        assertEquals(AiSingerPublishActivity.class.getName(), sing.getComponent().getClassName());
        // as2 is the id expected for 阿哲. The project keeps the lyric id l1 and song id s1 set
        // above.
        assertEquals("as2", ((AiSingerModel) sing.getSerializableExtra("key_ai_singer")).getId());
        WorkProject project = (WorkProject) sing.getSerializableExtra("key_work_project");
        assertEquals("l1", project.getLyric().getId());
        assertEquals("s1", project.getSong().getId());
        // The singer list must have come from the backend rather than from local data.
        assertTrue(requested("ai/getAISingerList"));
    }
}
