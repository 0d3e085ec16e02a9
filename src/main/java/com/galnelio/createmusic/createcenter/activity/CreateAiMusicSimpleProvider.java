package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.weight.CTMAlert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy providers for one activity, chosen by kind: intent extras, exit confirmation, or user info
 * reload.
 */
public final class CreateAiMusicSimpleProvider implements Function0 {
    public final int kind;
    public final CreateAiMusicSimpleActivity activity;

    public CreateAiMusicSimpleProvider(CreateAiMusicSimpleActivity createAiMusicSimpleActivity, int i) {
        this.kind = i;
        this.activity = createAiMusicSimpleActivity;
    }

    @Override
    public final Object invoke() {
        String str = "";
        CreateAiMusicSimpleActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Missing extras become an empty string, never null.
                String stringExtra = activity.getIntent().getStringExtra("key_topic_id");
                if (stringExtra != null) {
                    str = stringExtra;
                }
                return str;
            case 1:
                String stringExtra2 = activity.getIntent().getStringExtra("key_source");
                if (stringExtra2 == null) {
                    // Without a source extra the default is HOT_NEWS; an unknown name makes
                    // valueOf throw IllegalArgumentException.
                    stringExtra2 = "HOT_NEWS";
                }
                return CreateAiMusicSource.valueOf(stringExtra2);
            case 2:
                String stringExtra3 = activity.getIntent().getStringExtra("key_receiver");
                if (stringExtra3 != null) {
                    str = stringExtra3;
                }
                return str;
            case 3:
                String stringExtra4 = activity.getIntent().getStringExtra("key_message");
                if (stringExtra4 != null) {
                    str = stringExtra4;
                }
                return str;
            case 4:
                // Confirms leaving, since exiting clears what was created.
                CTMAlert alert = new CTMAlert(activity);
                alert.message = "退出后创作内容将清空，确定要退出吗？";
                alert.cancelText = "取消";
                alert.confirmText = "确定";
                // AlertConfirmAction.onConfirm closes the screen.
                alert.confirmListener = new AlertConfirmAction(activity, 1);
                alert.show();
                return Unit.INSTANCE;
            default:
                // Any kind above 4 reloads user info.
                activity.getViewModel().getUserInfo();
                return Unit.INSTANCE;
        }
    }
}
