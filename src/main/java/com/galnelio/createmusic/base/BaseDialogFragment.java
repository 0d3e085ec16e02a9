/*
 * Dialog base that builds its view model from the subclass's generic type argument, inflates the
 * layout from getLayoutId once, then calls initView and onAfterViewCreated on every view creation.
 * Subscriptions added to disposables are disposed when the fragment is destroyed. onStart makes
 * the dialog cancel on an outside touch and applies the shared window setup from DialogWindowUtil.
 */
package com.galnelio.createmusic.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.utils.DialogWindowUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseDialogFragment<T extends BaseViewModel> extends DialogFragment {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only the first onCreateView builds the view model; later view recreations keep the same
        // instance and owner.
        if (viewModel == null) {
            // the view model class comes from the subclass's generic argument
            final Type genericSuperclass = getClass().getGenericSuperclass();
            Class<T> modelClass;
            if (genericSuperclass instanceof ParameterizedType) {
                modelClass = (Class<T>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            } else {
                // When the direct superclass is not parameterized, as with raw use or a subclass
                // of an already concrete dialog, the base BaseViewModel class is requested
                // instead.
                modelClass = (Class<T>) BaseViewModel.class;
            }
            // If the type argument is not a view model class, no model is created and viewModel
            // stays null.
            if (BaseViewModel.class.isAssignableFrom(modelClass)) {
                viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
                viewModel.setOwner(this);
            }
        }
        // The inflated view is cached in rootView, so after a view recreation the same tree is
        // returned and initView runs on it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initView(rootView);
        onAfterViewCreated();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public abstract int getLayoutId();

    public void onAfterViewCreated() {
    }

    public abstract void initView(View container);

    /**
     * getDialog is null when the fragment is not shown as a dialog, and then the window setup is
     * skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            DialogWindowUtil.setupWindow(dialog);
        }
    }

    public T viewModel;
    public View rootView;
}
