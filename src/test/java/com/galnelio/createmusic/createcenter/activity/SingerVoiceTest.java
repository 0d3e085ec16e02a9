package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI singer voice: the loading screen uploads a voice, then the verify phrase, and answers its opener. */
public class SingerVoiceTest extends AppTestBase {

    private static final String VOICE = new File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath();

    /** Runs the loading screen on the intent its opener builds until it finishes; its result. */
    private static ShadowActivity run(Intent intent) {
        SunoSingerLoadingActivity screen = Robolectric.buildActivity(SunoSingerLoadingActivity.class, intent).setup().get();
        waitUntil("the loading screen to finish", screen::isFinishing);
        return shadowOf(screen);
    }

    @Test
    public void aLocalVoiceIsUploadedAndItsVerifyRecordingGivesTheSinger() {
        signIn();
        // as LocalMusicClipCallback opens it with the 4-minute clip
        ShadowActivity upload = run(SunoSingerLoadingActivity.createIntent(RuntimeEnvironment.getApplication(), VOICE, 240f));
        assertEquals(Activity.RESULT_OK, upload.getResultCode());
        String rootTaskId = upload.getResultIntent().getStringExtra("key_result_root_task_id");
        assertEquals("9001", rootTaskId);
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/uploadVoice")
                && l.contains("startTime=0.0") && l.contains("endTime=240.0") && l.contains("audioFile=suno/upload/mp3-1.mp3")));

        // as VerifyResultCallback opens it with the recorded phrase
        ShadowActivity verify = run(SunoSingerLoadingActivity.createIntent(RuntimeEnvironment.getApplication(), rootTaskId, "ph1", VOICE, null));
        assertEquals(Activity.RESULT_OK, verify.getResultCode());
        ServerSunoSingerModel singer = (ServerSunoSingerModel) verify.getResultIntent().getSerializableExtra("key_result_singer");
        assertEquals("sg1", singer.getId());
        assertFalse(verify.getResultIntent().getBooleanExtra("key_result_skip_modify", true));
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/uploadCheckVoice")
                && l.contains("rootTaskId=9001") && l.contains("phraseId=ph1") && l.contains("audioFile=suno/upload/mp3-1.mp3")));
    }

    @Test
    public void aMissingRecordingIsRefusedWithoutAnUpload() {
        signIn();
        ShadowActivity verify = run(SunoSingerLoadingActivity.createIntent(RuntimeEnvironment.getApplication(), "9001", "ph1", "/no/such/voice.mp3", null));
        assertEquals(Activity.RESULT_CANCELED, verify.getResultCode());
        assertEquals("音频文件不存在", verify.getResultIntent().getStringExtra("key_result_error"));
        assertFalse(requested("suno/getUploadMp3Token"));
        assertFalse(requested("suno/uploadCheckVoice"));
    }
}
