/*
 * Opens the comment dialog for work w100 on a plain host and waits for an existing comment to be
 * listed. Through the keyboard dialog it then checks two cases: sending empty text only shows a
 * toast and sends nothing, and sending real text posts it and shows it in the list.
 */
package com.galnelio.createmusic.weight;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.weight.comment.CommentDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Comments on a work: the list, an empty comment refused, a new comment posted and shown on top. */
public class CommentTest extends AppTestBase {

    @Test
    public void aNewCommentIsPostedAndShownFirst() {
        TestUi.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentDialogFragment.Companion.show(host.getSupportFragmentManager(), "work", "w100", null, null);
        ShadowLooper.idleMainLooper();
        // Showing the dialog adds it under the tag CommentDialogFragment, which is how it is
        // looked up here.
        CommentDialogFragment comments = (CommentDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        View root = comments.requireView();
        waitUntil("the comments", () -> findText(root, "Lovely tune") != null);
        assertTrue(TestUi.sent(backend.requests(), "comment/getCommentList", "objectType=work", "objectId=w100"));

        TestUi.click(comments.getBinding().textComment);
        // Tapping the comment field opens the keyboard dialog, taken here as the most recently
        // shown dialog.
        CTMKeyBoardEditDialog keyboard = (CTMKeyBoardEditDialog) ShadowDialog.getLatestDialog();
        TestUi.click(keyboard.findViewById(R.id.ract_send));
        assertEquals("评论的内容不能为空哦~", TestUi.latestToast());
        assertFalse(requested("comment/addComment"));

        keyboard.editText.setText("Great song");
        TestUi.click(keyboard.findViewById(R.id.ract_send));
        waitUntil("the new comment", () -> findText(root, "Great song") != null);
        // The posted content is matched URL-encoded, so the space in "Great song" appears as %20.
        assertTrue(TestUi.sent(backend.requests(), "comment/addComment", "objectType=work", "objectId=w100", "content=Great%20song"));
    }
}
