/*
 * Opens the task center from its scheme link and checks today's rows, award line and claim button.
 * Going to an unfinished task returns to the main screen with the create center flagged. Claiming
 * calls the award endpoint, shows a success toast and fetches the task info a second time.
 * Choosing a later day lists its tasks as not started, with no action to take.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityTaskCenterBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Task center: today's tasks, going to a task, claiming today's award, looking at a later day. */
public class TaskCenterTest extends AppTestBase {

    private static TaskCenterActivity open() {
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://taskCenter"));
        // Confirms that the router maps the link to this activity before the activity is built
        // from the captured intent.
        assertEquals(TaskCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TaskCenterActivity.class, intent).setup().get();
    }

    @Test
    public void todaysTasksLeadToTheirPageAndTodaysAwardIsClaimed() {
        signIn();
        TaskCenterActivity screen = open();
        ActivityTaskCenterBinding view = (ActivityTaskCenterBinding) screen.getBinding();
        View rows = view.rvTask;
        // The rows come from the backend, so a known row of today's list is awaited before the
        // award line and button are read.
        waitUntil("today's tasks", () -> findText(rows, "第2天任务") != null);
        assertEquals("今日任务奖励:音符×20", view.awardDetailText.getText().toString());
        assertEquals("领取", view.receiveButton.getText().toString());
        assertEquals(View.VISIBLE, view.layoutBottom.getVisibility());
        assertTrue(findText(rows, "已完成") != null);

        // Taps the row that reads 去完成; it starts the main activity with the create center flag
        // instead of a page of its own.
        tap(findText(rows, "去完成"));
        Intent task = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getBooleanExtra("key_show_create_center", false));

        // Claiming is triggered from tvTeamSave; the award request, the toast and a reload are
        // each awaited separately after it.
        tap(view.tvTeamSave);
        waitUntil("the award", () -> requested("activity/dailyTask/receiveAward"));
        waitUntil("the toast", () -> "领取成功".equals(latestToast()));
        // Exactly two info requests are expected, the initial load and the reload after claiming;
        // a count of one means the list was not refreshed.
        waitUntil("the refreshed tasks", () -> backend.requests().stream()
                .filter(l -> l.contains("/activity/dailyTask/getClientDailyTaskInfo")).count() == 2);
    }

    @Test
    public void aLaterDaysTasksAreListedAsNotStarted() {
        signIn();
        TaskCenterActivity screen = open();
        ActivityTaskCenterBinding view = (ActivityTaskCenterBinding) screen.getBinding();
        View rows = view.rvTask;
        waitUntil("today's tasks", () -> findText(rows, "第2天任务") != null);

        // Choosing day 5 loads that day's tasks into the same recycler, replacing today's rows.
        tap(view.award5);
        waitUntil("day 5's tasks", () -> findText(rows, "第5天任务") != null);
        TextView status = findText(rows, "未开始");
        // A not-started status is a label with no click listener, and no 去完成 row remains for that
        // day.
        assertTrue(status != null && !status.hasOnClickListeners());
        assertTrue(findText(rows, "去完成") == null);
    }
}
