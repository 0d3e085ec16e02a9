/*
 * Robolectric tests of the Home tab's hot tab and the rank boards, rankings and hot list reached
 * from it. homeTab signs in, starts the main shell and selects Home. hotTab takes the hot tab
 * fragment from the Home fragment stored under tag "0", at child index 0. Each test waits on a
 * backend request before looking for text, then takes the started intent and builds that screen by
 * hand to check its contents, its playback or its extras.
 */
package com.galnelio.createmusic.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.activity.TopicDetailActivity;
import com.galnelio.createmusic.home.fragment.HomeFragment;
import com.galnelio.createmusic.home.fragment.HomeHotTabFragment;
import com.galnelio.createmusic.home.fragment.HomeRankUserListActivity;
import com.galnelio.createmusic.home.fragment.RankWorkListFragment;
import com.galnelio.createmusic.personal.fragment.ProfileFragment;
import com.galnelio.createmusic.player.MusicPlaybackController;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's feeds: the rank boards a non-Suno user starts on (with the singer board's user ranking), and the hot list. */
public class HomeFeedTest extends HomeTestBase {

    private static MainActivity homeTab() {
        signIn();
        MainActivity main = MainShellTest.startMain();
        MainShellTest.tapTab(main, R.id.nav_tab_home);
        return main;
    }

    private static HomeHotTabFragment hotTab(MainActivity main) {
        // Both lookups cast without checks, so a different tag or child order fails here with a
        // ClassCastException or a NullPointerException.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        return (HomeHotTabFragment) home.getFragments().get(0);
    }

    @Test
    public void aNonSunoUserStartsOnTheRankBoardsAndABoardOpensItsRankingToPlayFrom() {
        MainActivity main = homeTab();
        // isSunoUser is requested before the sub-tab is chosen. For this user the pager ends on
        // item 1, the rank boards, once the rank list has arrived.
        waitUntil("the default sub-tab", () -> requested("user/isSunoUser"));
        waitUntil("the rank boards", () -> requested("rank/getRankList"));
        waitUntil("the rank tab", () -> hotTab(main).getBinding().viewPager.getCurrentItem() == 1);
        waitForText(main, "作品榜 Top 1");
        tapClickable(waitForText(main, "作品榜"));
        Intent ranking = nextStarted(main);
        assertEquals(CommonFragmentActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(RankWorkListFragment.class.getName(), ranking.getStringExtra("fragment_class_name"));

        View row = waitForText(Robolectric.buildActivity(CommonFragmentActivity.class, ranking).setup().get(), "Evening Song");
        // Climbs from the title text to the view that is a direct child of the RecyclerView, so
        // the play button is looked up inside that work's row only.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        shadowOf((View) row.findViewById(R.id.hollow_play_pause)).checkedPerformClick();
        // Playback starts asynchronously, so the wait polls until the current music's id2 becomes
        // w100.
        waitUntil("the tapped work to play", () -> MusicPlaybackController.getCurrentMusic() != null
                && "w100".equals(MusicPlaybackController.getCurrentMusic().getId2()));
    }

    @Test
    public void theLyricAndSongBoardsShowTheirRankings() {
        MainActivity main = homeTab();
        waitUntil("the rank boards", () -> requested("rank/getRankList"));
        tapClickable(waitForText(main, "歌词榜"));
        // Each board tap starts a CommonFragmentActivity, and building it from the started intent
        // shows that board's first entry.
        waitForText(Robolectric.buildActivity(CommonFragmentActivity.class, nextStarted(main)).setup().get(), "夏夜");
        tapClickable(waitForText(main, "歌曲榜"));
        waitForText(Robolectric.buildActivity(CommonFragmentActivity.class, nextStarted(main)).setup().get(), "夏夜的歌");
    }

    @Test
    public void theSingerBoardRanksItsUsersAndAUserOpensTheirProfile() {
        MainActivity main = homeTab();
        waitUntil("the rank boards", () -> requested("rank/getRankList"));
        waitForText(main, "Singer 31");
        tapClickable(waitForText(main, "歌手榜"));
        Intent ranking = nextStarted(main);
        assertEquals(HomeRankUserListActivity.class.getName(), ranking.getComponent().getClassName());
        HomeRankUserListActivity board = Robolectric.buildActivity(HomeRankUserListActivity.class, ranking).setup().get();
        // The singer board requests the user ranking with rankType=work. Its rows then show the
        // user's text and the 经验值 value.
        waitUntil("the user ranking", () -> requested("rank/getUserLevelRankList", "rankType=work"));
        waitForText(board, "每天唱一首");
        waitForText(board, "经验值:180");
        tapRow(waitForText(board, "Other Singer"));
        Intent profile = nextStarted(board);
        // The profile opens as a fragment-hosting intent named by its fragment_class_name extra.
        assertEquals(ProfileFragment.class.getName(), profile.getStringExtra("fragment_class_name"));
    }

    @Test
    public void theHotListPlaysAWorkAndItsTopicOpensTheTopicPage() {
        MainActivity main = homeTab();
        waitUntil("the default sub-tab", () -> requested("user/isSunoUser"));
        // Tab 2 switches the hot tab to the hot list, which triggers the getHotWorkList2 request.
        View hot = hotTab(main).getBinding().tabLayout.getTabAt(2).view;
        shadowOf(hot).checkedPerformClick();
        waitUntil("the hot list", () -> requested("work/getHotWorkList2"));
        waitForText(main, "Harbour Lights");
        waitForText(main, "作词:Fan One / 作曲:Other Singer");
        TextView likes = main.getWindow().getDecorView().findViewById(R.id.like_count_text);
        // Index 0 of getCompoundDrawables is the left drawable, and getCreatedFromResId identifies
        // it by resource id.
        assertEquals(R.drawable.ic_interaction_like, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        View play = main.getWindow().getDecorView().findViewById(R.id.view_play);
        shadowOf(play).checkedPerformClick();
        // Playing w101 sends a play count request with that workId. The controller's current music
        // is already w101 once the request is seen.
        waitUntil("the play count", () -> requested("work/addPlayCount", "workId=w101"));
        assertEquals("w101", MusicPlaybackController.getCurrentMusic().getId2());
        // The topic label on the hot row opens TopicDetailActivity with topic id t1.
        shadowOf(waitForText(main, "Summer Songs")).checkedPerformClick();
        Intent topic = nextStarted(main);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t1", topic.getStringExtra("key_topic_id"));
    }
}
