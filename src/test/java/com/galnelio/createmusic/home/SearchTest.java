/*
 * Drives the search screen end to end under Robolectric. Each test builds SearchAllActivity, types
 * into the header's EditText, and then waits on the recorded backend requests and the visible
 * texts before taking the next step. The three tests cover three paths. Hint suggestions lead to a
 * user search and a follow. The keyboard's search action toggles between the result and history
 * views. The second result tab lists works, and a work opens its detail screen. Only the first
 * test calls signIn(), because following needs a session.
 */
package com.galnelio.createmusic.home;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelio.createmusic.home.activity.SearchAllActivity;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Search: hints while typing, the result tabs, following a found user and opening a found work. */
public class SearchTest extends HomeTestBase {

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners exist
     * before any text is set.
     */
    private SearchAllActivity open() {
        // HomeTabLayout's search icon starts the screen with no extras.
        return Robolectric.buildActivity(SearchAllActivity.class).setup().get();
    }

    @Test
    public void typingShowsHintsAndAHintSearchesUsersAndFollowsOne() {
        signIn();
        SearchAllActivity search = open();
        EditText edit = search.getBinding().viewHeader.getEditSearch();
        edit.setText("Sing");
        // Setting the text is enough to trigger the hint request, whose query must carry the typed
        // prefix.
        waitUntil("the hint request", () -> requested("search/searchHint", "keyword=Sing"));
        TextView hint = waitForText(search, "Singer songs");
        // Tapping a hint row fills the box with the hint and starts a user search, whose keyword
        // is the URL-encoded hint, with the space sent as %20.
        tapRow(hint);
        waitUntil("the user search", () -> requested("search/searchUser", "keyword=Singer%20songs"));
        assertEquals("Singer songs", edit.getText().toString());
        waitForText(search, "Sings at dawn");
        TextView follow = waitForText(search, "关注");
        shadowOf(follow).checkedPerformClick();
        // The follow request must name user 10002, the id the row got from the user search answer.
        waitUntil("the follow request", () -> requested("follow/focusUser", "userId=10002"));
        // The row takes the relation the server answered (3: both follow).
        waitForText(search, "互相关注");
    }

    @Test
    public void theKeyboardSearchActionSearchesTheTypedTextAndClearingShowsTheHistory() {
        SearchAllActivity search = open();
        EditText edit = search.getBinding().viewHeader.getEditSearch();
        edit.setText("Dawn");
        // Calls the editor action directly rather than through a keyboard, so the screen's own
        // handler for IME_ACTION_SEARCH runs.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the user search", () -> requested("search/searchUser", "keyword=Dawn"));
        assertEquals(android.view.View.VISIBLE, search.getBinding().layoutResult.getVisibility());
        // Clearing the box swaps back: the results are hidden and the search history is shown.
        edit.setText("");
        assertEquals(android.view.View.GONE, search.getBinding().layoutResult.getVisibility());
        assertEquals(android.view.View.VISIBLE, search.getBinding().viewSearchHistory.getVisibility());
        // An empty box must not produce a hint request carrying an empty keyword value.
        assertFalse(requested("search/searchHint", "keyword=&"));
    }

    @Test
    public void theWorksTabListsTheFoundWorksAndAWorkOpensItsPage() {
        SearchAllActivity search = open();
        EditText edit = search.getBinding().viewHeader.getEditSearch();
        edit.setText("Evening");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the user search", () -> requested("search/searchUser", "keyword=Evening"));
        // the results settle before the 作品 tab is tapped
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Tab index 1 is the works tab, and clicking its view goes through the same listener as a
        // tap.
        shadowOf(search.getBinding().tabLayout.getTabAt(1).view).checkedPerformClick();
        waitUntil("the work search", () -> requested("search/searchWork", "keyword=Evening"));
        tapRow(waitForText(search, "Harbour Lights"));
        // The chosen work's id travels in the "work_detail_work_id" extra, and w101 is the id from
        // the work search answer.
        Intent work = nextStarted(search);
        assertEquals(WorkDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("w101", work.getStringExtra("work_detail_work_id"));
    }
}
