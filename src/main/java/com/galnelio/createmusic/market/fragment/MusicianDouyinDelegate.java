/*
 * Function0 callbacks for MusicianDouyinFragment, with kind choosing the behaviour. Kind 0 returns
 * the UserMusicianModel passed in the fragment arguments. Kind 1 shows a work-type action sheet
 * whose choice is handled by MusicianFragmentClickListener kind 0. Any other kind resets the
 * fragment's selection state.
 */
package com.galnelio.createmusic.market.fragment;

import android.os.Bundle;

import com.galnelio.createmusic.market.model.UserMusicianModel;
import com.galnelio.createmusic.weight.CTMActionSheet;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicianDouyinDelegate implements Function0 {

    // Selects which of the bundled callbacks this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ MusicianDouyinFragment fragment;

    public /* synthetic */ MusicianDouyinDelegate(MusicianDouyinFragment musicianDouyinFragment, int kind) {
        this.kind = kind;
        this.fragment = musicianDouyinFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MusicianDouyinFragment musicianDouyinFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Bundle arguments = musicianDouyinFragment.getArguments();
                // Missing arguments, a missing key, or a value of another type all give null here
                // rather than a cast failure.
                Serializable serializable = arguments != null ? arguments.getSerializable("key_user_musician") : null;
                if (serializable instanceof UserMusicianModel) {
                    return (UserMusicianModel) serializable;
                }
                return null;
            case 1:
                ArrayList arrayList = new ArrayList();
                arrayList.add(new CTMActionSheet.ItemModel("AI作品", 0));
                arrayList.add(new CTMActionSheet.ItemModel("即兴唱作品", 0));
                CTMActionSheet.Builder builder = new CTMActionSheet.Builder(
                        musicianDouyinFragment.requireActivity());
                builder.title = "选择认证作品类型";
                builder.setItems(arrayList);
                // Kind 0 of the shared MusicianFragmentClickListener belongs to this sheet, while
                // the Qq and Wangyi delegates pass 3 and 7 for their own sheets.
                builder.listener = new MusicianFragmentClickListener(
                        musicianDouyinFragment, 0);
                builder.showSheet();
                return Unit.INSTANCE;
            default:
                // Both the fragment's index and the view model's selected work are cleared, so the
                // two do not disagree about what is selected.
                musicianDouyinFragment.selectedIndex = null;
                musicianDouyinFragment.getViewModel().selectedWork.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
