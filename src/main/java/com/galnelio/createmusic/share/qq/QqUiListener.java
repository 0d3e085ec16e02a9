/*
 * Receives the completion, error, cancel and warning callbacks of a QQ share. Each handler ignores
 * its argument, so a share's result triggers nothing further.
 */
package com.galnelio.createmusic.share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqUiListener implements IUiListener {
    @Override
    public final void onComplete(Object response) {

    }

    @Override
    public final void onError(UiError uiError) {

    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onWarning(int code) {

    }
}
