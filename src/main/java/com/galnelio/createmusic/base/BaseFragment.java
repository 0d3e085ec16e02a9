/*
 * Fragment base that inflates getLayoutId once, keeps the result in rootView, and on each
 * onCreateView calls initView then initData; subscriptions in disposables are disposed on destroy.
 */
package com.galnelio.createmusic.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The cached view is reused on later onCreateView calls, so initView and initData may run
        // again against a view that is already set up.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public abstract int getLayoutId();

    public abstract void initView(View container);

    public abstract void initData();

    public View rootView;
}
