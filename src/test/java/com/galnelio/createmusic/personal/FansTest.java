/*
 * Opens the user list for user 10001 with key_type 1, which lists that user's fans, and checks the
 * follow button on each row. A fan who is already followed shows 互相关注 with the button disabled. A
 * fan not yet followed shows 关注; clicking it must send the follow request naming user 10003 and
 * then turn that row's label into 互相关注.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.activity.UserListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Fans (粉丝): the list, and following a fan back turns the row into a mutual follow. */
public class FansTest extends AppTestBase {

    @Test
    public void followingAFanBackMakesItMutual() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("key_user_id", "10001").putExtra("key_user_name", "Test Singer").putExtra("key_type", 1);
        UserListActivity fans = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        View root = fans.getWindow().getDecorView();
        waitUntil("the fans", () -> findText(root, "Fan One") != null);
        assertNotNull(findText(root, "粉丝"));
        // The follow button uses the item_blacklist_add id, so each row's follow state is read
        // from that view.
        TextView mutual = TestUi.rowOf(root, "Fan Two").findViewById(R.id.item_blacklist_add);
        assertEquals("互相关注", mutual.getText().toString());
        assertFalse(mutual.isEnabled());

        TextView follow = TestUi.rowOf(root, "Fan One").findViewById(R.id.item_blacklist_add);
        assertEquals("关注", follow.getText().toString());
        TestUi.click(follow);
        waitUntil("the follow request", () -> TestUi.sent(backend.requests(), "follow/focusUser", "10003"));
        // The row is looked up again inside the wait, so a rebind that replaces the row view after
        // the follow is still seen.
        waitUntil("the row to show the mutual follow", () -> "互相关注".equals(
                ((TextView) TestUi.rowOf(root, "Fan One").findViewById(R.id.item_blacklist_add)).getText().toString()));
    }
}
