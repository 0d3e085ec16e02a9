/*
 * Runs the musician certification flow on its first page. MusicianActivity hosts MusicianFragment,
 * whose child fragments exist only after user/getUserMusicians returns. The test waits for the
 * child page to be visible with a licensee, then checks that paying without a work only shows a
 * toast. A work is then chosen by posting SelectMusicianWorkEvent on LiveEventBus, the price
 * shows, and paying sends an order request but opens no order screen.
 */
package com.galnelio.createmusic.market;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.databinding.FragmentMusicianDouyinBinding;
import com.galnelio.createmusic.market.activity.MusicianActivity;
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent;
import com.galnelio.createmusic.market.fragment.MusicianDouyinFragment;
import com.galnelio.createmusic.market.fragment.MusicianFragment;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.utils.GsonUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Musician certification (音乐人认证), Douyin page: a work is required, then a WeChat order that stays unpaid. */
public class MusicianTest extends AppTestBase {

    @Test
    public void douyinCertificationNeedsAWorkThenCreatesAnUnpaidOrder() {
        TestUi.signIn();
        MusicianActivity activity = Robolectric.buildActivity(MusicianActivity.class).setup().get();
        // Both conditions are needed: the request alone does not mean the child pages have been
        // added to MusicianFragment.
        waitUntil("the musician pages", () -> requested("user/getUserMusicians")
                && !((MusicianFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment)).getFragments().isEmpty());
        MusicianFragment musician = (MusicianFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        MusicianDouyinFragment douyin = (MusicianDouyinFragment) musician.getFragments().get(0);
        // The pay button reads the licensee, so it must have loaded before the first click.
        waitUntil("the licensee", () -> douyin.isVisible() && douyin.getViewModel().licensee.getValue() != null);
        FragmentMusicianDouyinBinding binding = (FragmentMusicianDouyinBinding) douyin.getBinding();

        TestUi.click(binding.viewPayBottom.getPayButton());
        assertEquals("请先选择一个作品", TestUi.latestToast());
        // The toast alone is not enough; no order request may have been sent either.
        assertFalse(requested("order/createMusicianOrder"));

        // A minimal WorkModel parsed from JSON gives the page just an id and a title.
        WorkModel work = GsonUtil.getGson().fromJson("{\"id\":\"w1\",\"title\":\"My Song\"}", WorkModel.class);
        // Posting the event selects the work without any picker screen, so the page reacts as if
        // the user had chosen it.
        LiveEventBus.get(SelectMusicianWorkEvent.class).post(new SelectMusicianWorkEvent(0, work, null));
        waitUntil("the certification price", () -> findText(binding.getRoot(), "￥59元") != null);
        assertNotNull(findText(binding.getRoot(), "My Song"));

        TestUi.click(binding.viewPayBottom.getPayButton());
        // The order request carries the product, the platform and the chosen work as objectId with
        // objectType work.
        waitUntil("the WeChat order", () -> TestUi.sent(backend.requests(), "order/createMusicianOrder", "productId=mp1", "platform=2", "objectId=w1", "objectType=work"));
        ShadowLooper.idleMainLooper();
        // Idling first lets any posted start run; with no payment made, no order page may open.
        assertNull("no order page without a payment", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
