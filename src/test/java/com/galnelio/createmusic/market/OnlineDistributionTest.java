/*
 * Tests the work distribution page for work w100. open() signs in and waits for the price, 199,
 * plus the licensee and work-info requests before the tests begin. Platform rows are the children
 * of secondLayout, and each click toggles one row and changes the price shown. One test pays after
 * deselecting a platform; the other shows the last platform cannot be deselected and that
 * unticking the agreement stops the order request.
 */
package com.galnelio.createmusic.market;

import android.content.Context;
import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityOnlineDistributionBinding;
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Online distribution of a work (作品发行): platforms, value pack, agreement, WeChat order left unpaid. */
public class OnlineDistributionTest extends AppTestBase {

    private OnlineDistributionActivity open() {
        TestUi.signIn();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, OnlineDistributionActivity.class).putExtra("key_work_id", "w100");
        OnlineDistributionActivity activity = Robolectric.buildActivity(OnlineDistributionActivity.class, intent).setup().get();
        // ￥199元 appears once the platforms and the value pack have loaded, with both platforms
        // selected.
        waitUntil("platforms and value pack", () -> findText(activity.getViewBinding().getRoot(), "￥199元") != null);
        waitUntil("the licensee and work info", () -> requested("user/getLicensee") && requested("work/getWorkInfo2"));
        // Runs the main-thread work those replies posted, so every test starts from a settled
        // page.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void payingCreatesAWechatOrderForTheChosenPlatformsAndPack() {
        OnlineDistributionActivity activity = open();
        ActivityOnlineDistributionBinding binding = activity.getViewBinding();
        // Deselecting the second platform lowers the price from 199 to 149 and leaves only qq
        // selected.
        TestUi.click(binding.secondLayout.getChildAt(1));
        assertEquals("￥149元", binding.wechatPayView.getBinding().textContentPrice.getText().toString());
        TestUi.click(binding.wechatPayView.getBinding().payButton);
        waitUntil("the publish order", () -> TestUi.sent(backend.requests(), "order/createPublishOrder",
                "workId=w100", "superProductId=sp1", "platformIds=qq&"));
        ShadowLooper.idleMainLooper();
        assertNull("no order list without a payment", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLastPlatformStaysSelectedAndAnUntickedAgreementBlocksPaying() {
        OnlineDistributionActivity activity = open();
        ActivityOnlineDistributionBinding binding = activity.getViewBinding();
        // Deselecting the first platform leaves the second as the only one selected, at 149.
        TestUi.click(binding.secondLayout.getChildAt(0));
        // Deselecting the last platform is refused with a toast, so the selection and the price
        // stay as they were.
        TestUi.click(binding.secondLayout.getChildAt(1));
        assertEquals("至少选择一个平台", TestUi.latestToast());
        assertEquals("￥149元", binding.wechatPayView.getBinding().textContentPrice.getText().toString());
        // Clicking imageView unticks the agreement, and the pay click below then sends no order
        // request.
        TestUi.click(binding.imageView);
        TestUi.click(binding.wechatPayView.getBinding().payButton);
        ShadowLooper.idleMainLooper();
        assertFalse(requested("order/createPublishOrder"));
    }
}
