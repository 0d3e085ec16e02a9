/*
 * Shared click handler whose integer type picks one of five behaviours, casting owner and target
 * to the classes that behaviour needs. Type 0 notifies an inspiration hint view's optional action
 * callback with a fixed label, then opens the chat recommend activity using the target Context.
 * Types 1 to 3 and the default each toggle part of a custom music input view. When the checked
 * value is empty, the target's invoke is called. Otherwise the value is cleared in a copy of the
 * input data, and the rows are refreshed. Each type must be paired with matching owner and target
 * classes, or the casts throw ClassCastException.
 */
package com.galnelio.createmusic.createcenter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galnelio.createmusic.createcenter.activity.AiMusicChatRecommendActivity;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class HintClickListener implements View.OnClickListener {

    public final int type;

    public final ViewGroup owner;

    /**
     * target's declared type is Object because its real class depends on type: a Context for 0,
     * and for the other types an object whose invoke is called.
     */
    public final Object target;

    public HintClickListener(ViewGroup owner, int type, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        ViewGroup owner = this.owner;
        switch (type) {
            case 0:
                AiMusicInspirationHintView aiMusicInspirationHintView = (AiMusicInspirationHintView) owner;
                // The callback may be null. In that case only the activity start below happens.
                Function1 actionClickListener = aiMusicInspirationHintView.actionClickListener;
                if (actionClickListener != null) {
                    actionClickListener.invoke("更多灵感");
                }
                Context context = (Context) target;
                androidx.constraintlayout.core.parser.StartAndInflateHelper.startChecked(context, "context", context, AiMusicChatRecommendActivity.class);
                return;
            case 1:
                CustomMusicInputView customMusicInputView = (CustomMusicInputView) owner;
                // isBlank also counts whitespace-only text as empty, so a lyric of spaces leads to
                // the invoke branch rather than to clearing.
                if (StringsKt.isBlank(customMusicInputView.getInputData().getLyric())) {
                    ((androidx.room.LyricEditorLauncher) target).invoke();
                    return;
                }
                // The copy arguments are lyricTitle, lyric, requirements, demoMp3Path, scoreUri
                // and scoreFileName, in that order. Here both the title and the lyric become
                // empty, and the other four values are carried over unchanged.
                customMusicInputView.setInputData(customMusicInputView.getInputData().copy("", "", customMusicInputView.getInputData().getRequirements(), customMusicInputView.getInputData().getDemoMp3Path(), customMusicInputView.getInputData().getScoreUri(), customMusicInputView.getInputData().getScoreFileName()));
                // updateRows follows each setInputData call so that the rows show the cleared
                // value.
                customMusicInputView.updateRows();
                return;
            case 2:
                CustomMusicInputView customMusicInputView2 = (CustomMusicInputView) owner;
                if (StringsKt.isBlank(customMusicInputView2.getInputData().getDemoMp3Path())) {
                    ((ComponentFactory) target).invoke();
                    return;
                }
                // Only demoMp3Path, the fourth argument, is replaced with an empty string.
                customMusicInputView2.setInputData(customMusicInputView2.getInputData().copy(customMusicInputView2.getInputData().getLyricTitle(), customMusicInputView2.getInputData().getLyric(), customMusicInputView2.getInputData().getRequirements(), "", customMusicInputView2.getInputData().getScoreUri(), customMusicInputView2.getInputData().getScoreFileName()));
                customMusicInputView2.updateRows();
                return;
            case 3:
                CustomMusicInputView customMusicInputView3 = (CustomMusicInputView) owner;
                // The input data is read once here, so every copied value comes from the same
                // snapshot.
                CustomMusicInputView.InputData inputData = customMusicInputView3.getInputData();
                // The score is tested by a null URI rather than by blank text. Clearing sets the
                // URI to null and the file name to empty, which keeps the two in step.
                if (inputData.getScoreUri() == null) {
                    ((AnimationActionFunction) target).invoke();
                    return;
                }
                customMusicInputView3.setInputData(inputData.copy(inputData.getLyricTitle(), inputData.getLyric(), inputData.getRequirements(), inputData.getDemoMp3Path(), null, ""));
                customMusicInputView3.updateRows();
                return;
            default:
                CustomMusicInputView customMusicInputView4 = (CustomMusicInputView) owner;
                // The default branch covers type 4 and any other value. It tests and clears only
                // the requirements text, the third copy argument.
                if (StringsKt.isBlank(customMusicInputView4.getInputData().getRequirements())) {
                    ((OnBlankLyricAction) target).invoke();
                    return;
                }
                customMusicInputView4.setInputData(customMusicInputView4.getInputData().copy(customMusicInputView4.getInputData().getLyricTitle(), customMusicInputView4.getInputData().getLyric(), "", customMusicInputView4.getInputData().getDemoMp3Path(), customMusicInputView4.getInputData().getScoreUri(), customMusicInputView4.getInputData().getScoreFileName()));
                customMusicInputView4.updateRows();
                return;
        }
    }
}
