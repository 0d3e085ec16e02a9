/*
 * Exercises chat through the IM SDK and the app's screens in four tests. The first opens a
 * one-to-one chat, sends text and a work, and receives a reply. The second checks the main
 * screen's chat tab with its conversations and notice counts. The third checks that official
 * notices are marked read when their screen closes and are deleted on clear. The fourth checks
 * that a like notice without a user is still listed. Notices are kept behind the NoticeDaoHelper
 * and NoticeDatabase singletons, which @Before resets. Every step waits on visible text, because
 * answers and messages arrive on later looper turns.
 */
package com.galnelio.createmusic.im;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.im.ctmim.activity.FansNoticeActivity;
import com.galnelio.createmusic.im.ctmim.activity.InteractionActivity;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;
import com.galnelio.createmusic.im.ctmim.activity.OfficialNoticeActivity;
import com.galnelio.createmusic.im.ctmim.activity.SendWorkTabActivity;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.im.uichat.ui.page.TUIC2CChatActivity;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.personal.database.NoticeDatabase;
import com.galnelio.createmusic.personal.TestUi;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat over the IM stand-in: title from the backend, sending text, an incoming reply. */
public class ChatTest extends AppTestBase {

    /** The notice store is a process-wide singleton; each test's app has its own files. */
    @Before
    public void freshNoticeStore() {
        // Dropping the cached instances means the helpers are created again for this test's
        // application instead of keeping the previous test's.
        NoticeDaoHelper.instance = null;
        NoticeDatabase.instance = null;
    }

    private TUIC2CChatActivity openChatWith(String chatId) {
        TestUi.signIn();
        TestUi.imLogin();
        // openChat starts the chat from the application context, so the intent is read from the
        // application's shadow rather than from an activity's.
        ChatUtil.openChat(chatId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup().get();
    }

    @Test
    public void sendingTextShowsItAndAReplyArrivesLive() {
        TUIC2CChatActivity chat = openChatWith("chat10002");
        View root = chat.getWindow().getDecorView();
        waitUntil("the peer's name", () -> findText(root, "Other Singer") != null);
        // Showing the peer's name must go with a user lookup by chat id.
        assertTrue(requested("user/getUserByChatId"));
        RecyclerView list = chat.findViewById(R.id.message_list);
        // The count before sending proves that the empty send below adds nothing.
        int before = list.getAdapter().getItemCount();

        TestUi.click(chat.findViewById(R.id.btn_send));
        ShadowLooper.idleMainLooper();
        assertEquals("an empty input sends nothing", before, list.getAdapter().getItemCount());

        EditText input = chat.findViewById(R.id.et_input);
        input.setText("hello there");
        TestUi.click(chat.findViewById(R.id.btn_send));
        waitUntil("the sent message", () -> findText(root, "hello there") != null);
        // A successful send clears the input.
        assertEquals("", input.getText().toString());

        // Injects a message from chat10002 as if the peer sent it, and the open chat must show it
        // without being reopened.
        V2TIMManager.getMessageManager().receiveC2CMessage("chat10002", "Other Singer", "",
                V2TIMManager.getMessageManager().createTextMessage("hi back"));
        waitUntil("the reply", () -> findText(root, "hi back") != null);

        TestUi.click(chat.findViewById(R.id.btn_more));
        // btn_more starts SendWorkTabActivity, and the picker is built from the intent the chat
        // started.
        SendWorkTabActivity picker = Robolectric.buildActivity(SendWorkTabActivity.class, nextStarted(chat)).setup().get();
        waitUntil("my works", () -> findText(picker.getWindow().getDecorView(), "Evening Song") != null);
        TestUi.click(TestUi.rowOf(picker.getWindow().getDecorView(), "Evening Song").findViewById(R.id.tv_send));
        // Sending a work closes the picker, and the chat then shows the work's title with the
        // "[作品]" prefix.
        assertTrue(picker.isFinishing());
        waitUntil("the work message", () -> findText(root, "[作品]Evening Song") != null);
    }

    @Test
    public void chatTabListsConversationsAndNoticeCounts() {
        TestUi.signIn();
        TestUi.noPlaybackService();
        TestUi.freshImContext();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity logs in to IM on its own, so the test waits for the signed-in user
        // chat10001 before injecting a message.
        waitUntil("the IM login", () -> "chat10001".equals(V2TIMManager.getInstance().getLoginUser()));
        V2TIMManager.getMessageManager().receiveC2CMessage("chat10003", "Fan One", "",
                V2TIMManager.getMessageManager().createTextMessage("nice song"));
        // Gives the received message a second of looper time to settle before the chat tab is
        // opened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUi.click(main.findViewById(R.id.nav_tab_chat));
        View root = main.getWindow().getDecorView();
        waitUntil("the conversation", () -> findText(root, "nice song") != null);
        // Counts appear in the "(n)" form, and one new fan and one official notice are expected.
        waitUntil("the fans notice count", () -> findText(root, "新增粉丝(1)") != null);
        waitUntil("the official notice count", () -> findText(root, "官方通知(1)") != null);

        TestUi.click(findText(root, "新增粉丝(1)"));
        assertEquals(FansNoticeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        View row = TestUi.rowOf(root, "nice song");
        TestUi.click(row);
        // Opening a conversation starts the chat from the application context, with the peer's id
        // in the "chatId" extra.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("chat10003", chat.getStringExtra("chatId"));
    }

    @Test
    public void leavingTheOfficialNoticesMarksThemReadAndClearingDeletesThem() {
        TestUi.signIn();
        TestUi.noPlaybackService();
        TestUi.freshImContext();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUi.clickLater(main.findViewById(R.id.nav_tab_chat));
        View root = main.getWindow().getDecorView();
        waitUntil("the official notice count", () -> findText(root, "官方通知(1)") != null);
        TestUi.click(findText(root, "官方通知(1)"));
        Intent open = nextStarted(main);
        ActivityController<OfficialNoticeActivity> first = Robolectric.buildActivity(OfficialNoticeActivity.class, open).setup();
        waitUntil("the notice", () -> findText(first.get().getWindow().getDecorView(), "新版本已上线") != null);
        // Driving the first notice screen through pause, stop and destroy marks its notices read,
        // and the count on the chat tab then disappears.
        first.pause().stop().destroy();
        waitUntil("the count to go", () -> findText(root, "官方通知(1)") == null);

        // Reopened with the same intent, the screen still lists the notice, but its unread dot
        // must be hidden.
        OfficialNoticeActivity again = Robolectric.buildActivity(OfficialNoticeActivity.class, open).setup().get();
        View list = again.getWindow().getDecorView();
        waitUntil("the notice, kept and read", () -> findText(list, "新版本已上线") != null);
        assertFalse(TestUi.rowOf(list, "新版本已上线").findViewById(R.id.view_unread_msg).isShown());
        TestUi.click(again.findViewById(R.id.img_right));
        // The clear button asks for confirmation, and confirming deletes the notices, which leaves
        // the empty view showing.
        TestUi.click(ShadowDialog.getLatestDialog().findViewById(R.id.ctm_alert_confirm));
        waitUntil("the emptied list", () -> again.findViewById(R.id.iv_empty).isShown() && findText(list, "新版本已上线") == null);
    }

    @Test
    public void aLikeNoticeWithoutItsUserIsStillListed() {
        TestUi.signIn();
        NoticeModel like = new NoticeModel();
        // Only the type, content and time are set, so the notice has no user and the list must
        // still show it.
        like.setType(NoticeModel.TYPE_LIKE);
        like.setContent("赞了你的作品");
        like.setCreateTime("2026-12-14 07:00");
        ArrayList<NoticeModel> notices = new ArrayList<>();
        notices.add(like);
        // subscribe() starts the insert, and the wait below covers an insert that finishes after
        // the screen is built.
        NoticeDaoHelper.getInstance().insertNotices(notices).subscribe();
        InteractionActivity screen = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        waitUntil("the like notice", () -> findText(screen.getWindow().getDecorView(), "赞了你的作品") != null);
    }
}
