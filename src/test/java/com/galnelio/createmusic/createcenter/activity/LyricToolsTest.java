/*
 * Exercises the full-screen lyric editor as a standalone activity, fed the extras the lyric card
 * passes. openEditor builds that intent, and pronounce walks the round trip to the pronunciation
 * screen: tap, capture the for-result intent, run the target, tap done, then deliver its result
 * back to the editor by hand. The first test fills the title and lyric from an AI prompt sheet and
 * marks pronunciation. It then checks that the exit result carries the title, the lyric and one
 * pinyin per character. The second test checks that optimising an empty lyric is refused and that
 * editing the lyric after marking drops the pinyins.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.fragment.AiCreateLyricDialogFragment;
import com.galnelio.createmusic.databinding.ActivityCreateAiMusicByLyricFullScreenBinding;
import com.galnelio.createmusic.databinding.ActivityLyricPronunciationBinding;
import com.galnelio.createmusic.databinding.DialogAiCreateLyricBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lyric tools: the full-screen lyric editor (AI lyric, custom pronunciation) handing its text back. */
public class LyricToolsTest extends AppTestBase {

    /** The editor as the lyric card opens it (LyricContentActionFunction 0). */
    private static CreateAiMusicByLyricFullScreenActivity openEditor(String title, String lyric) {
        // Pronunciation support is on and both the pinyin and selected-index lists start empty, so
        // any pinyins in the result come from the marking step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAiMusicByLyricFullScreenActivity.class)
                .putExtra("key_lyric_hint", "写下你的歌词")
                .putExtra("key_title", title)
                .putExtra("key_lyric", lyric)
                .putExtra("key_support_pronunciation", true)
                .putStringArrayListExtra("key_pinyins", new ArrayList<>())
                .putIntegerArrayListExtra("key_selected_indexes", new ArrayList<>());
        return Robolectric.buildActivity(CreateAiMusicByLyricFullScreenActivity.class, intent).setup().get();
    }

    private static Intent pronounce(CreateAiMusicByLyricFullScreenActivity editor) {
        ActivityCreateAiMusicByLyricFullScreenBinding view = (ActivityCreateAiMusicByLyricFullScreenBinding) editor.getBinding();
        tap(view.tvPronunciationLyric);
        // The editor asks for a result, so the intent is taken from the for-result queue rather
        // than the plain started-activity queue.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LyricPronunciationActivity.class.getName(), asked.intent.getComponent().getClassName());
        LyricPronunciationActivity marks = Robolectric.buildActivity(LyricPronunciationActivity.class, asked.intent).setup().get();
        // The mark rows are built after setup, so the test waits for at least one child before
        // tapping done.
        waitUntil("the pronunciation rows", () -> ((ActivityLyricPronunciationBinding) marks.getBinding()).markView.getChildCount() > 0);
        tap(((ActivityLyricPronunciationBinding) marks.getBinding()).tvDone);
        assertTrue(marks.isFinishing());
        Intent picked = shadowOf(marks).getResultIntent();
        // The result is returned under the same intent the editor started with, which is how the
        // shadow matches it to the pending request.
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        return picked;
    }

    @Test
    public void anAiLyricWithItsPronunciationIsHandedBackToTheSongPage() {
        signIn();
        CreateAiMusicByLyricFullScreenActivity editor = openEditor("", "");
        ActivityCreateAiMusicByLyricFullScreenBinding view = (ActivityCreateAiMusicByLyricFullScreenBinding) editor.getBinding();
        assertEquals("写下你的歌词", view.editLyric.getHint().toString());

        tap(view.tvCreateLyric);
        // Advances the main looper 300 ms because the sheet is posted after the keyboard goes
        // down; without this the sheet never reaches the fragment manager.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the sheet opens once the keyboard is down
        waitUntil("the AI lyric sheet", () -> find(editor.getSupportFragmentManager(), AiCreateLyricDialogFragment.class) != null);
        AiCreateLyricDialogFragment sheet = find(editor.getSupportFragmentManager(), AiCreateLyricDialogFragment.class);
        DialogAiCreateLyricBinding input = (DialogAiCreateLyricBinding) sheet.getBinding();
        input.etContent.setText("毕业季");
        tap(input.tvAiCreateLyric);
        waitUntil("the lyric", () -> "毕业那天风很轻\n我们笑着说再见".equals(view.editLyric.getText().toString()));
        assertEquals("青春散场", view.editTitle.getText().toString());
        // The logged request line holds the prompt in encoded form, so the encoded text is
        // matched.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/createLyricByPrompt") && l.contains("prompt=%E6%AF%95%E4%B8%9A%E5%AD%A3")));

        Intent picked = pronounce(editor);
        assertEquals("毕业那天风很轻\n我们笑着说再见", picked.getStringExtra("key_result_lyric"));

        tap(view.ivExitFullScreen);
        Intent back = shadowOf(editor).getResultIntent();
        assertEquals("青春散场", back.getStringExtra("key_title"));
        assertEquals("毕业那天风很轻\n我们笑着说再见", back.getStringExtra("key_lyric"));
        // One pinyin entry per character of the lyric, the line break included: 7 + 1 + 7 = 15
        // entries.
        assertEquals("毕业那天风很轻\n我们笑着说再见".length(), back.getStringArrayListExtra("key_pinyins").size());
    }

    @Test
    public void optimisingNeedsALyricAndAPronunciationOfAnEditedLyricIsDropped() {
        signIn();
        CreateAiMusicByLyricFullScreenActivity editor = openEditor("晴天", "");
        ActivityCreateAiMusicByLyricFullScreenBinding view = (ActivityCreateAiMusicByLyricFullScreenBinding) editor.getBinding();
        tap(view.tvOptimizationLyric);
        // With an empty lyric the optimise button only shows this toast, and no optimisation
        // request is sent.
        assertEquals("请输入歌词，AI会根据输入进行优化", latestToast());
        assertFalse(requested("suno/optimizeMessage"));

        view.editLyric.setText("故事的小黄花");
        pronounce(editor);
        // Changing the text after marking makes the stored marks stale, so the exit result keeps
        // the new lyric with an empty pinyin list.
        view.editLyric.setText("故事的小黄花\n从出生那年就飘着");
        tap(view.ivExitFullScreen);
        Intent back = shadowOf(editor).getResultIntent();
        assertEquals("故事的小黄花\n从出生那年就飘着", back.getStringExtra("key_lyric"));
        assertTrue(back.getStringArrayListExtra("key_pinyins").isEmpty());
    }
}
