/*
 * Robolectric tests that drive the AI custom music flow: the customAI scheme route, the showcase
 * screen, the detail page and the order history, all against the test backend's request log.
 * openDetail is the shared entry point, and the four detail tests start from the activity it
 * returns once the config, showcase and price have loaded. Those tests sign in, fill the theme or
 * lyric form through the fragment bindings, tap the custom button, then assert on toasts and on
 * the logged query of the order request. The history test opens its screen from a separate scheme
 * route and checks the long-press copy and the row navigation.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.fragment.AiCustomMusicLyricFragment;
import com.galnelio.createmusic.createcenter.fragment.AiMusicThemeFragment;
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicBinding;
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicDetailBinding;
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicHistoryBinding;
import com.galnelio.createmusic.databinding.FragmentAiCustomMusicLyricBinding;
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** AI custom music (AI定制): the showcase, a theme order that goes to WeChat pay, the order history. */
public class AiCustomMusicTest extends AppTestBase {

    /**
     * Each wait gates the next step, because the config, the showcase pages and the price arrive
     * asynchronously and an earlier assert or tap could see empty views. The detail activity is
     * returned only after its price reads 99元, so callers can tap order buttons straight away.
     */
    private static AiCustomMusicDetailActivity openDetail() {
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://customAI"));
        AiCustomMusicActivity entry = Robolectric.buildActivity(AiCustomMusicActivity.class, intent).setup().get();
        ActivityAiCustomMusicBinding view = (ActivityAiCustomMusicBinding) entry.getBinding();
        waitUntil("the config", () -> "AI定制一首只属于你的歌".equals(view.descText.getText().toString()));
        assertEquals("定制规则：下单后不可退款", view.ruleText.getText().toString());
        waitUntil("the showcase", () -> findText(view.viewPager, "定制·海边的风") != null);
        tap(view.customText);
        // Robolectric does not launch started activities itself, so the started intent is checked
        // and the detail activity is built from it by hand.
        Intent detail = nextStarted(entry);
        assertEquals(AiCustomMusicDetailActivity.class.getName(), detail.getComponent().getClassName());
        AiCustomMusicDetailActivity screen = Robolectric.buildActivity(AiCustomMusicDetailActivity.class, detail).setup().get();
        ActivityAiCustomMusicDetailBinding page = (ActivityAiCustomMusicDetailBinding) screen.getBinding();
        waitUntil("the price", () -> "99元".equals(page.tvPrice.getText().toString()));
        assertEquals("原价199元", page.tvOriginalPrice.getText().toString());
        return screen;
    }

    @Test
    public void aThemeOrderIsPlacedAndGoesToWeChatPay() {
        signIn();
        AiCustomMusicDetailActivity screen = openDetail();
        ActivityAiCustomMusicDetailBinding page = (ActivityAiCustomMusicDetailBinding) screen.getBinding();
        // Tab 1 is the theme page, and index 1 of getFragments is its fragment. The wait covers
        // its binding not yet existing right after the tab tap.
        tap(page.titleBar.tabLayout.getTabAt(1).view);
        AiMusicThemeFragment theme = (AiMusicThemeFragment) screen.getFragments().get(1);
        waitUntil("the theme page", theme::hasBinding);

        // An empty description is rejected with a toast before any order request is made.
        tap(page.tvCustom);
        assertEquals("请输入歌曲描述信息", latestToast());
        ((FragmentAiMusicThemeBinding) theme.getBinding()).editInput.setText("一首写给夏天的歌");
        // The shared WeChatShareManager instance is cleared before the order tap. The test then
        // expects the pay step to end in the failure toast.
        WeChatShareManager.instance = null;
        tap(page.tvCustom);
        waitUntil("the order", () -> requested("order/createPersonalSunoWechatOrder"));
        // The prompt is matched in percent-encoded form, because the logged request lines keep the
        // query encoded. ChatSongTest decodes a line before matching plain text for the same
        // reason.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createPersonalSunoWechatOrder")
                && l.contains("productId=ps1") && l.contains("prompt=%E4%B8%80%E9%A6%96")));
        // The toast only appears after the order response has been handled and the WeChat pay step
        // has been tried, so this wait comes after the request check.
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
    }

    @Test
    public void aLyricOrderNeedsATitleAndALyricThenCarriesTheStyle() {
        signIn();
        AiCustomMusicDetailActivity screen = openDetail();
        ActivityAiCustomMusicDetailBinding page = (ActivityAiCustomMusicDetailBinding) screen.getBinding();
        // Index 0 is the lyric page, which is shown without a tab tap.
        AiCustomMusicLyricFragment lyric = (AiCustomMusicLyricFragment) screen.getFragments().get(0);
        waitUntil("the lyric page", lyric::hasBinding);
        // Validation runs in a fixed order: the title is checked before the lyric. Neither failing
        // tap sends an order, which the assertFalse confirms.
        tap(page.tvCustom);
        assertEquals("请输入歌名", latestToast());
        ((FragmentAiCustomMusicLyricBinding) lyric.getBinding()).editSongName.setText("晴天");
        tap(page.tvCustom);
        assertEquals("请输入歌词", latestToast());
        assertFalse(requested("order/createPersonalSunoWechatOrder"));
        ((FragmentAiCustomMusicLyricBinding) lyric.getBinding()).editLyric.setText("刮风这天 我试过握着你手");
        tap(page.tvCustom);
        waitUntil("the order", () -> requested("order/createPersonalSunoWechatOrder"));
        // The test never enters tags=pop, so it comes from the style the page already has
        // selected. The title is matched percent-encoded, like the prompt in the theme test.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createPersonalSunoWechatOrder")
                && l.contains("title=%E6%99%B4%E5%A4%A9") && l.contains("tags=pop") && l.contains("productId=ps1")));
    }

    @Test
    public void writingALyricFreesTheScreenWhenItArrivesAndWhenItFails() {
        signIn();
        AiCustomMusicDetailActivity screen = openDetail();
        ActivityAiCustomMusicDetailBinding page = (ActivityAiCustomMusicDetailBinding) screen.getBinding();
        AiCustomMusicLyricFragment lyric = (AiCustomMusicLyricFragment) screen.getFragments().get(0);
        waitUntil("the lyric page", lyric::hasBinding);
        FragmentAiCustomMusicLyricBinding form = (FragmentAiCustomMusicLyricBinding) lyric.getBinding();
        form.editSongName.setText("夜跑");
        // A title alone is enough to ask the backend for a lyric. On success the lyric field is
        // filled and the loading overlay must be hidden again.
        tap(form.btnCreateLyric);
        waitUntil("the lyric", () -> form.editLyric.getText().toString().contains("夜色里的光"));
        assertEquals(View.GONE, page.layoutLoading.getVisibility());

        form.editLyric.setText("");
        // Port 1 on loopback has nothing listening, so the second lyric request fails. The wait
        // then requires the loading layout to be hidden on the failure path too.
        RetrofitConstant.baseUrl = "http://127.0.0.1:1";
        tap(form.btnCreateLyric);
        waitUntil("the loading to end", () -> page.layoutLoading.getVisibility() == View.GONE);
    }

    @Test
    public void aLyricOrderIsPlacedAfterRotation() {
        signIn();
        // A separate controller is built from the detail intent so that recreate can be driven,
        // which rebuilds the activity as a configuration change does.
        ActivityController<AiCustomMusicDetailActivity> controller =
                Robolectric.buildActivity(AiCustomMusicDetailActivity.class, openDetail().getIntent()).setup();
        AiCustomMusicDetailActivity screen = controller.recreate().get();
        ActivityAiCustomMusicDetailBinding page = (ActivityAiCustomMusicDetailBinding) screen.getBinding();
        waitUntil("the price", () -> "99元".equals(page.tvPrice.getText().toString()));
        // The lyric fragment is looked up by class in the new activity's fragment manager, because
        // the fragment references from before recreate belong to the destroyed activity.
        AiCustomMusicLyricFragment lyric = find(screen.getSupportFragmentManager(), AiCustomMusicLyricFragment.class);
        waitUntil("the lyric page", lyric::hasBinding);
        ((FragmentAiCustomMusicLyricBinding) lyric.getBinding()).editSongName.setText("晴天");
        ((FragmentAiCustomMusicLyricBinding) lyric.getBinding()).editLyric.setText("刮风这天 我试过握着你手");
        // Filling both fields in the recreated fragment and tapping must still reach the order
        // request.
        tap(page.tvCustom);
        waitUntil("the order", () -> requested("order/createPersonalSunoWechatOrder"));
    }

    @Test
    public void theHistoryListsOrdersAndSongsAndCopiesAPrompt() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://sunoWorkCustom"));
        AiCustomMusicHistoryActivity screen = Robolectric.buildActivity(AiCustomMusicHistoryActivity.class, intent).setup().get();
        RecyclerView rows = ((ActivityAiCustomMusicHistoryBinding) screen.getBinding()).recyclerView.getRecyclerView();
        // The wait matches part of the prompt. The next line takes the row as the parent of the
        // text view that holds the full prompt.
        waitUntil("the history", () -> findText(rows, "写给妈妈") != null);
        View order = (View) findText(rows, "一首写给妈妈的歌").getParent();
        // The long click must report itself handled and put the full prompt on the clipboard as
        // the first item of the primary clip.
        assertTrue(order.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一首写给妈妈的歌", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Child 1 is expected to be a song row, and tapping it opens AiMusicDetailV2Activity with
        // extras attached.
        tap(rows.getChildAt(1));
        Intent song = nextStarted(screen);
        assertEquals(AiMusicDetailV2Activity.class.getName(), song.getComponent().getClassName());
        assertNotNull(song.getExtras());
    }
}
