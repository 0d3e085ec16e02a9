/*
 * Profile screen for one private chat, identified by the "key_chat_id" intent extra. It controls
 * two settings for that chat: whether messages arrive without notification, and whether the other
 * user is blocked. initView wires the two switches. onPostCreate then reads the current receive
 * option from the Tencent IM SDK and asks the view model to load the user. The observer fills the
 * avatar, the nickname and the block switch. The switch listeners depend on that loaded user:
 * until it arrives they skip the view-model calls, and userLoaded keeps the block listener from
 * acting on the initial state.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.im.ctmim.viewmodel.ChatProfileViewModel;
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback;
import com.galnelio.createmusic.im.uicore.util.ErrorMessageConverter;
import com.galnelio.createmusic.weight.CTMAlert;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ChatProfileActivity extends BaseNewActivity<ChatProfileViewModel> {

    public static final int DEFAULT_FLAG = 0;

    public CommonHeadPhotoView headPhotoView;
    public AppCompatTextView nicknameView;
    public SwitchCompat receiveMessageSwitch;
    public SwitchCompat blockSwitch;
    /**
     * Taken from the intent in initView; null if the launcher did not supply the extra, in which
     * case the lists sent to the SDK contain a single null entry.
     */
    public String chatId;
    /**
     * Set only after the observer has pushed the loaded block state into blockSwitch, so that
     * programmatic setChecked is not mistaken for a user action.
     */
    public boolean userLoaded = false;


    @Override
    public final void initView() {
        chatId = getIntent().getStringExtra("key_chat_id");
        headPhotoView = findViewById(R.id.head_photo_chat_profile);
        nicknameView = findViewById(R.id.text_view_chat_profile_nickname);
        receiveMessageSwitch = findViewById(R.id.switch_receive_message_chat_profile);
        blockSwitch = findViewById(R.id.switch_pulling_black_chat_profile);

        receiveMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                List<String> userIDList = new ArrayList<>();
                userIDList.add(chatId);
                // 2: receive without notification, 0: receive normally
                int opt = isChecked ? 2 : 0;
                // The SDK result is ignored in both callbacks, so the switch stays where the user
                // put it even if the server rejects the change.
                V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIDList, opt, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

                // Before loadUserByChatId delivers a user, only the IM option above is changed and
                // the push setting on the app server is left as it was.
                if (viewModel.userLiveData.getValue() == null) {
                    return;
                }
                if (isChecked) {
                    viewModel.disableChatPush2(viewModel.userLiveData.getValue().getId());
                } else {
                    viewModel.enableChatPush2(viewModel.userLiveData.getValue().getId());
                }
            }
        });


        blockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (viewModel.userLiveData.getValue() == null || !userLoaded) {
                return;
            }


            // Unblocking happens at once, while blocking needs confirmation in the dialog;
            // cancelling moves the switch back to off.
            if (!isChecked) {
                viewModel.unblockUser(viewModel.userLiveData.getValue().getId());
            } else {
                CTMAlert dialog = new CTMAlert(this);
                dialog.title = "确认拉黑对方嘛？";
                dialog.content = "拉黑后无法查看对方个人主页，对方无法查看你的作品，也不能给你发私信";
                dialog.confirmText = "确认";
                dialog.onClickConfirmListener = () -> {
                    viewModel.blockUser2(viewModel.userLiveData.getValue().getId());
                };
                dialog.onClickCancelListener = () -> blockSwitch.setChecked(false);
                dialog.show();
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ctm_activity_chat_profile;
    }

    @Override
    public final Class<ChatProfileViewModel> getViewModelClass() {
        return ChatProfileViewModel.class;
    }


    @Override
    public final void onPostCreate() {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(chatId);
        IUIKitCallback<Boolean> callback = new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean withoutNotification) {
                // CompoundButton only notifies its listener when the checked state actually
                // changes, so only a true result here runs the initView listener, which writes
                // option 2 back for this chat.
                receiveMessageSwitch.setChecked(withoutNotification);
            }

            @Override
            public void onError(int errCode, String module, String errMsg) {
                receiveMessageSwitch.setChecked(false);
            }
        };
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIDList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> receiveMessageInfos) {
                if (receiveMessageInfos != null && !receiveMessageInfos.isEmpty()) {
                    // Only the first entry is read, since the query names one user. Option 2 maps
                    // to switch on and any other value to off, e.g. 0 gives false.
                    callback.onSuccess(receiveMessageInfos.get(0).getC2CReceiveMessageOpt() == 2);
                } else {
                    // An empty or null result is treated as a failure and leaves the switch off.
                    callback.onError(-1, "ChatProfileActivity", ErrorMessageConverter.convertError(-1, "getC2CReceiveMessageOpt null"));
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, "ChatProfileActivity", ErrorMessageConverter.convertError(code, desc));
            }
        });


        viewModel.loadUserByChatId(chatId);

        // LiveData replays its current value to a new observer, so a user already loaded is still
        // shown. Each later emission reapplies the block state.
        viewModel.userLiveData.observe(this, userModel -> {
            headPhotoView.setUser(userModel);
            nicknameView.setText(userModel.getNickName());
            blockSwitch.setChecked(userModel.isBlocked());
            // Must stay after setChecked: while userLoaded is still false, the block listener
            // returns early and does not treat the server's state as a user toggle.
            userLoaded = true;
        });
    }
}
