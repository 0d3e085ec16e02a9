/*
 * Gift button that shows a label and a gift count for one object, set through setGift. The label
 * reads 礼物 when the object's owner is the signed-in user and 送礼 otherwise. Tapping it opens the
 * gift dialog for that object when a user session exists, and the login screen otherwise. A bus
 * subscription made in the constructor adds one to the count for each AddGiftEvent that names the
 * same object id.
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
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 送礼物按钮
 */
public class CommonGiftView extends FrameLayout {
    public final AppCompatTextView giftText;
    /**
     * Holds the event-bus subscription, so disposing or clearing it stops the live count updates.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int giftCount;
    public String userId;
    public String objectId;

    public CommonGiftView(@NonNull Context context) {
        this(context, null);
    }

    public CommonGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_gift, this);
        this.giftText = view.findViewById(R.id.giftText);

        // An AddGiftEvent for the object given to setGift bumps the count; the subscription lives
        // until disposables is cleared.
        disposables.add(RxBus.getInstance().observeEvents(AddGiftEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<AddGiftEvent>) addGiftEvent -> {
                    // Events that arrive before the first setGift call, or that name a different
                    // object, are ignored.
                    if (objectId == null || !objectId.equals(addGiftEvent.getObjectId())) {
                        return;
                    }
                    giftCount++;
                    // Unlike setGift, this path always shows the number, so a count going from 0
                    // to 1 on another user's object shows 送礼 1.
                    String prefix = UserSessionManager.getInstance().isCurrentUser(userId) ? "礼物 " : "送礼 ";
                    giftText.setText(prefix + giftCount);
                }));
    }


    public final void setGift(int count, String objectType, String objectId, String userId) {
        giftCount = count;
        this.userId = userId;
        this.objectId = objectId;
        String prefix = UserSessionManager.getInstance().isCurrentUser(userId) ? "礼物 " : "送礼 ";
        // A zero count shows the bare prefix, such as 送礼 , while a count of 5 shows 送礼 5.
        String text = count != 0 ? (prefix + count) : prefix;
        giftText.setText(text);

        // 点击事件处理
        giftText.setOnClickListener(view -> {
            if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                // The cast requires the view's context to be a FragmentActivity. objectType,
                // objectId and userId are the values captured by this setGift call.
                GiftDialogFragment.Companion.show(((FragmentActivity) getContext()).getSupportFragmentManager(), objectType, objectId, userId);
                return;
            } else {
                LoginNewActivity.Companion.start(getContext());
            }
        });
    }
}
