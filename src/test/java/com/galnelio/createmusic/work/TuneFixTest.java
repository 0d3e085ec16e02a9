/*
 * Drives the tuning order screen for work w100 under Robolectric. A signed-in user opens it from a
 * plain host activity. The screen fetches the tuning product by the work's accompaniment id and
 * shows it with the work's title. Its submit button then asks for a WeChat order of that product,
 * and the screen stays open afterwards.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.TuneFixNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 修音: the tuning product of a work's accompaniment and its WeChat order. */
public class TuneFixTest extends AppTestBase {

    @Test
    public void orderingTuningCreatesAWeChatOrderAndWaitsForThePayment() {
        TestUi.signIn();
        Activity moreSheet = WorkTestData.host();
        TuneFixNewActivity.start(moreSheet, "w100");
        // start only asks the host to launch the screen; building the intent the host queued gives
        // the screen the same extras a real launch would.
        TuneFixNewActivity screen = Robolectric.buildActivity(TuneFixNewActivity.class, WorkTestData.started(moreSheet)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the tuning product", () -> TestUi.findText(root, "Professional tuning") != null);
        assertTrue(requested("order/getTuneFixProductByAccompanyId ?accompanyId=a100"));
        assertNotNull(TestUi.findText(root, "Evening Song"));
        shadowOf(screen.getBinding().submitButton).checkedPerformClick();
        waitUntil("the order request", () -> requested("order/createWeChatTuneFixOrderNew ?productId=tf1&workId=w100"));
        // Runs every task still queued on the main thread, so a finish posted after the order
        // reply would already show in isFinishing below.
        ShadowLooper.idleMainLooper();
        // Only WeChat's payment success closes the page.
        assertFalse(screen.isFinishing());
    }
}
