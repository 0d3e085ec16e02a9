/*
 * Tests the publish screen of an AI-generated song. openPublishScreen signs in, builds the song
 * from JSON with its cover and audio pointing at backend, starts the screen through a host's
 * intent and builds it from that intent. The first test waits for the cover download and the
 * contribute-right request, then publishes and checks the token request, the cover upload and the
 * decoded publish form. The second test checks how deleting a mention in the description field
 * behaves.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.AtUserModel;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.work.activity.AiMusicPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI音乐发布: an AI song's publish screen uploads its cover and publishes the song as a work. */
public class AiMusicPublishTest extends AppTestBase {

    /** Signs in and opens the publish screen of the AI song suno1. */
    private AiMusicPublishActivity openPublishScreen() {
        TestUi.signIn();
        // The cover and audio URLs point at backend, which serves the screen's cover download. In
        // the Java source \\n becomes \n in the JSON, so the lyric reaches the model as two lines.
        AiMusicModel song = GsonUtil.getGson().fromJson("{\"id\":\"suno1\",\"title\":\"Night Drive\",\"status\":0,\"type\":0,"
                + "\"cover\":\"" + backend.url() + "/img/suno1.jpg\",\"audio\":\"" + backend.url() + "/suno1.mp3\",\"video\":\"\","
                + "\"lyric\":\"[00:01.00]第一句\\n[00:03.00]第二句\",\"user\":{\"id\":\"10001\",\"nickName\":\"Test Singer\"},"
                + "\"topics\":[{\"id\":\"t1\",\"text\":\"夏天\"}]}", AiMusicModel.class);
        // As the AI song's actions (公开发布) and the publish guide open it.
        Activity detail = WorkTestData.host();
        detail.startActivity(new Intent(detail, AiMusicPublishActivity.class).putExtra("KEY_AI_MUSIC", song));
        // The screen is built from the intent that WorkTestData.started returns for the host, so
        // the song extra arrives the way a real start would deliver it.
        return Robolectric.buildActivity(AiMusicPublishActivity.class, WorkTestData.started(detail)).setup().get();
    }

    @Test
    public void publishingAnAiSongUploadsTheCoverAndPublishesIt() throws Exception {
        AiMusicPublishActivity screen = openPublishScreen();
        View publish = screen.findViewById(R.id.view_publish);
        // The publish view becomes enabled only once the cover has downloaded, so its enabled
        // state is the signal to wait on.
        waitUntil("the AI cover to be downloaded", publish::isEnabled);
        waitUntil("the contribute right", () -> requested("work/getSubmitRight ?listType=1"));
        screen.getBinding().editTextDescribe.setText("Made with AI");

        shadowOf(publish).checkedPerformClick();
        waitUntil("the published toast", () -> "恭喜你！发布成功".equals(TestUi.latestToast()));
        assertTrue(requested("work/getPreIdAndToken"));
        // The cover goes up as a PUT under the pre-id pre-w1, and the same key must then appear as
        // cover in the publish form.
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("work/pre-w1/cover.jpg")));
        // The request line is URL-decoded so the checks can use plain text, such as the space in
        // "Night Drive" and the # before the topic.
        String form = URLDecoder.decode(backend.requests().stream().filter(l -> l.contains("/work/publishGeneratedWork")).findFirst().get(), StandardCharsets.UTF_8.name());
        assertTrue(form, form.contains("sunoWorkId=suno1") && form.contains("title=Night Drive") && form.contains("description=Made with AI")
                && form.contains("cover=work/pre-w1/cover.jpg") && form.contains("videoType=0") && form.contains("#夏天"));
    }

    @Test
    public void erasingAMentionKeepsTheWordsTypedAfterIt() {
        AiMusicPublishActivity screen = openPublishScreen();
        AtEditText describe = screen.getBinding().editTextDescribe;
        describe.setText("Hi @");
        AtUserModel singer = new AtUserModel(false);
        singer.setId("10002");
        singer.setNickName("Singer");
        describe.insertAtUser(singer);
        describe.getText().append(" tonight");
        // Backspace on the mention's last letter removes the whole mention.
        describe.getText().delete(9, 10);
        // Worked case: in "Hi @Singer" the mention spans indexes 3 to 9, and index 9 is its final
        // r. Removing the whole mention leaves the space before it plus the space of " tonight",
        // which gives two spaces.
        assertEquals("Hi  tonight", describe.getText().toString());
    }
}
