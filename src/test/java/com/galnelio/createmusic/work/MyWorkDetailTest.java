package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity;
import com.galnelio.createmusic.databinding.ActivityMusicProductionBinding;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.work.activity.CopyrightActivity;
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的作品详情: the owner's page of a work and its services panel. */
public class MyWorkDetailTest extends AppTestBase {

    /** The owner's page of work w100, as the profile opens it, once the work has loaded. */
    private static MyWorkDetailActivity open() {
        TestUi.signIn();
        TestUi.bindPlaybackService();
        Activity profile = WorkTestData.host();
        MyWorkDetailActivity.Companion.start(profile, "w100", false, null);
        Intent intent = WorkTestData.started(profile);
        MyWorkDetailActivity screen = Robolectric.buildActivity(MyWorkDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the work's description", () -> TestUi.findText(root, "My first song") != null);
        return screen;
    }

    @Test
    public void theOwnerSeesTheWorkAndOpensCopyrightRegistrationFromTheServices() {
        MyWorkDetailActivity screen = open();
        assertTrue(requested("work/getWorkInfo2 ?workId=w100"));
        // The purchase-status request can arrive after the description shows, so the test waits
        // for it instead of asserting it at once.
        waitUntil("the owner's purchase status", () -> requested("work/getWorkPurchaseStatus ?workId=w100"));
        shadowOf((View) screen.findViewById(R.id.button_copyright)).checkedPerformClick();
        Intent next = nextStarted(screen);
        assertEquals(CopyrightActivity.class.getName(), next.getComponent().getClassName());
        // The work travels as a Serializable WorkInfo2Model, and its id must match the work that
        // was opened.
        assertEquals("w100", ((WorkInfo2Model) next.getSerializableExtra("key_work_info")).getId());
    }

    @Test
    public void theOwnerOrdersAMusicScoreOfTheWorkAndPaysByWeChat() {
        MyWorkDetailActivity screen = open();
        shadowOf((View) screen.findViewById(R.id.button_music_score)).checkedPerformClick();
        Intent next = nextStarted(screen);
        assertEquals(MusicScoreActivity.class.getName(), next.getComponent().getClassName());
        MusicScoreActivity scores = Robolectric.buildActivity(MusicScoreActivity.class, next).setup().get();
        ActivityMusicProductionBinding view = scores.getBinding();
        waitUntil("the score products", () -> view.tabs.getTabCount() == 2);
        // Only tab 1's title is checked here. The price awaited next belongs to the first product,
        // and the order below is for ms1.
        assertEquals("五线谱", view.tabs.getTabAt(1).getText().toString());
        waitUntil("the first product's price", () -> TestUi.findText(scores.getWindow().getDecorView(), "￥99元") != null);
        // No WeChat here: the order is handed to WeChat pay, which can go no further.
        WeChatShareManager.instance = null;
        TestUi.clickLater(view.payBottomView.getPayButton());
        // The order must carry product ms1 for work w100. The toast check that follows waits on
        // the payment step after the order.
        waitUntil("the order", () -> TestUi.sent(backend.requests(), "order/createMusicScoreOrder", "productId=ms1", "objectId=w100", "objectType=work"));
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(TestUi.latestToast()));
    }
}
