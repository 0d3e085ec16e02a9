/*
 * Training-camp sign-up screen. Each onResume asks TrainingApplyViewModel to load the product
 * whose id arrives as key_id, and the trainingProduct observer stores it, sets the button state
 * and loads the background image. Tapping the enabled button asks for confirmation and then calls
 * buyProduct3, and a buyResult emission opens the order list. A BuyProductSuccessEvent on RxBus
 * calls buyProduct3 again with the stored product.
 */
package com.galnelio.createmusic.home.activity;

import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.home.model.TrainingProductModel;
import com.galnelio.createmusic.home.viewmodel.TrainingApplyViewModel;
import com.galnelio.createmusic.order.activity.OrderListActivity;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMSubmitButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 训练营报名界面
 */
public class TrainingApplyActivity extends BaseNewActivity<TrainingApplyViewModel> {

    public static final int DEFAULT_CODE = 0;

    public AppCompatImageView backgroundImage;
    /**
     * Null until the first trainingProduct emission; the submit handler checks it, so a tap before
     * loading does nothing.
     */
    public TrainingProductModel product;
    public CTMSubmitButton submitButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_training_apply;
    }

    @Override
    public final void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int deviceW = dm.widthPixels;

        backgroundImage = findViewById(R.id.aciv_background);

        submitButton = findViewById(R.id.ctm_submit_button);
        submitButton.setOnClickListener(v->{
            if (ObjectUtils.isEmpty(product)) return;
            CTMAlert alert = new CTMAlert(this);
            alert.title = "教学报名";
            alert.message = "确认报名" + product.getTraining()
                    .getTitle() + "课程吗？这将话费" + product.getPrice() + "音符";
            alert.cancelText = "取消";
            alert.confirmText = "确认报名";
            alert.confirmHighlighted = false;
            // The purchase starts only from the confirm button; the submit button itself is handed
            // to the view model along with the product.
            alert.confirmListener = () -> viewModel.buyProduct3(this, product, submitButton);
            alert.show();
        });
    }

    /**
     * Loading runs on every resume rather than once, so the sign-up state is fetched again
     * whenever the user comes back, for example from the order list opened after a purchase.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String id = getIntent().getStringExtra("key_id");
        viewModel.loadTrainingProduct(id);
    }

    @Override
    public final Class<TrainingApplyViewModel> getViewModelClass() {
        return TrainingApplyViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        viewModel.trainingProduct.observe(this, productModel -> {
            product = productModel;
            // needPurchase true means the user can still sign up: full opacity, enabled, price in
            // the label. Otherwise the button is dimmed to 30% opacity and disabled with an
            // already-registered label.
            if (productModel.getTraining().isNeedPurchase()) {
                submitButton.setAlpha(1.0f);
                submitButton.setEnabled(true);
                submitButton.setText("立即报名（" + productModel.getPrice() + "音符" + "）");
            } else {
                submitButton.setAlpha(.3f);
                submitButton.setEnabled(false);
                submitButton.setText("已报名");
            }
            // SIZE_ORIGINAL keeps the image at its source resolution, and RGB_565 uses 2 bytes per
            // pixel instead of 4, halving memory for a full-size background; DiskCacheStrategy.ALL
            // caches both the source and the transformed copies.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(this)
                    .setDefaultRequestOptions(options).load(productModel.getTraining()
                    .getBackground())
                    .into(backgroundImage);
        });
        viewModel.buyResult.observe(this, result -> {
            OrderListActivity.Companion.start(this);
        });
        // The subscription is added to disposables so it is released with the activity's other
        // subscriptions. It runs on the main thread and reuses whatever product is stored at that
        // moment.
        Disposable subscribe = RxBus.getInstance().observeEvents(BuyProductSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyProductSuccessEvent -> {
                    viewModel.buyProduct3(this, product, submitButton);
                });
        disposables.add(subscribe);

    }
}
