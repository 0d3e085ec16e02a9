/*
 * Shows the VIP discount offer for an accompaniment: a VIP price line, a struck-through original
 * price, and one of two layouts chosen by the user's membership. Non-members can tap their layout
 * to get the open-VIP dialog. setAccompanyProduct and setUserInfo touch separate views, so they
 * can be called in either order as product and user data arrive.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.song.model.AccompanyProductModel;

//伴奏购买VIP功能
public class AccompanyBuyVipView extends FrameLayout {
    public AppCompatTextView vipPriceView;
    public AppCompatTextView originalPriceView;
    public ConstraintLayout nonVipLayout;
    public LinearLayout vipLayout;

    public AccompanyBuyVipView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyBuyVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyBuyVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_accompany_buy_vip, this);
        vipPriceView = view.findViewById(R.id.vip_price_view);
        nonVipLayout = view.findViewById(R.id.non_vip_layout);
        vipLayout = view.findViewById(R.id.vip_layout);
        originalPriceView = view.findViewById(R.id.original_price_view);

        // Only the non-VIP layout reacts to taps, asking whether to open VIP for this
        // accompaniment.
        nonVipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.showOpenVipDialog(getContext(), "当前伴奏仅限VIP使用，是否立即开通VIP？", "伴奏", false);
            }
        });
    }

    public void setAccompanyProduct(AccompanyProductModel accompanyProduct) {
        vipPriceView.setText("VIP5折优惠，" + accompanyProduct.getVipPrice() + "音符购买");
        originalPriceView.setText(accompanyProduct.getOriginalPrice() + "音符");
        // setFlags replaces all earlier paint flags, so anti-aliasing is set again alongside the
        // strikethrough.
        originalPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setUserInfo(UserInfo2Model userInfo) {
        // Exactly one of the two layouts is visible after each call.
        if (userInfo.getMemberInfo().isVip()) {
            vipLayout.setVisibility(VISIBLE);
            nonVipLayout.setVisibility(GONE);
        } else {
            vipLayout.setVisibility(GONE);
            nonVipLayout.setVisibility(VISIBLE);
        }
    }
}
