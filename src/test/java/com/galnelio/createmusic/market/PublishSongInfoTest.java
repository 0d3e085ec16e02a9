/*
 * Exercises the song info form reached after a paid publish of work w100. A shared opener signs
 * in, starts the form with the object extras and waits until the story text has loaded into the
 * description field. One case picks a cover, waits for its PUT upload and for the submit button to
 * unlock, then submits. The saved info must carry the uploaded cover key, the artist name and the
 * nickname sync flag, and the page must close with a toast. The other case leaves with back,
 * confirms the dialog, and checks that the info is still submitted.
 */
package com.galnelio.createmusic.market;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ActivityPublishSongInfoBinding;
import com.galnelio.createmusic.market.activity.PublishSongInfoActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Song info after a paid publish (发行歌曲信息): a picked cover goes to OSS, then the info is submitted with it. */
public class PublishSongInfoTest extends AppTestBase {

    /** Signs in and opens the song info of work w100, waiting for its story to load. */
    private PublishSongInfoActivity openSongInfo() {
        TestUi.signIn();
        // as PublishProductActivity.openPublishSongInfo builds it once the payment went through
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishSongInfoActivity.class)
                .putExtra("key_object_type", "work").putExtra("key_object_id", "w100");
        PublishSongInfoActivity activity = Robolectric.buildActivity(PublishSongInfoActivity.class, intent).setup().get();
        // The form counts as ready only once the description equals the loaded story exactly, so
        // later field checks do not race the load.
        waitUntil("the story", () -> activity.getBinding().etDescription.getText().toString().equals("A song written on a morning walk."));
        return activity;
    }

    @Test
    public void aPickedCoverIsUploadedAndSubmittedWithTheInfo() {
        PublishSongInfoActivity activity = openSongInfo();
        ActivityPublishSongInfoBinding binding = activity.getBinding();
        View root = activity.getWindow().getDecorView();
        // The artist field starts as the signed-in nickname, and the submission below sends that
        // same value as artistName.
        assertEquals("Test Singer", binding.tvNickname.getText().toString());

        TestUi.click(findText(root, "更换封面"));
        TestUi.pickImage(activity, "src/main/assets/img/work_default_cover.jpg");
        // The upload is recognised in the backend log as a PUT line that names the key
        // pic/pick1.jpg and mentions bytes.
        waitUntil("the cover upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("pic/pick1.jpg") && l.contains("bytes")));
        waitUntil("the form to unlock", () -> binding.btnSubmit.isEnabled());

        TestUi.click(binding.btnSubmit);
        // Values appear URL-encoded in the log: the slash in the cover key as %2F and the space in
        // the name as %20.
        waitUntil("the info", () -> TestUi.sent(backend.requests(), "work/savePublishInfo", "objectType=work", "objectId=w100",
                "cover=pic%2Fpick1.jpg", "artistName=Test%20Singer", "syncNickname=true"));
        waitUntil("the page to close", activity::isFinishing);
        assertEquals("音乐信息已成功提交，待审核通过后将通知到您", TestUi.latestToast());
    }

    @Test
    public void leavingAndConfirmingSubmitsTheInfo() {
        PublishSongInfoActivity activity = openSongInfo();

        // the dialog says that leaving submits the info as it stands
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The confirm button of the latest dialog is clicked. Only the object and the artist name
        // are checked, because no cover was picked in this case.
        TestUi.click(ShadowDialog.getLatestDialog().findViewById(R.id.ctm_alert_confirm));
        waitUntil("the info", () -> TestUi.sent(backend.requests(), "work/savePublishInfo", "objectType=work", "objectId=w100",
                "artistName=Test%20Singer"));
        waitUntil("the page to close", activity::isFinishing);
    }
}
