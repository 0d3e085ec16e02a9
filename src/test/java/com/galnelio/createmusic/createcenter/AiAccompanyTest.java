package com.galnelio.createmusic.createcenter;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.activity.AiAccompanyRecordListActivity;
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity;
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment;
import com.galnelio.createmusic.databinding.ActivityAiCreatingAccompanyBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI accompaniment (AiCreatingAccompanyActivity, opened by the "createAIAccompany" link and the guide dialog) and its record list. */
public class AiAccompanyTest extends AppTestBase {

    @Test
    public void theStylesAreOfferedAndCreatingWithoutTicketsOpensTheTicketShop() {
        signIn();
        Intent intent = opened(host -> AiCreatingAccompanyActivity.start(host));
        AiCreatingAccompanyActivity screen = Robolectric.buildActivity(AiCreatingAccompanyActivity.class, intent).setup().get();
        ActivityAiCreatingAccompanyBinding view = (ActivityAiCreatingAccompanyBinding) screen.getBinding();
        View root = screen.getWindow().getDecorView();
        waitUntil("the styles", () -> findText(root, "摇滚") != null && findText(root, "忧伤") != null);
        waitUntil("the ticket count", () -> findText(root, "可生成次数:0") != null);

        tap(view.bottomView.getTextCreate());
        assertNotNull(find(screen.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        ShadowLooper.idleMainLooper();
        assertFalse(requested("accompany/createAIAccompanyTask"));
        assertEquals(View.GONE, view.loadingView.getVisibility());
    }

    @Test
    public void aMadeAccompanimentIsCollectedFromTheRecordList() {
        signIn();
        Intent intent = opened(host -> AiCreatingAccompanyActivity.start(host));
        AiCreatingAccompanyActivity screen = Robolectric.buildActivity(AiCreatingAccompanyActivity.class, intent).setup().get();
        tap(((ActivityAiCreatingAccompanyBinding) screen.getBinding()).titleBar.getTextRight());
        Intent records = nextStarted(screen);
        assertEquals(AiAccompanyRecordListActivity.class.getName(), records.getComponent().getClassName());
        AiAccompanyRecordListActivity list = Robolectric.buildActivity(AiAccompanyRecordListActivity.class, records).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil("the record", () -> findText(root, "夜跑伴奏") != null);
        tap(findText(root, "收录"));
        waitUntil("the collect request", () -> requested("accompany/recordAIAccompany"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/accompany/recordAIAccompany") && l.contains("accompanyId=aa1")));
        waitUntil("the collected row", () -> findText(root, "使用") != null);
        assertEquals("收录成功，稍后可到个人主页查看", latestToast());
    }
}
