/*
 * Collects free-text feedback and sends it through the report API. On a successful response it
 * shows a thank-you toast and closes. The edit box changes background with focus and asks for
 * focus when the view is set up. Page start and end are reported to MobclickAgent in onResume and
 * onPause.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMToast;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseActivity {
    public static final int defaultCode=0;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public AppCompatTextView submitView;
    public AppCompatEditText feedbackEdit;

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("反馈");
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Nothing is loaded up front; all setup happens in initView.
     */
    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        submitView=findViewById(R.id.tv_submit);
        feedbackEdit=findViewById(R.id.edit_feedback);

        feedbackEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    feedbackEdit.setBackgroundResource(R.drawable.corner15_white_solid_edeef3_stroke);
                }else{
                    feedbackEdit.setBackgroundResource(R.drawable.corner15_f2f3f6_solid_edeef3_stroke);
                }
            }
        });
        // Focus is requested straight away, so the focused background is applied when the screen
        // opens.
        feedbackEdit.requestFocus();

        submitView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The text is sent as typed. Each tap issues a new request, which is observed with
                // this activity as the lifecycle owner.
                ApiUtil.getReportApi().addFeedBack(feedbackEdit.getEditableText().toString())
                        .observe(FeedbackActivity.this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse data) {
                                CTMToast.showStyledToast("感谢您的反馈，我们会尽快处理");
                                FeedbackActivity.this.finish();
                            }
                        }));
            }
        });
    }
}
