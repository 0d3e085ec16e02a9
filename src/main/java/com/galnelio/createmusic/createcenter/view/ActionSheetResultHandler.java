package com.galnelio.createmusic.createcenter.view;

import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultCallback;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.io.CloseableKt;

/**
 * Shared by two unrelated flows. In each flow, host and input must have the types that the
 * matching callback casts them to.
 */
public final class ActionSheetResultHandler implements CTMActionSheet.IActionSheetListener, ActivityResultCallback {
    public final KeyEvent.Callback host;
    public final Object input;

    public ActionSheetResultHandler(KeyEvent.Callback callback, Object obj) {
        this.host = callback;
        this.input = obj;
    }

    @Override // com.galnelio.createmusic.weight.CTMActionSheet.IActionSheetListener
    public void onItemClick(int i, CTMActionSheet.ItemModel itemModel) {
        Integer valueOf = Integer.valueOf(i);
        LyricPronunciationMarkView lyricPronunciationMarkView = (LyricPronunciationMarkView) this.host;
        lyricPronunciationMarkView.selectedTones.put(((LyricPronunciationMarkView.PronunciationToken) this.input).index, valueOf);
        // Listeners are notified only after the map is updated, so they see the new tone.
        lyricPronunciationMarkView.onToneSelected();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        BaseActivity baseActivity = (BaseActivity) this.host;
        CustomMusicInputView customMusicInputView = (CustomMusicInputView) this.input;
        Uri uri = (Uri) obj;
        int i = CustomMusicInputView.initialValue;
        if (uri == null) {
            return;
        }
        try {
            try {
                // Flag 1 is read permission. Persisting it lets the file be reopened later, and
                // providers that refuse it are ignored so reading can continue.
                baseActivity.getContentResolver().takePersistableUriPermission(uri, 1);
            } catch (SecurityException unused) {
            }
            String str = null;
            // Only the display name is fetched. A missing row or a null cursor leaves the name
            // null.
            Cursor query = baseActivity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (query != null) {
                try {
                    Cursor cursor = query;
                    str = cursor.moveToFirst() ? cursor.getString(0) : null;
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
            customMusicInputView.inputData = CustomMusicInputView.InputData.copyWith(customMusicInputView.inputData, null, null, null, null, uri, str == null ? "" : str, 15);
            customMusicInputView.updateRows();
        } catch (Exception unused2) {
            CTMToast.showOtherStyledToast("文件读取失败，请重新选择");
        }
    }
}
