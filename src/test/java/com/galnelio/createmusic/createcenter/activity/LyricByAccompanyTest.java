/*
 * Opens the screen that recommends lyrics for one accompaniment and checks each way out of it.
 * accompany(full) builds the model from a JSON file with isFull forced, and open starts the screen
 * and waits for the first lyric; the tests then inspect logged requests and started intents. For
 * an accompaniment that is not full, the current lyric can be sung, which opens recording with a
 * project pairing lyric and accompaniment. It can also be composed, which opens draw-music after a
 * rhythm request, or the accompaniment can be sung with the dummy lyric. A full accompaniment
 * refuses composing with a toast and sends no rhythm request, and every test in the class runs
 * with DeviceAudioShadow installed.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.databinding.ActivitySelectLyricByAccompanyBinding;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.work.DeviceAudioShadow;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.model.WorkProject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Lyric by accompaniment: the lyrics recommended for an accompaniment, sung or composed. */
@Config(shadows = DeviceAudioShadow.class)
public class LyricByAccompanyTest extends AppTestBase {

    /** The accompaniment as the song lists hold it (accompany/getAccompany), full or not. */
    static AccompanyModel accompany(boolean full) throws Exception {
        // The path is relative to the working directory, so the test must run from the module root
        // for the file to resolve.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/data/accompany/getAccompany.json")), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
        // Overwrites isFull in the data object before mapping, so one file serves both cases;
        // accompany(true) yields a model with isFull true whatever the file holds.
        data.addProperty("isFull", full);
        return GsonUtil.getGson().fromJson(data, AccompanyModel.class);
    }

    private static SelectLyricByAccompanyActivity open(AccompanyModel accompany) {
        // The accompaniment goes in through the activity's own start helper, and opened captures
        // the intent that helper would launch.
        Intent intent = opened(host -> SelectLyricByAccompanyActivity.start(host, accompany));
        SelectLyricByAccompanyActivity screen = Robolectric.buildActivity(SelectLyricByAccompanyActivity.class, intent).setup().get();
        ActivitySelectLyricByAccompanyBinding view = (ActivitySelectLyricByAccompanyBinding) screen.getBinding();
        // Waits for the first recommended lyric to render in the pager before returning, so
        // callers can tap at once.
        waitUntil("the lyrics", () -> findText(view.viewPager, "夏日来信") != null);
        return screen;
    }

    @Test
    public void aRecommendedLyricIsSungOrComposedAndTheAccompanimentAloneIsSung() throws Exception {
        signIn();
        SelectLyricByAccompanyActivity screen = open(accompany(false));
        ActivitySelectLyricByAccompanyBinding view = (ActivitySelectLyricByAccompanyBinding) screen.getBinding();
        // The recommendation request must carry the accompaniment id read from the file.
        assertEquals(true, backend.requests().stream().anyMatch(l -> l.contains("/lyric/getRecLyricList") && l.contains("accompanyId=acc-11")));

        tap(view.textFreeSing);
        Intent sing = nextStarted(screen);
        assertEquals(RecordingActivity.class.getName(), sing.getComponent().getClassName());
        // The recording screen receives a serialized WorkProject, which must pair the first lyric
        // rl1 with accompaniment acc-11.
        WorkProject project = (WorkProject) sing.getSerializableExtra("key_work_project");
        assertEquals("rl1", project.getLyric().getId());
        assertEquals("acc-11", project.getSong().getAccompany().getId());

        // Switches pages without animation so the second lyric becomes current; the create button
        // acts on whichever page is showing.
        view.viewPager.setCurrentItem(1, false);
        waitUntil("the second lyric", () -> findText(view.viewPager, "晚风") != null);
        tap(view.textCreateMusic);
        Intent draw = nextStarted(screen);
        assertEquals(DrawMusicActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("rl2", ((LyricModel) draw.getSerializableExtra("key_lyric")).getId());
        // Composing fetches rhythms for the chosen lyric, so the request must name rl2 rather than
        // the first lyric.
        assertEquals(true, backend.requests().stream().anyMatch(l -> l.contains("/rhythm/getRhythmList") && l.contains("lyricId=rl2")));

        tap(view.textCreateSing);
        WorkProject free = (WorkProject) nextStarted(screen).getSerializableExtra("key_work_project");
        assertEquals("acc-11", free.getSong().getAccompany().getId());
        // Singing the accompaniment alone carries the dummy lyric, and only its title is compared,
        // taken from the same factory.
        assertEquals(LyricModel.createDummyLyric().getTitle(), free.getLyric().getTitle());
    }

    @Test
    public void aFullSongAccompanimentIsNotComposedOn() throws Exception {
        signIn();
        SelectLyricByAccompanyActivity screen = open(accompany(true));
        tap(((ActivitySelectLyricByAccompanyBinding) screen.getBinding()).textCreateMusic);
        // The full accompaniment is stopped before any request: a toast appears and, as the next
        // line checks, no rhythm list is fetched.
        assertEquals("该伴奏不支持谱曲", latestToast());
        assertFalse(requested("rhythm/getRhythmList"));
    }
}
