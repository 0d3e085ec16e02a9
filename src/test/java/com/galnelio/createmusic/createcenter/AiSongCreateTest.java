/*
 * Robolectric tests for the AI song hub, each opened on one tab through openHub and run against a
 * backend whose request lines they inspect. Tab 0 takes a lyric, has it optimised, and with zero
 * tickets opens the ticket shop, whose submit sends a WeChat order that fails to pay. The same tab
 * uploads a picked local melody and registers it as reference audio. Tabs 1, 5, 3 and 4 cover
 * description hints, instrumental hints, sending chat text and picking a photo. Wherever
 * generation is tapped without tickets, the tests check that the shop appears and no creation
 * request is sent.
 */
package com.galnelio.createmusic.createcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity;
import com.galnelio.createmusic.createcenter.activity.DiyMusicTest;
import com.galnelio.createmusic.createcenter.activity.VoiceCloneLocalSampleTest;
import com.galnelio.createmusic.createcenter.dialog.OptimizationLyricDialogFragment;
import com.galnelio.createmusic.createcenter.activity.AiMusicChatContentActivity;
import com.galnelio.createmusic.createcenter.fragment.AiMusicChatFragment;
import com.galnelio.createmusic.createcenter.fragment.AiMusicInspirationFragment;
import com.galnelio.createmusic.createcenter.fragment.AiMusicInstrumentalFragment;
import com.galnelio.createmusic.createcenter.fragment.AiMusicPictureFragment;
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment;
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicByLyricFragment;
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicNewFragment;
import com.galnelio.createmusic.databinding.DialogOptimizationLyricBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicInstrumentalBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicPictureBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicRechargeBinding;
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding;
import com.galnelio.createmusic.databinding.ViewCreateAiMusicByLyricContentBinding;
import com.galnelio.createmusic.share.WeChatShareManager;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI song hub (CreateAiMusicActivity) as the Create tab's entries open it; a local melody as the reference audio. */
public class AiSongCreateTest extends AppTestBase {

    /** Opens the hub on a tab the way CreateCenterAiMusicClickListener does. */
    public static CreateAiMusicActivity openHub(int tab) {
        // The intent comes from startWithDefaultTab with the tab index and the "AI写歌" title, so
        // each test lands on the page it names.
        Intent intent = opened(host -> CreateAiMusicActivity.startWithDefaultTab(host, tab, "AI写歌"));
        CreateAiMusicActivity hub = Robolectric.buildActivity(CreateAiMusicActivity.class, intent).setup().get();
        CreateAiMusicNewFragment pages = find(hub.getSupportFragmentManager(), CreateAiMusicNewFragment.class);
        // Returns only after the pages fragment's view model holds the user info, so the ticket
        // count is loaded before any test taps generate.
        waitUntil("the ticket count", () -> pages.getViewModel().userInfo.getValue() != null);
        return hub;
    }

    @Test
    public void aLyricIsOptimisedByAiAndGeneratingWithoutTicketsOpensTheTicketShop() {
        signIn();
        CreateAiMusicActivity hub = openHub(0);
        View root = hub.getWindow().getDecorView();
        CreateAiMusicByLyricFragment page = find(hub.getSupportFragmentManager(), CreateAiMusicByLyricFragment.class);
        // The lyric fields sit in a nested view, so its own binding is taken from the page
        // binding's viewLyric.
        ViewCreateAiMusicByLyricContentBinding lyric =
                ((FragmentCreateAiMusicByLyricBinding) page.getBinding()).viewLyric.getBinding();
        lyric.etTitle.setText("夜跑");
        lyric.etLyric.setText("风吹过街角 我在奔跑");

        // Opening optimisation must send optimizeMessage with role=lyric, and the sheet then shows
        // the backend's rewritten text.
        tap(lyric.tvOptimizationLyric);
        OptimizationLyricDialogFragment optimise = find(hub.getSupportFragmentManager(), OptimizationLyricDialogFragment.class);
        DialogOptimizationLyricBinding sheet = (DialogOptimizationLyricBinding) optimise.getBinding();
        waitUntil("the optimised lyric", () -> sheet.tvLyric.getText().toString().contains("晚风吹过城市的街角"));
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/optimizeMessage") && l.contains("role=lyric")));
        // Applying replaces the whole lyric field, so the new text starts with the backend's
        // "[主歌]" section tag instead of the typed line.
        tap(sheet.tvApply);
        waitUntil("the lyric to be replaced", () -> lyric.etLyric.getText().toString().startsWith("[主歌]"));

        // The account has no tickets: generating opens the ticket shop and creates nothing.
        tap(findText(root, "生成歌曲"));
        AiMusicRechargeFragment shop = find(hub.getSupportFragmentManager(), AiMusicRechargeFragment.class);
        FragmentAiMusicRechargeBinding shopView = (FragmentAiMusicRechargeBinding) shop.getBinding();
        // The shop lists the backend's two products and shows a ticket count of 0.
        waitUntil("the ticket products", () -> shopView.layoutProduct.getChildCount() == 2);
        assertEquals("0", shopView.tvTicket.getText().toString());
        // No WeChat here: pay() runs unregistered (as before MainActivity registers it) and says so.
        WeChatShareManager.instance = null;
        tap(shopView.btnSubmit);
        waitUntil("the WeChat order", () -> requested("order/createSunoTicketWechatOrder"));
        // The order request must name the product productId=p10.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createSunoTicketWechatOrder") && l.contains("productId=p10")));
        // The order is handed to WeChat pay, which can go no further here.
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
        // At no point in this flow was a song task created.
        assertFalse(requested("suno/createSunoWorkTask"));
    }

    @Test
    public void aMelodyPickedInTheLocalMusicListIsUploadedAsTheReferenceAudio() throws Exception {
        signIn();
        CreateAiMusicActivity hub = openHub(0);
        CreateAiMusicByLyricFragment page = find(hub.getSupportFragmentManager(), CreateAiMusicByLyricFragment.class);
        FragmentCreateAiMusicByLyricBinding view = (FragmentCreateAiMusicByLyricBinding) page.getBinding();
        tap((View) findText(view.viewVoice, "+ 添加旋律灵感").getParent());
        // Choosing the local audio file option in the dialog starts the local music list, which
        // the next line captures.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择本地音频文件"));
        Intent pick = nextStarted(hub);
        assertEquals(3, pick.getIntExtra("key_type", -1));

        // The helper picks a tone built by tone(12) under the name "哼唱.wav" and returns the list
        // activity, which must finish once the pick is made.
        assertTrue(DiyMusicTest.pickInLocalMusicList(pick, VoiceCloneLocalSampleTest.tone(12), "哼唱.wav").isFinishing());
        // The upload is a PUT whose path ends in mp3-1.mp3 even though the picked file is a .wav.
        waitUntil("the melody upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ")
                && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        waitUntil("the reference audio", () -> requested("suno/createCoverAudio"));
        // Request lines are URL-decoded as UTF-8 first, because the Chinese title arrives
        // percent-encoded. "哼唱.wav" gives title=哼唱 without its extension, and the tone built by
        // tone(12) is reported as duration=12.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/suno/createCoverAudio")
                && l.contains("title=哼唱") && l.contains("audioFile=suno/upload/mp3-1.mp3") && l.contains("type=0") && l.contains("duration=12")));
    }

    @Test
    public void aDescriptionTakesAHintAndGeneratingWithoutTicketsOpensTheTicketShop() {
        signIn();
        CreateAiMusicActivity hub = openHub(1);
        AiMusicInspirationFragment page = find(hub.getSupportFragmentManager(), AiMusicInspirationFragment.class);
        FragmentAiMusicInspirationSongBinding view = (FragmentAiMusicInspirationSongBinding) page.getBinding();
        // Four hints a page; "换一批" shows the rest.
        waitUntil("the hints", () -> view.layoutHints.getChildCount() == 4);
        // The hint list is requested with mode=0.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/getSunoWorkThemeHintList") && l.contains("mode=0")));
        tap(view.tvChangeHints);
        // After one page of four, the second page holds a single hint, so five hints were received
        // in all.
        assertEquals(1, view.layoutHints.getChildCount());
        tap(findText(view.layoutHints, "深夜加班的心情"));
        // Tapping a hint copies its text into the description field, replacing whatever was there.
        assertEquals("深夜加班的心情", view.etDescription.getText().toString());

        tap(findText(hub.getWindow().getDecorView(), "生成歌曲"));
        assertNotNull(find(hub.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        ShadowLooper.idleMainLooper();
        // No normal song task is sent while the shop is open.
        assertFalse(requested("suno/createNormalSunoWorkTask"));
    }

    @Test
    public void anInstrumentalDescriptionKeepsTheTappedHint() {
        signIn();
        CreateAiMusicActivity hub = openHub(5);
        AiMusicInstrumentalFragment page = find(hub.getSupportFragmentManager(), AiMusicInstrumentalFragment.class);
        FragmentAiMusicInstrumentalBinding view = (FragmentAiMusicInstrumentalBinding) page.getBinding();
        waitUntil("the hints", () -> view.layoutThemeHints.getChildCount() == 4);
        tap(findText(view.layoutThemeHints, "毕业季的离别"));
        assertEquals("毕业季的离别", view.etDescription.getText().toString());
        // The page's getDescription must return the tapped hint as well, not only the text in the
        // field.
        assertEquals("毕业季的离别", page.getDescription());
    }

    @Test
    public void aChatMessageOpensTheChatWithItsTextAndAnEmptyOneIsRefused() {
        signIn();
        CreateAiMusicActivity hub = openHub(3);
        AiMusicChatFragment page = find(hub.getSupportFragmentManager(), AiMusicChatFragment.class);
        FragmentAiMusicInspirationBinding view = (FragmentAiMusicInspirationBinding) page.getBinding();
        waitUntil("the chat hints", () -> findText(view.inspirationHint, "夏夜海边的告白") != null);

        tap(view.chatBottom.getSendView());
        // With empty input, sending only shows the "请输入内容" toast and starts no activity.
        assertEquals("请输入内容", latestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        view.chatBottom.getEtView().setText("帮我写一首关于夜跑的歌");
        tap(view.chatBottom.getSendView());
        Intent chat = nextStarted(hub);
        assertEquals(AiMusicChatContentActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the typed text unchanged under key_chat.
        assertEquals("帮我写一首关于夜跑的歌", chat.getStringExtra("key_chat"));
        assertEquals(4, chat.getIntExtra("key_from", -1));
    }

    @Test
    public void aPickedPhotoIsShownAndGeneratingWithoutTicketsOpensTheTicketShop() {
        signIn();
        CreateAiMusicActivity hub = openHub(4);
        AiMusicPictureFragment page = find(hub.getSupportFragmentManager(), AiMusicPictureFragment.class);
        FragmentAiMusicPictureBinding view = (FragmentAiMusicPictureBinding) page.getBinding();
        // The preview stays hidden until a photo has been picked.
        assertEquals(View.GONE, view.ivSelectedPicture.getVisibility());

        tap(view.layoutUploadPicture);
        // The picker is started for a result with ACTION_OPEN_DOCUMENT, and the test answers it
        // with a content URI for a bundled image.
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri photo = PickedFilesProvider.pick(hub, "src/main/assets/img/work_default_cover.jpg");
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil("the chosen photo", () -> page.picturePath != null);
        assertEquals(View.VISIBLE, view.ivSelectedPicture.getVisibility());
        // picturePath must name a real file on disk, not the content URI that the picker returned.
        assertTrue(new File(page.picturePath).isFile());

        tap(findText(hub.getWindow().getDecorView(), "生成歌曲"));
        assertNotNull(find(hub.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        ShadowLooper.idleMainLooper();
        // The shop appears before any upload, so neither an upload token nor a photo task is
        // requested.
        assertFalse(requested("suno/getUploadToken"));
        assertFalse(requested("suno/createPhotoSunoWorkTask"));
    }
}
