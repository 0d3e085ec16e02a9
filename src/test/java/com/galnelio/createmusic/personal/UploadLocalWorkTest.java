/*
 * Runs the 上传作品 flow end to end, building each screen in the chain from the intent the previous
 * one started. uploadSheet opens the profile's upload sheet, and open() then agrees to the
 * agreement dialog and picks a device song in the local music list. addLyric starts the lyric
 * editor, fills it in, and feeds its result back to the upload page by hand. The tests check what
 * publishing sends to the backend, what an attached accompaniment must set before it is accepted,
 * the AI switch for a tagged file, and that the agreement is asked for only once.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.activity.DiyMusicTest;
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity;
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkAccompanyBinding;
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.activity.UploadLocalWorkAccompanyActivity;
import com.galnelio.createmusic.personal.activity.UploadLocalWorkActivity;
import com.galnelio.createmusic.personal.activity.UploadLocalWorkLyricActivity;
import com.galnelio.createmusic.work.DeviceAudioShadow;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 上传作品: from the profile's upload sheet (agreement once) to the local music list; a local song gets its lyric and mood (and, if attached, a local accompaniment with its settings), then its files go to OSS and the work is published. The lyric editor reads the device sample rate (DeviceAudioShadow). */
@Config(shadows = DeviceAudioShadow.class)
public class UploadLocalWorkTest extends AppTestBase {

    /** The profile's upload sheet with the item tapped, as a person opens it; the main screen. */
    public static MainActivity uploadSheet(String item) {
        TestUi.signIn();
        TestUi.noPlaybackService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUi.click(main.findViewById(R.id.nav_tab_personal));
        // The upload button lives on the profile, so the test waits for the profile to load before
        // tapping it.
        waitUntil("the profile", () -> TestUi.findText(main.getWindow().getDecorView(), "Test Singer") != null);
        TestUi.clickLater(main.findViewById(R.id.text_upload));
        // The item is tapped by its visible text in the most recent dialog, which is the upload
        // sheet.
        TestUi.click(TestUi.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** 上传作品, agreed, with a song picked in the local music list (type 1): the upload page it opens. */
    private static UploadLocalWorkActivity open() {
        return open("src/main/assets/tunefix/tunefix_before.mp3");
    }

    /** As {@link #open()}, with the song on the device read from the given file. */
    private static UploadLocalWorkActivity open(String song) {
        MainActivity main = uploadSheet("上传作品");
        // The agreement appears as a DialogFragment that is found by its tag, and its confirm
        // button records the consent.
        DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UploadLocalWorkAgreementDialogFragment");
        TestUi.click(agreement.requireDialog().findViewById(R.id.confirm_button)); // 同意
        // The picked song is read from the given file and listed under the display name
        // my_song.mp3.
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(nextStarted(main), song, "my_song.mp3");
        UploadLocalWorkActivity upload = Robolectric.buildActivity(UploadLocalWorkActivity.class, nextStarted(list)).setup().get();
        // The upload page sets a default cover asynchronously, so the test waits until it is
        // non-empty.
        waitUntil("the default cover", () -> !upload.getLocalWorkProject().getCover().isEmpty());
        return upload;
    }

    /** Writes the lyric in the lyric editor: title, content and a mood from the picker. */
    private static void addLyric(UploadLocalWorkActivity upload) {
        TestUi.click(upload.getBinding().layoutThirdItem);
        // The lyric editor is started for a result and is not launched automatically, so the test
        // builds it from that intent and later returns its result by hand.
        Intent lyricIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        UploadLocalWorkLyricActivity lyric = Robolectric.buildActivity(UploadLocalWorkLyricActivity.class, lyricIntent).setup().get();
        lyric.getBinding().editTitle.setText("Summer Night");
        lyric.getBinding().editContent.setText("first line\nsecond line");
        TestUi.click(lyric.getBinding().viewLyricMood);
        pickFirstOption();
        // Pressing back is what sets the editor's result and finishes it, and that result is then
        // handed to the upload page through receiveResult.
        lyric.getOnBackPressedDispatcher().onBackPressed();
        ShadowActivity lyricShadow = shadowOf(lyric);
        shadowOf(upload).receiveResult(lyricIntent, lyricShadow.getResultCode(), lyricShadow.getResultIntent());
        // tvAddLyricStatus becomes visible only once the upload page has accepted the returned
        // lyric.
        assertEquals(View.VISIBLE, upload.getBinding().tvAddLyricStatus.getVisibility());
    }

    /** Confirms the option picker that is shown with its preselected option. */
    private static void pickFirstOption() {
        // The wait covers both the picker having been created and its being on screen.
        waitUntil("the options", () -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog().isShowing());
        TestUi.click(((OptionPicker) ShadowDialog.getLatestDialog()).getOkView());
    }

    @Test
    public void aLocalSongWithItsLyricIsUploadedAndPublished() {
        UploadLocalWorkActivity upload = open();
        ActivityUploadLocalWorkBinding binding = upload.getBinding();
        TestUi.click(binding.textPublish);
        // Publishing without a lyric is refused with a toast, and nothing is uploaded.
        assertEquals("请添加该作品的歌词", TestUi.latestToast());
        addLyric(upload);

        TestUi.click(binding.textPublish);
        // Publishing sends the lyric first and then the work, and the work's sourceLyricId
        // lyric-501 and sourceSongId song-new-1 can only come from earlier responses.
        waitUntil("the lyric", () -> TestUi.sent(backend.requests(), "lyric/uploadLyric", "title=Summer%20Night", "moodId=theme-1"));
        waitUntil("the work", () -> TestUi.sent(backend.requests(), "work/uploadWork", "title=Summer%20Night", "sourceLyricId=lyric-501", "sourceSongId=song-new-1"));
        assertTrue(TestUi.sent(backend.requests(), "accompany/uploadAccompany", "cover=cover.jpg", "mp3=accompany.mp3"));
        // The song upload references the accompaniment id acc-new-1, which was returned when the
        // accompaniment was uploaded.
        assertTrue(TestUi.sent(backend.requests(), "song/uploadSong", "sourceAccompanyId=acc-new-1"));
        // Each of the four files must have been sent with a PUT that is logged with its object
        // path and a body.
        for (String file : new String[]{"accompany/pre-a1/accompany.mp3", "accompany/pre-a1/cover.jpg", "work/pre-w1/work.mp3", "work/pre-w1/cover.jpg"}) {
            assertTrue(file, backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains(file) && l.contains("bytes")));
        }
        waitUntil("the page to close", upload::isFinishing);
        assertEquals("发布成功", TestUi.latestToast());
    }

    @Test
    public void anAttachedAccompanimentNeedsItsSettingsAndIsUploadedWithThem() {
        UploadLocalWorkActivity upload = open();
        addLyric(upload);
        TestUi.clickLater(upload.getBinding().layoutFourthItem); // 伴奏
        // The accompaniment is picked from a second local music list, from a different file and
        // under the name my_beat.mp3.
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(nextStarted(upload), "src/main/assets/tunefix/tunefix_after.mp3", "my_beat.mp3");
        assertTrue(list.isFinishing());
        UploadLocalWorkAccompanyActivity form = Robolectric.buildActivity(UploadLocalWorkAccompanyActivity.class, nextStarted(list)).setup().get();
        ActivityUploadLocalWorkAccompanyBinding formBinding = form.getBinding();
        waitUntil("the default cover", () -> form.getAccompany().getCover() != null);
        TestUi.click(formBinding.publishBtn);
        // The form checks its settings in order, and the tempo is reported as missing first.
        assertEquals("给你的伴奏设定一个速度吧", TestUi.latestToast());
        // Tempo, key and time signature are each set by confirming their picker's preselected
        // option.
        for (View setting : new View[]{formBinding.tempoTimeBtn, formBinding.chooseAccompanyKey, formBinding.chooseAccompanyTimeSignature}) {
            TestUi.click(setting);
            pickFirstOption();
        }
        TestUi.click(formBinding.publishBtn);
        assertEquals("给你的伴奏设定一个曲风吧", TestUi.latestToast());
        // 曲风 opens its picker once the genres (accompany/getGenreList) have arrived
        waitUntil("the genre picker", () -> {
            // A tap made before the genre list arrives opens no picker, so the row is tapped again
            // on each poll until a dialog is showing.
            if (!ShadowDialog.getLatestDialog().isShowing()) {
                TestUi.click(formBinding.rowGenre);
            }
            return ShadowDialog.getLatestDialog().isShowing();
        });
        pickFirstOption();
        TestUi.click(formBinding.publishBtn);
        // Once every setting is set, publishing closes the form.
        assertTrue(form.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, upload.getBinding().tvAddAccompanyStatus.getVisibility());

        TestUi.click(upload.getBinding().textPublish);
        waitUntil("the work", () -> TestUi.sent(backend.requests(), "work/uploadWork", "title=Summer%20Night", "sourceSongId=song-new-1"));
        // The form values reach the backend as bpm=80, base C, a 4/4 time signature (with the
        // slash encoded as %2F) and genreId 0. The duration of 1.044 is sent along with them.
        assertTrue(TestUi.sent(backend.requests(), "accompany/uploadAccompany", "bpm=80", "genreId=0", "timeSignature=4%2F4", "base=C", "duration=1.044", "type=3"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("accompany/pre-a1/accompany.mp3") && l.contains("bytes of audio")));
    }

    @Test
    public void aSongCarryingTheAiTagHasTheAiSwitchForcedOn() throws IOException {
        // The 68-byte tag at the file's end: marker 4, the 32-byte company name, marker 5, app name, marker 6, version.
        byte[] tag = new byte[68];
        tag[0] = 4;
        System.arraycopy("BeiJingGalneLioKeJiYouXianGongSi".getBytes(StandardCharsets.UTF_8), 0, tag, 1, 32);
        tag[33] = 5;
        tag[37] = 6;
        // The tag is written to a temporary copy, so the asset file itself stays unchanged.
        File song = File.createTempFile("tagged", ".mp3");
        Files.copy(Paths.get("src/main/assets/tunefix/tunefix_before.mp3"), song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Appending puts the tag after the copied audio, which places it at the very end of the
        // file.
        Files.write(song.toPath(), tag, StandardOpenOption.APPEND);

        SwitchCompat aiSwitch = open(song.getPath()).getBinding().switchImplicitTag;
        // The tag found in the file turns the switch on as soon as the page opens.
        assertTrue(aiSwitch.isChecked());
        TestUi.click(aiSwitch);
        // Turning the switch off is undone, so a tagged song cannot be published without the AI
        // mark.
        assertTrue("turned off, it comes back on", aiSwitch.isChecked());
    }

    @Test
    public void theUploadSheetAsksForTheAgreementOnceThenOpensTheLocalMusicList() {
        MainActivity main = uploadSheet("上传作品");
        // The first pass agrees to the agreement, and the second pass reopens the sheet and must
        // go straight to the list.
        for (int time = 0; time < 2; time++) {
            if (time > 0) {
                TestUi.clickLater(main.findViewById(R.id.text_upload));
                TestUi.click(TestUi.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传作品"));
                ShadowLooper.idleMainLooper();
            }
            DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UploadLocalWorkAgreementDialogFragment");
            if (time == 0) {
                TestUi.click(agreement.requireDialog().findViewById(R.id.confirm_button)); // 同意
            } else {
                assertNull("agreed once, not asked again", agreement);
            }
            Intent list = nextStarted(main);
            assertEquals(LocalMusicListActivity.class.getName(), list.getComponent().getClassName());
            // The local music list is opened with key_type 1, the type this flow uses.
            assertEquals(1, list.getIntExtra("key_type", -1));
        }
    }
}
