/*
 * Shows the detail screen for one lyric. start and startWithGift put the lyric id into the intent,
 * and the gift path also adds a gift id, a sender id and a count. initView reads the id and looks
 * up the views. initData then passes the id to b.b and b.d and observes b.b and b.c. Each lyric
 * emission caches the model and rebinds the title, blurred avatar, template link, color view,
 * bottom bar, user info and co-creation section, and it opens the gift dialog when gift extras are
 * present.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.fragment.CreatingTogetherActivity;
import com.galnelio.createmusic.common.view.CommonDetailUserInfoView;
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.lyric.view.CreatingTogetherUserView;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.lyric.view.LyricDetailBottomView;
import com.galnelio.createmusic.lyric.view.LyricDetailTitleView;
import com.galnelio.createmusic.lyric.viewmodel.LyricDetailViewModel;
import com.galnelio.createmusic.utils.BlurUtil;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.EasyGuideLayer;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.utils.GuideItem;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class LyricDetailNewActivity extends BaseNewActivity<LyricDetailViewModel> {
    /**
     * Plain entry: only the lyric id and an action of 0 are put in the intent, so no gift dialog
     * opens.
     */
    public static void start(Context context, String lyricId) {
        Intent intent = new Intent(context, LyricDetailNewActivity.class);
        intent.putExtra("key_lyric_id", lyricId);
        intent.putExtra("key_action", 0);
        context.startActivity(intent);

    }

    /**
     * Gift entry: these strings are read back in the lyric observer, where a non-empty giftId
     * opens the gift dialog for the lyric's author.
     */
    public static void startWithGift(Context context, String lyricId, String giftId, String sendGiftUserId,
                                     String num) {
        Intent intent = new Intent(context, LyricDetailNewActivity.class);
        intent.putExtra("key_lyric_id", lyricId);
        intent.putExtra("key_gift_id", giftId);
        intent.putExtra("key_send_gift_user_id", sendGiftUserId);
        intent.putExtra("key_num", num);
        context.startActivity(intent);
    }

    // ----------Data---------
    private String lyricId;
    /**
     * Latest lyric from the observer. It is null until the first emission, which is why the
     * co-creation click handler returns early while it is empty.
     */
    private LyricModel lyric;


    // ----------View---------
    private AppCompatImageView coverImage;
    private LyricDetailTitleView titleView;
    private LinearLayout templateContainer;
    private AppCompatTextView templateNameText;
    private CommonDetailUserInfoView userInfoView;
    private LyricDetailBottomView bottomView;
    private CreatingTogetherUserView creatingTogetherView;
    private LyricColorDetailView colorDetailView;

    @Override
    public void initData() {
        GotoMarketHelper.getInstance().tryShow(getSupportFragmentManager());
        // lyricId was set from the intent in initView, so that must run first, and it is null if
        // the launcher left the extra out.
        b.b(lyricId);
        b.d(this, lyricId);
        // Each emission replaces lyric and rebinds every view. data and its user are dereferenced
        // directly, so a null model or user would throw here.
        b.b.observe(this, new Observer<LyricModel>() {
            @Override
            public void onChanged(LyricModel data) {
                lyric = data;
                // showFirstEnterGuide reads the lyric field, so the assignment above must come
                // first.
                showFirstEnterGuide();
                titleView.b(data, b);
                loadBlurredCover(data.getUser().getHeadPhoto());
                bindTemplateInfo(data);
                colorDetailView.setLyric(data);
                bottomView.setData(data);
                // When cooperators exist, the lyric id goes to e and the section is left as it is.
                // When the list is null or empty, the section is made visible and given that list
                // and the cooperation count.
                if (!ObjectUtils.isEmpty(data.getCooperators())) {
                    ((LyricDetailViewModel) b).e(data.getId());
                } else {
                    creatingTogetherView.setVisibility(View.VISIBLE);
                    creatingTogetherView.b(data.getCooperators(), data.getCooperationCount());
                }

                userInfoView.l(data.getUser(), data.getDescription(),
                        data.getCreateTime(), data.getTopics(), data.getPlayCount(), 0);
                // These extras exist only after startWithGift, and a null or empty gift id skips
                // the dialog. Because this check runs on every emission, a later emission reaches
                // it again with the same intent.
                String giftId = getIntent().getStringExtra("key_gift_id");
                if (!TextUtils.isEmpty(giftId)) {
                    String userId = getIntent().getStringExtra("key_send_gift_user_id");
                    String num = getIntent().getStringExtra("key_num");
                    GiftDialogMasterFragment.o(getSupportFragmentManager(), "lyric", data.getId(), data.getUser().getId(), giftId, userId, num);
                }

            }
        });

        // A null or empty list hides the co-creation section. Otherwise the section is shown and
        // its count label is overwritten with fixed text instead of a number.
        b.c.observe(this, new Observer<List<FeedModel>>() {
            @Override
            public void onChanged(List<FeedModel> list) {
                if (ObjectUtils.isEmpty(list)) {
                    creatingTogetherView.setVisibility(View.GONE);
                } else {
                    creatingTogetherView.setVisibility(View.VISIBLE);
                    creatingTogetherView.getTextCreateTogetherCount().setText("系统匹配共创");
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lyric_detail_new;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        lyricId = getIntent().getStringExtra("key_lyric_id");
        adjustStatusBarHeight();

        coverImage = findViewById(R.id.cover_image);
        titleView = findViewById(R.id.title_view);
        templateContainer = findViewById(R.id.template_container);
        templateNameText = findViewById(R.id.template_name_text);

        bottomView = findViewById(R.id.bottom_control_view);
        // Registered as lifecycle observers so these views receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(bottomView);
        userInfoView = findViewById(R.id.user_info_view);
        getLifecycle().addObserver(userInfoView);
        colorDetailView = findViewById(R.id.color_detail);
        creatingTogetherView = findViewById(R.id.creating_together);
        creatingTogetherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isEmpty(lyric)) {
                    return;
                }
                CreatingTogetherActivity.q(LyricDetailNewActivity.this, 0, lyric.getId(), lyric.getCooperationCount());
            }
        });
    }

    // 调整顶部装饰条高度适配状态栏
    private void adjustStatusBarHeight() {
        // Sizes the spacer to the status bar height, because onConfigStatusBar makes the status
        // bar transparent and content would otherwise start underneath it.
        View statusBarSpacer = findViewById(R.id.status_bar_spacer);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = statusBarSpacer.getLayoutParams();
        layoutParams.height = statusBarHeight;
    }

    // 加载高斯模糊封面
    private void loadBlurredCover(String imageUrl) {
        // The author's head photo is loaded as a bitmap and blurred in onResourceReady, which
        // Glide calls on the main thread, so the result can be set on coverImage directly. The
        // empty onLoadCleared leaves the last blurred image in place.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap blurredBitmap = BlurUtil.a(LyricDetailNewActivity.this, resource, 15, 0.5f);
                        coverImage.setImageBitmap(blurredBitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    // 绑定模板信息
    private void bindTemplateInfo(LyricModel data) {
        // A null or empty Chinese template name hides the row. The click listener is set either
        // way, but a hidden row cannot be tapped. The listener captures this model, so each rebind
        // points it at the current template id.
        if (TextUtils.isEmpty(data.getSourceTemplateNameCN())) {
            templateContainer.setVisibility(View.GONE);
        } else {
            templateContainer.setVisibility(View.VISIBLE);
            templateNameText.setText(data.getSourceTemplateNameCN());
        }
        templateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LyricRhymeDetailActivity.start(LyricDetailNewActivity.this, data.getSourceTemplateId());
            }
        });
    }

    @Override
    public void onConfigStatusBar() {
        StatusBarUtil.setTransparent(this, null);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black_alpha_70));
    }

    // 仅在作者本人首次进入时显示共创引导
    private void showFirstEnterGuide() {
        // The guide needs two conditions: the signed-in user owns the lyric, and the preference
        // flag, which defaults to true, is still set. The flag is cleared before the guide is
        // built, so the guide shows only once even if the user leaves partway through.
        boolean isMy = UserSessionManager.getInstance().isCurrentUser(lyric.getUser().getId());
        if (isMy && CTMPreference.getBoolean("key_is_first_enter_lyric", true)) {
            CTMPreference.putBoolean("key_is_first_enter_lyric", false);
            // The highlight wraps the bottom bar's co-create text with 5 dp of padding, and the
            // tip layout is placed with an offset margin of 48.
            GuideItem item_tips = GuideItem.newInstance(bottomView.getTextCreateTogether(), (int) UiUtil.dpToPx(5))
                    .setLayout(R.layout.layout_guide_creating_together)
                    .setOffsetMargin(48)
                    .setOffsetProvider(new Function3<Point, RectF, View, Unit>() {
                        @Override
                        public Unit invoke(Point point, RectF rectF, View view) {
                            // Shifts the tip 15 dp left of its computed anchor. At a density of 2
                            // that is 30 px, so an x of 400 becomes 370.
                            point.x = (int) (point.x - UiUtil.dpToPx(15));
                            return null;
                        }
                    })
                    .setShape(0)
                    .setOnHighlightClick(new Function1<EasyGuideLayer.Controller, Unit>() {
                        @Override
                        public Unit invoke(EasyGuideLayer.Controller controller) {
                            // Forwards the tap to the real co-create control, so tapping the
                            // highlight acts like tapping the button, then closes the guide.
                            bottomView.getTextCreateTogether().performClick();

                            controller.dismiss();
                            return null;
                        }
                    });

            EasyGuideLayer.with(this)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.black_alpha_70))
                    .setDismissOnClickOutside(false)
                    .addItem(item_tips)
                    .setDismissOnClickOutside(true)
                    .setDismissIfNoItems(true)
                    .show();
        }
    }

    @Override
    public Class<LyricDetailViewModel> getViewModelClass() {
        return LyricDetailViewModel.class;
    }
}
