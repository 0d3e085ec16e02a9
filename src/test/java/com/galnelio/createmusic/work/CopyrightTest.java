package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.CopyrightActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 版权登记: the certificate products of a work, the licensee check, the order request. */
public class CopyrightTest extends AppTestBase {

    private CopyrightActivity open() {
        TestUi.signIn();
        Activity host = WorkTestData.host();
        CopyrightActivity.startWithWork(host, WorkTestData.work());
        Intent intent = WorkTestData.started(host);
        CopyrightActivity screen = Robolectric.buildActivity(CopyrightActivity.class, intent).setup().get();
        waitUntil("the two certificate tabs and the licensee", () -> screen.getBinding().tabLayout.getTabCount() == 2
                && screen.getViewModel().getLicenseeLiveData().getValue() != null);
        // Both product ids must appear in a single getWorkCopyrightProductList request line.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/product/getWorkCopyrightProductList") && l.contains("cp1") && l.contains("cp2")));
        return screen;
    }

    @Test
    public void payingTheElectronicCertificateOrdersItForTheWork() {
        CopyrightActivity screen = open();
        assertEquals("电子证书", screen.getBinding().tabLayout.getTabAt(0).getText().toString());
        assertEquals("纸质证书", screen.getBinding().tabLayout.getTabAt(1).getText().toString());
        // Tab 0 is selected at start, so the order is for its product, cp1.
        shadowOf(screen.getBinding().payBottomView.getPayButton()).checkedPerformClick();
        waitUntil("the copyright order", () -> requested("order/createCopyrightOrderV2"));
        String order = backend.requests().stream().filter(l -> l.contains("/order/createCopyrightOrderV2")).findFirst().get();
        assertTrue(order, order.contains("productId=cp1") && order.contains("objectType=work")
                && order.contains("objectId=w100") && order.contains("payChannel=wechat"));
        // Only the pay app's success event closes the screen; an order alone does not.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePaperCertificateNeedsTheLicenseesAddressBeforeAnyOrder() {
        CopyrightActivity screen = open();
        // Switching the pager without animation selects the paper tab. Idling lets that selection
        // take effect before the pay button is clicked.
        screen.getBinding().viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        shadowOf(screen.getBinding().payBottomView.getPayButton()).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先填写被授权人信息", TestUi.latestToast());
        assertFalse(requested("order/createCopyrightOrderV2"));
    }
}
