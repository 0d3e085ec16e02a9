/*
 * Robolectric tests for SongDetailActivity opened on song-601 through open, which waits until the
 * loaded title shows. They check the info, play-count and like requests, and that liking or
 * creating without a signed-in user goes to login. They also check that following another user and
 * commenting on another object leave this page's follow button and comment count as they were.
 * comment drives the comment sheet and its keyboard dialog, and touch builds the synthetic
 * MotionEvents used for lyric drags.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.SearchAllActivity;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.song.fragment.CreatingDialogFragment;
import com.galnelio.createmusic.song.view.SongDetailBottomView;
import com.galnelio.createmusic.song.view.SongDetailTitleView;
import com.galnelio.createmusic.weight.CTMKeyBoardEditDialog;
import com.galnelio.createmusic.weight.comment.CommentDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a song's detail page (SongDetailActivity.start(context, songId)). */
public class SongDetailTest extends SongLyricTestBase {

    private static SongDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongDetailActivity.class);
        intent.putExtra("key_song_id", "song-601");
        SongDetailActivity activity = Robolectric.buildActivity(SongDetailActivity.class, intent).setup().get();
        SongDetailTitleView title = activity.findViewById(R.id.view_title);
        // contentEquals compares the title's CharSequence directly. The song title appearing marks
        // that song info has arrived.
        waitUntil("the song", () -> "夏夜的歌".contentEquals(title.titleText.getText()));
        return activity;
    }

    @Test
    public void theSongIsShownCountedAndCanBeLiked() {
        signIn();
        SongDetailActivity activity = open();
        // The info request must name the song in its songId parameter.
        assertTrue(request("song/getSongInfo").contains("?songId=song-601&"));
        assertTrue(requested("song/addPlayCount"));
        SongDetailBottomView bottom = activity.findViewById(R.id.view_bottom);
        // The like count is read from the song info: "喜欢 5" before the like, "喜欢 6" after it.
        assertEquals("喜欢 5", bottom.likeView.likeText.getText().toString());

        shadowOf(bottom.likeView).checkedPerformClick();
        waitUntil("the like", () -> requested("follow/likeObject"));
        assertTrue(request("follow/likeObject").contains("?objectType=song&objectId=song-601&"));
        assertEquals("喜欢 6", bottom.likeView.likeText.getText().toString());

        shadowOf((View) bottom.createLyricText).checkedPerformClick();
        // The create tap commits the dialog fragment without running the transaction, so pending
        // transactions are executed before looking for it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreatingDialogFragment).findFirst().orElse(null));
    }

    @Test
    public void likingOrCreatingWithoutASignedInUserOpensLogin() {
        // No signIn here: both taps must send the user to login and leave the like count
        // unchanged.
        SongDetailActivity activity = open();
        SongDetailBottomView bottom = activity.findViewById(R.id.view_bottom);
        shadowOf(bottom.likeView).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("喜欢 5", bottom.likeView.likeText.getText().toString());
        shadowOf((View) bottom.createLyricText).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // No like request reached the backend.
        assertTrue(!requested("follow/likeObject"));
    }

    @Test
    public void followingAnotherUserLeavesTheSongAuthorsFollowButtonAsItWas() {
        signIn();
        TextView authorFollow = open().findViewById(R.id.followTextView);
        assertEquals("关注", authorFollow.getText().toString());
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        EditText edit = search.getBinding().viewHeader.getEditSearch();
        edit.setText("Singer");
        // Sending IME_ACTION_SEARCH to the edit field starts the search, just as the keyboard's
        // search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        waitUntil("the found user", () -> TestUi.findText(root, "Sings at dawn") != null);
        // item_blacklist_add, in the row that shows "Sings at dawn", is the button that follows
        // that user.
        TestUi.click(TestUi.rowOf(root, "Sings at dawn").findViewById(R.id.item_blacklist_add));
        waitUntil("the follow of the found user", () -> requested("follow/focusUser"));
        // The found row changes to "互相关注" once the follow succeeds. The song author's button must
        // still read "关注".
        waitUntil("the found user's new relation", () -> TestUi.findText(root, "互相关注") != null);
        assertEquals("关注", authorFollow.getText().toString());
    }

    /** Writes "Great song" in the comment sheet open on the host and sends it. */
    private static void comment(FragmentActivity host) {
        // The sheet is shown through a transaction, so pending transactions are executed before
        // looking it up by its tag.
        host.getSupportFragmentManager().executePendingTransactions();
        CommentDialogFragment comments = (CommentDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        View root = comments.requireView();
        waitUntil("the comments", () -> TestUi.findText(root, "Lovely tune") != null);
        TestUi.click(comments.getBinding().textComment);
        // Tapping the comment text opens the keyboard dialog, which is then the latest dialog
        // shown.
        CTMKeyBoardEditDialog keyboard = (CTMKeyBoardEditDialog) ShadowDialog.getLatestDialog();
        keyboard.editText.setText("Great song");
        TestUi.click(keyboard.findViewById(R.id.ract_send));
        waitUntil("the new comment", () -> TestUi.findText(root, "Great song") != null);
        // Idling after the comment appears lets any updates it posted, such as the count on the
        // page, run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCommentOnAnotherObjectLeavesTheSongsCommentCountAsItWas() {
        signIn();
        SongDetailActivity activity = open();
        TextView count = ((SongDetailBottomView) activity.findViewById(R.id.view_bottom)).commentView.findViewById(R.id.mtv_comment);
        assertEquals("评论 2", count.getText().toString());

        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The same comment sheet, opened in a separate activity on work w100, is used to check
        // that a comment elsewhere does not reach this song's count.
        CommentDialogFragment.Companion.show(other.getSupportFragmentManager(), "work", "w100", null, null);
        comment(other);
        assertEquals("评论 2", count.getText().toString());

        // Tapping the count opens the comment sheet for song-601 on the detail page itself.
        TestUi.click(count);
        comment(activity);
        // The comment request must name the song as both type and id, and the count goes from 2 to
        // 3.
        assertTrue(TestUi.sent(backend.requests(), "comment/addComment", "objectType=song", "objectId=song-601"));
        assertEquals("评论 3", count.getText().toString());
    }

    /** A finger at height y on the lyric (view coordinates). */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, x is fixed at 20 and metaState is 0. Only y changes
        // between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void aNewDragOnTheLyricStartsWhereTheFingerIs() {
        SongDetailActivity activity = open();
        LyricColorDetailView lyric = activity.findViewById(R.id.view_lyric);
        // canScrollVertically(1) is true once the lyric can scroll down, so the content is taller
        // than the view.
        waitUntil("the lyric, taller than its four shown lines", () -> lyric.canScrollVertically(1));
        // The content's top before any drag is the baseline every offset is measured against.
        int top = lyric.contentView.getTop();

        // A short drag: the lyric takes the finger at the first move past the touch slop, so only
        // the move to 200 reaches its pull, which starts with the next move; the finger lifts first.
        touch(lyric, MotionEvent.ACTION_DOWN, 20);
        touch(lyric, MotionEvent.ACTION_MOVE, 80);
        touch(lyric, MotionEvent.ACTION_MOVE, 200);
        touch(lyric, MotionEvent.ACTION_UP, 200);
        // The first drag leaves no offset behind.
        assertEquals(top, lyric.contentView.getTop());

        // A new drag at the top edge: its first move does not pull, the next pulls by half of 40.
        touch(lyric, MotionEvent.ACTION_DOWN, 20);
        touch(lyric, MotionEvent.ACTION_MOVE, 80);
        touch(lyric, MotionEvent.ACTION_MOVE, 84);
        assertEquals(top, lyric.contentView.getTop());
        touch(lyric, MotionEvent.ACTION_MOVE, 124);
        assertEquals(top + 20, lyric.contentView.getTop());
        // The finger is lifted so the drag ends, after the asserted 20-pixel pull.
        touch(lyric, MotionEvent.ACTION_UP, 124);
    }
}
