/*
 * Runs the gift-sending bottom sheet for an object given by fragment arguments: initData binds
 * view model LiveData and RxBus purchase events to the views, and initView binds gift selection,
 * the send button and the animation view's count callback. Tapping send only checks the cached
 * coin balance, starts the animation and deducts locally; the server request is made when animView
 * reports a count, or on dismiss for a count still held. Each successful send reloads user info,
 * whose observer refreshes the coin display and, after the first load, the ranking. A product
 * purchase sets purchasePending so the next user-info arrival sends the selected gift
 * automatically.
 */
package com.galnelio.createmusic.gift.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseDialogFragment;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.gift.model.GiftRankModel;
import com.galnelio.createmusic.gift.view.GiftAnimView;
import com.galnelio.createmusic.gift.view.GiftBottomView;
import com.galnelio.createmusic.gift.view.GiftContentView;
import com.galnelio.createmusic.gift.view.GiftUserListView;
import com.galnelio.createmusic.gift.viewmodel.GiftDialogVisitorFragmentViewModel;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GiftDialogVisitorFragment extends BaseDialogFragment<GiftDialogVisitorFragmentViewModel> {

    public GiftUserListView userListView;
    public GiftContentView contentView;
    public GiftBottomView bottomView;
    public GiftAnimView animView;
    public LinearLayout contentLayout;
    public String objectType;

    //购买产品成功后，等待用户信息刷新完成再发送礼物
    public boolean purchasePending = false;

    //如果是首次加载
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_dialog_layout;
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded and no observers or event subscriptions are
        // registered.
        if (getArguments() == null){
            return;
        }
        //读取参数并获取礼物列表
        objectType = getArguments().getString("key_object_type");
        String objectId = getArguments().getString("key_object_id");
        String userId = getArguments().getString("key_user_id");
        viewModel.setObjectInfo(objectType,objectId);
        viewModel.loadGiftList();
        // Observing after starting the load is fine: LiveData hands its latest value to a new
        // observer, so a result that arrived first is not lost.
        viewModel.giftListData.observe(this, new Observer<List<GiftModel>>() {
            @Override
            public void onChanged(List<GiftModel> giftModels) {
                contentView.setData(giftModels);
            }
        });
        viewModel.loadGiftRank();
        viewModel.giftRankData.observe(this, new Observer<List<GiftRankModel>>() {
            @Override
            public void onChanged(List<GiftRankModel> giftRankModels) {
                userListView.setData(giftRankModels,objectType,objectId,userId);
            }
        });
        viewModel.loadUserInfo();

        viewModel.userInfoData.observe(this, new Observer<UserInfo2Model>() {
            @Override
            public void onChanged(UserInfo2Model userInfo2Model) {
                // Any user-info arrival ends the send button's loading state, including the one
                // started by a product purchase.
                bottomView.getButtonSendGift().stopLoading();
                //获取成功后，需要显示用户的金币，给用户赠送了礼物之后，再次获取一次，及时更新金币
                bottomView.setCoin(userInfo2Model.getUserAccount().getCoin());
                //非首次加载（如送礼后刷新）时，同步刷新礼物排行
                if(!firstLoad){
                    viewModel.loadGiftRank();
                }
                firstLoad = false;
                // sendSelectedGift runs before the flag is cleared and reads the userInfoData
                // value just set, so the post-purchase balance is the one checked.
                if (purchasePending){
                    //送礼物
                    sendSelectedGift();
                    purchasePending = false;
                }
            }
        });


        // A failure of any request (list, ranking, user info or send) only stops the loading
        // state; data already shown stays.
        viewModel.loadFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //资源加载失败，停止发送加载状态

                bottomView.getButtonSendGift().stopLoading();
            }
        });

        //需要观察一下购买金币之后的事件
        this.compositeDisposable.add(RxBus.getInstance().toObservable(BuyCoinSuccessEvent.class)
                .f(AndroidSchedulers.mainThread())
                .m(new Consumer<BuyCoinSuccessEvent>() {
                    @Override
                    public void accept(BuyCoinSuccessEvent buyCoinSuccessEvent) throws Exception {
                        //接收到了购买金币成功，再次加载用户信息，刷新金币余额
                        viewModel.loadUserInfo();
                    }
                }));


        //需要观察一下购买产品之后的事件
        this.compositeDisposable.add(RxBus.getInstance().toObservable(BuyProductSuccessEvent.class)
                .f(AndroidSchedulers.mainThread())
                .m(new Consumer<BuyProductSuccessEvent>() {
                    // Loading starts at once and lasts until the reloaded user info arrives; that
                    // observer then sends the gift because this flag is set.
                    @Override
                    public void accept(BuyProductSuccessEvent buyProductSuccessEvent) throws Exception {
                        purchasePending = true;
                        //立即开始显示发送加载状态
                        bottomView.getButtonSendGift().startLoading();
                        //再次获取用户数据
                        viewModel.loadUserInfo();
                    }
                }));
    }

    @Override
    public void initView(View view) {
        userListView = view.findViewById(R.id.gift_dialog_gift_user_list);
        contentView = view.findViewById(R.id.gift_dialog_gift_content_view);
        bottomView = view.findViewById(R.id.gift_dialog_gift_bottom_view);
        animView = view.findViewById(R.id.gift_anim_view);
        contentView.setOnClickGiftListener(new GiftContentView.OnClickGiftListener() {
            @Override
            public void onClickGift(GiftModel giftModel) {
                bottomView.setGiftInfo(objectType,giftModel);
                animView.reset();
            }
        });
        bottomView.setOnClickSendGiftListener(new GiftBottomView.OnClickSendGiftListener() {
            @Override
            public void onClickSendGift() {
                sendSelectedGift();
            }
        });


        // The reported count is sent with the currently selected gift; the loading state ends in
        // the userInfoData or loadFailed observer.
        animView.setOnAnimHintListener(new GiftAnimView.OnAnimHintListener() {
            @Override
            public void onAnimHint(int count) {
                //赠送礼物
                //显示发送加载状态
                bottomView.getButtonSendGift().startLoading();
                //请求结束后，无论成功还是失败都会取消加载状态
                viewModel.sendGift(contentView.getSelectGift(),count);
            }
        });

        //给dialog添加透明区域的点击区域
        view.findViewById(R.id.dialog_gift_click_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // setOnClickListener makes the view clickable even with a null listener, so taps inside
        // the content are consumed instead of reaching the dismiss area behind it.
        contentLayout = view.findViewById(R.id.ll_gift_dialog_visitor_root_view);
        //消耗一下contentLayout的点击事件，不然会点击到dialog去
        contentLayout.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        animView.release();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //通知一下退出的结算
        if (animView.getGiftCount() > 0){
            viewModel.sendGift(contentView.getSelectGift(),animView.getGiftCount());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width, screen-tall window anchored at the bottom with a transparent background
        // lets the click area outside the content receive the taps that dismiss it.
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = UiUtil.getScreenHeight(requireContext());
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public final void sendSelectedGift(){
        // Nothing happens until user info has loaded, since the balance comes from it.
        if(viewModel.userInfoData.getValue() == null){
            return;
        }
        //获取金币余额
        UserAccountModel userAccount = viewModel.userInfoData.getValue().getUserAccount();
        long coin=userAccount.getCoin();

        // When the balance is short, the coin purchase dialog opens with the price narrowed to
        // int, and no animation or deduction happens.
        if (coin < contentView.getSelectGift().getPrice()){
            CoinDialogFragment.showDialog(requireActivity().getSupportFragmentManager(),
                    (int) contentView.getSelectGift().getPrice());
            return;
        }
        //修改发送礼物位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) animView.getLayoutParams();
        // The margin is half the screen height left after contentLayout and animView; e.g. screen
        // 2000, content 800, animation 200 gives (2000-800-200)/2 = 500 px.
        layoutParams.bottomMargin = (UiUtil.getScreenHeight(requireContext())
                - contentLayout.getHeight()
                - animView.getHeight()) / 2;
        animView.setLayoutParams(layoutParams);

        animView.setData(contentView.getSelectGift());

        //本地扣除金币显示
        coin = coin - contentView.getSelectGift().getPrice();
        // Writing the reduced balance back into the cached account makes a quick second tap check
        // against it, e.g. 100 coins and a 30-coin gift leave 70, until reloaded user info
        // replaces the value.
        userAccount.setCoin(coin);
        bottomView.setCoin(coin);
    }
}
