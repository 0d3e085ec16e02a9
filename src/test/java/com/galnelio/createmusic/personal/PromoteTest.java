/*
 * Promotes work w100. The promote screen is opened with the object extras, and its product text
 * and the ￥30元 price must appear. Pressing pay must send order/createPromoteOrder with product pr1
 * and the object. No payment result follows, so once the looper is drained no other screen may
 * have been started.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.personal.activity.PromoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Promote a work (推广): the product, and a WeChat order that leaves the promotion unpaid. */
public class PromoteTest extends AppTestBase {

    @Test
    public void promotingAWorkCreatesAnUnpaidWechatOrder() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoteActivity.class)
                .putExtra("key_object_id", "w100").putExtra("key_object_type", "work");
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
        View root = promote.getWindow().getDecorView();
        waitUntil("the promote product", () -> findText(root, "shown on the home feed") != null);
        assertNotNull(findText(root, "￥30元"));
        TestUi.click(promote.getBinding().payBottomView.getPayButton());
        waitUntil("the promote order", () -> TestUi.sent(backend.requests(), "order/createPromoteOrder", "productId=pr1", "objectId=w100", "objectType=work"));
        ShadowLooper.idleMainLooper();
        // A null next-started activity is the proof that an unpaid order leads nowhere.
        assertNull("nothing opens without a payment", org.robolectric.Shadows.shadowOf(promote).getNextStartedActivity());
    }
}
