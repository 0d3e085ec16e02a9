/*
 * Drives the accompaniment upload through Robolectric. The profile's upload sheet shows an
 * agreement dialog, and agreeing starts the local music list with key_type 0. The picked file then
 * opens UploadAccompanyActivity. The test replaces the cover through the image picker's result,
 * fills in the name and description, and publishes. It waits for each PUT of the cover and the mp3
 * to appear in the backend log, then checks the publish request's fields and the success toast.
 * Each screen is built from the intent the previous one started, so the steps must run in this
 * order.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnelio.createmusic.AppTestBase;
import androidx.fragment.app.DialogFragment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.PickedFilesProvider;
import com.galnelio.createmusic.databinding.ActivityUploadAccompanyBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.UploadLocalWorkTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 上传伴奏 from the profile (agreement, local music list, resampled to 44.1 kHz): cover and mp3 go to OSS, then the accompaniment is published. */
public class UploadAccompanyTest extends AppTestBase {

    @Test
    public void aLocalAccompanimentWithANewCoverIsUploadedAndPublished() {
        MainActivity main = UploadLocalWorkTest.uploadSheet("上传伴奏");
        DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UploadAccompanyAgreementDialogFragment");
        tap(agreement.requireDialog().findViewById(R.id.text_agree));
        Intent pick = nextStarted(main);
        // 0 is the type this flow passes to the local music list; the default of -1 makes a
        // missing extra fail instead of pass.
        assertEquals(0, pick.getIntExtra("key_type", -1));
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, new File("src/main/assets/tunefix/tunefix_after.mp3").getAbsolutePath(), "夜跑伴奏.mp3");
        UploadAccompanyActivity screen = Robolectric.buildActivity(UploadAccompanyActivity.class, nextStarted(list)).setup().get();
        ActivityUploadAccompanyBinding view = (ActivityUploadAccompanyBinding) screen.getBinding();
        // The screen asks for a default cover when it starts, and the test waits for that request
        // before it replaces the cover.
        waitUntil("the default cover", () -> requested("work/getDefaultCover"));

        tap(view.viewPublishAccompany.getViewReplaceCover());
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = PickedFilesProvider.pick(screen, "src/main/assets/img/work_default_cover.jpg");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // The model's cover becomes a local file path once the picked image is taken in.
        // String.valueOf turns a null cover into "null", which is not a file, so the wait keeps
        // going instead of throwing.
        waitUntil("the picked cover", () -> new File(String.valueOf(screen.getAccompanyModel().getCover())).isFile());
        view.editSongName.setText("夜跑伴奏");
        view.editTextDescribe.setText("自己录的");

        tap(view.textPublish);
        // An upload counts only on a PUT line that names the object key and carries bytes, so a
        // request without a body does not satisfy the wait.
        for (String file : new String[]{"accompany/pre-a1/cover.jpg", "accompany/pre-a1/accompany.mp3"}) {
            waitUntil(file, () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains(file) && l.contains("bytes")));
        }
        waitUntil("the publish", () -> requested("accompany/uploadAccompany"));
        // The publish request names the files by their short names, not the full object keys,
        // alongside bpm=80.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/accompany/uploadAccompany")
                && l.contains("bpm=80") && l.contains("cover=cover.jpg") && l.contains("mp3=accompany.mp3")));
        // Both must hold at once: the toast reads 发布成功 and the activity is finishing.
        waitUntil("the success", () -> "发布成功".equals(latestToast()) && screen.isFinishing());
    }
}
