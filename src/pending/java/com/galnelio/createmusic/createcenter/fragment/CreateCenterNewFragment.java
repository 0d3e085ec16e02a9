/*
 * Shows the create-center screen: initView wires six entry buttons to this fragment as click
 * listener, keeps the banner view and sizes the status-bar view, while initData asks
 * CreateCenterViewModel for banners and rebuilds the banner each time its list changes. The banner
 * field is the state these two paths share, so initView has to run before the banner list is first
 * delivered. Each button click starts one screen, passing a differently built
 * AccompanyListActionModel or Bundle where needed, and then reports an event name through
 * ReportNewUserUtil.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseFragment;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity;
import com.galnelio.createmusic.createcenter.activity.PublishAccompanyActivity;
import com.galnelio.createmusic.createcenter.activity.SelectRhymeCreateLyricActivity;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.activity.CreateAccompanyTabActivity;
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment;
import com.galnelio.createmusic.home.model.BannerModel;
import com.galnelio.createmusic.home.viewmodel.CreateCenterViewModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.scheme.CTMSchemeUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class CreateCenterNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in initView and read inside the banner observer; it stays null until initView runs.
     */
    public Banner banner;

    @Override
    public void initData() {
        // Scoping the provider to this fragment keeps one CreateCenterViewModel instance for as
        // long as the fragment's ViewModelStore lives.
        CreateCenterViewModel viewModel = new ViewModelProvider(this).get(CreateCenterViewModel.class);
        viewModel.bindFragment(this);
        // Requesting banners before observing does not lose a result, because LiveData hands its
        // latest value to an observer when it becomes active.
        viewModel.loadBanners();
        viewModel.bannerList.observe(this, new Observer<List<BannerModel>>() {
            @Override
            public void onChanged(List<BannerModel> bannerModels) {
                // An empty list sets the banner to GONE, which also removes its space from the
                // layout.
                if (ObjectUtils.isEmpty(bannerModels)) {
                    banner.setVisibility(View.GONE);
                } else {
                    // The banner keeps a 3.4 to 1 ratio over the screen width minus dpToPx(40):
                    // with a 1080 px screen and dpToPx returning 120, bannerWidth is 960 and the
                    // height is (int)(960 / 3.4f) = 282.
                    int bannerWidth = UiUtil.getScreenWidth(requireContext()) - UiUtil.dpToPx(requireContext(), 40);
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    layoutParams.height = (int) (bannerWidth / 3.4f);
                    banner.setVisibility(View.VISIBLE);
                    // A new adapter is built on every change to the list, and the chained calls
                    // tie the banner to this fragment's lifecycle and give it a circle indicator.
                    banner.setAdapter(new BannerImageAdapter<BannerModel>(bannerModels) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerModel bannerModel, int position, int size) {
                            // Each page loads its cover with GlideUtil into the holder's
                            // ImageView; the click listener is set again each time a page is
                            // bound, so it refers to the model of the page being bound.
                            GlideUtil.loadImage(requireContext(), bannerModel.getCover(), holder.imageView);
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // The banner's URL is passed to CTMSchemeUtil.handleScheme
                                    // with the hosting activity.
                                    CTMSchemeUtil.handleScheme(requireActivity(), bannerModel.getUrl());
                                }
                            });
                        }
                    }).addBannerLifecycleObserver(CreateCenterNewFragment.this).setIndicator(new CircleIndicator(requireContext()));
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_free_sing).setOnClickListener(this);
        view.findViewById(R.id.tv_ai_sing).setOnClickListener(this);
        view.findViewById(R.id.tv_create_lyric).setOnClickListener(this);
        view.findViewById(R.id.tv_create_song).setOnClickListener(this);
        view.findViewById(R.id.tv_publish).setOnClickListener(this);
        view.findViewById(R.id.tv_ai_sing_accompany).setOnClickListener(this);
        // Stored for the observer in initData, which changes its visibility, height and adapter.
        banner = view.findViewById(R.id.banner);
        adjustStatusBarHeight(view);
    }

    /**
     * Gives the status_bar view the height that StatusBarUtil.getStatusBarHeight returns, changing
     * the existing params object in place.
     */
    public final void adjustStatusBarHeight(View root) {
        View statusBar = root.findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_center;
    }

    /**
     * Dispatches on the clicked view's id; each branch opens its screen first and then reports its
     * own event name, and any id not listed does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_free_sing) { // 自由哼唱
            // The free-sing and AI-sing buttons open the same CreateAccompanyTabActivity and
            // differ only in the value passed to AccompanyListActionModel, 0 or 1.
            AccompanyListActionModel model = new AccompanyListActionModel(0);
            CreateAccompanyTabActivity.start(requireContext(), model);
            ReportNewUserUtil.report(requireContext(), "createCenterFreeSing");
        } else if (v.getId() == R.id.tv_ai_sing) {
            AccompanyListActionModel model = new AccompanyListActionModel(1);
            CreateAccompanyTabActivity.start(requireContext(), model);
            ReportNewUserUtil.report(requireContext(), "createCenterAiSing");
        } else if (v.getId() == R.id.tv_create_lyric) { // 写歌词
            SelectRhymeCreateLyricActivity.start(requireContext());
            ReportNewUserUtil.report(requireContext(), "createLyric");
        } else if (v.getId() == R.id.tv_create_song) { // 写歌
            // Writing a song opens AccompanyTabFragment inside CommonFragmentActivity, with the
            // model (value 2), a show-title flag and the title text passed as Bundle arguments
            // under string keys that the receiving code must read by the same names.
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_accompany_list_action_model",
                    new AccompanyListActionModel(2));
            bundle.putBoolean("key_is_show_title", true);
            bundle.putString("key_title", "选择伴奏");
            CommonFragmentActivity.start(requireContext(), AccompanyTabFragment.class.getName(), bundle);
            ReportNewUserUtil.report(requireContext(), "createCenterCreateSong");
        } else if (v.getId() == R.id.tv_publish) { // 发布伴奏
            PublishAccompanyActivity.start(requireContext());
            ReportNewUserUtil.report(requireContext(), "createCenterPublishAccompany");
        } else if (v.getId() == R.id.tv_ai_sing_accompany) { // ai生成伴奏
            AiCreatingAccompanyActivity.start(requireContext());
            ReportNewUserUtil.report(requireContext(), "createCenterAiAccompany");
        }
    }
}
