/*
 * Shows the instruments as rows with a circular progress ring and lets a tap switch the MIDI
 * controller to that instrument, downloading its sound file first when it is not on disk. The
 * constructor marks the controller's current instrument as selected; binding fills the selected
 * row's ring and empties the others. A tap logs an analytics event, then either applies the local
 * file at once or starts a DownloadTask. That task's progress drives the tapped ring and its
 * completion applies the file. isDownloading is shared by all rows, so only one download runs at a
 * time.
 */
package com.galnelio.createmusic.song.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.download.DownloadTask;
import com.galnelio.createmusic.download.model.ProgressModel;
import com.galnelio.createmusic.song.model.InstrumentModel;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMCircleProgressView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DrawMusicSoundConsoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<InstrumentModel> items;
    public int selectedPosition;
    public boolean isDownloading;
    public final DrawMusicViewModel viewModel;

    public DrawMusicSoundConsoleAdapter(List<InstrumentModel> list, DrawMusicViewModel viewModel) {
        this.items = list;
        this.viewModel = viewModel;
        // Finds the row whose id equals the controller's current instrument; if none matches,
        // selectedPosition keeps its default of 0.
        InstrumentModel instrumentModel = viewModel.midiController.instrumentModel;
        for (int i = 0; i < list.size(); i++) {
            if (instrumentModel.getId().equals(list.get(i).getId())) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Returns 0 when ObjectUtils reports the list empty, otherwise its size.
        return ObjectUtils.isEmpty(items) ? 0 : items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draw_music_sound_console, parent, false);
        return new DrawMusicSoundConsoleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DrawMusicSoundConsoleViewHolder consoleHolder = (DrawMusicSoundConsoleViewHolder) holder;
        InstrumentModel model = items.get(position);
        consoleHolder.nameText.setText(model.getName());
        // A full ring marks the applied instrument; every other row is reset to 0 on each bind.
        if (position == selectedPosition) {
            consoleHolder.progressView.setProgress(100.0F);
        } else {
            consoleHolder.progressView.setProgress(0.0F);
        }
        consoleHolder.vipIcon.setVisibility(model.getIsVip() ? View.VISIBLE : View.GONE);
        consoleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = consoleHolder.itemView.getContext();
                HashMap<String, Object> map = new HashMap<>(1);
                map.put("instrumentId", model.getId());
                MobclickAgent.onEventObject(context, "createSongAdjustInstrument", map);

                File file = CTMFileUtils.getExternalFileByName(model.getUrl());
                // Taps are dropped when no file can be made for the URL or while any download is
                // running.
                if (file == null || isDownloading) {
                    return;
                }

                if (file.exists()) {
                    viewModel.midiController.applyInstrument(model, file.getPath());
                    viewModel.playerHelper.onInstrumentChanged();
                    // The position is read from the holder at tap time; notifyDataSetChanged then
                    // rebinds all rows so the old selection's ring empties.
                    selectedPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                } else {
                    // Captured before the download so that completion selects the row that was
                    // tapped.
                    int adapterPosition = holder.getLayoutPosition();
                    isDownloading = true;
                    DownloadTask task = new DownloadTask(model.getUrl(), file.getPath());
                    task.start();
                    // Progress events are moved to the main thread because the handlers touch
                    // views.
                    task.progressSource
                        .hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ProgressModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ProgressModel progressModel) {
                                // Updates the ring of the holder that was bound when the tap
                                // happened.
                                consoleHolder.progressView.setProgress(progressModel.getProgress());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed download only clears the flag; the selection and the
                                // applied instrument stay as they were.
                                isDownloading = false;
                            }

                            @Override
                            public void onComplete() {
                                // Same steps as the local-file branch, but using the position
                                // captured at tap time.
                                viewModel.midiController.applyInstrument(model, file.getPath());
                                viewModel.playerHelper.onInstrumentChanged();
                                isDownloading = false;
                                selectedPosition = adapterPosition;
                                notifyDataSetChanged();
                            }
                        });
                }
            }
        });
    }

    /**
     * Holds the ring, name and VIP icon views, looked up once per inflated row.
     */
    public static class DrawMusicSoundConsoleViewHolder extends RecyclerView.ViewHolder {

        public final CTMCircleProgressView progressView;
        public final AppCompatTextView nameText;
        public final AppCompatImageView vipIcon;

        public DrawMusicSoundConsoleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.progressView = itemView.findViewById(R.id.circle_progress_view);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.vipIcon = itemView.findViewById(R.id.iv_vip_icon);
        }
    }
}
