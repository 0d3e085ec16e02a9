/*
 * Checks the work detail screen that links open, for work w100. Once built, it shows the work's
 * credits, and switching to its second tab requests and lists the works related to w100. The
 * second test posts a tune-fix publish event before the screen exists. It then confirms that the
 * loaded screen starts no other activity, so a leftover event from an earlier publish is not acted
 * on here.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.WorkDetailNormalActivity;
import com.galnelio.createmusic.work.event.WorkPublishTuneFixEvent;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-work detail that links open: credits on the first tab, related works on the second. */
public class WorkDetailNormalTest extends AppTestBase {

    @Test
    public void aLinkedWorkShowsItsCreditsAndLoadsItsRelatedWorks() {
        TestUi.bindPlaybackService();
        Activity link = WorkTestData.host();
        WorkDetailNormalActivity.start(link, "w100");
        // The screen is built from the intent the host was asked to start, so it gets exactly the
        // extras that start put in.
        WorkDetailNormalActivity screen = Robolectric.buildActivity(WorkDetailNormalActivity.class, WorkTestData.started(link)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the credits", () -> TestUi.findText(root, "作词: Test Singer") != null);
        assertNotNull(TestUi.findText(root, "编曲: Band"));
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // checkedPerformClick fails unless the tab's view is visible and enabled, so this also
        // proves the second tab can be tapped; the click goes through the TabLayout's own listener
        // as a tap would.
        shadowOf(tabs.getTabAt(1).view).checkedPerformClick();   // 相关作品
        waitUntil("the related works", () -> TestUi.findText(root, "Evening Song (duet)") != null);
        // Matched on the raw request line, so the id check holds whatever other parameters the
        // query carries.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/work/getRelationWorkList") && l.contains("workId=w100")));
    }

    @Test
    public void aLinkedWorkOpenedAfterATuneFixPublishDoesNotOpenTuneFix() {
        // An earlier publish chose 修音: WorkPublishActivity posted its sticky event then.
        LiveEventBus.get(WorkPublishTuneFixEvent.class).post(new WorkPublishTuneFixEvent());
        TestUi.bindPlaybackService();
        Activity link = WorkTestData.host();
        WorkDetailNormalActivity.start(link, "w100");
        WorkDetailNormalActivity screen = Robolectric.buildActivity(WorkDetailNormalActivity.class, WorkTestData.started(link)).setup().get();
        // Waiting for the credits means the screen has handled its data, so any launch the event
        // would trigger is already recorded when the check below runs.
        waitUntil("the credits", () -> TestUi.findText(screen.getWindow().getDecorView(), "作词: Test Singer") != null);
        // getNextStartedActivity gives null when nothing was started, which here means the event
        // opened no tune-fix page.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
