/*
 * Shows the user's income screen: a paged list of gift reward records, the total reward that can
 * be exchanged, and the current balance, all fed by MyIncomeViewModel through LiveData. The base
 * activity builds the view model from getViewModelClass. initView wires the list, views and
 * exchange button, and observeData subscribes to user info, exchange results and the exchange
 * flag. Tapping the button starts its loading state and asks the view model to exchange. The
 * returned account then reloads the list, rewrites the total, stops loading and animates the
 * balance from the last known coin count to the new one.
 */
package com.galnelio.createmusic.personal.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.UserInfoModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.personal.adapter.MyIncomeAdapter;
import com.galnelio.createmusic.personal.viewmodel.MyIncomeViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class MyIncomeActivity extends BaseNewActivity<MyIncomeViewModel> {

    private AppCompatTextView totalExchangeText;
    private CTMSubmitButton submitButton;

    /**
     * Last balance read from user info; it is the starting value of the balance animation after an
     * exchange.
     */
    private long coin;
    private AppCompatTextView balanceText;

    /**
     * Starts this screen from any context with a plain explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Class<MyIncomeViewModel> getViewModelClass() {
        return MyIncomeViewModel.class;
    }

    @Override
    public void observeData() {
        // Requesting before observing loses nothing, because LiveData hands a new observer its
        // latest value when it subscribes.
        viewModel.requestUserInfo();
        viewModel.userInfoLiveData.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfoModel) {
                // Remember the balance so a later exchange animates from it rather than from zero.
                coin = userInfoModel.getUserAccount().getCoin();
                totalExchangeText.setText("合计可兑换" + userInfoModel.getUserAccount().getRewardCoinNum() + "音符");
                balanceText.setText("余额:" + userInfoModel.getUserAccount().getCoin() + "音符");
            }
        });
        viewModel.accountLiveData.observe(this, new Observer<UserAccountModel>() {
            @Override
            public void onChanged(UserAccountModel userAccountModel) {
                // Reloads the record list. The view model's refresh also re-requests user info, so
                // coin and the balance text are set again from the server.
                viewModel.refresh();
                totalExchangeText.setText("合计可兑换" + userAccountModel.getRewardCoinNum() + "音符");
                submitButton.stopLoading();
                // Both values are narrowed to int because ValueAnimator.ofInt takes ints.
                startBalanceAnimation((int) coin, (int) userAccountModel.getCoin());
            }
        });

        // The view model sends true when the first record of the first page has status 1. True
        // dims the button to half opacity and disables it; false restores full opacity and enables
        // it.
        viewModel.exchangeEnabledLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled) {
                    submitButton.setAlpha(0.5f);
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setAlpha(1.0f);
                    submitButton.setEnabled(true);
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView() {
        RefreshRecyclerView refreshRecyclerView = findViewById(R.id.refreshRecyclerView);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        MyIncomeAdapter myIncomeAdapter = new MyIncomeAdapter();
        recyclerView.setAdapter(myIncomeAdapter);

        BasicListHelper helper = new BasicListHelper(refreshRecyclerView, myIncomeAdapter, this, viewModel);
        helper.init();
        totalExchangeText = findViewById(R.id.total_exchange);
        submitButton = findViewById(R.id.submit_button);
        balanceText = findViewById(R.id.balanceText);

        // Keeps a repeated initView from stacking a second decoration, which would double the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Despite its name, this holds the child's adapter position, not a count.
                    int itemCount = parent.getChildAdapterPosition(view);
                    // With three items, position 0 gets only left and right spacing, position 1
                    // gets top, left and right, and position 2 (dataSize - 1) gets all four sides.
                    // A single item matches the first branch, so it gets no top or bottom spacing.
                    int dataSize = state.getItemCount();
                    if (itemCount == 0) { // 第一个Item-左右间距
                        outRect.left = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.right = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.top = 0;
                        outRect.bottom = 0;
                    } else if (itemCount == dataSize - 1) { // 最后一个Item-上下左右间距
                        outRect.left = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.right = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.top = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.bottom = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                    } else { // 其他位置-上和左右间距
                        outRect.left = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.right = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                        outRect.top = (int) ResourceUtils.getDimension(MyIncomeActivity.this, R.dimen.px_30_dp);
                    }

                }
            });
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is stopped only in the accountLiveData observer, once an exchange result
                // arrives.
                submitButton.startLoading();
                viewModel.requestExchange();
            }
        });
    }

    private void startBalanceAnimation(int balance, int update) {
        // Counts from the old balance to the new one over 500 ms.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(balance, update).setDuration(500);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Each frame rewrites the balance text with the current interpolated value, in the
                // same format the user-info observer uses.
                balanceText.setText("余额:" + animation.getAnimatedValue() + "音符");
            }
        });
    }
}
