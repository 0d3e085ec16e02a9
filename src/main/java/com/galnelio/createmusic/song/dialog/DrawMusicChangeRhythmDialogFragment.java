/*
 * Bottom sheet over the DrawMusicViewModel shared at activity level. It reads the rhythm list with
 * its current and previous indexes from contentData and shows one row per rhythm. Picking a
 * different row switches contentData to that rhythm and sets it back on the LiveData. Every pick
 * closes the sheet.
 */
package com.galnelio.createmusic.song.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.adapter.ChangeRhythmAdapter;
import com.galnelio.createmusic.song.model.ChangeRhythmItemModel;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rhythms offered for the accompaniment; picking one switches the melody to it (the
 * notes chosen so far are kept per rhythm by DrawMusicSwitchRhythmData).
 */
public class DrawMusicChangeRhythmDialogFragment extends BaseBottomDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_draw_music_change_rhythm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same ViewModel the drawing screen uses.
        DrawMusicViewModel viewModel = new ViewModelProvider(requireActivity()).get(DrawMusicViewModel.class);
        DrawMusicContentData contentData = viewModel.contentData.getValue();
        // Without content there is nothing to list, so the sheet closes at once.
        if (contentData == null) {
            dismissAllowingStateLoss();
            return;
        }
        List<RhythmModel> rhythmList = contentData.getSwitchRhythmData().getRhythmList();
        // The indexes are read once, so the rows and the click check use this snapshot.
        int curIndex = contentData.getSwitchRhythmData().getCurRhythmIndex();
        int preIndex = contentData.getSwitchRhythmData().getPreRhythmIndex();
        List<ChangeRhythmItemModel> items = new ArrayList<>();
        for (int i = 0; i < rhythmList.size(); i++) {
            // For 3 rhythms with curIndex 1, the rows are flagged false, true, false, and each one
            // carries preIndex.
            items.add(new ChangeRhythmItemModel(i == curIndex, preIndex, rhythmList.get(i)));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ChangeRhythmAdapter adapter = new ChangeRhythmAdapter(R.layout.item_change_rhythm, items);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            // Picking the current rhythm changes nothing and only closes the sheet.
            if (position != curIndex) {
                // changeRhythm updates contentData in place. setValue then hands the same object
                // back, and LiveData still notifies its observers.
                contentData.changeRhythm(position);
                // Observers of contentData redraw the grid for the new rhythm.
                viewModel.contentData.setValue(contentData);
            }
            // dismissAllowingStateLoss does not throw when the click comes after the activity has
            // saved its state.
            dismissAllowingStateLoss();
        });
        recyclerView.setAdapter(adapter);
    }
}
