/*
 * Bottom-sheet dialog base that fixes every subclass to one sheet style and disposes all Rx
 * subscriptions collected in disposables when the fragment is destroyed.
 */
package com.galnelio.createmusic.base;

import com.galnelio.createmusic.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

public class BaseBottomDialogFragment extends BottomSheetDialogFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final int getTheme() {
        return R.style.bottomSheetdialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
