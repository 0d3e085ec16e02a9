/*
 * Custom row that inflates its own binding and switches between two fixed looks in setData: prompt
 * texts with one colour set, or the licensee's name and identification with another. In both looks
 * the arrow icon is tinted with the same colour as the action text. Every constructor ends in the
 * one that inflates, so the row starts in the empty look whether it is built in code or from XML.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ViewPublishLicenseUserBinding;
import com.galnelio.createmusic.song.model.LicenseeUserModel;

/**
 * Licensee row on the licence purchase / export screens: "fill in" until a licensee with a user id
 * is set, then the real name and ID number with an "edit" action.
 */
public class GetAccompanyLicenseUserView extends FrameLayout {
    /**
     * Public so callers can reach the inflated child views directly.
     */
    public final ViewPublishLicenseUserBinding binding;

    public GetAccompanyLicenseUserView(Context context) {
        this(context, null);
    }

    public GetAccompanyLicenseUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetAccompanyLicenseUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewPublishLicenseUserBinding.inflate(LayoutInflater.from(context), this, true);
        setData(null);
    }

    public void setData(@Nullable LicenseeUserModel licenseeUser) {
        // A licensee whose userId is null or empty counts as not set, even when its name fields
        // are filled.
        if (licenseeUser == null || TextUtils.isEmpty(licenseeUser.getUserId())) {
            binding.tvLabel.setText("被授权人信息(必填)：");
            binding.tvIdentity.setText("真实姓名|身份证号");
            binding.tvIdentity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3D00));
            binding.tvAction.setText("去填写");
            binding.tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA0DFF));
            binding.ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_EA0DFF));
        } else {
            binding.tvLabel.setText("被授权人信息：");
            // A null name or identification becomes an empty string so the text never shows null;
            // a set name with a null identification gives the name followed by empty brackets.
            String realName = licenseeUser.getRealName() == null ? "" : licenseeUser.getRealName();
            String identification = licenseeUser.getIdentification() == null ? "" : licenseeUser.getIdentification();
            binding.tvIdentity.setText(realName + "(" + identification + ")");
            binding.tvIdentity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF04E2));
            binding.tvAction.setText("编辑");
            binding.tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF2EAD));
            binding.ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_FF2EAD));
        }
    }
}
