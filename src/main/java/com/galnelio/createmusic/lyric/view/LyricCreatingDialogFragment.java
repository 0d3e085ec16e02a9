/*
 * Bottom dialog for choosing how to create from a lyric: its two buttons open the accompaniment
 * picker, one passing false and one passing true as the last argument. After the view is built it
 * reads the lyric from its arguments and asks the server whether an accompaniment suits that
 * lyric. The reply decides whether the solo button is usable and which status line shows.
 */
package com.galnelio.createmusic.lyric.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.home.activity.SelectAccompanyWithLyricActivity;
import com.galnelio.createmusic.lyric.model.AvailableAccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMCenterButton;

/**
 * @desc: 创作歌词底部dialog
 */
public class LyricCreatingDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Set from the arguments in onViewCreated; stays null when no arguments were given.
     */
    public LyricModel lyric;
    public CTMCenterButton soloButton;
    public AppCompatTextView statusText;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.soloView) {
            // Both buttons pass the same lyric; only the boolean differs between them.
            SelectAccompanyWithLyricActivity.start(requireContext(), lyric, false);
        } else if (view.getId() == R.id.singView) {
            SelectAccompanyWithLyricActivity.start(requireContext(), lyric, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lyric_detail_creating, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soloButton = view.findViewById(R.id.soloView);
        soloButton.setOnClickListener(this);
        view.findViewById(R.id.singView).setOnClickListener(this);
        statusText = view.findViewById(R.id.statusText);
        if(getArguments() != null){
            // Must match the key the caller stores the lyric under; LyricDetailBottomView uses
            // this same key.
            lyric = (LyricModel) getArguments().getSerializable("key_lyric");
            final String lyricId = lyric.getId();
            // Observed with this fragment as the lifecycle owner, so the reply is tied to the
            // fragment's lifecycle.
            ApiUtil.getAccompanyApi().hasAvailableAccompany(lyricId).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AvailableAccompanyModel>>() {
                @Override
                public void onSuccess(ApiResponse<AvailableAccompanyModel> model) {
                    final AvailableAccompanyModel bean = model.getData();
                    // A result of 1 dims the solo button to 30% opacity and disables it, with a
                    // status saying no rhythm pattern suits this lyric; any other value restores
                    // full opacity and enables it.
                    if (bean.getResult() == 1) {
                        soloButton.setAlpha(0.3f);
                        soloButton.setEnabled(false);
                        statusText.setText("暂无适合该词的节奏型，无法使用“谱曲演唱”");
                    }else{
                        soloButton.setAlpha(1f);
                        soloButton.setEnabled(true);
                        statusText.setText("原创新手小白适用");
                    }
                }
            }));
        }
    }
}
