/*
 * Handles callbacks for the AI-music authorization screen, with one instance per callback kind
 * chosen by the action number given at construction. Cases 0, 5 and the default start network
 * requests whose results feed the screen's view model. Cases 1, 2 and 3 push the view model's
 * user, licensee and product data into the bound views. Case 3 reads the current work from the
 * view model, so that work should be loaded before the product arrives. Case 4 ends the screen
 * after a purchase.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicAuthorizationViewModel;
import com.galnelio.createmusic.databinding.ActivityAiMusicAuthorizationBinding;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.order.activity.OrderListActivity;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.click.ActionClickListener;

public final class AiMusicAuthorizationInvokeFunction implements Function1 {

    /**
     * Selects the branch in invoke; values outside 0 to 5 fall to the default branch, which casts
     * the argument to BuyProductSuccessEvent.
     */
    public final int action;
    public final AiMusicAuthorizationActivity activity;

    public AiMusicAuthorizationInvokeFunction(
            AiMusicAuthorizationActivity aiMusicAuthorizationActivity, int action) {
        this.action = action;
        this.activity = aiMusicAuthorizationActivity;
    }

    @Override
    public final Object invoke(Object obj) {

        String id;
        AiMusicAuthorizationActivity authorizationActivity = this.activity;
        switch (this.action) {
            case 0:
                AiMusicModel aiMusicModel = (AiMusicModel) obj;
                AiMusicAuthorizationViewModel certViewModel = authorizationActivity.getViewModel();
                // A loaded work only triggers a fetch of the certification product, observed
                // against the view model's owner; the argument itself is not read.
                ApiUtil.getSunoApi().getSunoCertProduct().observe(
                        certViewModel.owner,
                        new BaseObserver<>(new AiMusicAuthorizationViewModel.SunoCertProductCallBack(
                                certViewModel)));
                return Unit.INSTANCE;
            case 1:
                UserInfo2Model userInfo2Model = (UserInfo2Model) obj;
                authorizationActivity.getBinding().purchaseView.setUserAccountData(
                        userInfo2Model.getUserAccount());
                return Unit.INSTANCE;
            case 2:
                LicenseeUserModel licenseeUserModel = (LicenseeUserModel) obj;
                authorizationActivity.getBinding().licenseeView.setData(
                        licenseeUserModel);
                // Each licensee update rebinds the click listener, so the listener always holds
                // the latest licensee model.
                authorizationActivity.getBinding().licenseeView.setOnClickListener(
                        new ActionClickListener(
                        authorizationActivity, licenseeUserModel, 2));
                return Unit.INSTANCE;
            case 3:
                AccompanyProductModel accompanyProductModel = (AccompanyProductModel) obj;
                // Builds a display-only accompany model from the current work; when no work is
                // loaded, title, cover and nickname stay null and the duration keeps its default.
                AccompanyModel accompanyModel = new AccompanyModel();
                AiMusicModel sunoWork = authorizationActivity.getViewModel().getSunoWork().getValue();
                accompanyModel.setTitle(sunoWork != null ? sunoWork.getTitle() : null);
                accompanyModel.setCover(sunoWork != null ? sunoWork.getCover() : null);
                UserModel userModel = new UserModel();
                // The work's tags, not a user name, fill the nickname slot shown on the product
                // card.
                userModel.setNickName(sunoWork != null
                                              ? sunoWork.getTags()
                                              : null);
                accompanyModel.setUser(userModel);
                if (sunoWork != null) {
                    accompanyModel.setDuration(sunoWork.getDuration());
                }
                // The product is given the synthesized accompany before it reaches the product
                // view, description text and purchase view.
                accompanyProductModel.setAccompany(accompanyModel);
                ActivityAiMusicAuthorizationBinding activityAiMusicAuthorizationBinding = authorizationActivity.getBinding();
                activityAiMusicAuthorizationBinding.productView.setData(
                        accompanyProductModel);
                authorizationActivity.getBinding().textDescription.setText(
                        accompanyProductModel.getQYSM());
                authorizationActivity.getBinding().purchaseView.setProductData(
                        accompanyProductModel);
                return Unit.INSTANCE;
            case 4:
                Boolean it = (Boolean) obj;
                CTMToast.showStyledToast("购买授权成功");
                // Opens the order list first, then finishes this screen, so the user lands on
                // their orders.
                OrderListActivity.Companion.start(authorizationActivity);
                authorizationActivity.finish();
                return Unit.INSTANCE;
            case 5:
                // After a licensee is set, the licensee is fetched again so the licensee view
                // refreshes through case 2.
                LicenseSetUserSuccess licenseSetUserSuccess = (LicenseSetUserSuccess) obj;
                AiMusicAuthorizationViewModel licenseeViewModel = authorizationActivity.getViewModel();
                ApiUtil.getUserApi().getLicensee().observe(
                        licenseeViewModel.owner,
                        new BaseObserver<>(new AiMusicAuthorizationViewModel.LicenseeCallBack(
                                licenseeViewModel)));
                return Unit.INSTANCE;
            default:
                BuyProductSuccessEvent buyProductSuccessEvent = (BuyProductSuccessEvent) obj;
                AiMusicAuthorizationViewModel aiMusicAuthorizationViewModel = authorizationActivity.getViewModel();
                // After a purchase event, user info is reloaded so the account data shown in case
                // 1 updates.
                CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()).observe(
                        aiMusicAuthorizationViewModel.owner,
                        new BaseObserver(new AiMusicAuthorizationViewModel.UserInfoCallBack(
                                aiMusicAuthorizationViewModel)));
                AccompanyProductModel certProduct = authorizationActivity.getViewModel().getSunoCertProduct().getValue();
                if (certProduct != null) {
                    AiMusicModel currentWork = authorizationActivity.getViewModel().getSunoWork().getValue();
                    if (currentWork != null) {
                        id = currentWork.getId();
                    } else {
                        id = null;
                    }
                    // A purchase needs both a loaded product and a non-empty work id; for example,
                    // an id of "" has length 0 and nothing is bought.
                    if (id != null && id.length() > 0) {
                        authorizationActivity.getViewModel().buyProduct(
                                authorizationActivity, certProduct, id);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
