package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.PickedFilesProvider;
import com.galnelio.createmusic.databinding.ActivityUploadAccompanyBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local audio → upload accompaniment: cover and mp3 go to OSS, then the accompaniment is published. */
public class UploadAccompanyTest extends AppTestBase {

    @Test
    public void aLocalAccompanimentWithANewCoverIsUploadedAndPublished() {
        signIn();
        // as LocalMusicListActivity (type 0) opens it after resampling the picked file
        AccompanyModel accompany = new AccompanyModel();
        accompany.setId("m7");
        accompany.setUrl(new File("src/main/assets/tunefix/tunefix_after.mp3").getAbsolutePath());
        accompany.setDuration(12.5f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadAccompanyActivity.class).putExtra("key_accompany", accompany);
        UploadAccompanyActivity screen = Robolectric.buildActivity(UploadAccompanyActivity.class, intent).setup().get();
        ActivityUploadAccompanyBinding view = (ActivityUploadAccompanyBinding) screen.getBinding();
        waitUntil("the default cover", () -> requested("work/getDefaultCover"));

        tap(view.viewPublishAccompany.getViewReplaceCover());
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = PickedFilesProvider.pick(screen, "src/main/assets/img/work_default_cover.jpg");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil("the picked cover", () -> new File(String.valueOf(screen.getAccompanyModel().getCover())).isFile());
        view.editSongName.setText("夜跑伴奏");
        view.editTextDescribe.setText("自己录的");

        tap(view.textPublish);
        for (String file : new String[]{"accompany/pre-a1/cover.jpg", "accompany/pre-a1/accompany.mp3"}) {
            waitUntil(file, () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains(file) && l.contains("bytes")));
        }
        waitUntil("the publish", () -> requested("accompany/uploadAccompany"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/accompany/uploadAccompany")
                && l.contains("bpm=80") && l.contains("cover=cover.jpg") && l.contains("mp3=accompany.mp3")));
        waitUntil("the success", () -> "发布成功".equals(latestToast()) && screen.isFinishing());
    }
}
