/*
 * Shows a user's nickname, with an optional VIP badge drawn to the right of the text. Text size
 * and color come from the CommonUserNameView styleable, with 16 px and a default color as
 * fallbacks. setUser and setUserInfo add the badge for VIP members who are not official accounts,
 * while setUserGoneVip changes only the name.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.basemodel.UserModel;

public class CommonUserNameView extends FrameLayout {
    public final AppCompatTextView nameView;

    public CommonUserNameView(@NonNull Context context) {
        this(context, null);
    }

    public CommonUserNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonUserNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_nick_name, this);
        nameView = view.findViewById(R.id.user_name_v);
        // Indices 0 and 1 below are the first two attributes in the styleable's declared order,
        // read as size and color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonUserNameView);
        // In the layout editor preview these values are not applied.
        if (!isInEditMode()) {
            // The fallback of 16 is in pixels, which matches the COMPLEX_UNIT_PX unit used here.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(0, 16));
            nameView.setTextColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_2E2E2E)));
        }
        // Recycling returns the array to the pool, so it is read only before this call.
        typedArray.recycle();
    }

    public AppCompatTextView getTextUserName() {
        return nameView;
    }

    public void setUser(UserModel userModel) {
        // A null user leaves the previous name and badge showing.
        if (userModel == null) {
            return;
        }
        nameView.setText(userModel.getNickName());
        // The badge needs a member object, VIP status and a non-official account. For example, an
        // official VIP account gets no badge.
        if (userModel.getMember() != null && userModel.getMember().isVip()&&!userModel.isOfficial()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_official);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set first,
            // here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clears any badge left from an earlier user.
            nameView.setCompoundDrawables(null, null, null, null);
        }

    }
    public void setUserGoneVip(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        // Only the text changes. A badge set earlier by setUser stays in place.
        nameView.setText(userModel.getNickName());
    }
    public void setUserInfo(UserInfo2Model userInfo2Model) {

        // There is no null check here, so both userInfo2Model and its user must be present.
        nameView.setText(userInfo2Model.getUser().getNickName());
        // VIP status is read from the wrapper's member info, while the official flag is read from
        // its user.
        if (userInfo2Model.getMemberInfo() != null && userInfo2Model.getMemberInfo().isVip()&&!userInfo2Model.getUser().isOfficial()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_official);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        } else {
            nameView.setCompoundDrawables(null, null, null, null);
        }
    }
}
