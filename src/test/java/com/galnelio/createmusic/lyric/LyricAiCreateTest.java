/*
 * Covers lyric writing on the AI-assisted screen. When it opens, the screen asks for AI lines with
 * an empty prefix. Its done button packs the title and lines into a LyricProject and starts
 * LyricPublishActivity with it. The tests check the hand-off of four lines, the continue-writing
 * hints locked behind VIP for a user without it, and that fewer than four lines are not passed on.
 */
package com.galnelio.createmusic.lyric;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.galnelio.createmusic.databinding.ActivityLyricAiCreateBinding;
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity;
import com.galnelio.createmusic.lyric.activity.LyricPublishActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.song.SongLyricTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: AI-assisted lyric writing (LyricAiCreateActivity.start(ctx, LyricProject(), 0, null)). */
public class LyricAiCreateTest extends SongLyricTestBase {

    private static LyricAiCreateActivity open() {
        // the intent LyricAiCreateActivity.start builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricAiCreateActivity.class);
        // Passes a fresh project and source 0, the same values the start call in the class comment
        // uses.
        intent.putExtra("key_lyric_project", new LyricProject());
        intent.putExtra("key_from_where", 0);
        return Robolectric.buildActivity(LyricAiCreateActivity.class, intent).setup().get();
    }

    @Test
    public void aLyricWrittenWithAiHintsGoesToPublish() throws Exception {
        signIn();
        LyricAiCreateActivity activity = open();
        waitUntil("the first AI lines", () -> requested("AILyric/generateLyric"));
        // The regex drops everything up to " body=", so only the request body is compared, and the
        // prefix in it must be empty.
        assertEquals("body=prefix=", URLDecoder.decode(request("AILyric/generateLyric"), StandardCharsets.UTF_8.name()).replaceAll(".* body=", "body="));
        ActivityLyricAiCreateBinding binding = activity.getBinding();
        binding.titleView.getEditTextTitle().setText("海边");
        // Four lines, each ending in a newline, and the trailing newline must not produce a fifth
        // sentence.
        binding.lyricEditText.setText("晚风吹过海岸\n星光落在肩上\n我们一起歌唱\n直到天亮\n");
        shadowOf(binding.titleView.getImgDone()).checkedPerformClick();
        Intent publish = nextStarted(activity);
        assertEquals(LyricPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The project travels as a Serializable extra under the same key the screen was opened
        // with.
        LyricProject project = (LyricProject) publish.getSerializableExtra("key_lyric_project");
        assertEquals("海边", project.getTitle());
        assertEquals(4, project.getSentenceCount());
        // The sentences are stored as a JSON array of the lines, without their newlines.
        assertEquals("[\"晚风吹过海岸\",\"星光落在肩上\",\"我们一起歌唱\",\"直到天亮\"]", project.getSentencesJson());
    }

    @Test
    public void continueWritingHintsStayLockedWithoutVipAndOfferVip() {
        signIn();
        LyricAiCreateActivity activity = open();
        ActivityLyricAiCreateBinding binding = activity.getBinding();
        binding.hintView.setVisibility(android.view.View.VISIBLE); // the keyboard is up: its listener shows the hints
        shadowOf(binding.hintView.getBinding().textContinueToWrite).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        var hints = binding.hintView.getContinueToWriteFragment().getViewBinding();
        // Without VIP, the VIP layout is shown and the hint content stays hidden.
        assertTrue(hints.layoutVip.isShown());
        assertFalse(hints.layoutContent.isShown());
        shadowOf(hints.ivGoToUnlock).checkedPerformClick();
        // The unlock button leads to VipActivity.
        assertEquals(VipActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void fewerThanFourLinesAreNotFinished() {
        signIn();
        LyricAiCreateActivity activity = open();
        ActivityLyricAiCreateBinding binding = activity.getBinding();
        binding.titleView.getEditTextTitle().setText("海边");
        // Three text lines followed by blank ones: the blank lines do not count, so three lines
        // fall short of four.
        binding.lyricEditText.setText("晚风吹过海岸\n星光落在肩上\n我们一起歌唱\n\n\n");
        shadowOf(binding.titleView.getImgDone()).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // Nothing is started, so the lyric is not handed on to publish.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
