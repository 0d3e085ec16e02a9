/*
 * Shows an accompaniment's price, the user's balance and a buy button, and routes taps to login,
 * to the coin top-up dialog or to the view model's purchase call. The host must call setActivity
 * before any tap, because both the purchase and top-up paths hand that activity on. The buy button
 * does nothing until bindProduct has run. remainingPrice is shared by bindProduct and its timer
 * and carries the last shown price into the next bind, so a price drop animates downward.
 * onDestroy stops the timer once this view is registered as a lifecycle observer.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.viewmodel.AccompanyBuyFragmentViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

//伴奏购买页底部布局
public class AccompanyBuyBottomView extends FrameLayout implements View.OnClickListener, LifecycleObserver {
    public AppCompatTextView balanceView;
    public AppCompatTextView buyView;
    public AppCompatTextView priceView;
    /**
     * Price currently on screen; 0 means nothing has been shown yet, so the first bind displays
     * its price directly.
     */
    public int remainingPrice = 0;
    /**
     * Handle of the running countdown, kept so a new bind or ON_DESTROY can stop it.
     */
    public Disposable countdownTimer;
    public FragmentActivity activity;

    public AccompanyBuyBottomView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyBuyBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyBuyBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_accompany_buy_bottom, this);
        balanceView = view.findViewById(R.id.balance_view);
        balanceView.setOnClickListener(this);
        priceView = view.findViewById(R.id.price_view);
        buyView = view.findViewById(R.id.buy_view);
        view.findViewById(R.id.add_view).setOnClickListener(this);
    }

    /**
     * The countdown only ever decrements, one step every 20 ms; moving from 100 to a new price of
     * 50 takes 50 ticks, about one second. If the new price equals or exceeds the current one, it
     * is shown at once without counting down.
     */
    public void bindProduct(AccompanyBuyFragmentViewModel model, AccompanyProductModel product) {
        // Stops a countdown left from a previous bind so two timers never decrement remainingPrice
        // at once.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        // A first bind (remainingPrice 0) or a rise from 80 to 120 takes this branch; a drop from
        // 120 to 80 starts the timer instead.
        if (remainingPrice == 0 || product.getPrice() >= remainingPrice) {
            priceView.setText(product.getPrice() + "音符");
            remainingPrice = product.getPrice();
        } else {
            //价格变化时逐步递减显示，直到新价格
            countdownTimer = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object aLong) {
                            // Decrements before displaying, so the zero-delay first tick at once
                            // shows one below the old price.
                            remainingPrice--;
                            priceView.setText(remainingPrice + "音符");
                            // Ends exactly at the new price; this branch only runs when that price
                            // is lower, so the count reaches it.
                            if (remainingPrice == product.getPrice()) {
                                countdownTimer.dispose();
                            }
                        }
                    });
        }

        // The listener is replaced on each bind, so a tap buys the latest product, using the first
        // of its product ids.
        buyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSessionManager.getInstance().isLogin()) {
                    LoginNewActivity.start(getContext());
                    return;
                }

                // The outcome comes back through the view model's LiveData, not here.
                model.buyProduct(activity, product.getAccompany().getProductIds().get(0));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The balance text and the add button share this listener; other ids do nothing.
        if (v.getId() == R.id.balance_view || v.getId() == R.id.add_view) {
            //充值
            if (!UserSessionManager.getInstance().isLogin()) {
                LoginNewActivity.start(getContext());
                return;
            }
            // Passes 0 rather than a product price, unlike the view model's insufficient-balance
            // path.
            CoinDialogFragment.showWithPrice(activity.getSupportFragmentManager(), 0);
        }
    }

    /**
     * Called only after this view has been added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setUserAccountData(UserAccountModel data) {
        // Shows the account's coin count as the balance label.
        balanceView.setText("余额:" + data.getCoin() + "音符");
    }
}
