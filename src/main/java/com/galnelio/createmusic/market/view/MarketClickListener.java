/*
 * Routes clicks on market views to one of three behaviours chosen by the action code given at
 * construction, and casts target to a different type for each code. Codes 0 and 1 treat target as
 * a MusicianWorkView and run its delete or add callback. Any other code treats target as a
 * Context, records a publish-click analytics event tagged with login state, and then opens either
 * the login screen or the work-selection screen.
 */
package com.galnelio.createmusic.market.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.market.activity.OnlineDistributionSelectWorkActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarketClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MarketClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                Function0<Unit> onClickDeleteWork = ((MusicianWorkView) obj).getOnClickDeleteWork();
                // With no callback set, the click does nothing.
                if (onClickDeleteWork != null) {
                    onClickDeleteWork.invoke();
                    return;
                }
                return;
            case 1:
                Function0<Unit> onClickAddWork = ((MusicianWorkView) obj).getOnClickAddWork();
                if (onClickAddWork != null) {
                    onClickAddWork.invoke();
                    return;
                }
                return;
            default:
                Context context = (Context) obj;
                HashMap<String, Object> hashMap = new HashMap<>();
                // isLogin is the string "true" or "false", depending on whether the session holds
                // a non-empty user. The event is sent before the login check, so it is logged
                // whichever screen opens next.
                hashMap.put("isLogin", String.valueOf(ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())));
                MobclickAgent.onEventObject(CTMApplication.instance, "marketClickPublish", hashMap);
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(context);
                    return;
                }
                context.startActivity(new Intent(context, OnlineDistributionSelectWorkActivity.class));
                return;
        }
    }
}
