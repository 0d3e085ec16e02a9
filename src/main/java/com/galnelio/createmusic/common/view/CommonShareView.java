/*
 * Shows a share count in one text view inflated from a layout, and setData chooses between the
 * bare label and the label followed by the number.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

public class CommonShareView extends FrameLayout {
    public final AppCompatTextView shareText;
    public CommonShareView(@NonNull Context context) {
        this(context,null);
    }

    public CommonShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // lookup below finds the text view inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_share_view, this);
        shareText = view.findViewById(R.id.share_num_tv);
    }

    public void setData(int shareNum) {
        String shareNumStr;
        // Only zero gives the bare label. Any other value, negative ones too, adds a space and the
        // number, so 12 gives the label then " 12".
        if (shareNum==0){
            shareNumStr = "分享";
        }else{
            shareNumStr = "分享 " + shareNum;
        }
        shareText.setText(shareNumStr);
    }

}
