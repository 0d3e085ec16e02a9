/*
 * Drives the training sign-up screen. loadTrainingProduct fetches the product into
 * trainingProduct, and buyProduct3 buys it and publishes the result in buyResult on success. When
 * the purchase fails with code 200200, it opens the coin dialog at the product's price; any other
 * failure shows the server message. The submit button's loading state starts before the request
 * and stops when the request finishes.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.TrainingProductModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.model.BuyProductModel;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;

/**
 * Training sign-up screen: loads the training product (order/getTrainingProduct) and buys it with
 * notes (order/buyProduct). A balance that is too low (code 200200) opens the coin dialog.
 */
public class TrainingApplyViewModel extends BaseViewModel {

    public final MutableLiveData<TrainingProductModel> trainingProduct = new MutableLiveData<>();
    /** Set once a purchase succeeds; the screen then opens the order list. */
    public final MutableLiveData<BuyProductModel> buyResult = new MutableLiveData<>();

    public void loadTrainingProduct(String productId) {
        ApiUtil.getOrderApi().getTrainingProduct(productId).observe(owner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<TrainingProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<TrainingProductModel> response) {
                        // A response without data is ignored, keeping any earlier product.
                        if (response.getData() != null) {
                            trainingProduct.setValue(response.getData());
                        }
                    }
                }));
    }

    /** Buys [product]; the button shows its spinner until the request ends. */
    public void buyProduct3(FragmentActivity activity, TrainingProductModel product, CTMSubmitButton button) {
        // Returns before the spinner starts, so a null product leaves the button untouched.
        if (product == null) {
            return;
        }
        // The button is optional; a null one only skips the loading state.
        if (button != null) {
            button.startLoading();
        }
        ApiUtil.getOrderApi().buyProduct(product.getId()).observe(owner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<BuyProductModel> response) {
                        // Published even when the data is null.
                        buyResult.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == 200200) {
                            // Passes the price of the product being bought to the dialog.
                            com.galnelio.createmusic.pay.fragment.CoinDialogFragment.showWithPrice(
                                    activity.getSupportFragmentManager(), product.getPrice());
                        } else {
                            // Any other failure shows the server's message as a toast.
                            CTMToast.showOtherStyledToast(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Calls the base onFinish before stopping the spinner.
                        super.onFinish();
                        if (button != null) {
                            button.stopLoading();
                        }
                    }
                }));
    }
}
