/*
 * Tests the gift dialog on a work. openGifts shows it for type work, id w100 and 10002. It then
 * waits for the Rose gift, the rank request and the user-info request, so the coin balance is
 * known before any tap. The first test sends a paid gift and expects the recharge sheet with a
 * 10-coin price and no purchase. The second switches to the bag page and sends twice, getting the
 * shortage toast on the second try. It expects the bag gift to be sent only when the dialog is
 * dismissed.
 */
package com.galnelio.createmusic.gift;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment;
import com.galnelio.createmusic.gift.view.GiftBagBottomView;
import com.galnelio.createmusic.gift.view.GiftBottomView;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Sending a gift on a work: a paid gift without coins goes to recharge, a bag gift is sent on close. */
public class GiftTest extends AppTestBase {

    private GiftDialogFragment openGifts(AppCompatActivity host) {
        GiftDialogFragment.Companion.show(host.getSupportFragmentManager(), "work", "w100", "10002");
        // show commits the fragment asynchronously; idling the main looper runs the transaction so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        GiftDialogFragment dialog = (GiftDialogFragment) host.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        waitUntil("the gifts", () -> findText(dialog.requireView(), "Rose") != null && requested("gift/getGiftRankList"));
        waitUntil("the user's coins", () -> requested("user/getUserInfo2"));
        // Runs the UI work posted by the user-info reply, so the balance is applied before the
        // caller taps.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void aPaidGiftWithoutEnoughCoinsOpensRechargeWithItsPrice() {
        TestUi.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftDialogFragment dialog = openGifts(host);
        GiftBottomView bottom = dialog.requireView().findViewById(R.id.gift_bottom_view);
        TestUi.click(bottom.getButtonSendGift());
        ShadowLooper.idleMainLooper();
        CoinDialogFragment coins = (CoinDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment");
        assertNotNull("recharge sheet opened", coins);
        // The recharge sheet receives the tapped gift's price of 10 coins.
        assertEquals(10, coins.requireArguments().getInt("key_price_coin"));
        dialog.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
        // Closing the dialog after recharge opens must never buy the gift, so no buyGift request
        // appears.
        assertFalse(requested("gift/buyGift"));
    }

    @Test
    public void aBagGiftIsSentWhenTheDialogCloses() {
        TestUi.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftDialogFragment dialog = openGifts(host);
        ((ViewPager2) dialog.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // ViewPager2 attaches the new page on a later pass; a second of looper time lets the bag
        // page load its gifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = dialog.requireView();
        waitUntil("the bag gifts", () -> findText(root, "Star") != null);
        GiftBagBottomView bagBottom = root.findViewById(R.id.bottom_view);
        TestUi.click(bagBottom.getButtonSendGift());
        ShadowLooper.idleMainLooper();
        // The second tap is refused with a toast. Nothing has been sent yet: the request with
        // num=1 goes out only after dismiss.
        TestUi.click(bagBottom.getButtonSendGift());
        assertEquals("礼物数量不足", TestUi.latestToast());
        dialog.dismiss();
        waitUntil("the bag gift request", () -> TestUi.sent(backend.requests(), "gift/sendBagGift", "objectType=work", "objectId=w100", "bagGiftId=b1", "num=1"));
    }
}
