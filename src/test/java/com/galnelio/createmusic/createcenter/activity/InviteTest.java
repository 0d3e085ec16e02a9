/*
 * Follows the invite scheme link into the invite screen and waits for the account's code, ticket
 * count and task rows to load from the backend. Copying must put only the bare code on the
 * clipboard and raise a toast. Sharing must open the AI-music share dialog, whose share model text
 * embeds the same code, so one value is checked in three places.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.common.model.ShareModel;
import com.galnelio.createmusic.createcenter.dialog.ShareAiMusicDialogFragment;
import com.galnelio.createmusic.databinding.ActivityInviteBinding;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Invite friends: the invite link opens the code, the tasks, copy and share. */
public class InviteTest extends AppTestBase {

    @Test
    public void theInviteLinkShowsTheCodeAndTasksAndCopiesAndSharesIt() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://invite"));
        // Confirms that the router maps the invite link to this activity before the activity is
        // built from that intent.
        assertEquals(InviteActivity.class.getName(), intent.getComponent().getClassName());
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ActivityInviteBinding view = (ActivityInviteBinding) screen.getBinding();
        // The code and ticket labels are filled in after loading, so they are polled; the exact
        // string match also checks the label text around each value.
        waitUntil("the code", () -> "我的邀请码：CTM8K2".equals(view.invitationCodeText.getText().toString()));
        waitUntil("the ticket count", () -> "我的AI生成次数:0".equals(view.ticketCountText.getText().toString()));
        assertEquals("每邀请1位好友注册，双方各得3次AI生成", view.illustrationText.getText().toString());
        View rows = view.recyclerView;
        // The tasks live in a recycler whose rows exist only after binding, so the second task row
        // is awaited before its reward text is asserted.
        waitUntil("the tasks", () -> findText(rows, "邀请第2位好友") != null);
        assertNotNull(findText(rows, "奖励5次AI生成"));

        tap(view.copyText);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which holds the code alone without the label
        // prefix shown on screen.
        assertEquals("CTM8K2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", latestToast());

        tap(view.shareButton);
        ShareAiMusicDialogFragment share = find(screen.getSupportFragmentManager(), ShareAiMusicDialogFragment.class);
        assertNotNull(share);
        // The dialog receives its content as a parcelable argument under this key, so the shared
        // text is checked there rather than on a rendered view.
        ShareModel model = share.requireArguments().getParcelable("key_share_model");
        assertEquals("来一起用AI写歌吧，注册时填我的邀请码CTM8K2", model.getText());
    }
}
