/*
 * Shares a work into a chat. ChatShareActivity receives a WorkModel in "key_work" and lists
 * followed users. Tapping a user opens ShareWorkDialog, whose send text completes the share and
 * closes the screen. The test then reads chat10002's history from the IM SDK to check that the
 * message is a custom element described as "[作品]" plus the work's title.
 */
package com.galnelio.createmusic.im;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Sharing a work into a chat: pick a followed user, send, and the custom message is in the conversation. */
public class ShareToChatTest extends AppTestBase {

    @Test
    public void aWorkSharedWithAFollowedUserArrivesAsAWorkMessage() {
        TestUi.signIn();
        TestUi.imLogin();
        // The work is parsed from JSON with the app's own Gson, so the model is filled the same
        // way a server answer would be.
        WorkModel work = GsonUtil.getGson().fromJson("{\"id\":\"w100\",\"title\":\"Evening Song\",\"cover\":\"\",\"user\":{\"id\":\"10001\",\"nickName\":\"Test Singer\"}}", WorkModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatShareActivity.class).putExtra("key_work", work);
        ChatShareActivity share = Robolectric.buildActivity(ChatShareActivity.class, intent).setup().get();
        View root = share.getWindow().getDecorView();
        waitUntil("the followed users", () -> findText(root, "Other Singer") != null);

        View row = TestUi.rowOf(root, "Other Singer");
        TestUi.click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is cast to ShareWorkDialog to reach its textView field, the control that
        // sends the share.
        TestUi.click(((com.galnelio.createmusic.im.ctmim.dialog.ShareWorkDialog) dialog).textView);
        waitUntil("the share to finish", share::isFinishing);
        assertEquals("分享成功", TestUi.latestToast());

        // A one-element array lets the anonymous callback hand its result to the polling lambda,
        // since a captured local variable cannot be reassigned.
        Object[] history = new Object[1];
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("chat10002", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                history[0] = messages;
            }

            // Errors leave history[0] null, so the wait below never succeeds.
            @Override
            public void onError(int code, String desc) {
            }
        });
        waitUntil("the conversation history", () -> history[0] != null);
        @SuppressWarnings("unchecked")
        List<V2TIMMessage> messages = (List<V2TIMMessage>) history[0];
        // The first message returned must be the shared work, described by its prefix and title.
        assertEquals("[作品]Evening Song", messages.get(0).getCustomElem().getDescription());
    }
}
