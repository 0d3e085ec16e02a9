/*
 * Callbacks for the simple create fragment: action 0 reacts to a loading flag, and any other
 * action forwards the created work to the parent fragment.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.os.Bundle;

import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimpleCreateResultCallback implements Function1 {
    public final int action;
    public final CreateAiMusicSimpleFragment fragment;

    public SimpleCreateResultCallback(CreateAiMusicSimpleFragment createAiMusicSimpleFragment, int action) {
        this.action = action;
        this.fragment = createAiMusicSimpleFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.action) {
            case 0:
                Boolean loading = (Boolean) object;
                // The Boolean itself is not used; the fragment recomputes its loading state on
                // each change.
                this.fragment.updateLoadingState();
                return Unit.INSTANCE;
            default:
                CreateSunoWorkModel createSunoWorkModel = (CreateSunoWorkModel) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("create_work", createSunoWorkModel);
                // The result uses "simple_create_work_finish", a key separate from the picture
                // flow's, and carries the serialized work under "create_work".
                this.fragment.getParentFragmentManager().setFragmentResult("simple_create_work_finish", bundle);
                return Unit.INSTANCE;
        }
    }
}
