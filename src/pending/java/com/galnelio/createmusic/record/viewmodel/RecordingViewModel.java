/*
 * Gets a recording session ready to play. It reads accompaniment volume and pitch from the song's
 * JSON data, decodes the accompaniment and the sung track into PCM, and hands both to the
 * AudioEngine. When that is done it sets isLoadFailed through LiveData to report that loading has
 * finished. setWorkProject and setAudioEngine must be called before any loading method, because
 * these read both fields without a null check. Decoding is chained through callbacks: the
 * accompaniment's success either downloads and decodes the song or ends loading, and musicDuration
 * is narrowed as each track reports its length. The class also exports the mix to two files and
 * fetches a cover when none is on disk.
 */
package com.galnelio.createmusic.record.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.audio.DecoderCallback;
import com.galnelio.createmusic.audio.MusicDecoder;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.download.DownloadTask;
import com.galnelio.createmusic.download.model.ProgressModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.activity.RecordingActivity;
import com.galnelio.createmusic.record.model.CoverModel;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class RecordingViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> isPrepared = new MutableLiveData<>();
    public MutableLiveData<Boolean> isStarted = new MutableLiveData<>();
    // Despite its name, this is set once loading has finished; RecordingActivity then enables
    // recording and offers the draft.
    public MutableLiveData<Boolean> isLoadFailed = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPaused = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMuted = new MutableLiveData<>();
    public MutableLiveData<Long> elapsedMillis = new MutableLiveData<>();
    public MutableLiveData<HarmonyBean> selectedHarmony = new MutableLiveData<>();
    /**
     * Starts from native getDrawMusicDuration. It is replaced by the accompaniment's length and
     * then by the shorter of the two tracks.
     */
    public int musicDuration = 0;
    public float accompanyVolume;
    public int pitch;
    /**
     * Both hold a decoder's total duration, not running progress. Each stays 0 until its decode
     * reports status 1.
     */
    public int songProgress = 0;
    public int accompanyProgress = 0;
    public AudioEngine audioEngine;
    public WorkProject workProject;
    public MusicDecoder accompanyDecoder;
    public MusicDecoder songDecoder;

    public WorkProject getWorkProject() {
        return workProject;
    }

    public void setWorkProject(WorkProject workProject) {
        this.workProject = workProject;
    }

    //预加载伴奏数据
    public void prepareAccompaniment(RecordingActivity activity) {
        // Volume and pitch are read before any decoding starts. Both decoders pass pitch to the
        // engine, and decodeSong also passes accompanyVolume.
        SongModel song = workProject.getSong();
        SongData songData = GsonUtil.getGson().fromJson(song.getData(), new TypeToken<SongData>() {
        }.getType());
        accompanyVolume = songData.getAccompanyVolume();
        pitch = songData.getPitch();
        musicDuration = getDrawMusicDuration();

        // Decoding starts only after the engine's duration update in subscribe completes. An
        // exception thrown there reaches onError, which shows a toast and starts no decoding.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                getAudioEngine().updateDuration(musicDuration, true);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).p(Schedulers.c()).j(AndroidSchedulers.mainThread()).a(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {
                CTMToast.show("错误");
            }

            @Override
            public void onComplete() {
                // If a file exists at the song's URL path, both decoders start at once.
                // decodeAccompany gets the cached file for the accompany id, and decodeSong gets
                // the file at the song's URL path. If no such file exists, loading is reported
                // finished with nothing decoded.
                File accompanyFile = new File(song.getUrl());
                if (accompanyFile.exists()) {
                    File songFile = CTMFileUtils.getAccompanyFile(song.getAccompany().getId());
                    decodeAccompany(activity, songFile);
                    decodeSong(activity, accompanyFile);
                } else {
                    isLoadFailed.setValue(true);
                }
            }


        });
    }

    public void setAudioEngine(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
    }

    //解码伴奏
    public final void decodeAccompany(RecordingActivity activity, File f) {
        // Duration and PCM are read only at status 1. A paused activity stops the decoder on any
        // callback, and the stopped check then skips the hand-over. The PCM is passed to the
        // engine before the decoder is released. A duration of 0 or less shows a toast and closes
        // the activity.
        accompanyDecoder = new MusicDecoder(f);
        accompanyDecoder.decode(new DecoderCallback() {
            @Override
            public void onProgress(float percent, byte status) {
                if (activity.isPaused()) {
                    accompanyDecoder.stop();
                }
                if (status == 1) {
                    if (accompanyDecoder.isStopped()) {
                        return;
                    }
                    accompanyProgress = accompanyDecoder.getDuration();
                    if (accompanyProgress > 0) {
                        musicDuration = accompanyProgress;
                        getAudioEngine().setAccompanyData(accompanyDecoder.getPcmData(), accompanyDecoder.getPcmLength(), accompanyDecoder.getSampleRate(), accompanyDecoder.getChannelCount(), pitch);
                        accompanyDecoder.release();
                        // With a song URL, the song is downloaded and decoded next. Without one,
                        // loading ends with the accompaniment alone. Both steps go through
                        // runOnUiThread because LiveData.setValue must be called on the main
                        // thread.
                        if (workProject.getSong().hasUrl()) {
                            downloadSong(activity);
                        } else {
                            activity.runOnUiThread(() -> {
                                getAudioEngine().updateDuration(musicDuration, false);
                                isLoadFailed.setValue(true);
                            });

                        }
                    } else {
                        CTMToast.show("解析错误，请重试");
                        activity.finish();
                    }
                }
            }
        }, (byte) 16);
    }

    //解码歌曲
    public final void decodeSong(RecordingActivity activity, File f) {
        // Unlike decodeAccompany, this null-checks songDecoder. A duration of 0 or less is simply
        // ignored, so loading is never reported finished in that case.
        songDecoder = new MusicDecoder(f);
        songDecoder.decode(new DecoderCallback() {
            @Override
            public void onProgress(float percent, byte status) {
                if (activity.isPaused()) {
                    if (null != songDecoder) {
                        songDecoder.stop();
                    }
                }
                if (status == 1) {
                    if (null == songDecoder || songDecoder.isStopped()) {
                        return;
                    }
                    songProgress = songDecoder.getDuration();
                    if (songProgress > 0) {
                        // The playable length is the shorter of the two tracks; for example,
                        // 180000 and 175000 give 175000.
                        musicDuration = Math.min(accompanyProgress, songProgress);
                        getAudioEngine().setSongData(songDecoder.getPcmData(), songDecoder.getPcmLength(), songDecoder.getSampleRate(), songDecoder.getChannelCount(), accompanyVolume, pitch);
                        songDecoder.release();
                        activity.runOnUiThread(() -> {
                            getAudioEngine().updateDuration(musicDuration, false);
                            isLoadFailed.setValue(true);
                        });
                    }
                }
            }
        }, (byte) 17);
    }

    //导出音频
    public void exportMix(int taskId) {
        // Does nothing unless audioEngine and workProject are both set. Every harmony file path is
        // passed, whether selected or not. The song file is passed only when the song id is empty;
        // otherwise it is null. The two output files are paired by position with 128 and 320.
        if (audioEngine != null && workProject != null) {
            List<String> selectPaths = new ArrayList();
            for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
                selectPaths.add(workProject.getHarmonyBeanList().get(i).getFilePath());
            }
            File songFile = null;
            if (TextUtils.isEmpty(workProject.getSong().getId())) {
                songFile = new File(workProject.getSong().getUrl());
            }
            File workFile = new File(workProject.getWorkFilePath());
            File workHqFile = new File(workProject.getWorkHqFilePath());
            audioEngine.mixAndExport(selectPaths, new File[]{workFile, workHqFile}, taskId, new int[]{128, 320}, null, songFile, 44100, 128);
        }
    }

    /**
     * Decodes the cached accompaniment if the file exists. Otherwise it downloads the file to that
     * cache path and decodes it once the download completes.
     */
    public final void ensureAccompanyDecoded(RecordingActivity activity) {
        SongModel song = workProject.getSong();
        File accompanyFile = CTMFileUtils.getAccompanyFile(song.getAccompany().getId());
        if (accompanyFile.exists()) {
            decodeAccompany(activity, accompanyFile);
        } else {
            DownloadTask downloadTask = new DownloadTask(song.getAccompany().getUrl(), accompanyFile.getPath());
            downloadTask.start();
            // Progress is ignored; a failed download never leads to decoding, so it closes the screen.
            downloadTask.getProgressObservable().j(AndroidSchedulers.mainThread()).a(new Observer<ProgressModel>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull ProgressModel progressModel) {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    CTMToast.show("下载失败，请重试");
                    activity.finish();
                }

                @Override
                public void onComplete() {
                    decodeAccompany(activity, accompanyFile);
                }
            });


        }

    }

    //下载歌曲
    public final void downloadSong(RecordingActivity activity) {
        // Volume and pitch are refreshed before the null-id check, so they are updated even when
        // nothing is downloaded. With a null id nothing is decoded, so loading is never reported
        // finished. Unlike the accompaniment, the song file is downloaded with no check for an
        // existing copy.
        SongModel song = workProject.getSong();
        SongData songData = GsonUtil.getGson().fromJson(song.getData(), new TypeToken<SongData>() {
        }.getType());
        accompanyVolume = songData.getAccompanyVolume();
        pitch = songData.getPitch();
        if (song.getId() == null) {
            return;
        }
        File songFile = CTMFileUtils.getSongFile(song.getId());
        DownloadTask downloadTask = new DownloadTask(song.getUrl(), songFile.getPath());
        downloadTask.start();
        downloadTask.getProgressObservable().j(AndroidSchedulers.mainThread()).a(new Observer<ProgressModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ProgressModel progressModel) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                CTMToast.show("下载失败，请重试");
                activity.finish();
            }

            @Override
            public void onComplete() {
                decodeSong(activity, songFile);
            }

        });


    }

    /**
     * Starts loading for the screen; it only forwards to ensureAccompanyDecoded.
     */
    public void loadAccompany(RecordingActivity activity) {
        ensureAccompanyDecoded(activity);
    }


    public AudioEngine getAudioEngine() {
        return audioEngine;
    }

    /**
     * Scans the list in order and returns the first harmony marked selected, or null if none is.
     */
    public HarmonyBean getSelectedHarmony() {
        for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
            if (workProject.getHarmonyBeanList().get(i).isSelect()) {
                return workProject.getHarmonyBeanList().get(i);
            }
        }
        return null;
    }

    /**
     * Returns early when a cover path is set and its file exists. Otherwise the API's cover URL is
     * fetched to a file through Glide, blocking on the Future inside subscribe, and the file's
     * absolute path becomes the project's cover path. lifecycleOwner is cast to Activity, so it
     * must be one. If future.get throws, the trace is printed and nothing is emitted, leaving the
     * cover path unchanged.
     */
    public void loadCover() {
        if (!TextUtils.isEmpty(workProject.getCoverPath()) && new File(workProject.getCoverPath()).exists()) {
            return;
        }
        ApiUtil.getWorkApi().getCover().observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<CoverModel>>() {
            @Override
            public void onSuccess(ApiResponse<CoverModel> response) {
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                                // 2131231871: image used when the cover fails to load
                                Future<File> future = Glide.with((Activity) lifecycleOwner)
                                        .asFile()
                                        .load(response.getData().getPath())
                                        .error(2131231871)
                                        .submit();
                                try {
                                    File cover = future.get();
                                    emitter.onNext(cover.getAbsolutePath());
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).p(Schedulers.c()).j(AndroidSchedulers.mainThread()).a(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        workProject.setCoverPath(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }));

    }
    /**
     * Implemented in the native library loaded by the static block. prepareAccompaniment uses its
     * result as the starting duration.
     */
    private native int getDrawMusicDuration();

    public int getMusicDuration() {
        return musicDuration;
    }

    static {
        // Runs when the class is initialised, so the library is loaded before getDrawMusicDuration
        // can be called.
        System.loadLibrary("createmusic");
    }
}
