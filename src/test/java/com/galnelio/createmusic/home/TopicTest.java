/*
 * Opens topic screens the way the app does: each screen's own start helper is called on a plain
 * host activity, and the screen is then built from the intent the helper started. The tests check
 * a topic's header and works, that liking a work needs a session, an activity topic's state and
 * works, and the path from a work's detail page to its competition topic with ranked works. Each
 * screen's loading is awaited through the recorded request paths and the texts that appear.
 */
package com.galnelio.createmusic.home;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.home.activity.CompetitionActivity;
import com.galnelio.createmusic.home.activity.CompetitionNewActivity;
import com.galnelio.createmusic.home.activity.TopicDetailActivity;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.galnelio.createmusic.work.activity.WorkDetailNormalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Topic pages: a topic's header and works, an activity topic, and a work's competition topic. */
public class TopicTest extends HomeTestBase {

    /** Opens the screen the way a topic chip does: the opener's start(...) from a running activity. */
    private static <T extends Activity> T openFrom(Activity host, Class<T> screen) {
        // Takes the intent the start helper launched from host; if no activity was started, the
        // intent is null and the next line throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from that intent keeps the extras the start helper put in, such as
        // the topic id.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aTopicShowsItsHeaderAndWorksAndAWorkOpensItsDetail() {
        // A bare Activity is enough as host, because only the start it records is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.Companion.startTopicDetail(host, "t1");
        TopicDetailActivity topic = openFrom(host, TopicDetailActivity.class);
        waitUntil("the topic", () -> requested("topic/getTopic", "topicId=t1"));
        waitForText(topic, "Summer Songs");
        // The header shows the topic's work count, which comes from the topic answer.
        waitForText(topic, "2个作品");
        waitUntil("the topic's works", () -> requested("work/getWorkListByTopicId", "topicId=t1"));
        tapClickable(waitForText(topic, "Night Drive"));
        Intent detail = nextStarted(topic);
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void likingAWorkOfATopicNeedsASignedInUser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.Companion.startTopicDetail(host, "t1");
        TopicDetailActivity topic = openFrom(host, TopicDetailActivity.class);
        waitForText(topic, "Sea Breeze");
        // There is no signIn() here. In this test's data the view showing "4" is the work's like
        // control, and tapping it without a session opens LoginNewActivity.
        shadowOf(waitForText(topic, "4")).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(topic).getComponent().getClassName());
        // The like request must not be sent when no one is signed in.
        assertFalse(requested("follow/likeObject"));
    }

    @Test
    public void anActivityTopicShowsItsStateAndWorks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompetitionNewActivity.Companion.startWithDefaultSource(host, "a1");
        CompetitionNewActivity competition = openFrom(host, CompetitionNewActivity.class);
        waitUntil("the activity topic", () -> requested("topic/getActivityById", "activityId=a1"));
        waitForText(competition, "Song Contest");
        // The state text comes from the activity topic answer.
        waitForText(competition, "已结束");
        waitUntil("the activity's works", () -> requested("topic/getWorkListByActivityId", "activityId=a1"));
        waitForText(competition, "Contest Entry");
    }

    @Test
    public void aWorksCompetitionTopicOpensTheCompetitionWithItsHeaderAndRankedWorks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As a work's link opens it (AppLinkUtil, CTMSchemeUtil).
        WorkDetailNormalActivity.start(host, "w100");
        WorkDetailNormalActivity detail = openFrom(host, WorkDetailNormalActivity.class);
        // On the work detail page the topic title is tappable, and it opens CompetitionActivity
        // rather than TopicDetailActivity.
        tapClickable(waitForText(detail, "Summer Songs"));
        CompetitionActivity competition = openFrom(detail, CompetitionActivity.class);
        waitUntil("the competition topic", () -> requested("topic/getTopic", "topicId=t1"));
        waitForText(competition, "Summer Songs");
        waitForText(competition, "5 人参与话题");
        // The ranked works come from the hot list endpoint, not the plain topic list used in the
        // first test, and "120" is shown next to them.
        waitUntil("the ranked works", () -> requested("work/getHotWorkListByTopicId", "topicId=t1"));
        waitForText(competition, "Harbour Lights");
        waitForText(competition, "120");
    }
}
