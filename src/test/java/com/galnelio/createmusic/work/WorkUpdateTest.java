/*
 * Tests the work edit screen, built straight from an intent carrying the parsed work info. The
 * first test changes the description and saves. It checks the updateWork request, the jump to the
 * work's own detail page and the success toast. The second test runs the lyric timing editor twice
 * by hand. Each launch and each result goes through a parcel copy, as Android delivers intents
 * between activities, and results come back through receiveResult. It checks that timings from a
 * finished first edit survive a second edit that is left with back.
 */
package com.galnelio.createmusic.work;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.record.activity.WorkUpdateActivity;
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity;
import com.galnelio.createmusic.work.activity.WorkLyricScrollActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 作品修改: editing a work's description and saving it. */
public class WorkUpdateTest extends AppTestBase {

    @Test
    public void savingANewDescriptionUpdatesTheWorkAndReturnsToItsPage() {
        TestUi.signIn();
        // As the detail page's more sheet (修改歌词/其他信息) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkUpdateActivity.class)
                .putExtra("key_work_info", WorkTestData.work());
        WorkUpdateActivity screen = Robolectric.buildActivity(WorkUpdateActivity.class, intent).setup().get();
        EditText description = screen.findViewById(R.id.edit_description);
        // The field starts from the work info's description, so the save below sends a changed
        // value.
        assertEquals("My first song", description.getText().toString());
        description.setText("Sung at sunset");
        shadowOf((View) screen.findViewById(R.id.btn_save)).checkedPerformClick();
        waitUntil("the update request", () -> requested("work/updateWork"));
        String update = backend.requests().stream().filter(l -> l.contains("/work/updateWork")).findFirst().get();
        // The recorded line holds the encoded form, hence %20 for the space; customLyricTimings is
        // sent even though no timing was edited in this test.
        assertTrue(update, update.contains("workId=w100") && update.contains("description=Sung%20at%20sunset")
                && update.contains("customLyricTimings"));
        Intent next = nextStarted(screen);
        assertEquals(MyWorkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail page is opened for the same work id the edited info carried.
        assertEquals("w100", next.getStringExtra("key_work_id"));
        assertEquals("作品修改成功", TestUi.latestToast());
    }

    /** The timing editor's project reads the device sample rate (DeviceAudioShadow). */
    @Test
    @Config(shadows = DeviceAudioShadow.class)
    public void timingsEditedEarlierAreSavedAfterACancelledSecondEdit() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkUpdateActivity.class)
                .putExtra("key_work_info", WorkTestData.work());
        WorkUpdateActivity screen = Robolectric.buildActivity(WorkUpdateActivity.class, intent).setup().get();
        // First edit: the second line is marked at 2.5 s and 完成 hands the project back.
        WorkLyricScrollActivity editor = openTimingEditor(screen);
        // Setting the current time to 2500 ms and moving to the next line stamps that time on the
        // second lyric line, which is later saved as 2.5 seconds.
        editor.getBinding().lyricContent.getViewLyric().setCurTime(2500L);
        editor.getBinding().lyricContent.getViewLyric().nextLine();
        TestUi.click(editor.getBinding().titleBar.getTextRight());
        // Robolectric does not pass a result between separately built activities, so the editor's
        // result is handed over here before the second edit.
        returnToUpdate(screen, editor);
        // Second edit: left with back, nothing handed back.
        WorkLyricScrollActivity again = openTimingEditor(screen);
        // Leaving with back sets no result intent, so returnToUpdate passes null data with the
        // editor's result code.
        again.getOnBackPressedDispatcher().onBackPressed();
        returnToUpdate(screen, again);
        shadowOf((View) screen.findViewById(R.id.btn_save)).checkedPerformClick();
        waitUntil("the update request", () -> requested("work/updateWork"));
        String update = backend.requests().stream().filter(l -> l.contains("/work/updateWork")).findFirst().get();
        // Decoded, the match is a customLyricTimings list of 0.0 and 2.5: the first line stays at
        // 0 and the second keeps 2500 ms from the first edit, so the cancelled second edit must
        // not have cleared it.
        assertTrue(update, update.contains("customLyricTimings%22%3A%5B0.0%2C2.5%5D"));
    }

    /**
     * Taps the edit button, takes the intent the screen started for a result, and builds the
     * editor from a parceled copy of it. The looper is then idled so work the editor posted during
     * setup has run before the test touches its lyric view.
     */
    private static WorkLyricScrollActivity openTimingEditor(WorkUpdateActivity screen) {
        TestUi.click(screen.findViewById(R.id.tvEdit));
        // getNextStartedActivityForResult also removes the launch it returns, so each call of this
        // helper needs its own tap.
        Intent editIntent = delivered(shadowOf(screen).getNextStartedActivityForResult().intent);
        WorkLyricScrollActivity editor = Robolectric.buildActivity(WorkLyricScrollActivity.class, editIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * Feeds the editor's result code, and a parceled copy of its result intent if it set one, back
     * to the update screen, with the editor's own intent as the request to match.
     */
    private static void returnToUpdate(WorkUpdateActivity screen, WorkLyricScrollActivity editor) {
        ShadowActivity shadow = shadowOf(editor);
        // A null result intent is passed on as null rather than parceled.
        Intent result = shadow.getResultIntent() == null ? null : delivered(shadow.getResultIntent());
        shadowOf(screen).receiveResult(editor.getIntent(), shadow.getResultCode(), result);
    }

    /** The intent as the other activity gets it: parceled, so its project is a copy. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing and then reading back rebuilds the intent from bytes, so the project in its
        // extras becomes a new object and no edit can reach the other screen through a shared
        // reference.
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin at the end of what was just
        // written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy no longer depends on the parcel, so it can go back to the pool.
        parcel.recycle();
        return copy;
    }
}
