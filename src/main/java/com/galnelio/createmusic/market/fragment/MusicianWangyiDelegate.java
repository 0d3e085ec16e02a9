/*
 * Function0 callbacks for MusicianWangyiFragment, with kind choosing the behaviour. Kind 0 shows a
 * work-type action sheet whose items depend on the fragment's selectedMode, and kind 1 clears the
 * selected work in the view model. Kind 2 and any other kind each return a UserMusicianModel from
 * the fragment arguments, under two different keys. Choices made in the sheet go to
 * MusicianFragmentClickListener kind 7.
 */
package com.galnelio.createmusic.market.fragment;

import android.os.Bundle;

import com.galnelio.createmusic.market.model.UserMusicianModel;
import com.galnelio.createmusic.weight.CTMActionSheet;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicianWangyiDelegate implements Function0 {

    // Selects which of the bundled callbacks this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ MusicianWangyiFragment fragment;

    public /* synthetic */ MusicianWangyiDelegate(MusicianWangyiFragment musicianWangyiFragment, int kind) {
        this.kind = kind;
        this.fragment = musicianWangyiFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MusicianWangyiFragment musicianWangyiFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Mode 3 lists one item and mode 1 lists two. Any other mode still builds and
                // shows the sheet, but with an empty item list.
                int selectedMode = musicianWangyiFragment.selectedMode;
                if (selectedMode == 3) {
                    arrayList.add(new CTMActionSheet.ItemModel("AI作品", 0));
                } else if (selectedMode == 1) {
                    arrayList.add(new CTMActionSheet.ItemModel("即兴唱作品", 0));
                    arrayList.add(new CTMActionSheet.ItemModel("人工定制作品", 0));
                }
                CTMActionSheet.Builder builder = new CTMActionSheet.Builder(
                        musicianWangyiFragment.requireActivity());
                builder.title = "选择认证作品类型";
                builder.setItems(arrayList);
                builder.listener = new MusicianFragmentClickListener(
                        musicianWangyiFragment, 7);
                builder.showSheet();
                return Unit.INSTANCE;
            case 1:
                musicianWangyiFragment.getViewModel().selectedWork.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // This reads key_user_musician, while the default branch reads
                // key_user_musician_ai. Each gives null when the arguments, the key or the
                // expected type is missing.
                Bundle arguments = musicianWangyiFragment.getArguments();
                Serializable serializable = arguments != null ? arguments.getSerializable("key_user_musician") : null;
                if (serializable instanceof UserMusicianModel) {
                    return (UserMusicianModel) serializable;
                }
                return null;
            default:
                Bundle arguments2 = musicianWangyiFragment.getArguments();
                Serializable serializable2 = arguments2 != null ? arguments2.getSerializable("key_user_musician_ai") : null;
                if (serializable2 instanceof UserMusicianModel) {
                    return (UserMusicianModel) serializable2;
                }
                return null;
        }
    }
}
