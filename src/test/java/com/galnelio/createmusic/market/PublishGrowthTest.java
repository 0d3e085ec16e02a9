/*
 * Drives the publish growth screen under Robolectric as a signed-in user. It waits for the reward
 * list to load, then checks the reward, achievement and rule texts. It then follows two
 * navigations in turn: the publish button must start the work picker, and the reward entry in the
 * title bar must start the reward screen. That reward screen is then built from the very intent
 * that was started, and it must show a reward with its arrival and customer-service labels.
 */
package com.galnelio.createmusic.market;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.activity.OnlineDistributionSelectWorkActivity;
import com.galnelio.createmusic.market.activity.PublishGrowthActivity;
import com.galnelio.createmusic.market.activity.PublishGrowthRewardActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Publish growth (发行成长): progress, rewards and rules, then 我的奖励 and 去发行作品. */
public class PublishGrowthTest extends AppTestBase {

    @Test
    public void growthShowsRewardsAndRulesAndOpensThePickerAndMyRewards() {
        TestUi.signIn();
        PublishGrowthActivity growth = Robolectric.buildActivity(PublishGrowthActivity.class).setup().get();
        View root = growth.getWindow().getDecorView();
        // The rewards arrive asynchronously, so the test waits for the last one to appear before
        // asserting the texts around it.
        waitUntil("the rewards", () -> findText(root, "Third reward") != null);
        assertNotNull(findText(root, "发行3首可得"));
        assertNotNull(findText(root, "已达成"));
        assertNotNull(findText(root, "Each published work counts once"));

        TestUi.clickLater(growth.getBinding().tvPublish);
        assertEquals(OnlineDistributionSelectWorkActivity.class.getName(), nextStarted(growth).getComponent().getClassName());

        // The reward entry lives inside the title view, so it is found by id there rather than
        // through the binding.
        TestUi.clickLater(growth.getBinding().titleView.findViewById(R.id.layout_reward));
        Intent next = nextStarted(growth);
        assertEquals(PublishGrowthRewardActivity.class.getName(), next.getComponent().getClassName());
        // Building the reward screen from the intent that was actually started keeps whatever
        // extras the growth screen put on it.
        PublishGrowthRewardActivity rewards = Robolectric.buildActivity(PublishGrowthRewardActivity.class, next).setup().get();
        View list = rewards.getWindow().getDecorView();
        waitUntil("my rewards", () -> findText(list, "Gift box") != null);
        assertNotNull(findText(list, "已到账"));
        assertNotNull(findText(list, "联系客服领取"));
    }
}
