/*
 * Robolectric tests of the AI chat song screen with its streamed reply, its lyric editor and the
 * stored chat history. open starts the chat with the fixed ASK message and source value 4.
 * storedChats reads the saved conversation JSON straight from the chat database, so the history
 * can be counted without the UI. The main test follows one conversation through the reply, an
 * edit, a second message, reopening from the history list and a third message, and checks after
 * each stored stage that only one row exists. The other test points the stream URL at an
 * unreachable address and expects a failed reply.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.databinding.ActivityAiMusicChatHistoryListBinding;
import com.galnelio.createmusic.databinding.ActivityAiMusicInspirationContentBinding;
import com.galnelio.createmusic.databinding.ActivityLyricModifyBinding;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.personal.database.AiMusicChatDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AI chat song (聊天写歌): a streamed lyric reply, edited, kept in the history and reopened from it. */
public class ChatSongTest extends AppTestBase {

    private static final String ASK = "帮我写一首夜跑的歌";

    /** The chat as the Create tab's chat box opens it. */
    private static AiMusicChatContentActivity open() {
        // The null argument and source 4 describe an open from the Create tab. The intent reopened
        // from history carries 2 under key_from instead.
        Intent intent = opened(host -> AiMusicChatContentActivity.start(host, ASK, null, 4));
        return Robolectric.buildActivity(AiMusicChatContentActivity.class, intent).setup().get();
    }

    /** The stored conversations (JSON), as the history list reads them. */
    private static List<String> storedChats() {
        AiMusicChatDatabase db = AiMusicChatDatabase.Companion.getInstance();
        List<String> chats = new ArrayList<>();
        // The database is read through its open helper with a raw query on the json column of
        // every aiMusicChat row. Callers run this repeatedly inside waits.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT json FROM aiMusicChat")) {
            while (c.moveToNext()) {
                chats.add(c.getString(0));
            }
        } finally {
            // The close sits in finally, so it also runs when the query throws.
            db.close();
        }
        return chats;
    }

    @Test
    public void aStreamedLyricIsEditedKeptInTheHistoryAndReopened() {
        signIn();
        AiMusicChatContentActivity chat = open();
        RecyclerView rows = ((ActivityAiMusicInspirationContentBinding) chat.getBinding()).recyclerView;
        // The whole streamed reply must show in a single row as the title and its lines separated
        // by newlines.
        waitUntil("the lyric reply", () -> findText(rows, "夜跑\n路灯一盏一盏亮起\n我在风里奔跑") != null);
        assertTrue(requested("risk/checkText"));
        // The message is risk-checked before the chat request. The chat line is URL-decoded before
        // matching because the log keeps the query percent-encoded.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/suno/chatWithDeepSeek")
                && URLDecoder.decode(l, StandardCharsets.UTF_8).contains(ASK)));
        assertTrue(findText(rows, ASK) != null);
        // Replying must have ended before the edit tap, and the later sends wait on the same flag.
        assertFalse(chat.isReplying());

        tap(findText(rows, "修改"));
        Intent edit = nextStarted(chat);
        // 修改 opens the editor with the reply's title, 夜跑, as an extra.
        assertEquals("夜跑", edit.getStringExtra("key_title"));
        AiMusicChatLyricModifyActivity editor = Robolectric.buildActivity(AiMusicChatLyricModifyActivity.class, edit).setup().get();
        ActivityLyricModifyBinding form = (ActivityLyricModifyBinding) editor.getBinding();
        form.contentText.setText("路灯亮起\n我继续跑");
        tap(form.titleBar.imgRight);
        // Saving through the title bar's right icon finishes the editor, and the chat row then
        // shows the edited lines under the same title.
        assertTrue(editor.isFinishing());
        waitUntil("the edited lyric", () -> findText(rows, "夜跑\n路灯亮起\n我继续跑") != null);

        // The conversation is stored once the edited reply is in place, giving exactly one row.
        waitUntil("the stored chat", () -> storedChats().size() == 1);

        // A second message in the same chat: its reply goes to the same history row.
        ActivityAiMusicInspirationContentBinding view = (ActivityAiMusicInspirationContentBinding) chat.getBinding();
        view.inputEditText.setText("再写一首");
        tap(view.sendButton);
        // Four items means two user messages and two replies. The first reply keeps its original
        // text here because this chat activity's rows were never rebuilt from the edit.
        waitUntil("the second reply", () -> ((RecyclerView.Adapter<?>) rows.getAdapter()).getItemCount() == 4 && !chat.isReplying());
        assertTrue(findText(rows, "夜跑\n路灯一盏一盏亮起\n我在风里奔跑") != null);
        // The stored JSON must now include the second message while still being a single row.
        waitUntil("the stored exchange", () -> storedChats().size() == 1 && storedChats().get(0).contains("再写一首"));
        AiMusicChatHistoryListActivity history = Robolectric.buildActivity(AiMusicChatHistoryListActivity.class).setup().get();
        RecyclerView list = ((ActivityAiMusicChatHistoryListBinding) history.getBinding()).refreshRecyclerView.recyclerView;
        waitUntil("the history row", () -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        Intent reopened = nextStarted(history);
        assertEquals(AiMusicChatContentActivity.class.getName(), reopened.getComponent().getClassName());
        // The reopened intent carries all four messages as a list extra.
        assertEquals(4, ((ArrayList<?>) reopened.getSerializableExtra("key_chat_model_list")).size());
        assertEquals(2, reopened.getIntExtra("key_from", -1));

        // A message in the reopened chat updates its history row instead of adding one.
        AiMusicChatContentActivity again = Robolectric.buildActivity(AiMusicChatContentActivity.class, reopened).setup().get();
        ActivityAiMusicInspirationContentBinding againView = (ActivityAiMusicInspirationContentBinding) again.getBinding();
        againView.inputEditText.setText("第三首");
        tap(againView.sendButton);
        // Six items after the third exchange. The store still holds one row, which now contains
        // 第三首, so the reopened chat updated its entry.
        waitUntil("the reopened reply", () -> againView.recyclerView.getAdapter().getItemCount() == 6 && !again.isReplying());
        waitUntil("the updated row", () -> storedChats().stream().anyMatch(c -> c.contains("第三首")));
        assertEquals(1, storedChats().size());
    }

    @Test
    public void anUnreachableChatStreamShowsAFailedReply() {
        signIn();
        // Port 1 on loopback refuses the stream connection. The reply row then shows the failure
        // text with a trailing newline, and replying ends.
        RetrofitConstant.streamBaseUrl = "http://127.0.0.1:1";
        AiMusicChatContentActivity chat = open();
        RecyclerView rows = ((ActivityAiMusicInspirationContentBinding) chat.getBinding()).recyclerView;
        waitUntil("the failed reply", () -> findText(rows, "生成失败，请重试\n") != null);
        assertFalse(chat.isReplying());
    }
}
