/*
 * Tests the voice-clone order screen in three parts. It is reached from the Create tab's service
 * card, and it refuses to order without the rights checkbox or a song. A full order with a past
 * voice sample reaches the WeChat pay step. The screen is built from the intent its own start
 * method produces, captured by opened. It is usable once the pay button is enabled, meaning the
 * product has loaded. Orders are checked as form fields in the backend's request log.
 */
package com.galnelio.createmusic.createcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject;
import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity;
import com.galnelio.createmusic.createcenter.activity.VoiceCloneHistoryActivity;
import com.galnelio.createmusic.databinding.ActivityVoiceCloneBinding;
import com.galnelio.createmusic.databinding.ActivityVoiceCloneHistoryBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.share.WeChatShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice clone (AI音色替换): the Create tab's music-service card and the paid order screen. */
public class VoiceCloneTest extends AppTestBase {

    /**
     * Starts the screen for the given song through VoiceCloneActivity.start, as a calling screen
     * would, and waits for the product before returning it.
     */
    private static VoiceCloneActivity open(AiFlawsObject song) {
        Intent intent = opened(host -> VoiceCloneActivity.start(host, song));
        VoiceCloneActivity screen = Robolectric.buildActivity(VoiceCloneActivity.class, intent).setup().get();
        ActivityVoiceCloneBinding view = (ActivityVoiceCloneBinding) screen.getBinding();
        waitUntil("the product", () -> view.payBottomView.getPayButton().isEnabled());
        return screen;
    }

    @Test
    public void theMusicServiceCardOpensVoiceCloneWhichWontOrderWithoutRightsOrSong() {
        signIn();
        // Presets 2 as the last selected Create Center tab before MainActivity is built, and the
        // service cards are then awaited on its page.
        CommonStore.INSTANCE.setCreateCenterLastSelectedTab(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil("the service cards", () -> findText(root, "AI音色替换") != null);
        // The card is the parent of the title text, so the tap lands on the clickable card.
        tap((View) findText(root, "AI音色替换").getParent());
        Intent intent = nextStarted(main);
        assertEquals(VoiceCloneActivity.class.getName(), intent.getComponent().getClassName());

        VoiceCloneActivity screen = Robolectric.buildActivity(VoiceCloneActivity.class, intent).setup().get();
        ActivityVoiceCloneBinding view = (ActivityVoiceCloneBinding) screen.getBinding();
        waitUntil("the product", () -> view.payBottomView.getPayButton().isEnabled());
        // textService shows the loaded product's name, 人工精修.
        assertEquals("人工精修", view.textService.getText().toString());
        // The checks run in a fixed order: the rights checkbox first, then the song. This first
        // tap fails on the checkbox although no song is set either.
        tap(view.payBottomView.getPayButton());
        assertEquals("请先勾选声音权利授权声明", latestToast());
        view.checkBox.setChecked(true);
        tap(view.payBottomView.getPayButton());
        // Idling lets the second refusal's toast be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请添加需要替换的歌曲", latestToast());
        // Neither refusal sends an order request.
        assertFalse(requested("order/createCustomVoiceCloneOrder"));
    }

    @Test
    public void aWorkWithAPastSampleIsOrderedAndGoesToWeChatPay() {
        signIn();
        // The work's id w1 and type work come back as objectId and objectType in the order
        // request.
        AiFlawsObject song = new AiFlawsObject("w1", "work", "", "晴天", false, 200, "https://cdn.example/w1.mp3", "", null, 200000L);
        VoiceCloneActivity screen = open(song);
        ActivityVoiceCloneBinding view = (ActivityVoiceCloneBinding) screen.getBinding();

        // layoutUpload opens a sheet of sample sources, and 选择历史音色 starts the history picker.
        tap(view.layoutUpload);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), "选择历史音色"));
        Intent pick = nextStarted(screen);
        assertEquals(VoiceCloneHistoryActivity.class.getName(), pick.getComponent().getClassName());
        VoiceCloneHistoryActivity history = Robolectric.buildActivity(VoiceCloneHistoryActivity.class, pick).setup().get();
        ActivityVoiceCloneHistoryBinding list = (ActivityVoiceCloneHistoryBinding) history.getBinding();
        RecyclerView rows = list.refreshRecyclerView.getRecyclerView();
        waitUntil("the past samples", () -> findText(rows, "我的声音 1") != null);
        // The confirm button stays disabled until a row is selected.
        assertFalse(list.textConfirm.isEnabled());
        tap(rows.getChildAt(0));
        tap(list.textConfirm);
        assertTrue(history.isFinishing());
        // The sample text starts with 已添加音频素材 once the chosen sample is back on the order screen.
        waitUntil("the sample", () -> view.textSample.getText().toString().startsWith("已添加音频素材"));

        // No WeChat here: pay() runs unregistered (as before MainActivity registers it) and says so.
        WeChatShareManager.instance = null;
        view.checkBox.setChecked(true);
        tap(view.payBottomView.getPayButton());
        waitUntil("the order", () -> requested("order/createCustomVoiceCloneOrder"));
        // The order carries product vc1, payChannel wechat, the sample vs1 chosen from history,
        // and the work as its object.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createCustomVoiceCloneOrder")
                && l.contains("productId=vc1") && l.contains("payChannel=wechat") && l.contains("voiceSampleId=vs1")
                && l.contains("objectId=w1") && l.contains("objectType=work")));
        // The order is handed to WeChat pay, which can go no further here.
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
        // After the failed payment, the view model holds no create result.
        assertEquals(null, screen.getViewModel().getCreateResult().getValue());
    }
}
