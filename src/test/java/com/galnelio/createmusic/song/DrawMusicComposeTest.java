/*
 * Robolectric tests for composing a melody in DrawMusicActivity and carrying it on to publishing
 * or to the AI singer screen. openComposer builds the activity's intent from the backend's JSON
 * data files and writes a 220 Hz accompaniment to its cache file with ffmpeg. It then picks male
 * in the opening gender dialog and waits for playback to start. The tests generate an AI melody,
 * check the MIDI keys handed to LibCreateMusic, and measure the rendered song with the Goertzel
 * filter in toneLevel. They also follow the upload and publish requests recorded by the backend.
 * The helpers need /usr/bin/ffmpeg and read files relative to the working directory.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.activity.SelectAiSingerActivity;
import com.galnelio.createmusic.basemodel.song.RhythmListModel;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.lyric.view.PublishBottomView;
import com.galnelio.createmusic.midi.LibCreateMusic;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.song.activity.SongPublishActivity;
import com.galnelio.createmusic.song.adapter.DrawMusicSoundConsoleAdapter;
import com.galnelio.createmusic.song.view.DrawMusicBottomView;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: compose a melody over an accompaniment (DrawMusicActivity, opened as GetRhythmListUtil opens it).
 * The synthesizer is a stand-in: the melody's notes sound as plain tones at their keys' pitches.
 */
public class DrawMusicComposeTest extends SongLyricTestBase {

    /**
     * Reads stubs/backend/data/<path>.json and maps only its "data" member onto the given type
     * with the app's own Gson, so parsing matches what the app does with the same response.
     */
    static <T> T data(String path, Class<T> type) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/data/" + path + ".json")), StandardCharsets.UTF_8);
        return GsonUtil.getGson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), type);
    }

    /** The accompaniment as already downloaded to its cache file (12 s of tone, made with ffmpeg). */
    static void cacheAccompaniment(String id) throws Exception {
        File dir = new File(CTMFileUtils.getExternalDir(), "accompany");
        dir.mkdirs();
        File file = new File(dir, "accompany_" + id);
        // -y overwrites a file left by an earlier run. The lavfi sine source gives stereo 44.1 kHz
        // MP3, written under "accompany_" plus the id, which is where the activity looks for a
        // cached accompaniment.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-hide_banner", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=220:duration=12", "-ac", "2", "-ar", "44100", "-f", "mp3", file.getPath()).start();
        // A non-zero exit from ffmpeg fails the test here, instead of later as a missing or empty
        // file.
        assertEquals(0, p.waitFor());
    }

    /** The strength of a frequency (Goertzel) in the file's audio from 0.05 s to 0.45 s, decoded with ffmpeg. */
    static double toneLevel(File file, double hz) throws Exception {
        // Decodes 0.4 s starting at 0.05 s to mono signed 16-bit little-endian PCM on stdout. At
        // 44100 Hz that is 17640 samples, or 35280 bytes.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-hide_banner", "-loglevel", "error", "-i", file.getPath(),
                "-ss", "0.05", "-t", "0.4", "-ac", "1", "-ar", "44100", "-f", "s16le", "-").start();
        // The output is read to the end before waitFor, so ffmpeg cannot block on a full pipe.
        byte[] pcm = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        // Goertzel coefficient 2·cos(2πf/44100). For 523.25 Hz the angle is about 0.07455 rad, so
        // coeff is about 1.9944.
        double coeff = 2 * Math.cos(2 * Math.PI * hz / 44100), s1 = 0, s2 = 0;
        // The loop reads two bytes at a time and ignores a trailing odd byte.
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked and the high byte keeps its sign through the shift. For
            // example, bytes 0x01 and 0xFF give 0xFFFFFF01, and the short cast makes it -255.
            double s0 = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) + coeff * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        // Power at the target frequency from the last two filter states: s1² + s2² − coeff·s1·s2.
        return s1 * s1 + s2 * s2 - coeff * s1 * s2;
    }

    static DrawMusicActivity openComposer(LyricModel lyric) throws Exception {
        AccompanyModel accompany = data("accompany/getAccompany", AccompanyModel.class);
        cacheAccompaniment(accompany.getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMusicActivity.class);
        intent.putExtra("key_lyric", lyric);
        intent.putExtra("key_accompany", accompany);
        // The rhythm list is copied into an ArrayList, a Serializable type, so it can go into the
        // intent as an extra.
        intent.putExtra("key_rhythm_list", new ArrayList<>(data("rhythm/getRhythmList", RhythmListModel.class).getRhythmList()));
        DrawMusicActivity activity = Robolectric.buildActivity(DrawMusicActivity.class, intent).setup().get();
        DialogFragment gender = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DrawMusicSelectGenderDialog");
        // The gender dialog is up when setup returns. checkedPerformClick fails if the male option
        // is not clickable.
        shadowOf((View) gender.requireView().findViewById(R.id.tv_male)).checkedPerformClick();
        // Boolean.TRUE.equals also covers playbackStarted while it is still null.
        waitUntil("the accompaniment to play", () -> Boolean.TRUE.equals(activity.viewModel.playbackStarted.getValue()));
        return activity;
    }

    @Test
    public void anAiMelodyIsComposedPlayedAndTakenToPublish() throws Exception {
        signIn();
        DrawMusicActivity activity = openComposer(null);
        assertTrue(requested("instrument/getInstrumentList"));

        shadowOf(activity.drawView.generateButton).checkedPerformClick();
        // Generation is done once the selected melody holds 16 notes.
        waitUntil("the AI melody", () -> activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size() == 16);
        String body = URLDecoder.decode(request("AISong/generateMelody"), StandardCharsets.UTF_8.name());
        // The form body is URL-decoded first, so the melody request can be checked for 4 bars in C
        // with notes from G2 to G4.
        assertTrue(body, body.contains("barCount=4") && body.contains("key=C") && body.contains("minNote=G2") && body.contains("maxNote=G4"));

        DrawMusicBottomView bottom = activity.findViewById(R.id.bottomView);
        shadowOf((View) activity.findViewById(R.id.broadcastBtn)).checkedPerformClick();
        waitUntil("the melody to reach the MIDI engine", () -> !LibCreateMusic.trackKeys.isEmpty());
        List<Integer> keys = new ArrayList<>();
        // trackKeys.get(0) holds the keys of the first track as the MIDI engine received them.
        for (int k : LibCreateMusic.trackKeys.get(0)) keys.add(k);
        // These sixteen keys are the ones expected from the backend's generated melody, in order.
        assertEquals(Arrays.asList(72, 74, 76, 79, 69, 72, 76, 69, 65, 69, 72, 65, 67, 71, 74, 67), keys);

        // pause again (AudioTrack.write doesn't block on the JVM, so a playing track would flood the main looper)
        shadowOf((View) activity.findViewById(R.id.broadcastBtn)).checkedPerformClick();
        // After the second tap the audio player must be stopped before the publish button is
        // tapped.
        assertFalse(activity.viewModel.playerHelper.audioPlayer.isRunning());
        View generate = bottom.generateText;
        later();
        shadowOf(generate).checkedPerformClick();
        Intent publish = nextStarted(activity);
        assertEquals(SongPublishActivity.class.getName(), publish.getComponent().getClassName());
        String project = publish.getStringExtra("key_song_project");
        // The project's notes sit inside a JSON string nested in the project JSON, so the check
        // looks for the escaped quotes \" around "C4" and "D4".
        assertTrue(project, project.contains("\"notes\\\":[\\\"C4\\\",\\\"D4\\\""));
        File songFile = new File(JsonParser.parseString(project).getAsJsonObject().get("songFilePath").getAsString());
        // The file size is taken now, before publishing, because the file is expected to be gone
        // afterwards and the upload line must report this same byte count.
        long songSize = songFile.length();
        assertTrue(songSize > 0);
        // the song's audio holds the first drawn note, MIDI key 72 (523 Hz), over its first beat
        assertTrue(toneLevel(songFile, 523.25) > 20 * toneLevel(songFile, 600));

        // publish: a name is required; the file goes to the storage endpoint the token names, then the song is published
        SongPublishActivity publishScreen = Robolectric.buildActivity(SongPublishActivity.class, publish).setup().get();
        View publishButton = ((PublishBottomView) publishScreen.findViewById(R.id.bottomView)).rightButton;
        later();
        shadowOf(publishButton).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // Without a name, publishing stops before it asks for a pre-id and upload token.
        assertFalse(requested("song/getPreIdAndToken"));
        ((EditText) publishScreen.findViewById(R.id.nameEdit)).setText("夏夜的歌");
        later();
        shadowOf(publishButton).checkedPerformClick();
        Intent main = nextStarted(publishScreen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is opened with the id of the song the backend created.
        assertEquals("song-new-1", main.getStringExtra("key_id"));
        // The audio must be sent with a PUT to a path under song/pre-s1, the pre-id the token
        // request returned, with the body size measured earlier.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(l -> l.startsWith("PUT /")
                && l.contains("song/pre-s1/song.mp3") && l.contains("body=" + songSize + " bytes")));
        String form = URLDecoder.decode(request("song/uploadSong"), StandardCharsets.UTF_8.name());
        assertTrue(form, form.contains("preId=pre-s1&title=夏夜的歌&") && form.contains("sourceRhythmId=rhythm-1")
                && form.contains("sourceAccompanyId=" + data("accompany/getAccompany", AccompanyModel.class).getId()));
        // Once the song is published, the local song file has been deleted.
        assertFalse(songFile.exists());
    }

    @Test
    public void aComposerOpenedWithoutAnAccompanimentClosesWithoutACrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMusicActivity.class);
        // Only create() runs. With no accompaniment extra the activity finishes itself during
        // onCreate.
        ActivityController<DrawMusicActivity> controller = Robolectric.buildActivity(DrawMusicActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        // destroy runs the teardown on the half-built activity, which must not throw either.
        controller.destroy();
    }

    @Test
    public void aMelodyForALyricIsUploadedAndTakenToTheAiSingers() throws Exception {
        signIn();
        // With a lyric passed in, the tail of the flow changes: it goes to the AI singer screen
        // and not to publish.
        LyricModel lyric = data("lyric/getLyricInfo", LyricInfoModel.class).getLyric();
        DrawMusicActivity activity = openComposer(lyric);
        shadowOf(activity.drawView.generateButton).checkedPerformClick();
        waitUntil("the AI melody", () -> activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size() == 16);
        assertFalse(activity.viewModel.playerHelper.audioPlayer.isRunning());
        later();
        shadowOf(((DrawMusicBottomView) activity.findViewById(R.id.bottomView)).generateText).checkedPerformClick();
        Intent singers = nextStarted(activity);
        assertEquals(SelectAiSingerActivity.class.getName(), singers.getComponent().getClassName());
        // The AI singer screen receives the uploaded song's id and the original lyric.
        assertEquals("song-new-1", ((SongModel) singers.getSerializableExtra("key_song")).getId());
        assertEquals("lyric-501", ((LyricModel) singers.getSerializableExtra("key_lyric")).getId());
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(l -> l.startsWith("PUT /") && l.contains("song/pre-s1/song.mp3")));
        String form = URLDecoder.decode(request("song/uploadSong"), StandardCharsets.UTF_8.name());
        // The title is "夏日伴奏", which is not typed by the test, and the lyric's id is sent as
        // sourceLyricId.
        assertTrue(form, form.contains("preId=pre-s1&title=夏日伴奏&") && form.contains("sourceLyricId=lyric-501"));
    }

    @Test
    public void anInstrumentWithoutEffectIsChosenWithTheDefaultGain() throws Exception {
        signIn();
        DrawMusicActivity activity = openComposer(null);
        // the sound console's instrument list comes from a stand-in whose one instrument has no effect JSON
        BackendStandIn instruments = BackendStandIn.start(new File("src/test/resources/backend-instrument"));
        RecyclerView list;
        try {
            RetrofitConstant.baseUrl = instruments.url();
            shadowOf((View) activity.findViewById(R.id.musicAdjust)).checkedPerformClick();
            ShadowLooper.idleMainLooper();
            DialogFragment console = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DrawMusicSoundConsoleDialogFragment");
            RecyclerView shown = console.requireView().findViewById(R.id.recycler_view);
            waitUntil("the instrument list", () -> shown.getAdapter() != null
                    && "025".equals(((DrawMusicSoundConsoleAdapter) shown.getAdapter()).items.get(1).getId()));
            list = shown;
        } finally {
            RetrofitConstant.baseUrl = backend.url();
            instruments.stop();
        }
        // rows are as wide as the list: scroll to the second instrument (after the app's piano) and tap it
        list.scrollToPosition(1);
        // measure(0, 0) passes UNSPECIFIED specs. The layout at 1080×300 makes the RecyclerView
        // bind the row at position 1 after the scroll, so its view holder can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        shadowOf(list.findViewHolderForAdapterPosition(1).itemView).checkedPerformClick();
        assertEquals("025", activity.viewModel.midiController.instrumentModel.getId());
        // The gain must be exactly 4.5 (delta 0), the value the test expects when the chosen
        // instrument has no effect JSON.
        assertEquals(4.5f, LibCreateMusic.gain, 0f);
    }
}
