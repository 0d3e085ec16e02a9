/*
 * Covers writing a free lyric in LyricFreedomCreateActivity and publishing it through
 * LyricPublishActivity. openEditor always starts from an empty LyricProject, and save presses the
 * title bar's right image, which checks the lyric and then either starts the next screen or stays
 * put. The main test follows the started Intents editor → publish → MainActivity and checks the
 * decoded upload body. The other tests prove that nothing starts when the title or lines are
 * missing, and that a user who is not signed in is sent to login.
 */
package com.galnelio.createmusic.lyric;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.activity.LyricFreedomCreateActivity;
import com.galnelio.createmusic.lyric.activity.LyricPublishActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.PublishBottomView;
import com.galnelio.createmusic.song.SongLyricTestBase;
import com.galnelio.createmusic.weight.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: write a lyric freely (LyricTabFragment's 自由创作) and publish it. */
public class LyricFreedomPublishTest extends SongLyricTestBase {

    private static LyricFreedomCreateActivity openEditor() {
        // as LyricTabFragment's create button does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricFreedomCreateActivity.class);
        // A fresh LyricProject means the editor starts with no title, no lines and no template.
        intent.putExtra("key_lyric_project", new LyricProject());
        return Robolectric.buildActivity(LyricFreedomCreateActivity.class, intent).setup().get();
    }

    private static void save(LyricFreedomCreateActivity editor) {
        TitleBarView titleBar = editor.findViewById(R.id.title_bar_layout);
        // The right image is the editor's save action; it goes on only when the title and line
        // checks pass.
        shadowOf(titleBar.getImgRight()).checkedPerformClick();
    }

    @Test
    public void aFreeLyricIsWrittenAndPublished() throws Exception {
        signIn();
        LyricFreedomCreateActivity editor = openEditor();
        editor.titleEdit.setText("夏夜");
        editor.contentEdit.setText("第一句\n第二句\n第三句\n第四句");
        save(editor);
        Intent publishIntent = nextStarted(editor);
        assertEquals(LyricPublishActivity.class.getName(), publishIntent.getComponent().getClassName());

        LyricPublishActivity publish = Robolectric.buildActivity(LyricPublishActivity.class, publishIntent).setup().get();
        publish.contentEditText.setText("写给夏天");
        PublishBottomView bottom = publish.findViewById(R.id.publish_bottom_view);
        later();
        shadowOf(bottom.rightButton).checkedPerformClick();
        waitUntil("the lyric upload", () -> requested("lyric/uploadLyric"));
        // The logged body is URL-encoded, so it is decoded as UTF-8 before the Chinese text can be
        // matched.
        String body = URLDecoder.decode(request("lyric/uploadLyric"), StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("title=夏夜"));
        // The four lines from the editor, split on newlines, are sent as a JSON array of strings.
        assertTrue(body, body.contains("sentences=[\"第一句\",\"第二句\",\"第三句\",\"第四句\"]"));
        assertTrue(body, body.contains("sentencesCount=4"));
        assertTrue(body, body.contains("description=写给夏天"));
        // A lyric written freely is uploaded with lyricType 1.
        assertTrue(body, body.contains("lyricType=1"));

        Intent main = nextStarted(publish);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // lyric-501 is the id from the upload reply, handed to MainActivity so it can show the new
        // lyric.
        assertEquals("lyric-501", main.getStringExtra("key_id"));
        assertEquals("lyric", main.getStringExtra("key_publish_type"));
    }

    @Test
    public void aLyricNeedsATitleAndFourLines() {
        LyricFreedomCreateActivity editor = openEditor();
        // The first save has four lines but no title.
        editor.contentEdit.setText("第一句\n第二句\n第三句\n第四句");
        save(editor);
        editor.titleEdit.setText("夏夜");
        // The trailing newline leaves only three non-empty lines, one short of the four this save
        // requires.
        editor.contentEdit.setText("第一句\n第二句\n第三句\n");
        save(editor);
        // Idling the main looper runs any start the saves posted, so a null below means neither
        // save started anything.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void publishingWithoutASignedInUserOpensLoginAndUploadsNothing() {
        LyricFreedomCreateActivity editor = openEditor();
        editor.titleEdit.setText("夏夜");
        editor.contentEdit.setText("第一句\n第二句\n第三句\n第四句");
        save(editor);
        // Without signIn() the save leads to the login screen instead of the publish screen.
        Intent next = nextStarted(editor);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        // The looper is idled first, so an upload posted after the login start would still be seen
        // here.
        assertFalse(requested("lyric/uploadLyric"));
    }
}
