/*
 * Routes a scheme URI to a screen of the app. handleScheme parses the string, uses the URI host as
 * the route name, and hands the parsed Uri to a per-route helper. Each helper reads its query
 * parameters (id, giftId, userId, num, tab, url, hideNav, chatId) and starts the matching activity
 * or fragment host. Routes that need no parameters start their screen directly. The helpers are
 * public and keep no state, so they can also be called with any Uri that carries the same
 * parameters, while missing or unknown hosts are ignored.
 */
package com.galnelio.createmusic.utils.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity;
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicHistoryActivity;
import com.galnelio.createmusic.createcenter.activity.InviteActivity;
import com.galnelio.createmusic.createcenter.activity.SelectRhymeCreateLyricActivity;
import com.galnelio.createmusic.createcenter.activity.TaskCenterActivity;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.activity.CompetitionActivity;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.activity.TopicDetailActivity;
import com.galnelio.createmusic.home.activity.TrainingApplyActivity;
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.im.uicore.TUILogin;
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity;
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.activity.MyIncomeActivity;
import com.galnelio.createmusic.order.activity.OrderListActivity;
import com.galnelio.createmusic.personal.fragment.ProfileFragment;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.work.activity.WorkDetailNormalActivity;
import com.galnelio.createmusic.work.model.WorkDetailGiftModel;

public class CTMSchemeUtil {

    /**
     * 处理scheme, 打开相应
     */
    public static void handleScheme(Context context, String scheme) {
        // Empty input returns before parsing, so nothing is launched.
        if (ObjectUtils.isEmpty(scheme)) {
            return;
        }
        Uri uri = Uri.parse(scheme);
        String type = uri.getHost();
        // A string that parses without a host, such as a bare path, stops here.
        if (ObjectUtils.isEmpty(type)) {
            return;
        }
        // The switch matches host names exactly and case-sensitively; an unlisted host falls
        // through and does nothing.
        switch (type) {
            case "songDetail":
                openSongDetail(context, uri);
                break;
            case "lyricDetail":
                openLyricDetail(context, uri);
                break;
            case "topic":
                openTopic(context, uri);
                break;
            case "newList":
                openNewList(context, uri);
                break;
            case "personPage":
                openPersonPage(context, uri);
                break;
            case "taskCenter":
                TaskCenterActivity.start(context);
                break;
            case "personalAccompany":
                PersonalAccompanyTabActivity.start(context);
                break;
            case "myEarnings":
                openMyEarnings(context, uri);
                break;
            case "createCenter":
                openCreateCenter(context);
                break;
            case "rhymeTemplateDetail":
                openRhymeTemplateDetail(context, uri);
                break;
            case "createSong":
                // Shows AccompanyTabFragment inside CommonFragmentActivity, passing an
                // AccompanyListActionModel built with 2, a show-title flag and the title text in
                // the Bundle.
                Bundle args = new Bundle();
                args.putSerializable("key_accompany_list_action_model", new AccompanyListActionModel(2));
                args.putBoolean("key_is_show_title", true);
                args.putString("key_title", "选择伴奏");
                CommonFragmentActivity.start(context, AccompanyTabFragment.class.getName(), args);
                break;
            case "createLyric":
                SelectRhymeCreateLyricActivity.start(context);
                break;
            case "activity":
                openCompetition(context, uri);
                break;
            case "webPage":
                openWebPage(context, uri);
                break;
            case "trainingApply":
                openTrainingApply(context, uri);
                break;
            case "login":
                LoginNewActivity.start(context);
                break;
            case "invite":
                InviteActivity.Companion.start(context);
                break;
            case "chat":
                openChat(context, uri);
                break;
            case "workDetail":
                openWorkDetail(context, uri);
                break;
            case "myOrders":
                OrderListActivity.Companion.start(context);
                break;
            case "accompanyDetail":
                openAccompanyDetail(context, uri);
                break;
            case "sunoWorkHistory":
                OpenMainActivityUtil.openSunoWorkHistory(context);
                break;
            case "createSunoWork":
                OpenMainActivityUtil.openCreateSunoWork(context);
                break;
            case "sunoWorkCustom":
                AiCustomMusicHistoryActivity.Companion.startActivity(context);
                break;
            case "createAIAccompany":
                AiCreatingAccompanyActivity.start(context);
                break;
        }
    }

    /**
     * 打开作品详情
     */
    public static void openWorkDetail(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        String giftId = data.getQueryParameter("giftId");
        String userId = data.getQueryParameter("userId");
        String num = data.getQueryParameter("num");
        // The presence of giftId picks the variant. With ?id=7&giftId=3&userId=9&num=1, a gift
        // model is built from giftId, userId and num. Without giftId, userId and num are ignored
        // and null is passed. getQueryParameter returns null for any absent key.
        if (ObjectUtils.isEmpty(giftId)) {
            WorkDetailNormalActivity.start(context, id, false, null);
        } else {
            WorkDetailNormalActivity.start(context, id, false, new WorkDetailGiftModel(giftId, userId, num));
        }
    }

    /**
     * 打开伴奏详情
     */
    public static void openAccompanyDetail(Context context, Uri data) {
        // The action model is built with 3 here, while the createSong route uses 2; a missing id
        // reaches the activity as null.
        String id = data.getQueryParameter("id");
        AccompanyDetailActivity.start(context, id, new AccompanyListActionModel(3));
    }

    /**
     * 打开聊天室
     */
    public static void openChat(Context context, Uri data) {
        // An existing chat login opens the chat at once. Otherwise a user signature is fetched
        // first and the chat SDK is logged in with it, and only after that login succeeds is the
        // chat started.
        if (TUILogin.isLoggedIn()) {
            ChatUtil.startChat(data.getQueryParameter("chatId"));
        } else {
            // The response is observed with context cast to LifecycleOwner, so this branch needs a
            // lifecycle-owning context such as an activity; any other context throws
            // ClassCastException at the cast.
            ApiUtil.getChatApi()
                    .getUserSig()
                    .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ChatUserSigModel>>() {
                        @Override
                        public void onSuccess(ApiResponse<ChatUserSigModel> userModelApiResponse) {
                            ChatUtil.login(userModelApiResponse.getData().getSig(), new TUICallback() {
                                @Override
                                public void onSuccess() {
                                    // The captured Uri is read again here, so the same chatId is
                                    // used once the asynchronous login completes.
                                    ChatUtil.startChat(data.getQueryParameter("chatId"));
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {

                                }
                            });
                        }
                    }));
        }
    }

    /**
     * 打开训练营申请界面
     */
    public static void openTrainingApply(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        // The id goes into the "key_id" extra, and it is null when the parameter is absent.
        context.startActivity(new Intent(context, TrainingApplyActivity.class).putExtra("key_id", id));
    }

    /**
     * 打开H5
     */
    public static void openWebPage(Context context, Uri data) {
        String url = data.getQueryParameter("url");
        String hideNav = data.getQueryParameter("hideNav");
        // A missing or empty url opens nothing. Before decoding, every '.' is replaced with '=',
        // which restores padding written as dots: "ab.." becomes "ab==". hideNav is forwarded
        // unchanged and may be null.
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(context, decodeBase64Url(url.replaceAll("\\.", "=")), hideNav);
        }
    }

    /**
     * URL安全的Base64解码, 失败时返回空字符串
     */
    public static String decodeBase64Url(String encoded) {
        try {
            // URL_SAFE decoding expects '-' and '_' where standard Base64 uses '+' and '/'. The
            // bytes become text through the platform default charset, which on Android is UTF-8.
            // Any error, such as malformed input, is caught here, so callers get the fallback
            // value instead of an exception.
            byte[] data = Base64.decode(encoded.getBytes("UTF-8"), Base64.URL_SAFE);
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 打开活动界面
     */
    public static void openCompetition(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        CompetitionActivity.launch(context, id);
    }

    /**
     * 跳到韵脚模板详情
     */
    public static void openRhymeTemplateDetail(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        LyricRhymeDetailActivity.start(context, id);
    }

    /**
     * 跳到我的收益
     */
    public static void openMyEarnings(Context context, Uri data) {
        String tab = data.getQueryParameter("tab");
        int tabIndex;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // so "2" gives 2, while "abc" or a missing tab gives 0. Negative or large numbers are
            // passed on as they are.
            tabIndex = Integer.parseInt(tab);
        } catch (NumberFormatException e) {
            tabIndex = 0;
        }
        MyIncomeActivity.start(context, tabIndex);
    }

    /**
     * 跳到灵感中心首页
     */
    public static void openCreateCenter(Context context) {
        // This route reuses MainActivity with a boolean extra instead of opening a separate
        // screen, and no intent flags are added here.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_show_create_center", true);
        context.startActivity(intent);
    }

    /**
     * 跳到音乐大厅首页
     */
    public static void openNewList(Context context, Uri data) {
        String tab = data.getQueryParameter("tab");
        Intent intent = new Intent(context, MainActivity.class);
        // The tab text is forwarded as "key_publish_type" alongside the flag for the home list,
        // and it is null when the parameter is absent.
        intent.putExtra("key_show_home_new", true);
        intent.putExtra("key_publish_type", tab);
        context.startActivity(intent);
    }

    /**
     * 跳到用户主页
     */
    public static void openPersonPage(Context context, Uri data) {
        String userId = data.getQueryParameter("id");
        // The id parameter becomes "key_user_id" for ProfileFragment, which is shown in
        // CommonFragmentActivity together with a translucent-image flag.
        Bundle args = new Bundle();
        args.putString("key_user_id", userId);
        args.putBoolean("key_is_translucent_img", true);
        CommonFragmentActivity.start(context, ProfileFragment.class.getName(), args);
    }

    /**
     * 跳到话题详情
     */
    public static void openTopic(Context context, Uri data) {
        String topicId = data.getQueryParameter("id");
        TopicDetailActivity.Companion.startTopicDetail(context, topicId);
    }

    /**
     * 跳到歌词详情
     */
    public static void openLyricDetail(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        String giftId = data.getQueryParameter("giftId");
        String userId = data.getQueryParameter("userId");
        String num = data.getQueryParameter("num");
        // This uses the same giftId rule as openWorkDetail, but the gift fields go to
        // startWithGift as separate strings rather than as a model object.
        if (ObjectUtils.isEmpty(giftId)) {
            LyricDetailActivity.start(context, id, false);
        } else {
            LyricDetailActivity.startWithGift(context, id, giftId, userId, num);
        }
    }

    /**
     * 跳到音乐详情
     */
    public static void openSongDetail(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        String giftId = data.getQueryParameter("giftId");
        String userId = data.getQueryParameter("userId");
        String num = data.getQueryParameter("num");
        // giftId again chooses between the plain start and startWithGift, and userId and num are
        // used only on the gift path.
        if (ObjectUtils.isEmpty(giftId)) {
            SongDetailActivity.start(context, id);
        } else {
            SongDetailActivity.startWithGift(context, id, giftId, userId, num);
        }
    }
}
