/*
 * Covers the paid custom-service screens, each opened through its scheme link and driven through
 * product choice and payment. The song and score orders pick a local file with DiyMusicTest's
 * shared helper and feed the list's result back into the screen. They then check that the file was
 * PUT to storage before the order request named it. Paying through WeChat ends in the failure
 * toast in this environment; a posted pay-success event then stands for the payment callback. The
 * lyric order is refused by the backend, and the singer-cover sheet keeps its trimmed text between
 * openings.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.fragment.AddRequirementsDialogFragment;
import com.galnelio.createmusic.databinding.DialogAddRequirementsBinding;
import com.galnelio.createmusic.databinding.ActivityCustomMusicScoreBinding;
import com.galnelio.createmusic.databinding.ActivityCustomMusicServiceBinding;
import com.galnelio.createmusic.databinding.ActivityCustomSongBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid custom services: a custom song order with a local demo goes to WeChat pay; a music score order with a local song; a refused order pays nothing; the singer-cover requirements sheet. */
public class CustomServicesTest extends AppTestBase {

    /**
     * Resolved against the working directory, so the tests must run from the module folder for
     * this asset mp3 to exist.
     */
    private static final String SONG = new File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath();

    /** The list row holding the view. */
    static View row(View view) {
        // Climbs until the parent is the list itself; a view outside any RecyclerView ends in a
        // ClassCastException or NullPointerException instead of a result.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aCustomSongOrderGoesToWeChatPayAndAPaidOrderOpensTheOrders() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://customWork"));
        assertEquals(CustomSongActivity.class.getName(), intent.getComponent().getClassName());
        CustomSongActivity screen = Robolectric.buildActivity(CustomSongActivity.class, intent).setup().get();
        ActivityCustomSongBinding view = (ActivityCustomSongBinding) screen.getBinding();
        // The pay button being enabled is the sign that products have loaded.
        waitUntil("the products", () -> view.payBottomView.getPayButton().isEnabled());
        waitUntil("the cases", () -> findText(view.caseListView, "案例·远方") != null);

        // Selecting the ¥1299 product must show its description and becomes productId=cs2 in the
        // order.
        tap(row(findText(view.productListView, "¥1299")));
        assertEquals("精品发行级：资深制作人全程制作", String.valueOf(findText(view.customMusicDescriptionView, "精品发行级：资深制作人全程制作").getText()));
        // 小样: a demo picked in the local music list goes up with the order
        tap(view.inputView.findViewById(R.id.input_demo_row));
        Intent pick = nextStarted(screen);
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, SONG, "小样.mp3");
        // The picked file comes back as the list's result code and intent, delivered as if the
        // list had closed.
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Cleared before each pay tap in these tests; the pay step then ends in the
        // payment-failure toast below.
        WeChatShareManager.instance = null;
        tap(view.payBottomView.getPayButton());
        waitUntil("the order", () -> requested("order/createCustomSongOrder"));
        // A PUT carrying bytes to suno/upload/mp3-1.mp3 shows the demo was uploaded before the
        // order named it.
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        // Matched without decoding, so the audio key appears with its slashes encoded as %2F.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createCustomSongOrder")
                && l.contains("productId=cs2") && l.contains("payChannel=wechat") && l.contains("audio=suno%2Fupload%2Fmp3-1.mp3")));
        // The failure toast means the order was created and handed to WeChat pay, which cannot
        // complete here.
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));

        // WeChat reports a paid order (as its callback does): the order list opens.
        RxBus.getInstance().post(new WXPaySuccessEvent());
        Intent orders = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), orders.getComponent().getClassName());
        // The main screen opens with key_open_order set, so it shows the order list.
        assertTrue(orders.getBooleanExtra("key_open_order", false));
    }

    @Test
    public void aMusicScoreOrderUploadsTheSongPickedInTheLocalMusicList() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://musicScore"));
        CustomMusicScoreActivity screen = Robolectric.buildActivity(CustomMusicScoreActivity.class, intent).setup().get();
        ActivityCustomMusicScoreBinding view = (ActivityCustomMusicScoreBinding) screen.getBinding();
        // Two product views mean the products loaded; the first one becomes productId=cms1.
        waitUntil("the products", () -> view.productLayout.getChildCount() == 2);
        tap(view.productLayout.getChildAt(0));

        tap(view.addSongView.findViewById(R.id.layout_empty));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传"));
        // Taken from the started-for-result record, so receiveResult below can match the request
        // this screen made.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMusicListActivity list = DiyMusicTest.pickInLocalMusicList(pick, SONG, "晴天.mp3");
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        WeChatShareManager.instance = null;
        tap(view.payBottomView.getPayButton());
        waitUntil("the order", () -> requested("order/createCustomMusicScoreOrder"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        // Decoded before matching; the title is the picked file's name, 晴天.mp3, without its
        // extension.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/order/createCustomMusicScoreOrder")
                && l.contains("productId=cms1") && l.contains("audio=suno/upload/mp3-1.mp3") && l.contains("title=晴天")));
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
    }

    @Test
    public void aRefusedLyricServiceOrderShowsWhyAndPaysNothing() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://lyricService"));
        CustomMusicServiceActivity screen = Robolectric.buildActivity(CustomMusicServiceActivity.class, intent).setup().get();
        ActivityCustomMusicServiceBinding view = (ActivityCustomMusicServiceBinding) screen.getBinding();
        waitUntil("the product", () -> view.payBottomView.getPayButton().isEnabled());
        assertTrue(findText(view.serviceContainer, "标准发行级") != null);

        tap(view.payBottomView.getPayButton());
        // The backend's refusal text is shown as a toast.
        waitUntil("the refusal", () -> "该服务今日已约满，请明天再来".equals(latestToast()));
        assertTrue(requested("order/createCustomLyricOrder"));
        // After the refusal the screen is no longer creating and the pay button is enabled again,
        // so the user can retry.
        assertFalse(screen.getViewModel().isCreating());
        assertTrue(view.payBottomView.getPayButton().isEnabled());
    }

    @Test
    public void theSingerCoverRequirementsSheetAsksForTheSingingAndKeepsWhatIsWritten() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://singerSing"));
        SingerCoverActivity screen = Robolectric.buildActivity(SingerCoverActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The requirements sheet opens from the container around the 要求 label.
        tap((View) findText(root, "要求").getParent());
        AddRequirementsDialogFragment sheet = find(screen.getSupportFragmentManager(), AddRequirementsDialogFragment.class);
        DialogAddRequirementsBinding view = (DialogAddRequirementsBinding) sheet.getBinding();
        assertEquals("请描述你对演唱的要求，如风格、情绪和用途", String.valueOf(view.etContent.getHint()));
        // Leading and trailing spaces are typed on purpose: reopening the sheet must show the text
        // trimmed.
        view.etContent.setText("  温柔的女声  ");
        tap(view.tvSave);
        // After saving, the entry reads 已添加.
        assertTrue(findText(root, "已添加") != null);
        tap((View) findText(root, "要求").getParent());
        sheet = find(screen.getSupportFragmentManager(), AddRequirementsDialogFragment.class);
        // The sheet is looked up again because reopening shows a new fragment, which must still
        // carry the saved text.
        assertEquals("温柔的女声", String.valueOf(((DialogAddRequirementsBinding) sheet.getBinding()).etContent.getText()));
    }
}
