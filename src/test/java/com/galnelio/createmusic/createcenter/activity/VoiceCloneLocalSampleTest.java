/*
 * Exercises the voice-clone order with a local song and a local voice sample. tone builds WAV
 * samples of a chosen length with the system ffmpeg. importSample feeds one through the sample
 * sheet and the local music list, then blocks until the view model's processing flag drops, so
 * later assertions see the converted result. A 30-second sample is refused and a 70-second one is
 * accepted. Paying then uploads the sample with a PUT and creates the order. WeChatShareManager is
 * cleared first, and the run is expected to end on the payment-failure toast.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Dialog;
import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ActivityVoiceCloneBinding;
import com.galnelio.createmusic.share.WeChatShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice clone (job 13) with a local song and a local voice sample, both picked in the local music list: the sample converted by FFmpeg and held to 1–2 min, both uploaded and ordered. */
public class VoiceCloneLocalSampleTest extends AppTestBase {

    /** A mono sine tone of the given length, made by the system ffmpeg. */
    public static String tone(int seconds) throws Exception {
        // Each call makes a new temp file that is removed when the JVM exits, so samples of
        // different lengths never overwrite each other.
        File out = File.createTempFile("voice", ".wav");
        out.deleteOnExit();
        // Generates a 220 Hz sine of the given seconds as mono 16 kHz audio. -y overwrites the
        // empty file createTempFile already made, and inheritIO sends ffmpeg's errors to the test
        // output.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=220:duration=" + seconds, "-ac", "1", "-ar", "16000", out.getAbsolutePath()).inheritIO().start();
        // A run longer than 60 seconds fails the test instead of hanging. exitValue is read only
        // after waitFor returned true, because it throws while the process is still running.
        assertTrue(ffmpeg.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, ffmpeg.exitValue());
        return out.getAbsolutePath();
    }

    /** 导入本地音频 in the sample sheet, the file picked in the local music list. */
    private static void importSample(VoiceCloneActivity screen, String path, String name) {
        ActivityVoiceCloneBinding view = (ActivityVoiceCloneBinding) screen.getBinding();
        tap(view.layoutUpload);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), "导入本地音频"));
        // The sheet's import entry starts the local music list for a result. Its component is
        // checked so that a different picker fails here, not later.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LocalMusicListActivity.class.getName(), pick.getComponent().getClassName());
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, path, name);
        // The list's own result code and intent are handed back to the screen, as the system does
        // when the list finishes.
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Boolean.TRUE.equals treats a null flag as done, so the wait ends whether processing was
        // never set or has been cleared.
        waitUntil("the sample's conversion", () -> !Boolean.TRUE.equals(screen.getViewModel().getProcessing().getValue()));
    }

    @Test
    public void aLocalSongWithALocalSampleOfOneToTwoMinutesIsUploadedAndOrdered() throws Exception {
        signIn();
        // The intent comes from VoiceCloneActivity.start with a null argument, so the screen is
        // built exactly as that entry point launches it.
        Intent intent = opened(host -> VoiceCloneActivity.start(host, null));
        VoiceCloneActivity screen = Robolectric.buildActivity(VoiceCloneActivity.class, intent).setup().get();
        ActivityVoiceCloneBinding view = (ActivityVoiceCloneBinding) screen.getBinding();
        // The pay button stays disabled until the product has loaded, so the test waits on it
        // before going further.
        waitUntil("the product", () -> view.payBottomView.getPayButton().isEnabled());
        tap(view.addSongView.findViewById(R.id.layout_empty));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传"));
        Intent song = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMusicListActivity songs = DiyMusicTest.pickInLocalMusicList(song, new File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath(), "晴天.mp3");
        shadowOf(screen).receiveResult(song, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        // The song title is the picked file name without its .mp3 extension.
        assertEquals("晴天", screen.getViewModel().getSong().getValue().getTitle());

        // Thirty seconds is under the one-minute floor, so the sample is refused with a toast and
        // the prompt text stays unchanged.
        importSample(screen, tone(30), "清唱30.wav");
        assertEquals("请使用1至2分钟的音色样本", latestToast());
        assertEquals("在线录制或导入本地音频", view.textSample.getText().toString());

        importSample(screen, tone(70), "清唱70.wav");
        // Seventy seconds falls within 1–2 minutes and is shown as 01:10.
        assertEquals("已添加音频素材  01:10", view.textSample.getText().toString());

        // The share manager is cleared before paying; the wait below expects the WeChat payment to
        // end in the failure toast.
        WeChatShareManager.instance = null;
        view.checkBox.setChecked(true);
        tap(view.payBottomView.getPayButton());
        waitUntil("the sample upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ")
                && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        waitUntil("the order", () -> requested("order/createCustomVoiceCloneOrder"));
        // Lines are URL-decoded first so the slashes in the keys and the Chinese title match as
        // plain text. Both voiceSample and audio must name the same uploaded key.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/order/createCustomVoiceCloneOrder")
                && l.contains("voiceSample=suno/upload/mp3-1.mp3") && l.contains("audio=suno/upload/mp3-1.mp3") && l.contains("title=晴天") && l.contains("payChannel=wechat")));
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
    }
}
