/*
 * A full-width dialog pinned to the bottom for writing a comment with @-mentions. Typing @ in the
 * AtEditText drives the CommonAtUserView list, and picks from that list insert or remove mentions
 * in the text. Send hands the text and a JSON of the mention list to the CommentSendListener, then
 * dismisses and clears the field. A layout listener tracks the soft keyboard's height and closes
 * the dialog when the keyboard goes from shown to hidden.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.AtUserModel;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonAtUserView;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.comment.CommentSendListener;

public class CTMKeyBoardEditDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Mirrors the edit text after every change and is what the send callback receives.
     */
    public String content;

    public AtEditText editText;
    public CommonAtUserView atUserView;

    public CommentSendListener callback;
    /**
     * Last measured keyboard height in pixels, where 0 means not shown. It is reset on dismiss so
     * the next showing starts as if the keyboard had never been up.
     */
    public int keyboardHeight;

    public CTMKeyBoardEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Without this reset, the first layout pass after reopening, before the keyboard appears,
        // would see a stale positive height and close the dialog at once.
        keyboardHeight = 0;
    }

    @Override
    public final void onClick(View v) {
        if(v.getId() == R.id.ract_send){
            if(TextUtils.isEmpty(editText.getEditableText().toString())){
                CTMToast.showOtherStyledToast("\u8bc4\u8bba\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\u54e6~");
            }else{
                // With no callback set, a send tap does nothing and the dialog stays open.
                if(callback!=null){
                    // The steps run in order: send, dismiss, hide the keyboard, clear the text.
                    // Clearing fires afterTextChanged, which resets content to an empty string.
                    callback.onSend(content, GsonUtil.getGson().toJson(editText.getAtInfoList()));
                    this.dismiss();
                    UiUtil.hideSoftInput(editText,getContext());
                    editText.setText("");
                }
            }
        }else if(v.getId() == R.id.ract_at){
            // Passes the current text with a trailing @ appended.
            editText.highlightAtMentions(editText.getEditableText().toString()+"@");
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard_edit);
        // Bottom gravity plus MATCH_PARENT width makes the dialog a full-width strip above the
        // keyboard.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        // Asks for the keyboard to be shown as soon as the dialog's window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ((AppCompatImageView)findViewById(R.id.ract_send)).setOnClickListener(this);
        ((AppCompatImageView)findViewById(R.id.ract_at)).setOnClickListener(this);

        editText = findViewById(R.id.et_child_comment);
        editText.requestFocus();
        editText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // The keyboard height is the screen height minus the visible frame's bottom. For
                // example, a 2400 px screen with a visible bottom of 1500 gives 900. When the
                // keyboard closes, the bottom returns to 2400, giving 0, and the previous 900
                // triggers dismiss.
                int softHeight  = screenHeight - rect.bottom;
                if(softHeight <= 0 && keyboardHeight >0){
                    CTMKeyBoardEditDialog.this.dismiss();
                }
                keyboardHeight = softHeight;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                content = editable.toString();
            }
        });


        editText.setOnAtInputListener(new AtEditText.OnAtInputListener() {
            @Override
            public void onAtTyped() {
                // atUserView is assigned further down in onCreate. These callbacks only fire on
                // typing after onCreate returns, so it is set by then.
                atUserView.loadUserList(CTMKeyBoardEditDialog.this,editText.getAtInfoList(),false);
            }

            @Override
            public void onAtQueryChanged(String query) {
                atUserView.searchAtUsers(CTMKeyBoardEditDialog.this,editText.getAtInfoList(),query,false);
            }

            @Override
            public void onAtCancelled() {
                atUserView.reset();
            }
        });

        atUserView = findViewById(R.id.at_user_view);
        atUserView.setOnItemClickListener(new CommonAtUserView.OnItemClickListener() {
            @Override
            public void onUserSelected(AtUserModel model, boolean isSelected) {
                // A selected user is inserted as a mention; a deselected one is removed from the
                // text.
                if(isSelected){
                    editText.insertAtUser(model);
                }else{
                    editText.removeAtUser(model);
                }
            }
        });
    }

    public interface OnSendClickListener{
        void onSend(String content, String mentions);
    }

}
