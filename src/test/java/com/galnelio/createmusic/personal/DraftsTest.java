/*
 * Checks that lyric drafts saved through DraftLyricUtils.saveDraft show up on the 作词 page of
 * DraftNewActivity. In each test a bare AppCompatActivity hosts the save, and the MainActivity
 * intent that the save starts is taken off its queue. The test then opens the drafts screen
 * through lyricDrafts and waits for the title text in its decor view. The tests cover deleting a
 * draft after confirming, a draft with no lines, and saving the same project twice. The last test
 * reads both draft DAOs directly through runBlocking, passing each suspend call its continuation.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.personal.activity.DraftNewActivity;
import com.galnelio.createmusic.personal.database.DraftDatabase;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Drafts (草稿): a saved lyric draft is listed under 作词 and can be deleted after confirming. */
public class DraftsTest extends AppTestBase {

    @Test
    public void aSavedLyricDraftIsListedAndCanBeDeleted() {
        TestUi.signIn();
        // A plain activity is enough here, because saveDraft only needs a context to start
        // MainActivity from.
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LyricProject project = new LyricProject();
        project.setTitle("Rainy Lyric");
        project.setLyricType(2);
        project.setSentencesJson("[\"First line\",\"Second line\"]");
        DraftLyricUtils.saveDraft(editor, project);
        // After saving, saveDraft starts MainActivity with key_finish_draft set to true, and these
        // asserts pin that hand-off.
        Intent main = nextStarted(editor);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("key_finish_draft", false));

        View root = lyricDrafts();
        // The row may appear only after the list has loaded, so it is waited for instead of
        // asserted at once.
        waitUntil("the lyric draft", () -> findText(root, "Rainy Lyric") != null);
        View row = TestUi.rowOf(root, "Rainy Lyric");
        // A long press on the row opens the confirm dialog, and its ctm_alert_confirm button
        // carries out the delete.
        row.performLongClick();
        TestUi.click(ShadowDialog.getLatestDialog().findViewById(R.id.ctm_alert_confirm));
        waitUntil("the draft to be gone", () -> findText(root, "Rainy Lyric") == null);
    }

    /** The 作词 page of the drafts screen, with its list. */
    private static View lyricDrafts() {
        DraftNewActivity drafts = Robolectric.buildActivity(DraftNewActivity.class).setup().get();
        // Page index 1 is 作词, and passing false switches pages without the smooth-scroll
        // animation.
        drafts.getBinding().viewPager.setCurrentItem(1, false);
        // Running the main-looper tasks queued up to one second ahead lets the newly selected page
        // attach and start loading before the view is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return drafts.getWindow().getDecorView();
    }

    @Test
    public void aLyricDraftWithNoLinesYetIsListed() {
        TestUi.signIn();
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LyricProject project = new LyricProject();
        project.setTitle("Blank Lyric");
        // Only a title is set, so no lyric type and no sentences JSON are given, and such a draft
        // must still be listed.
        DraftLyricUtils.saveDraft(editor, project);
        // This takes the MainActivity start off the editor's queue; its extras are already checked
        // in the first test.
        nextStarted(editor);

        View root = lyricDrafts();
        waitUntil("the lyric draft", () -> findText(root, "Blank Lyric") != null);
    }

    @Test
    public void aLyricDraftEditedAndSavedAgainIsListedOnceWithTheEdit() {
        TestUi.signIn();
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LyricProject project = new LyricProject();
        project.setTitle("Cloudy Lyric");
        project.setSentencesJson("[\"First line\",\"Second line\"]");
        DraftLyricUtils.saveDraft(editor, project);
        nextStarted(editor);
        project.setTitle("Sunny Lyric");
        // The same project object is saved a second time with a new title.
        DraftLyricUtils.saveDraft(editor, project);
        nextStarted(editor);

        View root = lyricDrafts();
        waitUntil("the edited draft", () -> findText(root, "Sunny Lyric") != null);
        // The edited draft replaced the first one rather than being added beside it, so the old
        // title must be absent once the new one shows.
        assertNull("the earlier copy is gone", findText(root, "Cloudy Lyric"));
    }

    @Test
    public void theSongAndLyricDraftTablesAreListedEmptyBeforeAnyDraft() throws InterruptedException {
        TestUi.signIn();
        DraftDatabase db = DraftDatabase.getInstance();
        // From Java, runBlocking takes a lambda that gets the scope and continuation and hands the
        // continuation to the suspend DAO method. Before any save, both tables must return an
        // empty list rather than null.
        assertEquals(Collections.emptyList(), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getLyricDraftDao().getAllLyricDrafts(cont)));
        assertEquals(Collections.emptyList(), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getSongDraftDao().getAllSongDrafts(cont)));
    }
}
