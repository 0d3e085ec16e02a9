/*
 * Follows inviting a singer for a lyric. InviteSingerActivity lists singers, and the first row's
 * invite button opens InviteSingerDescribeActivity with the lyric id and the singer's user id.
 * That screen loads the singer and the sing product before a purchase is tried. One test shows
 * that a price above the user's coins opens the coin top-up dialog and records no purchase. The
 * other shows that without a lyric id no order request is sent at all.
 */
package com.galnelio.createmusic.lyric;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ActivityInviteSingerDescribeBinding;
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity;
import com.galnelio.createmusic.lyric.activity.InviteSingerDescribeActivity;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.song.SongLyricTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: invite a singer for a lyric (InviteSingerActivity.start(context, lyricId)), paid in coins. */
public class InviteSingerTest extends SongLyricTestBase {

    private static InviteSingerDescribeActivity pickSinger() {
        // The intent is built by hand with the "key_lyric_id" extra the start helper would put in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteSingerActivity.class).putExtra("key_lyric_id", "lyric-501");
        InviteSingerActivity list = Robolectric.buildActivity(InviteSingerActivity.class, intent).setup().get();
        RecyclerView rows = list.getBinding().refreshRecyclerView.getRecyclerView();
        // Waits for attached child views as well as adapter items, because a row can only be
        // clicked once it has been laid out.
        waitUntil("the singers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        shadowOf((View) rows.getChildAt(0).findViewById(R.id.btnInvite)).checkedPerformClick();
        Intent describe = nextStarted(list);
        assertEquals(InviteSingerDescribeActivity.class.getName(), describe.getComponent().getClassName());
        assertEquals("lyric-501", describe.getStringExtra("key_lyric_id"));
        // 40004 is the id of the first listed singer.
        assertEquals("40004", describe.getStringExtra("key_user_id"));
        InviteSingerDescribeActivity activity = Robolectric.buildActivity(InviteSingerDescribeActivity.class, describe).setup().get();
        // The screen counts as ready once both view-model values are set and the user info request
        // has been made.
        waitUntil("the singer and the product", () -> activity.getViewModel().getSingers().getValue() != null
                && activity.getViewModel().getSingProduct().getValue() != null && requested("user/getUserInfo2"));
        return activity;
    }

    @Test
    public void withTooFewCoinsTheInvitationIsNotBoughtAndTheTopUpOpens() throws Exception {
        signIn();
        InviteSingerDescribeActivity activity = pickSinger();
        ActivityInviteSingerDescribeBinding binding = activity.getBinding();
        // The singer lookup uses the id from the intent, and the trailing "&" stops a longer id
        // that starts with 40004 from matching.
        assertTrue(request("user/getSinger").contains("?userId=40004&"));
        assertEquals("粉丝数量：120人", binding.textFansNum.getText().toString());
        assertEquals("干声 + 混音成品", binding.tvDataComposition.getText().toString());

        binding.etSongName.setText("夏夜");
        shadowOf(binding.buySongInfoBar.getButtonBuy()).checkedPerformClick();
        waitUntil("the coin top-up", () -> activity.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment") != null);
        // The query is decoded so the Chinese song name can be compared exactly as it was typed.
        String query = URLDecoder.decode(request("order/buySingProduct"), StandardCharsets.UTF_8.name());
        // The order carries the product, message, invitee and lyric id, in that order.
        assertTrue(query, query.contains("productId=sing-1&message=夏夜&invitee=40004&lyricId=lyric-501"));
        // The top-up dialog receives the price, 200 coins, through its arguments.
        assertEquals(200, ((CoinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment"))
                .requireArguments().getInt("key_price_coin"));
        ShadowLooper.idleMainLooper();
        // No buy result is posted and no screen is started, so the invitation is not bought.
        assertNull(activity.getViewModel().getBuyResult().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutALyricNothingIsBought() {
        signIn();
        // The intent carries only the singer id and has no "key_lyric_id".
        InviteSingerDescribeActivity activity = Robolectric.buildActivity(InviteSingerDescribeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteSingerDescribeActivity.class).putExtra("key_user_id", "40004")).setup().get();
        waitUntil("the product", () -> activity.getViewModel().getSingProduct().getValue() != null);
        shadowOf(activity.getBinding().buySongInfoBar.getButtonBuy()).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // Without a lyric, the buy button sends no order.
        assertFalse(requested("order/buySingProduct"));
    }
}
