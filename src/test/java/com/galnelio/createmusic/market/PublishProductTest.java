/*
 * Covers paying to publish work w100. A shared opener starts the publish screen with the object
 * type and id extras and waits for two things: the plan text and an enabled submit button, which
 * the test treats as the sign that the price has loaded. Three cases follow. A signed-in payment
 * sends the WeChat order request but opens no song info page, because no payment result arrives. A
 * signed-out payment goes to login without any order request. A payment after the activity is
 * recreated still sends the order.
 */
package com.galnelio.createmusic.market;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityPublishProductBinding;
import com.galnelio.createmusic.market.activity.PublishProductActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Publishing a work as a product (作品发行): plan, platforms, price and a WeChat order that stays unpaid. */
public class PublishProductTest extends AppTestBase {

    /**
     * Opens the publish screen for work w100 and returns only once both the plan and the price are
     * on screen. Whether to sign in first is left to each caller, so the same opener serves the
     * signed-out case.
     */
    private PublishProductActivity open() {
        // sourceMessageId is put as an explicit null String, so the screen is opened with that key
        // present but holding no value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishProductActivity.class)
                .putExtra("key_object_type", "work").putExtra("key_object_id", "w100").putExtra("sourceMessageId", (String) null);
        PublishProductActivity activity = Robolectric.buildActivity(PublishProductActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the plan", () -> findText(root, "全平台上架") != null);
        waitUntil("the price", () -> activity.getBinding().paymentBottomView.getBinding().submitButton.isEnabled());
        return activity;
    }

    @Test
    public void payingCreatesAWechatOrderAndTheSongInfoPageWaitsForThePayment() {
        TestUi.signIn();
        PublishProductActivity activity = open();
        ActivityPublishProductBinding binding = activity.getBinding();
        // The expected text is exactly the ¥ sign, one space, then 199, so any change in how the
        // bottom bar formats the price breaks this check.
        assertEquals("¥ 199", binding.paymentBottomView.getBinding().tvPrice.getText().toString());
        TestUi.click(binding.paymentBottomView.getBinding().submitButton);
        // The order must carry the object, product pp1 and the wechat channel; other request
        // fields are not checked.
        waitUntil("the publish order", () -> TestUi.sent(backend.requests(), "order/createSuperPublishOrderV2", "objectType=work", "objectId=w100", "productId=pp1", "payChannel=wechat"));
        // Draining the main looper lets any pending navigation run before the assertion that
        // nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull("no song info page without a payment", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedOutPayingGoesToLogin() {
        // There is no TestUi.signIn here, so the screen is opened and paid for while signed out.
        PublishProductActivity activity = open();
        TestUi.click(activity.getBinding().paymentBottomView.getBinding().submitButton);
        assertEquals(com.galnelio.createmusic.login.LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The login redirect must replace order creation, not follow it, so no order request may
        // be in the log.
        assertFalse(requested("order/createSuperPublishOrderV2"));
    }

    @Test
    public void payingAfterTheScreenIsRecreatedCreatesTheOrder() {
        TestUi.signIn();
        // Unlike in open, sourceMessageId is left out here, so the screen is also exercised with
        // that key missing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishProductActivity.class)
                .putExtra("key_object_type", "work").putExtra("key_object_id", "w100");
        ActivityController<PublishProductActivity> controller = Robolectric.buildActivity(PublishProductActivity.class, intent).setup();
        waitUntil("the plan", () -> findText(controller.get().getWindow().getDecorView(), "全平台上架") != null);
        // as after a rotation
        controller.recreate();
        // recreate builds a new activity instance, so the reference is fetched again; the instance
        // from before recreate is no longer the one on screen.
        PublishProductActivity activity = controller.get();
        // The price has to load again on the new instance before its submit button becomes
        // enabled.
        waitUntil("the price", () -> activity.getBinding().paymentBottomView.getBinding().submitButton.isEnabled());
        TestUi.click(activity.getBinding().paymentBottomView.getBinding().submitButton);
        // Only the object and product are checked in this case; the pay channel is not.
        waitUntil("the publish order", () -> TestUi.sent(backend.requests(), "order/createSuperPublishOrderV2", "objectType=work", "objectId=w100", "productId=pp1"));
    }
}
