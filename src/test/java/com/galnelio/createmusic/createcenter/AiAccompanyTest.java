/*
 * Robolectric tests for the AI accompaniment screen and its record list, run against a backend
 * whose received request lines the tests inspect. Each test signs in, captures the Intent that
 * AiCreatingAccompanyActivity.start produces and builds the screen from it, so the screen gets the
 * extras its real entry point sets. Creating with no tickets must open the recharge fragment and
 * send no task request. The records button must start the list activity, whose collect action
 * sends a request and removes the button. Destroying the screen must clear the player held by the
 * accompaniment card.
 */
package com.galnelio.createmusic.createcenter;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.activity.AiAccompanyRecordListActivity;
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity;
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyView;
import com.galnelio.createmusic.databinding.ActivityAiCreatingAccompanyBinding;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // The label shows zero remaining generations, which is why the create tap below must open
        // the shop rather than start a task.
        waitUntil("the ticket count", () -> findText(root, "可生成次数:0") != null);

        tap(view.bottomView.getTextCreate());
        assertNotNull(find(screen.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        // Running the posted main-thread work first means any request the tap queued would already
        // be recorded when the next line checks for it.
        ShadowLooper.idleMainLooper();
        assertFalse(requested("accompany/createAIAccompanyTask"));
        // The loading view stays hidden because no generation ever started.
        assertEquals(View.GONE, view.loadingView.getVisibility());
    }

    @Test
    public void theGenerationRecordsListTheAccompanimentsMadeBefore() {
        signIn();
        Intent intent = opened(host -> AiCreatingAccompanyActivity.start(host));
        AiCreatingAccompanyActivity screen = Robolectric.buildActivity(AiCreatingAccompanyActivity.class, intent).setup().get();
        tap(findText(screen.getWindow().getDecorView(), "生成记录"));
        // Robolectric only records the started intent, so the test builds the record list activity
        // itself from that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AiAccompanyRecordListActivity.class.getName(), next.getComponent().getClassName());
        AiAccompanyRecordListActivity records = Robolectric.buildActivity(AiAccompanyRecordListActivity.class, next).setup().get();
        View root = records.getWindow().getDecorView();
        waitUntil("the records", () -> findText(root, "AI伴奏·摇滚") != null);
        assertNotNull(findText(root, "AI伴奏·流行"));
        assertNotNull(findText(root, "编曲:Test Singer"));
        assertTrue(requested("accompany/getAIAccompanyRecordList"));

        // Collecting a row must send recordAIAccompany for accompanyId=ai-acc-1, and afterwards
        // that row no longer shows a collect label.
        tap(findText(root, "收录"));
        waitUntil("the collect request", () -> requested("accompany/recordAIAccompany ?accompanyId=ai-acc-1"));
        waitUntil("the collected row", () -> findText(root, "收录") == null);
    }

    @Test
    public void closingTheScreenReleasesTheAccompanimentCardsPlayer() throws Exception {
        signIn();
        Intent intent = opened(host -> AiCreatingAccompanyActivity.start(host));
        ActivityController<AiCreatingAccompanyActivity> controller = Robolectric.buildActivity(AiCreatingAccompanyActivity.class, intent).setup();
        AiCreatingAccompanyView card = ((ActivityAiCreatingAccompanyBinding) controller.get().getBinding()).viewAccompany;
        // The card keeps its player in a field named player, so the test reads it by reflection.
        Field field = AiCreatingAccompanyView.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoMediaPlayer player = (ExoMediaPlayer) field.get(card);
        // A non-null inner player shows that the card created its player during setup, so the null
        // check after destroy is meaningful.
        assertNotNull(player.player);

        // The screen is driven through pause, stop and destroy in the order of a real close, and
        // the card must clear its inner player by the end.
        controller.pause().stop().destroy();
        assertNull(player.player);
    }
}
