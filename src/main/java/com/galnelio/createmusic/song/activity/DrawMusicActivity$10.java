package com.galnelio.createmusic.song.activity;

import com.galnelio.createmusic.midi.MidiDriver;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.view.DrawMusicView;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.weight.CTMActionSheet;

/**
 * Handles the exit sheet choices. Text is matched against the labels built in handleBack, so both
 * must change together.
 */
class DrawMusicActivity$10 implements CTMActionSheet.IActionSheetListener {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$10(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick2(int position, CTMActionSheet.ItemModel data) {
        // Restarting keeps the current rhythm list but passes a null project, so the content
        // starts empty and is not bound to a draft.
        if ((data.text.toString().equals("重新创作"))) {
            // start over: drop buffered MIDI output, hide the overlays and rebuild the content
            MidiDriver midiDriver = this.activity.viewModel.midiController.midiDriver;
            if (midiDriver != null) {
                midiDriver.clearMidiBuf();
            }
            DrawMusicView drawView = this.activity.drawView;
            drawView.guideView.setVisibility(8);
            drawView.auditionView.setVisibility(8);
            drawView.repeatView.setVisibility(8);
            drawView.noteSelected = false;
            DrawMusicViewModel viewModel = this.activity.viewModel;
            viewModel.contentData.setValue(new DrawMusicContentData(viewModel, this.activity.accompany, this.activity.lyric, null, viewModel.contentData.getValue().getSwitchRhythmData().getRhythmList()
                    , this.activity.drawView.getViewContent().getWidth()));
            return;
        } else {
            if ((data.text.toString().equals("存草稿"))) {
                if (this.activity.viewModel.contentData.getValue() != null) {
                    if (this.activity.viewModel.contentData.getValue().getSongProject() != null) {
                        // When the content has a project but the screen did not open from one,
                        // that draft is deleted first, then saving continues in the delete
                        // callback. Opening from a project saves directly.
                        if (this.activity.songProject == null) {
                            DraftSongUtils.deleteDraft(this.activity.viewModel.contentData.getValue().getSongProject(), new DrawMusicActivity$10$1(this));
                            return;
                        } else {
                            this.activity.saveSong();
                            return;
                        }
                    } else {
                        this.activity.saveSong();
                        return;
                    }
                } else {
                    this.activity.saveSong();
                    return;
                }
            } else {
                if ((data.text.toString().equals("退出"))) {
                    if (this.activity.viewModel.contentData.getValue() != null) {
                        if (this.activity.viewModel.contentData.getValue().getSongProject() != null) {
                            // Same rule as saving: an auto-created draft from a fresh session is
                            // deleted before the screen closes.
                            if (this.activity.songProject == null) {
                                DraftSongUtils.deleteDraft(this.activity.viewModel.contentData.getValue().getSongProject(), new DrawMusicActivity$10$2(this));
                                return;
                            } else {
                                this.activity.finish();
                                return;
                            }
                        } else {
                            this.activity.finish();
                            return;
                        }
                    } else {
                        this.activity.finish();
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
