/*
 * Function0 callbacks for MusicianQqFragment, with kind choosing the behaviour. Kind 0 returns the
 * UserMusicianModel from the fragment arguments, or null. Kind 1 shows a two-item work-type action
 * sheet handled by MusicianFragmentClickListener kind 3. Any other kind clears the selected work
 * in the view model.
 */
package com.galnelio.createmusic.market.fragment;

import android.os.Bundle;

import com.galnelio.createmusic.market.model.UserMusicianModel;
import com.galnelio.createmusic.weight.CTMActionSheet;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicianQqDelegate implements Function0 {

    // Selects which of the bundled callbacks this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ MusicianQqFragment fragment;

    public /* synthetic */ MusicianQqDelegate(MusicianQqFragment musicianQqFragment, int kind) {
        this.kind = kind;
        this.fragment = musicianQqFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MusicianQqFragment musicianQqFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Bundle arguments = musicianQqFragment.getArguments();
                // A null result covers absent arguments, an absent key, and a value that is not a
                // UserMusicianModel.
                Serializable serializable = arguments != null ? arguments.getSerializable("key_user_musician") : null;
                if (serializable instanceof UserMusicianModel) {
                    return (UserMusicianModel) serializable;
                }
                return null;
            case 1:
                ArrayList arrayList = new ArrayList();
                arrayList.add(new CTMActionSheet.ItemModel("即兴唱作品", 0));
                arrayList.add(new CTMActionSheet.ItemModel("人工定制作品", 0));
                CTMActionSheet.Builder builder = new CTMActionSheet.Builder(
                        musicianQqFragment.requireActivity());
                builder.title = "选择认证作品类型";
                builder.setItems(arrayList);
                builder.listener = new MusicianFragmentClickListener(
                        musicianQqFragment, 3);
                builder.showSheet();
                return Unit.INSTANCE;
            default:
                // Unlike MusicianDouyinDelegate, no fragment-side index is reset here. Only the
                // view model's selected work is cleared.
                musicianQqFragment.getViewModel().selectedWork.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
