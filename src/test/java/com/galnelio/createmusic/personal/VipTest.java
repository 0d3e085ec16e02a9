/*
 * Opens the VIP page with its extras, waits for the member products and the user info request,
 * then picks WeChat and submits. The order request must carry product m1. No WeChat app reports a
 * payment, so afterwards no success dialog is shown, paySuccess is not true, the session is not
 * VIP and the bottom bar is still shown.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.personal.viewmodel.VipViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** The VIP page (会员): products and a WeChat order that never turns the user into a VIP. */
public class VipTest extends AppTestBase {

    @Test
    public void vipPageSellsMembershipButAWechatOrderLeavesTheUserUnpaid() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)
                .putExtra("KEY_IS_FROM_VIP_CENTER", true).putExtra("KEY_FROM_SOURCE", "个人主页");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        View root = vip.getWindow().getDecorView();
        // The 年卡 title showing means the product list has been rendered.
        waitUntil("the member products", () -> findText(root, "年卡") != null);
        waitUntil("the user info", () -> requested("user/getUserInfo2"));
        ShadowLooper.idleMainLooper();
        // The pay view is checked only after the user info was requested and the looper was idled.
        assertEquals(View.VISIBLE, vip.payView.getVisibility());
        TestUi.click(vip.findViewById(R.id.wechat_view));
        TestUi.click(vip.findViewById(R.id.personalVipSubmitButton));
        waitUntil("the WeChat member order", () -> TestUi.sent(backend.requests(), "order/createWeChatMemberOrder", "productId=m1"));
        // One second of looper time lets any payment callback run before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(vip.openSuccessDialog.isShowing());
        // assertNotEquals accepts both null and false, so paySuccess never having been set also
        // passes.
        assertNotEquals(Boolean.TRUE, ((VipViewModel) vip.viewModel).paySuccess.getValue());
        assertFalse(UserSessionManager.getInstance().isVip());
        assertTrue(vip.bottomView.isShown());
    }
}
