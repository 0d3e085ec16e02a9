/*
 * Robolectric tests of the detail page for lyric-501 and of what it leads to: the rhyme template,
 * the share sheet's private and Moments actions, the accompaniment picker, the market rating
 * prompt and the co-creation list. open builds the intent by hand with the lyric id, action 0 and
 * a false publish-finish flag, then waits until the view model holds the lyric info.
 * openShareSheet and shareItem find the share dialog and one of its items by label. Tests that act
 * as the owner call signIn first and the rest do not. Each interaction is checked through the
 * backend request log, the next started intent or the views of the screen built from it.
 */
package com.galnelio.createmusic.lyric;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.fragment.CommonFeedListFragment;
import com.galnelio.createmusic.common.fragment.CreatingTogetherActivity;
import com.galnelio.createmusic.common.view.ShareBottomItemView;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity;
import com.galnelio.createmusic.common.view.ShareTopView;
import com.galnelio.createmusic.home.activity.SelectAccompanyWithLyricActivity;
import com.galnelio.createmusic.lyric.view.LyricCreatingDialogFragment;
import com.galnelio.createmusic.lyric.view.LyricDetailTitleView;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.song.activity.SongPublishFinishActivity;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.galnelio.createmusic.song.SongLyricTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: a lyric's detail page (LyricDetailActivity.launch(context, lyricId, false)) and its owner's share sheet. */
public class LyricDetailTest extends SongLyricTestBase {

    private static LyricDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricDetailActivity.class);
        intent.putExtra("key_lyric_id", "lyric-501");
        intent.putExtra("key_action", 0);
        intent.putExtra("key_lyric_is_publish_finish", false);
        LyricDetailActivity activity = Robolectric.buildActivity(LyricDetailActivity.class, intent).setup().get();
        // A non-null lyricInfo means the lyric request has returned. Every test relies on this
        // before it reads or taps the page.
        waitUntil("the lyric", () -> activity.viewModel.lyricInfo.getValue() != null);
        return activity;
    }

    /** The share sheet's item with this label. */
    private static View shareItem(DialogFragment sheet, String label) {
        // The items sit two levels down: rows inside layout_bottom, and items inside each row.
        // Only ShareBottomItemView children are compared by their name text.
        ViewGroup rows = sheet.requireView().findViewById(R.id.layout_bottom);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                View item = row.getChildAt(i);
                if (item instanceof ShareBottomItemView && label.contentEquals(((TextView) item.findViewById(R.id.name)).getText())) {
                    return item;
                }
            }
        }
        // A missing label fails the test here with the label in the message, instead of causing a
        // null pointer later.
        throw new AssertionError("no share item " + label);
    }

    @Test
    public void theLyricIsShownAndLeadsToItsRhymeTemplate() {
        LyricDetailActivity activity = open();
        // The trailing & pins the exact id, so a longer id that shares the prefix would not match.
        assertTrue(request("lyric/getLyricInfo").contains("?lyricId=lyric-501&"));
        assertTrue(requested("lyric/addPlayCount"));
        View template = activity.findViewById(R.id.source_template_layout);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("江阳", ((TextView) activity.findViewById(R.id.source_template_name)).getText().toString());
        // The template row is visible and named 江阳, and clicking it opens the rhyme page for
        // rhyme-7.
        shadowOf(template).checkedPerformClick();
        Intent rhyme = nextStarted(activity);
        assertEquals(LyricRhymeDetailActivity.class.getName(), rhyme.getComponent().getClassName());
        assertEquals("rhyme-7", rhyme.getStringExtra("key_rhyme_id"));
    }

    private static DialogFragment openShareSheet(LyricDetailActivity activity) {
        LyricDetailTitleView title = activity.findViewById(R.id.title_view);
        shadowOf(title.shareButton).checkedPerformClick();
        // The share button commits the dialog asynchronously, and executing pending transactions
        // makes it findable at once. It is matched by simple class name, and the assert fails if
        // none was added.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("ShareLyricDialogFragment")).findFirst().orElse(null);
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void theOwnerMakesTheLyricPrivateFromTheShareSheet() {
        signIn();
        DialogFragment sheet = openShareSheet(open());
        shadowOf(shareItem(sheet, "私密")).checkedPerformClick();
        waitUntil("the lyric to become private", () -> requested("lyric/privateLyric"));
        // The private request must carry the lyric id as its exact first parameter.
        assertTrue(request("lyric/privateLyric").contains("?lyricId=lyric-501&"));
    }

    @Test
    public void theShareSheetsMomentsChannelSendsTheLyricsLinkToWeChat() {
        signIn();
        ShareTopView top = openShareSheet(open()).requireView().findViewById(R.id.top_view);
        // Sent WeChat requests land in the returned list. The finally clears
        // WeChatShareManager.instance whether or not the asserts pass.
        List<SendMessageToWX.Req> sent = TestUi.recordWeChatShares();
        try {
            shadowOf(top.getBinding().getChannelButtons().get(1)).checkedPerformClick(); // 朋友圈
            assertEquals("分享到微信朋友圈", top.getBinding().getShareNameText().getText().toString());
            assertEquals(1, sent.size());
            // Channel button 1 is Moments, and one request is sent with scene 1, the SDK's
            // timeline scene, and a web page object whose URL ends in the lyric id.
            assertEquals(1, sent.get(0).scene);
            assertEquals("https://share.example/lyric/lyric-501", ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        } finally {
            WeChatShareManager.instance = null;
        }
    }

    @Test
    public void creatingFromTheLyricOffersComposingWhenAnAccompanimentFitsItAndOneIsCollected() {
        signIn();
        LyricDetailActivity activity = open();
        shadowOf((View) activity.findViewById(R.id.createTogetherText)).checkedPerformClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        LyricCreatingDialogFragment dialog = (LyricCreatingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LyricCreatingDialogFragment");
        // The status text changes once the accompaniment check returns. The solo button must be
        // enabled by then, and its tap opens the accompaniment picker.
        waitUntil("the accompaniment check", () -> "原创新手小白适用".contentEquals(dialog.statusText.getText()));
        assertTrue(request("accompany/hasAvailableAccompany").contains("?lyricId=lyric-501&"));
        assertTrue(dialog.soloButton.isEnabled());
        shadowOf(dialog.soloButton).checkedPerformClick();
        Intent select = nextStarted(activity);
        assertEquals(SelectAccompanyWithLyricActivity.class.getName(), select.getComponent().getClassName());

        View accompaniments = Robolectric.buildActivity(SelectAccompanyWithLyricActivity.class, select).setup().get().getWindow().getDecorView();
        waitUntil("the accompaniments", () -> TestUi.findText(accompaniments, "夜色伴奏") != null);
        // The collection icon of the 夜色伴奏 row sends a collect request for object type accompany
        // and id acc-21.
        TestUi.click(TestUi.rowOf(accompaniments, "夜色伴奏").findViewById(R.id.iv_collection));
        waitUntil("the collect", () -> requested("follow/collectObject"));
        assertTrue(request("follow/collectObject").contains("?objectType=accompany&objectId=acc-21&"));
    }

    @Test
    public void afterASecondPublishTheLyricPageAsksForARatingInTheAppMarket() {
        // As SongPublishViewModel and LyricPublishViewModel count each publish.
        GotoMarketHelper.incrementPublishCount();
        // Two publishes are counted before the page opens. The page shows the rating dialog, and
        // the stored count reads 3 afterwards, one more than the two increments here.
        GotoMarketHelper.incrementPublishCount();
        LyricDetailActivity activity = open();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EvaluateMarketDialogFragment");
        assertNotNull(sheet);
        assertEquals(3, CTMPreference.getInt2("key_publish_count", 0));
        shadowOf((View) sheet.requireView().findViewById(R.id.text_evaluate_go)).checkedPerformClick();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
    }

    @Test
    public void theCoCreationsOfALyricListALyricAWorkAndALyricWithItsSong() {
        LyricDetailActivity detail = open();
        shadowOf((View) detail.findViewById(R.id.creating_together_user_view)).checkedPerformClick();
        Intent intent = nextStarted(detail);
        assertEquals(CreatingTogetherActivity.class.getName(), intent.getComponent().getClassName());
        CreatingTogetherActivity together = Robolectric.buildActivity(CreatingTogetherActivity.class, intent).setup().get();
        CommonFeedListFragment coCreations = (CommonFeedListFragment) together.fragments.get(0);
        // Three co-creations are expected. Rows are scrolled to one at a time because a
        // RecyclerView only binds positions it lays out, and the wait covers that layout pass.
        waitUntil("the co-creations", () -> coCreations.adapter != null && coCreations.adapter.getData().size() == 3);
        assertTrue(request("lyric/getRelationItemList").contains("lyric-501"));
        RecyclerView list = coCreations.adapter.getRecyclerView();
        String[] shown = {"夏夜续写", "夏夜演唱", "第二句"};
        for (int row = 0; row < 3; row++) {
            list.scrollToPosition(row);
            // The lambda needs an effectively final copy of the loop index.
            int position = row;
            waitUntil("row " + row, () -> list.findViewHolderForAdapterPosition(position) != null);
            View rowView = list.findViewHolderForAdapterPosition(row).itemView;
            assertNotNull(shown[row], TestUi.findText(rowView, shown[row]));
        }
        View lyricSong = list.findViewHolderForAdapterPosition(2).itemView;
        // Row 2 holds a lyric with its song, and only its card view opens the song page. That page
        // shows 夏夜 in its title bar and Other Singer elsewhere on the page.
        shadowOf((View) lyricSong.findViewById(R.id.commonLyricSongCardView)).checkedPerformClick();
        Intent songIntent = nextStarted(together);
        assertEquals(SongPublishFinishActivity.class.getName(), songIntent.getComponent().getClassName());
        View songPage = Robolectric.buildActivity(SongPublishFinishActivity.class, songIntent).setup().get().getWindow().getDecorView();
        assertNotNull(TestUi.findText(songPage.findViewById(R.id.title_bar), "夏夜"));
        assertNotNull(TestUi.findText(songPage, "Other Singer"));
        // Row 1 is a work, and a tap on the row itself opens WorkDetailActivity.
        shadowOf(list.findViewHolderForAdapterPosition(1).itemView).checkedPerformClick();
        assertEquals(WorkDetailActivity.class.getName(), nextStarted(together).getComponent().getClassName());
    }

    @Test
    public void aCoCreatedWorkTheUserHasNotLikedShowsTheNotLikedIcon() {
        LyricDetailActivity detail = open();
        shadowOf((View) detail.findViewById(R.id.creating_together_user_view)).checkedPerformClick();
        // This test is not signed in, so the like state shown is a signed-out user's.
        CreatingTogetherActivity together = Robolectric.buildActivity(CreatingTogetherActivity.class, nextStarted(detail)).setup().get();
        CommonFeedListFragment coCreations = (CommonFeedListFragment) together.fragments.get(0);
        waitUntil("the co-creations", () -> coCreations.adapter != null && coCreations.adapter.getData().size() == 3);
        RecyclerView list = coCreations.adapter.getRecyclerView();
        list.scrollToPosition(1);
        waitUntil("the work's row", () -> list.findViewHolderForAdapterPosition(1) != null);
        TextView likes = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_count_text);
        assertEquals("3", likes.getText().toString());
        // Row 1's like count is 3, with the ic_interaction_like drawable on its left.
        assertEquals(R.drawable.ic_interaction_like, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
