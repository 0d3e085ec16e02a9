/*
 * Drives the paid AI flaw critique under Robolectric against the recording test backend, from the
 * product screen to an order. openMarkScreen opens the product screen for WORK, taps pay and
 * builds the mark screen from the intent it starts. markHere and markAt then open the flaw editor
 * dialog, where a test picks a type, writes a note and confirms. Each test must call signIn before
 * these helpers. Results are mostly read from the requests the backend recorded (request,
 * requested, backend.requests), so the checks pin the ids and fields the app sends for pricing,
 * uploading and ordering.
 */
package com.galnelio.createmusic.aiflaws;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.aiflaws.activity.AiFlawsMarkActivity;
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity;
import com.galnelio.createmusic.createcenter.activity.DiyMusicTest;
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity;
import com.galnelio.createmusic.aiflaws.dialog.AiFlawsEditDialogFragment;
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject;
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct;
import com.galnelio.createmusic.databinding.ActivityAiFlawsMarkBinding;
import com.galnelio.createmusic.databinding.ActivityAiFlawsProductBinding;
import com.galnelio.createmusic.databinding.DialogAiFlawsEditBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.SongLyricTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the paid AI flaws critique — product page, marking flaws on a work, paying. */
public class AiFlawsTest extends SongLyricTestBase {

    /**
     * The id and type reappear as objectId=work-9 and objectType=work in the order body, and the
     * three newline-separated lines give the lyric view lines to mark; the other constructor
     * arguments are passed as they stand.
     */
    private static final AiFlawsObject WORK = new AiFlawsObject("work-9", "work", "", "我的作品", false, 30, "",
            "第一句\n第二句\n第三句", null, 30000L);

    /**
     * Returns a mark screen whose intent came from the product screen's own pay tap, so the extras
     * are the ones the app really passes; the pay button only enables once the product has loaded,
     * which is why the wait comes first.
     */
    private static AiFlawsMarkActivity openMarkScreen() {
        // as the work's action sheet opens it (WorkActionClickListener: key_ai_flaws_object)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiFlawsProductActivity.class).putExtra("key_ai_flaws_object", WORK);
        AiFlawsProductActivity product = Robolectric.buildActivity(AiFlawsProductActivity.class, intent).setup().get();
        ActivityAiFlawsProductBinding productBinding = (ActivityAiFlawsProductBinding) product.getBinding();
        waitUntil("the product", () -> productBinding.tvPay.isEnabled());
        // The ability layout holds three children, two ability rows and one divider, so the count
        // minus one must be 2.
        assertEquals(2, productBinding.llAbility.getChildCount() - 1); // two abilities and a divider
        shadowOf(productBinding.tvPay).checkedPerformClick();
        Intent mark = nextStarted(product);
        assertEquals(AiFlawsMarkActivity.class.getName(), mark.getComponent().getClassName());
        // flaws-1 is the product the backend serves; the same id reappears as productId in the
        // price and order requests.
        assertEquals("flaws-1", ((AiFlawsProduct) mark.getSerializableExtra("extra_product")).getId());
        assertEquals("work-9", ((AiFlawsObject) mark.getSerializableExtra("extra_object")).getId());
        return Robolectric.buildActivity(AiFlawsMarkActivity.class, mark).setup().get();
    }

    private static DialogAiFlawsEditBinding markHere(AiFlawsMarkActivity activity) {
        return markAt(activity, ((ActivityAiFlawsMarkBinding) activity.getBinding()).viewLyrics.binding.textMark);
    }

    /**
     * Taps the given mark button, then returns the editor's binding only after its flaw-type list
     * shows two rows, so callers can tap getChildAt(0) straight away.
     */
    private static DialogAiFlawsEditBinding markAt(AiFlawsMarkActivity activity, View markButton) {
        shadowOf(markButton).checkedPerformClick();
        // The dialog is added by a queued fragment transaction; without running it now,
        // findFragmentByTag returns null and the cast on the next line is given null.
        activity.getSupportFragmentManager().executePendingTransactions();
        AiFlawsEditDialogFragment editor = (AiFlawsEditDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AiFlawsEditDialogFragment");
        DialogAiFlawsEditBinding editBinding = editor.getBinding();
        RecyclerView types = editBinding.recyclerType;
        // Type rows arrive asynchronously, and an empty RecyclerView would make getChildAt(0)
        // return null in the callers.
        waitUntil("the flaw types", () -> types.getChildCount() == 2);
        return editBinding;
    }

    @Test
    public void aMarkedFlawIsPricedAndOrderedButStaysUnpaid() throws Exception {
        signIn();
        AiFlawsMarkActivity activity = openMarkScreen();
        ActivityAiFlawsMarkBinding binding = (ActivityAiFlawsMarkBinding) activity.getBinding();
        // The pay button stays disabled until at least one flaw has been marked and priced.
        assertFalse(binding.mNewBottomLayout.getPayButton().isEnabled());

        DialogAiFlawsEditBinding editor = markHere(activity);
        shadowOf(editor.recyclerType.getChildAt(0)).checkedPerformClick();
        editor.editMessage.setText("这里跑调了");
        shadowOf(editor.buttonConfirm).checkedPerformClick();
        waitUntil("the price", () -> binding.mNewBottomLayout.getPayButton().isEnabled());
        // The first type row carries the id t-pitch; the trailing "&" makes the match exact, so an
        // itemIds value such as t-pitch2 would not pass.
        assertTrue(request("product/getAIFlawsPrice").contains("?productId=flaws-1&itemIds=t-pitch&"));

        shadowOf(binding.mNewBottomLayout.getPayButton()).checkedPerformClick();
        waitUntil("the order", () -> requested("order/createAIFlawsOrder"));
        // The body is a URL-encoded form; decoding it lets the non-ASCII note and the JSON quotes
        // be matched literally.
        String body = URLDecoder.decode(request("order/createAIFlawsOrder"), StandardCharsets.UTF_8.name());
        // Flaws travel as JSON objects inside a form field, each with the chosen type id and the
        // note as message, next to the plain product and object fields.
        assertTrue(body, body.contains("payChannel=wechat") && body.contains("productId=flaws-1") && body.contains("objectId=work-9")
                && body.contains("objectType=work") && body.contains("\"id\":\"t-pitch\"") && body.contains("\"message\":\"这里跑调了\""));
        // the payment app never reports success here: no order page opens
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null is accepted as well: the only requirement is that the app does not go on to
        // MainActivity.
        assertTrue(next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aFlawNeedsATypeAndANote() {
        signIn();
        AiFlawsMarkActivity activity = openMarkScreen();
        DialogAiFlawsEditBinding editor = markHere(activity);
        // First attempt: a note but no type.
        editor.editMessage.setText("这里跑调了");
        shadowOf(editor.buttonConfirm).checkedPerformClick();
        shadowOf(editor.recyclerType.getChildAt(0)).checkedPerformClick();
        // Second attempt: a type is chosen, but the note is only spaces, so it counts as empty.
        editor.editMessage.setText("   ");
        shadowOf(editor.buttonConfirm).checkedPerformClick();
        // Runs any posted work, so a price request queued by either confirm would already be
        // recorded when the assertion runs.
        ShadowLooper.idleMainLooper();
        assertFalse(requested("product/getAIFlawsPrice"));
        // The editor is still attached, so neither refused confirm closed it.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AiFlawsEditDialogFragment"));
    }

    @Test
    public void aLocalSongIsUploadedAsAWorkBeforeItsFlawsAreOrdered() {
        signIn();
        // No object extra, so the selection area shows its empty layout, whose tap offers the
        // upload choices.
        AiFlawsProductActivity product = Robolectric.buildActivity(AiFlawsProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiFlawsProductActivity.class)).setup().get();
        ActivityAiFlawsProductBinding productBinding = (ActivityAiFlawsProductBinding) product.getBinding();
        waitUntil("the product", () -> productBinding.tvPay.isEnabled());
        shadowOf((View) productBinding.ulSelect.findViewById(R.id.layout_empty)).checkedPerformClick();
        shadowOf((View) TestUi.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传")).checkedPerformClick();
        Intent pick = shadowOf(product).getNextStartedActivityForResult().intent;
        // The local music list is opened for a result with key_type 5, the value this screen
        // passes.
        assertEquals(5, pick.getIntExtra("key_type", -1));
        // A relative path, resolved against the test process's working directory.
        String path = new java.io.File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath();
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, path, "本地小样.mp3");
        // Hands the list's result code and intent back to the product screen as the system would.
        shadowOf(product).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(productBinding.tvPay).checkedPerformClick();
        AiFlawsMarkActivity activity = Robolectric.buildActivity(AiFlawsMarkActivity.class, nextStarted(product)).setup().get();
        // Playback is paused at once, so the player does not keep running through the rest of the
        // test.
        activity.getPlayer().pause(); // the screen starts playing the file: no unbounded playback here
        ActivityAiFlawsMarkBinding binding = (ActivityAiFlawsMarkBinding) activity.getBinding();

        // A local file is marked through the time-mark view's text_view instead of the lyric mark
        // button that markHere uses.
        DialogAiFlawsEditBinding editor = markAt(activity, binding.viewTimeMark.findViewById(R.id.text_view));
        shadowOf(editor.recyclerType.getChildAt(0)).checkedPerformClick();
        editor.editMessage.setText("开头抢拍");
        shadowOf(editor.buttonConfirm).checkedPerformClick();
        waitUntil("the price", () -> binding.mNewBottomLayout.getPayButton().isEnabled());
        shadowOf(binding.mNewBottomLayout.getPayButton()).checkedPerformClick();
        waitUntil("the order", () -> requested("order/createAIFlawsOrder"));
        // The upload is recorded as a PUT to the storage key suno/upload/mp3-1.mp3 with an
        // 8612-byte body; the byte count ties it to the chosen file.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(l -> l.startsWith("PUT /")
                && l.contains("suno/upload/mp3-1.mp3") && l.contains("body=8612 bytes")));
        // The AI work is created from the uploaded key, which is URL-encoded here (/ becomes %2F),
        // with creatingMethod=106.
        assertTrue(request("ai/createAIWork"), request("ai/createAIWork").contains("audio=suno%2Fupload%2Fmp3-1.mp3&creatingMethod=106"));
        String body = request("order/createAIFlawsOrder");
        // The order names the new AI work, aiwork-7, with objectType sunoWork rather than the work
        // type used for WORK.
        assertTrue(body, body.contains("objectId=aiwork-7&objectType=sunoWork"));
    }
}
