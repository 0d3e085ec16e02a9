package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;

import com.galnelio.createmusic.base.UserSessionManager;

import kotlin.jvm.functions.Function0;

/**
 * Reads an argument of a {@link CommonAlbumListFragment}: selector 0 yields the user id,
 * falling back to the signed-in user, any other selector yields the list type.
 */
public final class FragmentArgumentSupplier implements Function0 {

    public final int selector;

    public final CommonAlbumListFragment fragment;

    public FragmentArgumentSupplier(CommonAlbumListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                String userId;
                Bundle bundle = fragment.getArguments();
                // A missing bundle or a missing user id both fall back to the signed-in user.
                if (null != bundle && null != (userId = bundle.getString("key_user_id"))) {
                    return userId;
                } else {
                    return UserSessionManager.getInstance().getUserId();
                }
            }
            default: {
                Bundle bundle = fragment.getArguments();
                // Without a bundle the type is 1; with a bundle but no "key_type" entry, getInt
                // returns 0.
                return null != bundle ? bundle.getInt("key_type") : 1;
            }
        }
    }
}
