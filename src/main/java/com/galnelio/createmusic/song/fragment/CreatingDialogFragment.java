/*
 * Shows a bottom sheet with three ways to create with an accompaniment. show() passes the model
 * through the arguments. onViewCreated binds the buttons and disables the lyric and rhythm options
 * when the accompaniment reports isFull. onClick starts AccompanyLyricCreatingActivity in mode 0
 * or 1, or requests a rhythm list, and then dismisses the sheet.
 */
package com.galnelio.createmusic.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity;
import com.galnelio.createmusic.song.util.GetRhythmListUtil;
import com.galnelio.createmusic.weight.CTMCenterButton;

public class CreatingDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    public AccompanyModel accompany;

    /** Shows the sheet for accompany (read back as "key_accompany" in onViewCreated). */
    public static void show(FragmentManager fragmentManager, AccompanyModel accompany) {
        CreatingDialogFragment dialogFragment = new CreatingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_accompany", accompany);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "CreatingDialogFragment");
    }

    public CTMCenterButton createLyricButton;

    public CTMCenterButton createRhythmButton;

    public AppCompatTextView noRhythmHintText;

    public AppCompatTextView noRhythmHintTextSecond;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_creating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createLyricButton = view.findViewById(R.id.create_lyric_button);
        createLyricButton.setOnClickListener(this);
        // The accompany button is not kept in a field and is never disabled, so it stays usable
        // even when the other two are dimmed.
        CTMCenterButton createAccompanyButton = view.findViewById(R.id.create_accompany_button);
        createAccompanyButton.setOnClickListener(this);
        createRhythmButton = view.findViewById(R.id.create_rhythm_button);
        createRhythmButton.setOnClickListener(this);
        noRhythmHintText = view.findViewById(R.id.no_rhythm_hint_text);
        noRhythmHintTextSecond = view.findViewById(R.id.no_rhythm_hint_text_two);
        // Views and listeners are bound before this check, so the layout is fully wired even when
        // no arguments were passed.
        if (getArguments() == null) {
            return;
        }
        accompany = (AccompanyModel) getArguments().getSerializable("key_accompany");
        // A full accompaniment dims both buttons to 30% opacity, disables them, and puts the same
        // hint into both labels.
        if (accompany.isFull()) {
            createLyricButton.setAlpha(0.3f);
            createRhythmButton.setAlpha(0.3f);
            createLyricButton.setEnabled(false);
            createRhythmButton.setEnabled(false);
            noRhythmHintText.setText("暂无适合该词的节奏型，无法使用该功能");
            noRhythmHintTextSecond.setText("暂无适合该词的节奏型，无法使用该功能");
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the lyric or accompany button falls through to the rhythm request,
        // which here can only be the rhythm button.
        if (v.getId() == R.id.create_lyric_button) {
            AccompanyLyricCreatingActivity.start(0, accompany.getId(), requireContext());
        } else if (v.getId() == R.id.create_accompany_button) {
            AccompanyLyricCreatingActivity.start(1, accompany.getId(), requireContext());
        } else {
            GetRhythmListUtil.requestRhythmListWithButton(requireContext(), null, accompany, null);
        }
        // dismissAllowingStateLoss does not throw if the host's state was already saved, for
        // example after a new activity has started.
        dismissAllowingStateLoss();
    }
}
