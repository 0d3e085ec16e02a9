/*
 * Checks buying head-photo frames with too few coins. The list holds two frames. Selecting the
 * first shows the buy bar, and buying sends order/buyDecoration; its answer leads to the coin
 * dialog being shown with the frame's price of 50 coins as an argument. The dialog is then
 * dismissed and the looper drained before the second frame, a VIP one, is selected. That frame
 * must show only the VIP bar.
 */
package com.galnelio.createmusic.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityHeadPhotoFrameListBinding;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.personal.activity.HeadPhotoFrameListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** Head-photo frames (头像框): buying one without enough coins goes to recharge; VIP frames stay behind VIP. */
public class HeadPhotoFrameTest extends AppTestBase {

    @Test
    public void aCoinFrameGoesToRechargeAndAVipFrameStaysLocked() {
        TestUi.signIn();
        HeadPhotoFrameListActivity frames = Robolectric.buildActivity(HeadPhotoFrameListActivity.class).setup().get();
        ActivityHeadPhotoFrameListBinding binding = frames.getBinding();
        RecyclerView list = binding.recyclerView;
        // Exactly two rows are expected: a coin frame first, then a VIP frame.
        waitUntil("the frames", () -> list.getChildCount() == 2);

        TestUi.click(list.getChildAt(0));
        assertEquals(View.VISIBLE, binding.viewBuyDecoration.getVisibility());
        // The buy text inside the buy bar is what is clicked, not the bar itself.
        TestUi.clickLater(binding.viewBuyDecoration.getTextBuyView());
        waitUntil("the purchase answer", () -> requested("order/buyDecoration"));
        waitUntil("the recharge sheet", () -> frames.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment") != null);
        CoinDialogFragment coins = (CoinDialogFragment) frames.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment");
        assertEquals(50, coins.requireArguments().getInt("key_price_coin"));
        // The dialog is dismissed allowing state loss and the looper is idled, so it is fully gone
        // before the next row is clicked.
        coins.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();

        TestUi.click(list.getChildAt(1));
        assertEquals(View.VISIBLE, binding.viewVip.getVisibility());
        assertEquals(View.GONE, binding.viewBuyDecoration.getVisibility());
        assertEquals(View.GONE, binding.viewWear.getVisibility());
    }
}
