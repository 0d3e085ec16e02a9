/*
 * Bottom panel for getting an accompaniment licence: it shows the user's balance, the price and a
 * buy label, all inflated from one layout. A tap on the balance or the close icon sends a
 * signed-out user to login and otherwise opens the coin dialog. A tap on the buy label goes to the
 * registered OnClickBuyListener. The setters only format text, appending the 音符 unit to amounts.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.utils.ObjectUtils;

/**
 * 获取版权bottom弹窗view
 */
public class GetAccompanyLicenseBottomView extends FrameLayout implements View.OnClickListener {
    public final AppCompatTextView balanceText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView buyNameText;
    public OnClickBuyListener buyListener;

    public GetAccompanyLicenseBottomView(@NonNull Context context) {
        this(context, null);
    }

    public GetAccompanyLicenseBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetAccompanyLicenseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent, so the layout's views become its children and
        // findViewById finds them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_get_accompany_license_bottom, this);
        balanceText = (AppCompatTextView) view.findViewById(R.id.balanceText);
        balanceText.setOnClickListener(this);
        priceText = (AppCompatTextView) view.findViewById(R.id.priceText);
        buyNameText = (AppCompatTextView) view.findViewById(R.id.buyNameText);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        buyNameText.setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.balanceText || v.getId() == R.id.imgClose) {
            // With no user in the session, login opens; with one, the coin dialog opens with price
            // 0. The context must be a FragmentActivity for the cast.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.Companion.start(getContext());
            } else {
                CoinDialogFragment.showWithPrice(((FragmentActivity) getContext()).getSupportFragmentManager(), 0);
            }
        } else if (v.getId() == R.id.buyNameText) {
            // With no listener set, a buy tap does nothing.
            if (null != buyListener) {
                buyListener.onBuyClick();
            }
        }
    }

    public void setProductData(AccompanyProductModel productData) {
        // Shows the product price followed by the unit, so a price of 30 reads 30音符.
        priceText.setText(productData.getPrice() + "音符");
    }

    public void setPrice(int price) {
        priceText.setText(price + "音符");
    }

    public void setUserAccountData(UserAccountModel userAccountModel) {
        // The balance reads 余额: followed by the coin count and the unit.
        balanceText.setText("余额:" + userAccountModel.getCoin() + "音符");
    }

    public void setTextBuyName(String buyName) {
        buyNameText.setText(buyName);
    }

    public void setOnClickBuyListener(OnClickBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface OnClickBuyListener {
        void onBuyClick();
    }
}
