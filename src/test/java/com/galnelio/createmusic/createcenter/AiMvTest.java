/*
 * Tests the MV entry points: the create-MV page and its showcases, the work picker that leads to
 * the MV order screen, and buying from the AI MV screen with too few coins. Screens are opened
 * through opened() and built from the intents the app produces. Each hop is checked by its target
 * class and extras. The buy test waits for price, styles and waveform range before tapping, then
 * checks the coin dialog and the recorded buy request.
 */
package com.galnelio.createmusic.createcenter;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity;
import com.galnelio.createmusic.createcenter.activity.CreateMvActivity;
import com.galnelio.createmusic.createcenter.activity.DigitalMvProductActivity;
import com.galnelio.createmusic.createcenter.activity.DigitalSelectWorkActivity;
import com.galnelio.createmusic.createcenter.fragment.CreateMvFragment;
import com.galnelio.createmusic.databinding.ActivityAiMvCreateBinding;
import com.galnelio.createmusic.databinding.FragmentCreateMvBinding;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MV: the Create tab's "生成MV" page and the AI MV order screen. */
public class AiMvTest extends AppTestBase {

    @Test
    public void theMvPageShowsShowcasesAndLeadsToPickingAWork() {
        signIn();
        Intent intent = opened(host -> CommonUtils.startActivityOf(host, CreateMvActivity.class));
        CreateMvActivity page = Robolectric.buildActivity(CreateMvActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitUntil("the showcase", () -> findText(root, "夜跑MV") != null);

        // find also searches child fragment managers, so it reaches the page fragment hosted
        // inside the activity.
        FragmentCreateMvBinding view = (FragmentCreateMvBinding) find(page.getSupportFragmentManager(), CreateMvFragment.class).getBinding();
        // The first showcase row opens the detail screen of its work.
        tap(view.recyclerView.getRecyclerView().getChildAt(0));
        Intent work = nextStarted(page);
        assertEquals(WorkDetailActivity.class.getName(), work.getComponent().getClassName());

        tap(view.tvCreate);
        Intent pick = nextStarted(page);
        assertEquals(DigitalSelectWorkActivity.class.getName(), pick.getComponent().getClassName());
        // The picker learns its caller through key_from; 1 is the value this page passes.
        assertEquals(1, pick.getIntExtra("key_from", -1));

        DigitalSelectWorkActivity picker = Robolectric.buildActivity(DigitalSelectWorkActivity.class, pick).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        waitUntil("my works", () -> findText(pickerRoot, "Evening Song") != null);
        // tvAction is looked up within the row that shows the work's title, so the right work's
        // button is tapped.
        tap(TestUi.rowOf(pickerRoot, "Evening Song").findViewById(R.id.tvAction));
        Intent order = nextStarted(picker);
        assertEquals(DigitalMvProductActivity.class.getName(), order.getComponent().getClassName());
        // w100 is that work's id from the backend; it and the type become the order screen's
        // object extras.
        assertEquals("w100", order.getStringExtra("key_object_id"));
        assertEquals("work", order.getStringExtra("key_object_type"));
        // The picker finishes itself once it has handed the work to the order screen.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void buyingAnMvWithoutEnoughCoinsOpensTheCoinShop() {
        signIn();
        // A file: URI string of a bundled asset serves as the audio source.
        String audio = new File("src/main/assets/tunefix/tunefix_after.mp3").getAbsoluteFile().toURI().toString();
        // The object id w1 and type work passed here must reappear in the buy request.
        Intent intent = opened(host -> AiMvCreateActivity.start(host, audio, "w1", "work"));
        AiMvCreateActivity screen = Robolectric.buildActivity(AiMvCreateActivity.class, intent).setup().get();
        ActivityAiMvCreateBinding view = (ActivityAiMvCreateBinding) screen.getBinding();
        waitUntil("the price", () -> "30音符/30秒".equals(view.priceText.getText().toString()));
        waitUntil("the styles", () -> findText(view.styleView, "赛博霓虹") != null);
        // endSecond turns positive once the waveform range is known; waiting for it means the buy
        // tap carries a real range.
        waitUntil("the waveform range", () -> screen.endSecond > 0);

        tap(view.priceView.getButtonBuy());
        waitUntil("the coin shop", () -> find(screen.getSupportFragmentManager(), CoinDialogFragment.class) != null);
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/buyAIMvProduct")
                && l.contains("objectId=w1") && l.contains("objectType=work") && l.contains("productId=mv1") && l.contains("styleId=s1")));
    }
}
