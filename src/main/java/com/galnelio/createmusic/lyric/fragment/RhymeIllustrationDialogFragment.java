/*
 * Bottom sheet that explains one rhyme template. It reads the template from its arguments, binds
 * its text views and pie view, then asks the lyric API for that template's illustration and fills
 * the views when the response succeeds. The template supplies the title and the two headings,
 * while the response supplies the description, song text and rate slices.
 */
package com.galnelio.createmusic.lyric.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.model.RhymeIllustrationModel;
import com.galnelio.createmusic.lyric.view.RhymeIllustrationPieView;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class RhymeIllustrationDialogFragment extends BaseBottomDialogFragment {
    public RhymeTemplateModel rhymeTemplate;

    public AppCompatTextView titleText, descriptionText, usageText, exampleText, songsText;
    public RhymeIllustrationPieView pieView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rhyme_illustration, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the views stay unbound and no request is made.
        if (getArguments() == null) {
            return;
        }
        rhymeTemplate = (RhymeTemplateModel) getArguments().getSerializable("key_rhyme_template");
        titleText = view.findViewById(R.id.tv_title);
        descriptionText = view.findViewById(R.id.tv_description);
        usageText = view.findViewById(R.id.tv_usage);
        exampleText = view.findViewById(R.id.tv_example);
        songsText = view.findViewById(R.id.tv_songs);
        pieView = view.findViewById(R.id.pie_view);
        // The views are bound above, before this request, because onSuccess writes to every one of
        // them. The fragment itself is passed to observe as the owner.
        ApiUtil.getLyricApi().getRhymeIllustration(rhymeTemplate.getRhymeIndex())
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<RhymeIllustrationModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<RhymeIllustrationModel> response) {
                        RhymeIllustrationModel data = response.getData();
                        titleText.setText(rhymeTemplate.getRhymeNameCN());
                        // Both headings wrap the template's Chinese name in double quotes ahead of
                        // a fixed label, so a name X gives "X" followed by that label.
                        usageText.setText("\"" + rhymeTemplate.getRhymeNameCN() + "\"使用的歌词类型");
                        exampleText.setText("\"" + rhymeTemplate.getRhymeNameCN() + "\"歌词举例");
                        songsText.setText(data.getSongs());
                        descriptionText.setText(data.getDescription());
                        pieView.setData(data.getRates());
                    }
                }));
    }
}
