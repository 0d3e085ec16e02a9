/*
 * Lets the user pick a chat contact and send them one shared item: a work, a song, a lyric or an
 * accompaniment. The item arrives as a Serializable intent extra. initView fills a paged contact
 * list through BasicListHelper and the view model. onPostCreate adds a header of recent
 * conversations. Both the list and the header lead to showShareDialog, which on confirmation does
 * one of two things. It can hand the chosen chat id back to a forwarding caller. Otherwise it
 * builds a custom IM message from whichever item is present and sends it through ChatProvider.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.im.ctmim.adapter.ChatShareAdapter;
import com.galnelio.createmusic.im.ctmim.dialog.ShareWorkDialog;
import com.galnelio.createmusic.im.ctmim.view.ChatShareHeaderView;
import com.galnelio.createmusic.im.ctmim.viewmodel.ChatShareViewModel;
import com.galnelio.createmusic.im.uichat.bean.ChatInfo;
import com.galnelio.createmusic.im.uichat.bean.CustomAccompanyMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomLyricMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomSongMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomWorkMessage;
import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;
import com.galnelio.createmusic.im.uichat.model.ChatProvider;
import com.galnelio.createmusic.im.uichat.util.ChatMessageBuilder;
import com.galnelio.createmusic.im.uiconversation.bean.ConversationInfo;
import com.galnelio.createmusic.im.uiconversation.model.ConversationProvider;
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatShareActivity extends BaseNewActivity<ChatShareViewModel> {

    public static final int DEFAULT_FLAG = 0;

    public ChatShareAdapter chatAdapter;
    public ChatProvider chatProvider;
    public WorkModel work;
    public SongModel song;
    public LyricModel lyric;
    public AccompanyModel accompany;
    /**
     * Read from "key_from"; none of the start helpers here set it, so launches through them get 0
     * and take the send path rather than the forward-result path.
     */
    public int sourceFrom;


    public static void start(Context context, WorkModel work) {
        context.startActivity(new Intent(context, ChatShareActivity.class).putExtra("key_work", work));
    }

    public static void start(Context context, SongModel song) {
        context.startActivity(new Intent(context, ChatShareActivity.class).putExtra("key_song", song));
    }

    public static void start(Context context, AccompanyModel accompany) {
        context.startActivity(new Intent(context, ChatShareActivity.class).putExtra("key_accompany", accompany));
    }

    /**
     * Same as start(context, song); the song is sent as a "[曲作品]" message.
     */
    public static void startWithSong(Context context, SongModel song) {
        start(context, song);
    }

    /**
     * The extra key is "key_Lyric" with a capital L, and initView reads it back with exactly that
     * spelling.
     */
    public static void startWithLyric(Context context, LyricModel lyric) {
        context.startActivity(new Intent(context, ChatShareActivity.class).putExtra("key_Lyric", lyric));
    }

    @Override
    public final void initView() {
        // All four items are read, but the dialog uses only the first non-null one in the order
        // work, song, lyric, accompany.
        sourceFrom = getIntent().getIntExtra("key_from", 0);
        work = (WorkModel) getIntent().getSerializableExtra("key_work");
        song = (SongModel) getIntent().getSerializableExtra("key_song");
        lyric = (LyricModel) getIntent().getSerializableExtra("key_Lyric");
        accompany = (AccompanyModel) getIntent().getSerializableExtra("key_accompany");
        chatProvider = new ChatProvider();


        TitleBarView titleBarView = findViewById(R.id.title_bar_view_chat_share);
        titleBarView.setTitle("分享至");

        RefreshRecyclerView recyclerView = findViewById(R.id.recycler_view_chat_share);
        chatAdapter = new ChatShareAdapter();
        recyclerView.getRecyclerView().setAdapter(chatAdapter);
        BasicListHelper basicListHelper = new BasicListHelper(recyclerView,
                chatAdapter, this, viewModel);
        basicListHelper.refreshData();

        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Assumes every item in ChatShareAdapter is a UserModel; the header rows are not
            // reached through this listener.
            UserModel userModel = (UserModel) adapter.getItem(position);
            showShareDialog(userModel);
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ctm_activity_chat_share;
    }

    @Override
    public final Class<ChatShareViewModel> getViewModelClass() {
        return ChatShareViewModel.class;
    }


    @Override
    public final void onPostCreate() {
        ConversationProvider conversationProvider = new ConversationProvider();
        // A new header view is built and added each time this callback succeeds.
        conversationProvider.loadConversation(0, 5, new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> chatList) {
                List<UserModel> list = new ArrayList<>();
                for (int i = 0; i < chatList.size(); i++) {
                    // Header entries carry only avatar, nickname and chat id. That is enough,
                    // because showShareDialog and the message path read nothing else from the
                    // UserModel.
                    UserModel userModel = new UserModel();
                    userModel.setHeadPhoto(chatList.get(i).getIconPath());
                    userModel.setNickName(chatList.get(i).getShowName());
                    userModel.setChatId(chatList.get(i).getId());
                    list.add(userModel);
                }

                ChatShareHeaderView shareHeaderView = new ChatShareHeaderView(ChatShareActivity.this);
                shareHeaderView.setUserList(list);
                chatAdapter.addHeaderView(shareHeaderView);
                shareHeaderView.setOnClickChatUserListener(userModel -> {
                    showShareDialog(userModel);
                });

            }
        });
    }

    private void showShareDialog(UserModel userModel) {
        ShareWorkDialog dialog = new ShareWorkDialog(this);
        // The avatar is loaded into the dialog's own image view with a placeholder, so a missing
        // head photo still shows something.
        GlideUtil.loadImageWithPlaceholder(dialog.getContext(), userModel.getHeadPhoto(), dialog.imageView);
        dialog.userNameView.setUser(userModel);
        dialog.show();

        // The confirm listener is attached after show(); the dialog is dismissed first on every
        // path, including when nothing ends up being sent.
        dialog.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 从转发界面跳转过来的
                if (sourceFrom == 1) {
                    // The caller expects a Serializable map of chat id to Boolean; a single entry
                    // is returned, keyed by the chosen chat id with the value false. HashMap is
                    // Serializable, so the cast holds.
                    Map<String, Boolean> selectConversationList = new HashMap<>();
                    selectConversationList.put(userModel.getChatId(), false);
                    Intent intent = new Intent();
                    intent.putExtra("forward_select_conversation_key", (Serializable) selectConversationList);
                    // Result code 101 with this extra is what the forwarding screen receives;
                    // finish() returns there right away.
                    setResult(101, intent);
                    finish();
                } else {

                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(userModel.getChatId());
                    chatInfo.setChatName(userModel.getNickName());
                    chatInfo.setFaceUrl(userModel.getHeadPhoto());

                    // Stays null when none of the four items was supplied. In that case the check
                    // below skips sending and the screen stays open.
                    TUIMessageBean messageInfo = null;
                    if (work != null) {
                        CustomWorkMessage customWorkMessage = CustomWorkMessage.createCustomWorkMessage(work);
                        // Each branch serialises its custom message to JSON with the shared Gson
                        // instance. It then pairs the JSON with a bracketed category label plus
                        // the item's title, e.g. a work titled "Rain" gives "[作品]Rain".
                        String jsonData = GsonUtil.getGson().toJson(customWorkMessage);
                        messageInfo = ChatMessageBuilder.buildCustomMessage(jsonData,
                                "[作品]" + customWorkMessage.getTitle());
                    } else if (song != null) {
                        CustomSongMessage customSongMessage = CustomSongMessage.createCustomSongMessage(song);
                        String jsonData = GsonUtil.getGson().toJson(customSongMessage);
                        messageInfo = ChatMessageBuilder.buildCustomMessage(jsonData,
                                "[曲作品]" + customSongMessage.getTitle());
                    } else if (lyric != null) {
                        CustomLyricMessage customLyricMessage = CustomLyricMessage.createCustomLyricMessage(lyric);
                        String jsonData = GsonUtil.getGson().toJson(customLyricMessage);
                        messageInfo = ChatMessageBuilder.buildCustomMessage(jsonData,
                                "[词作品]" + customLyricMessage.getTitle());
                    } else if (accompany != null) {
                        CustomAccompanyMessage customAccompanyMessage = CustomAccompanyMessage.createCustomAccompanyMessage(accompany);
                        String jsonData = GsonUtil.getGson().toJson(customAccompanyMessage);
                        messageInfo = ChatMessageBuilder.buildCustomMessage(jsonData,
                                "[伴奏]" + customAccompanyMessage.getTitle());
                    }

                    // Guards the case where no item was present, so sendMessage never gets a null
                    // message.
                    if (ObjectUtils.isNotEmpty(messageInfo)) {
                        chatProvider.sendMessage(messageInfo, chatInfo, new IUIKitCallback<TUIMessageBean>() {
                            @Override
                            public void onSuccess(TUIMessageBean message) {
                                // The screen closes only after the send succeeds; on error it
                                // shows the message and stays open, so another contact can be
                                // tried.
                                CTMToast.showStyledToast("分享成功");
                                finish();
                            }

                            @Override
                            public void onError(int errCode, String module, String errMsg) {
                                CTMToast.showStyledToast(errMsg);
                            }
                        });
                    }
                }
            }
        });
    }
}
