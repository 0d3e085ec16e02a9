/*
 * A fragment that shows one rhyme template: a head view, a button that starts a new lyric from the
 * template, and a list of lyrics written with it. The template comes from the arguments and must
 * be present, because otherwise the activity finishes. Its id scopes the view model's list
 * loading, and BasicListHelper connects the refresh list, the adapter and the view model.
 */
package com.galnelio.createmusic.lyric.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.activity.LyricCreateNewActivity;
import com.galnelio.createmusic.lyric.adapter.LyricRhymeDetailLyricAdapter;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.LyricRhymeDetailHeadView;
import com.galnelio.createmusic.lyric.viewmodel.LyricRhymeDetailFragmentViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class LyricRhymeDetailFragment extends BaseNewFragment<LyricRhymeDetailFragmentViewModel> {
    public LyricRhymeDetailLyricAdapter adapter;
    public RhymeTemplateModel template;

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final int getLayoutId() {
        return R.layout.fragment_lyric_rhyme_detail;
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final Class getViewModelClass() {
        return LyricRhymeDetailFragmentViewModel.class;
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        // The template's id feeds the view model, and the template object itself is read later by
        // the click handler and the list header.
        RhymeTemplateModel rhymeTemplateModel = (RhymeTemplateModel) getArguments().getSerializable("key_rhyme_template");
        this.template = rhymeTemplateModel;
        // A missing or empty template closes the hosting activity instead of showing an empty
        // page.
        if (ObjectUtils.isEmpty(rhymeTemplateModel)) {
            requireActivity().finish();
            return;
        }
        this.viewModel.templateId = this.template.getId();
        ((LyricRhymeDetailHeadView) view.findViewById(R.id.view_rhyme_head)).setData(this.template);
        view.findViewById(R.id.tv_create_lyric).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                // The new project holds only the template, sent under "key_lyric_project", the
                // same key LyricRhymeCreateFragment reads its project from.
                LyricProject lyricProject = new LyricProject();
                lyricProject.setRhymeTemplate(LyricRhymeDetailFragment.this.template);
                Context requireContext = LyricRhymeDetailFragment.this.requireContext();
                Intent intent = new Intent(requireContext, LyricCreateNewActivity.class);
                intent.putExtra("key_lyric_project", lyricProject);
                requireContext.startActivity(intent);
            }
        });
        RefreshRecyclerView refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.lay_refresh_list);
        LyricRhymeDetailLyricAdapter lyricRhymeDetailLyricAdapter = new LyricRhymeDetailLyricAdapter();
        this.adapter = lyricRhymeDetailLyricAdapter;
        refreshRecyclerView.getRecyclerView().setAdapter(lyricRhymeDetailLyricAdapter);
        // The helper connects the refresh list, the adapter and the view model, and no reference
        // to it is kept.
        new BasicListHelper(refreshRecyclerView, this.adapter, this, (BaseListViewModel) this.viewModel).markNoMore();
        BaseQuickAdapter listAdapter = this.adapter;
        // The list header shows a fixed label followed by the template's lyric count, in 16sp text
        // with the color8 resource.
        TextView appCompatTextView = new AppCompatTextView(requireContext());
        appCompatTextView.setTextSize(16.0f);
        appCompatTextView.setText("用这个韵脚写的词 " + this.template.getLyricCount());
        appCompatTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color8));
        listAdapter.setHeaderView(appCompatTextView);
    }
}
