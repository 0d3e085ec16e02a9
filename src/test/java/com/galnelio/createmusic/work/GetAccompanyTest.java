/*
 * Tests buying a work's accompaniment with too few coins. The screen is started for work w100
 * through GetAccompanyActivity.start on a host and waits for the product title and the singer
 * header. Its buy button sends buyProduct for product acc1 on w100. After that the coin dialog
 * opens, the screen stays open, and no other activity is started.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.GetAccompanyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 获取伴奏: buying a work's accompaniment with coins; too few coins goes to the coin shop. */
public class GetAccompanyTest extends AppTestBase {

    @Test
    public void tooFewCoinsOpensTheCoinShopInsteadOfBuying() {
        TestUi.signIn();
        Activity services = WorkTestData.host();
        GetAccompanyActivity.start(services, "w100", null, false);
        GetAccompanyActivity screen = Robolectric.buildActivity(GetAccompanyActivity.class, WorkTestData.started(services)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the product and the work header", () -> TestUi.findText(root, "Extract the accompaniment") != null
                && TestUi.findText(root, "演唱：Test Singer") != null);
        shadowOf((View) screen.findViewById(R.id.buyNameText)).checkedPerformClick();
        waitUntil("the purchase request", () -> requested("order/buyProduct"));
        // The query is matched in this exact parameter order: productId, then objectId, then
        // objectType.
        assertTrue(requested("order/buyProduct ?productId=acc1&objectId=w100&objectType=work"));
        waitUntil("the coin shop", () -> screen.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment") instanceof CoinDialogFragment);
        assertFalse(screen.isFinishing());
        // Since no activity was started, the shortfall is handled by the dialog inside this screen
        // rather than by opening another page.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
