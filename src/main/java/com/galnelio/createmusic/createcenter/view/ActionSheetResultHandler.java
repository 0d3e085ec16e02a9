package com.galnelio.createmusic.createcenter.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultCallback;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.io.CloseableKt;

/**
 * Result of the score-file picker of {@link CustomMusicInputView}: host is the activity that
 * registered the picker and input the input view whose score file is replaced. A null uri
 * (picker cancelled) changes nothing.
 */
public final class ActionSheetResultHandler implements ActivityResultCallback {
    public final KeyEvent.Callback host;
    public final Object input;

    public ActionSheetResultHandler(KeyEvent.Callback host, Object input) {
        this.host = host;
        this.input = input;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        BaseActivity baseActivity = (BaseActivity) this.host;
        CustomMusicInputView customMusicInputView = (CustomMusicInputView) this.input;
        Uri uri = (Uri) obj;
        if (uri == null) {
            return;
        }
        try {
            try {
                // Persisting read permission lets the file be reopened later, and
                // providers that refuse it are ignored so reading can continue.
                baseActivity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException unused) {
            }
            String displayName = null;
            // Only the display name is fetched. A missing row or a null cursor leaves the name
            // null.
            Cursor query = baseActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (query != null) {
                try {
                    Cursor cursor = query;
                    displayName = cursor.moveToFirst() ? cursor.getString(0) : null;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        // The cursor is closed on both the failure path and the success path.
                        CloseableKt.closeFinally(query, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(query, null);
            }
            // The name falls back to "" so the stored input never holds a null name.
            CustomMusicInputView.InputData old = customMusicInputView.getInputData();
            customMusicInputView.setInputData(old.copy(old.getLyricTitle(), old.getLyric(),
                    old.getRequirements(), old.getDemoMp3Path(), uri, displayName == null ? "" : displayName));
            customMusicInputView.updateRows();
        } catch (Exception unused2) {
            CTMToast.showOtherStyledToast("文件读取失败，请重新选择");
        }
    }
}
