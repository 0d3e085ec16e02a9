/*
 * Recharges coins from the personal tab's side drawer with WeChat chosen, and checks that creating
 * the order alone does not credit the balance. The path runs from the main screen to the personal
 * tab, then to the drawer's menu fragment, then to the coin dialog, which is found by tag as a
 * child fragment of the menu. After the product list loads, the first product and the second pay
 * channel are picked and submitted. The order request must carry that product and its coin count,
 * while the balance stays at zero and no success toast appears.
 */
package com.galnelio.createmusic.pay;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** Recharge coins (充值) from the drawer: products, a WeChat order, and a balance that stays unpaid. */
public class RechargeTest extends AppTestBase {

    @Test
    public void wechatRechargeCreatesAnOrderButTheBalanceStaysUnpaid() {
        TestUi.signIn();
        TestUi.noPlaybackService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the looper clock by one second runs messages posted with delays up to that
        // long, so work the main screen schedules at startup has run before the tab is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUi.click(main.findViewById(R.id.nav_tab_personal));
        waitUntil("the profile", () -> TestUi.findText(main.getWindow().getDecorView(), "Test Singer") != null);
        TestUi.click(main.findViewById(R.id.img_draw_layout));
        TestUi.settle(main);
        // The menu fragment is looked up in its container only after the drawer has been opened
        // and settled.
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.flMenuContainer);
        TestUi.click(menu.requireView().findViewById(R.id.btnChongzhi));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The coin dialog is a child of the menu fragment, so it is found through the menu's child
        // fragment manager, not the activity's.
        CoinDialogFragment dialog = (CoinDialogFragment) menu.getChildFragmentManager().findFragmentByTag("CoinDialogFragment");
        waitUntil("the coin products", () -> dialog.productContainer.getChildCount() > 0);
        assertEquals("余额:0", dialog.balanceText.getText().toString());
        assertTrue(requested("order/getAndroidCoinProductList"));
        // Each child of productContainer is taken as a row group; the first child of the first row
        // is the first product cell.
        View firstProduct = ((ViewGroup) dialog.productContainer.getChildAt(0)).getChildAt(0);
        TestUi.click(firstProduct);
        // second_channel is clicked to choose the pay channel, and the order checked below must
        // then be a WeChat one.
        TestUi.click(dialog.requireView().findViewById(R.id.second_channel));
        TestUi.click(dialog.submitButton);
        waitUntil("the WeChat order", () -> TestUi.sent(backend.requests(), "order/createWeChatChargeOrder", "productId=coin_60", "coin=60"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The balance is read again after another second of looper time, so a late success update
        // would have shown by now.
        assertEquals("余额:0", dialog.balanceText.getText().toString());
        assertFalse(TestUi.latestToast().contains("充值成功"));
    }
}
