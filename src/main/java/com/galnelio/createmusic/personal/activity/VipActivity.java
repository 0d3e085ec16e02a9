/*
 * Runs the VIP purchase screen, opened directly or after a confirm alert. It reads from the intent
 * whether it came from the VIP center and a source tag, and wires the head, pay and bottom views
 * to one VipViewModel. onPostCreate loads products and user info. Product changes fill the content
 * view, and user info changes hide the purchase views for VIP users. When the view model's
 * autoRenew is set, user info changes also update the session and post a VipOpenSuccessEvent. Both
 * paySuccess and a bus WXPaySuccessEvent show the success dialog and report the source to
 * analytics.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.personal.dialog.VipOpenSuccessDialog;
import com.galnelio.createmusic.personal.event.VipOpenSuccessEvent;
import com.galnelio.createmusic.personal.model.MemberProductModel;
import com.galnelio.createmusic.personal.view.VipBottomView;
import com.galnelio.createmusic.personal.view.VipContentView;
import com.galnelio.createmusic.personal.view.VipHeadView;
import com.galnelio.createmusic.personal.view.VipPayView;
import com.galnelio.createmusic.personal.viewmodel.VipViewModel;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class VipActivity extends BaseNewActivity<VipViewModel> {

    public VipHeadView headView;
    public VipPayView payView;
    public VipContentView contentView;
    public VipBottomView bottomView;
    public LinearLayout buttonContainer;

    /**
     * Created once in initView and shown again on each payment success; confirming it reloads user
     * info with true.
     */
    public VipOpenSuccessDialog openSuccessDialog;

    public static final int defaultType = 0;

    public boolean fromVipCenter = false;

    /**
     * initView replaces this with the intent extra, which is null when the extra is absent;
     * reportVipSource sends it unchanged.
     */
    public String fromSource = "";

    /**
     * These extra keys must stay identical to the ones initView reads back.
     */
    public static void startVipActivity(Context context, String fromSource, boolean isFromVipCenter) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("KEY_IS_FROM_VIP_CENTER", isFromVipCenter);
        intent.putExtra("KEY_FROM_SOURCE", fromSource);
        context.startActivity(intent);
    }

    // Outside the VIP center an alert is shown first; confirming it opens the VIP page.
    public static void showOpenVipDialog(Context context, String msg, String fromSource, boolean isFromVipCenter) {
        if (!isFromVipCenter) {
            CTMAlert alert = new CTMAlert(context);
            alert.message = msg;
            alert.confirmText = "开通VIP";
            alert.confirmHighlighted = false;
            alert.confirmTextColor = ContextCompat.getColor(context, R.color.accent);

            alert.confirmListener = new CTMAlert.OnClickConfirmListener() {
                @Override
                public final void onConfirm() {
                    // In this branch isFromVipCenter is always false, so the opened page treats
                    // itself as not coming from the VIP center.
                    VipActivity.startVipActivity(context, fromSource, isFromVipCenter);
                }
            };

            alert.show();
        } else {
            startVipActivity(context, fromSource, isFromVipCenter);
        }
    }

    @Override
    public final Class getViewModelClass() {
        return VipViewModel.class;
    }

    @Override
    public final void initView() {
        this.fromVipCenter = getIntent().getBooleanExtra("KEY_IS_FROM_VIP_CENTER", false);
        this.fromSource = getIntent().getStringExtra("KEY_FROM_SOURCE");

        TitleBarView titleBar = findViewById(R.id.view_title_bar);
        // Opens the chat with the service user.
        titleBar.setRightImage(R.drawable.ic_title_service_chat, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The service user id comes from preferences with a fixed default and gets a
                // prefix to form the chat id.
                ChatUtil.openChat("prod:chat:" + CTMPreference.getString("key_service_user_id", "7005"));
            }
        });

        this.headView = (VipHeadView) findViewById(R.id.view_vip_head);
        this.headView.setViewModel(this.viewModel);

        this.payView = (VipPayView) findViewById(R.id.view_pay);
        this.payView.setViewModel(this.viewModel);

        // The content view gets no view model; it reports selections only through the listener set
        // below.
        this.contentView = (VipContentView) findViewById(R.id.view_vip_content);

        this.bottomView = (VipBottomView) findViewById(R.id.view_bottom);
        this.bottomView.setViewModel(this.viewModel);

        this.contentView.setOnClickItemListener(new VipContentView.OnClickItemListener() {
            @Override
            public final void onItemSelected(MemberProductModel productModel) {
                int group = productModel.getGroup();
                if (group == 2) {
                    // Group 2 products switch to pay channel 1 and dim the other channel.
                    payView.channelOneCheck.setImageResource(R.drawable.ic_pay_channel_checked);
                    payView.channelTwoCheck.setImageResource(R.drawable.ic_pay_channel_unchecked);
                    payView.viewModel.payType = 1;
                    // The forced channel is written both to the view model's payType and to the
                    // key_pay_channel preference.
                    CTMPreference.putInt("key_pay_channel", 1);
                    payView.channelTwoIcon.setAlpha(0.3F);
                    payView.channelTwoName.setAlpha(0.3F);
                    payView.channelTwoCheck.setAlpha(0.3F);
                } else {
                    // Other groups only restore opacity and keep whichever channel is checked. A
                    // switch to channel 1 forced by a group 2 product stays after picking a
                    // product from another group.
                    payView.channelTwoIcon.setAlpha(1.0F);
                    payView.channelTwoName.setAlpha(1.0F);
                    payView.channelTwoCheck.setAlpha(1.0F);
                }

                // The view model keeps the selection for payment, and the bottom view is given the
                // same product.
                VipActivity.this.viewModel.selectedProduct = productModel;
                VipActivity.this.bottomView.setData(productModel);
            }
        });

        this.buttonContainer = (LinearLayout) findViewById(R.id.button_container);

        // Opens the payment agreement page.
        findViewById(R.id.text_payment_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WebActivity.launch(VipActivity.this, "https://www.vendor.example/agree/payment");
            }
        });

        this.openSuccessDialog = new VipOpenSuccessDialog(this);
        this.openSuccessDialog.onClickConfirmListener = new VipOpenSuccessDialog.OnClickConfirmListener() {
            @Override
            public final void onConfirm() {
                // Reloads user info through the same userInfo observer set up in onPostCreate,
                // which decides whether to close the page.
                VipActivity.this.viewModel.refreshUserInfo(true);
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public final void onPostCreate() {
        // Loading starts before the observer is attached. LiveData delivers its latest value once
        // the observer becomes active, so a result that arrives early still reaches the content
        // view.
        this.viewModel.loadMemberProducts();

        this.viewModel.productList.observe(this, new Observer<List<MemberProductModel>>() {
            @Override
            public final void onChanged(List<MemberProductModel> productModels) {
                contentView.setData(productModels);
            }
        });

        // The first load passes false; the refresh after the success dialog passes true.
        this.viewModel.refreshUserInfo(false);

        // VIP users don't see the purchase views.
        this.viewModel.userInfo.observe(this, new Observer<UserInfo2Model>() {
            @Override
            public final void onChanged(UserInfo2Model userInfoModel) {
                headView.setUserInfo(userInfoModel);
                if (userInfoModel.getMemberInfo().isVip()) {
                    VipActivity.this.contentView.setVisibility(View.GONE);
                    VipActivity.this.payView.setVisibility(View.GONE);
                    VipActivity.this.bottomView.setVisibility(View.GONE);
                    VipActivity.this.buttonContainer.setVisibility(View.GONE);
                } else {
                    VipActivity.this.contentView.setVisibility(View.VISIBLE);
                    VipActivity.this.payView.setVisibility(View.VISIBLE);
                    VipActivity.this.bottomView.setVisibility(View.VISIBLE);
                    VipActivity.this.buttonContainer.setVisibility(View.VISIBLE);
                }

                // With autoRenew set, each update saves the new user info to the session and
                // announces it with VipOpenSuccessEvent. The page then closes unless it was opened
                // from the VIP center.
                if (VipActivity.this.viewModel.autoRenew) {
                    UserSessionManager.getInstance().updateUserInfo(userInfoModel);
                    RxBus.getInstance().post(new VipOpenSuccessEvent());
                    if (!VipActivity.this.fromVipCenter) {
                        VipActivity.this.finish();
                    }
                }
            }
        });

        this.viewModel.paySuccess.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isPaySuccess) {
                // Only true shows the dialog and reports; false is ignored.
                if (isPaySuccess) {
                    VipActivity.this.openSuccessDialog.show();
                    VipActivity.reportVipSource(VipActivity.this);
                }
            }
        });

        // A WXPaySuccessEvent from the bus leads to the same dialog and report as paySuccess, on
        // the main thread.
        Disposable subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WXPaySuccessEvent>() {
            @Override
            public final void accept(WXPaySuccessEvent wxPaySuccessEvent) {
                VipActivity.this.openSuccessDialog.show();
                VipActivity.reportVipSource(VipActivity.this);
            }
        });
        this.disposables.add(subscriber);
    }

    /**
     * Sends the current user id and the stored source as a "vipSource" event; the source can be
     * null when the intent lacked it.
     */
    public static void reportVipSource(VipActivity activity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("fromSource", activity.fromSource);
        MobclickAgent.onEventObject(CTMApplication.context, "vipSource", map);
    }
}
