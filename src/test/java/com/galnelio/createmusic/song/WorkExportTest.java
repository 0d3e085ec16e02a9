/*
 * Tests exporting a work through WorkExportActivity.checkOrderAndStart. checkOrder starts the
 * export from a plain host, checks the order-list request and returns the started intent, and each
 * test launches the export screen from that intent. One test follows an unbought licence with a
 * zero balance to the top-up dialog. The other empties the licence product list and expects the
 * screen to finish without any product or purchase request.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.song.activity.WorkExportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: export a work (WorkExportActivity.checkOrderAndStart, as the song share sheet's 导出 calls it). */
public class WorkExportTest extends SongLyricTestBase {

    /**
     * Any activity can host the call. The check expects the accompaniment to have id acc-11, and
     * the trailing & requires more query parameters after accompanyId.
     */
    private static Intent checkOrder(AccompanyModel accompany) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WorkExportActivity.checkOrderAndStart(host, accompany);
        Intent intent = nextStarted(host);
        assertTrue(request("order/getAccompanyOrderList").contains("?accompanyId=acc-11&"));
        assertEquals(WorkExportActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void anUnboughtExportShowsTheLicenceAndWithTooFewCoinsOpensTheTopUp() throws Exception {
        signIn();
        // The accompaniment is DrawMusicComposeTest's canned getAccompany data, whose licence
        // product is prod-lic-1, as the request check below confirms.
        Intent intent = checkOrder(DrawMusicComposeTest.data("accompany/getAccompany", AccompanyModel.class));
        WorkExportActivity export = Robolectric.buildActivity(WorkExportActivity.class, intent).setup().get();
        // All three LiveData values must be filled before the name, price and balance views below
        // hold their text.
        waitUntil("the product, licensee and account", () -> export.viewModel.accompanyProductLiveData.getValue() != null
                && export.viewModel.licenseeUserLiveData.getValue() != null && export.viewModel.userInfoLiveData.getValue() != null);
        assertTrue(request("order/getAccompanyProduct").contains("?productId=prod-lic-1&"));
        assertEquals("夏日伴奏", export.accompanyBuyContentView.accompanyNameText.getText().toString());
        assertEquals("作品导出授权", export.licenseTitleText.getText().toString());
        assertEquals("300音符", export.licenseBottomView.priceText.getText().toString());
        assertEquals("余额:0音符", export.licenseBottomView.balanceText.getText().toString());

        // With 300 needed and 0 held, buyProduct is still sent for prod-lic-1. The screen then
        // opens the coin dialog with 300 as key_price_coin instead of completing a purchase.
        shadowOf(export.licenseBottomView.buyNameText).checkedPerformClick();
        waitUntil("the top-up", () -> export.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment") != null);
        assertTrue(request("order/buyProduct").contains("?productId=prod-lic-1&"));
        CoinDialogFragment topUp = (CoinDialogFragment) export.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment");
        assertEquals(300, topUp.requireArguments().getInt("key_price_coin"));
        // Idling after the dialog appears shows that no purchase result arrives and the screen
        // stays open.
        ShadowLooper.idleMainLooper();
        assertNull(export.viewModel.buyProductLiveData.getValue());
        assertFalse(export.isFinishing());
    }

    @Test
    public void anAccompanimentWithoutALicenceProductCannotBeExported() throws Exception {
        signIn();
        AccompanyModel accompany = DrawMusicComposeTest.data("accompany/getAccompany", AccompanyModel.class);
        // Emptying the licence product ids is what makes the screen finish during setup, before it
        // asks for the product or tries a purchase.
        accompany.getLicenseProductIds().clear();
        WorkExportActivity export = Robolectric.buildActivity(WorkExportActivity.class, checkOrder(accompany)).setup().get();
        assertTrue(export.isFinishing());
        ShadowLooper.idleMainLooper();
        assertFalse(requested("order/getAccompanyProduct"));
        assertFalse(requested("order/buyProduct"));
    }
}
