/*
 * Bottom bar of the gift panel. It shows the coin balance, opens the coin dialog when the balance
 * is tapped, and forwards send-button taps to a listener set by the host. Both click handlers are
 * attached only at runtime, not in the layout editor preview.
 */
package com.galnelio.createmusic.gift.view;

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
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.weight.CTMSubmitButton;

public class GiftBottomView extends FrameLayout {
    public final AppCompatTextView balanceText;
    public final CTMSubmitButton sendButton;
    public final AppCompatTextView hintText;
    public OnClickSendGiftListener sendGiftListener;

    public GiftBottomView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflater = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_bottom, this);
        this.balanceText = inflater.findViewById(R.id.balanceText);
        this.hintText = inflater.findViewById(R.id.hintText);
        this.sendButton = inflater.findViewById(R.id.button);
        // Skipped in the layout editor. At runtime the balance handler casts the context, so the
        // context must be a FragmentActivity.
        if (!isInEditMode()) {
            balanceText.setOnClickListener((OnClickListener) view -> {
                // Passes 0 as the price argument to the coin dialog.
                CoinDialogFragment.showWithPrice(((FragmentActivity) getContext()).getSupportFragmentManager(), 0);
            });

            sendButton.setOnClickListener(view -> {
                // Taps made before a listener is set do nothing.
                if (sendGiftListener != null) {
                    sendGiftListener.onSendGift();
                }
            });
        }
    }

    /**
     * Returns the same button whose taps are forwarded to sendGiftListener.
     */
    public CTMSubmitButton getButtonSendGift() {
        return sendButton;
    }

    public void setCoin(long coin) {
        // For example, setCoin(120) shows 余额:120音符.
        balanceText.setText("余额:" + coin + "音符");
    }

    public void setOnClickSendGiftListener(OnClickSendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    public interface OnClickSendGiftListener {
        void onSendGift();
    }
}
