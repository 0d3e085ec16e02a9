/*
 * A Kotlin Function0 that supplies six behaviors of the simple AI music screen, chosen by kind.
 * Kinds 0, 2 and 3 return intent string extras, with an absent extra giving an empty string. Kind
 * 1 returns a CreateAiMusicSource parsed from an extra and defaults to HOT_NEWS. Kind 4 shows an
 * exit confirmation dialog, and any other kind asks the view model for user info.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.weight.CTMAlert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateAiMusicSimpleProvider implements Function0 {
    public final int kind;
    public final CreateAiMusicSimpleActivity activity;

    public CreateAiMusicSimpleProvider(CreateAiMusicSimpleActivity createAiMusicSimpleActivity, int kind) {
        this.kind = kind;
        this.activity = createAiMusicSimpleActivity;
    }

    @Override
    public final Object invoke() {
        // The empty string is the result when an extra is absent, and each case returns before
        // another can change it.
        String value = "";
        CreateAiMusicSimpleActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                String topicId = activity.getIntent().getStringExtra("key_topic_id");
                if (topicId != null) {
                    value = topicId;
                }
                return value;
            case 1:
                String sourceName = activity.getIntent().getStringExtra("key_source");
                if (sourceName == null) {
                    sourceName = "HOT_NEWS";
                }
                // valueOf throws IllegalArgumentException if the extra does not exactly name a
                // CreateAiMusicSource constant. Only a missing extra falls back to HOT_NEWS.
                return CreateAiMusicSource.valueOf(sourceName);
            case 2:
                String receiver = activity.getIntent().getStringExtra("key_receiver");
                if (receiver != null) {
                    value = receiver;
                }
                return value;
            case 3:
                String message = activity.getIntent().getStringExtra("key_message");
                if (message != null) {
                    value = message;
                }
                return value;
            case 4:
                // The message, button labels and listener are all set before show, so the dialog
                // opens with them in place.
                CTMAlert alert = new CTMAlert(activity);
                alert.message = "退出后创作内容将清空，确定要退出吗？";
                alert.cancelText = "取消";
                alert.confirmText = "确定";
                // AlertConfirmAction.onConfirm closes the screen.
                alert.confirmListener = new AlertConfirmAction(activity, 1);
                alert.show();
                return Unit.INSTANCE;
            default:
                // This only starts the user-info request, and the result is not returned here.
                activity.getViewModel().getUserInfo();
                return Unit.INSTANCE;
        }
    }
}
