/*
 * Robolectric tests of the hot news detail page and of the simple AI song creator it opens, both
 * fed by the test backend. The first test routes the hotNews scheme with id hn1 and checks the
 * title, the works list and the id sent for the works. It then opens the share dialog and follows
 * the action button to the creator, which must request a lyric for the same id. The second test
 * opens the creator directly with the HOT_NEWS source and checks that its form is filled from a
 * single lyric request.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.dialog.ShareWebPageDialogFragment;
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicSimpleFragment;
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicSimpleBinding;
import com.galnelio.createmusic.databinding.ActivityHotNewsDetailBinding;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Hot topic detail (热点): the news, its works, sharing it and creating a song about it. */
public class HotTopicDetailTest extends AppTestBase {

    @Test
    public void theNewsShowsItsWorksAndLeadsToASongAboutIt() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://hotNews?id=hn1"));
        HotNewsDetailActivity screen = Robolectric.buildActivity(HotNewsDetailActivity.class, intent).setup().get();
        ActivityHotNewsDetailBinding view = (ActivityHotNewsDetailBinding) screen.getBinding();
        View root = view.getRoot();
        // The toolbar title is null before the news loads, so it is compared as an empty string
        // until then.
        waitUntil("the news", () -> "城市夜跑成新风潮".contentEquals(view.toolbar.getTitle() == null ? "" : view.toolbar.getTitle()));
        waitUntil("its works", () -> findText(root, "夜跑之歌") != null);
        // The regex keeps only the hotNewsId value of the first works request line. If no such
        // request was sent, the empty fallback makes the assert fail as a mismatch instead of
        // throwing.
        assertEquals("hn1", backend.requests().stream().filter(l -> l.contains("/topic/getWorkListByHotNewsId"))
                .findFirst().map(l -> l.replaceAll(".*hotNewsId=([^&]*).*", "$1")).orElse(""));

        tap(view.titleBar.imgRight);
        // The share dialog is shown as a fragment, so it is found by class in the fragment
        // manager.
        ShareWebPageDialogFragment share = find(screen.getSupportFragmentManager(), ShareWebPageDialogFragment.class);
        assertNotNull(share);

        tap(view.tvAction);
        Intent create = nextStarted(screen);
        assertEquals(CreateAiMusicSimpleActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("hn1", create.getStringExtra("key_topic_id"));
        // The topic id and the HOT_NEWS source travel as extras. Building the creator from this
        // intent is enough to trigger the lyric request checked below.
        assertEquals("HOT_NEWS", create.getStringExtra("key_source"));
        Robolectric.buildActivity(CreateAiMusicSimpleActivity.class, create).setup();
        waitUntil("the lyric about the news", () -> backend.requests().stream()
                .anyMatch(l -> l.contains("/ai/createLyricByHotNewsId") && l.contains("hotNewsId=hn1")));
    }

    @Test
    public void theSongAboutTheNewsShowsItsLyricOnce() {
        signIn();
        // The two trailing empty strings leave the other start arguments unset, so only the id and
        // the source drive the lyric request.
        Intent intent = opened(host -> CreateAiMusicSimpleActivity.Companion.start(host, "hn1", CreateAiMusicSource.HOT_NEWS, "", ""));
        CreateAiMusicSimpleActivity screen = Robolectric.buildActivity(CreateAiMusicSimpleActivity.class, intent).setup().get();
        CreateAiMusicSimpleFragment page = find(screen.getSupportFragmentManager(), CreateAiMusicSimpleFragment.class);
        FragmentCreateAiMusicSimpleBinding view = page.getBinding();
        waitUntil("the lyric about the news", () -> "夜跑的人".equals(view.editTitle.getText().toString()));
        assertEquals("霓虹一路向前\n脚步追着晚风", view.editLyric.getText().toString());
        // Exactly one lyric request is allowed: both fields come from it, and a repeated request
        // would make the count 2.
        assertEquals(1, backend.requests().stream().filter(l -> l.contains("/ai/createLyricByHotNewsId")).count());
    }
}
