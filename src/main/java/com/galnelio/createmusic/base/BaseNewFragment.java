/*
 * Fragment base that asks getViewModelClass for a view model, obtains it through ViewModelProvider
 * scoped to this fragment and hands it the fragment as owner. It then inflates or reuses rootView
 * and calls initView and afterCreateView. Unlike the other bases, onDestroy here can be
 * overridden; subclasses that override it must call super for disposables to be disposed.
 */
package com.galnelio.createmusic.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseNewFragment<T extends BaseViewModel> extends Fragment {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public T viewModel;
    public abstract Class getViewModelClass();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null skips view model creation and leaves viewModel null; otherwise a model is
        // requested on every onCreateView, and the provider returns the one already held for this
        // fragment.
        if (getViewModelClass() != null) {
            viewModel = (T) new ViewModelProvider(this).get(getViewModelClass());
            viewModel.setOwner(this);
        }

        // rootView is inflated once and reused, so initView and afterCreateView may run again on
        // an existing view tree.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        initView(rootView);
        afterCreateView();
        return rootView;
    }

    public abstract void initView(View container);
    public abstract int getLayoutId();
    public void afterCreateView(){}
    public View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

}
