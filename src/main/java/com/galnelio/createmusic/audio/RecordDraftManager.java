/*
 * Holds up to five recorded draft tracks in memory as raw PCM byte arrays, each paired with an
 * array of peak amplitudes. loadDrafts reads each draft file through native code into the slot
 * named by its bean, optionally passes it through deshuffle, then calls computePeaks for that
 * slot. saveDrafts hands each bean's path and slot to native code. Both observables work on the io
 * scheduler and deliver on the Android main thread, and all state lives in one shared instance.
 */
package com.galnelio.createmusic.audio;

import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.utils.CTMFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class RecordDraftManager {

    /**
     * computePeaks rebuilds peaks[n] from rawBuffers[n]. Both arrays start empty, so a slot that
     * was never loaded gives zero peaks instead of null.
     */
    public final byte[][] rawBuffers = {new byte[0], new byte[0],new byte[0], new byte[0],new byte[0]};
    public final short[][] peaks = {new short[0], new short[0], new short[0], new short[0], new short[0]};

    public static RecordDraftManager instance;

    public boolean active;

    public boolean normalize = false;

    /**
     * Created on the first call and returned on every later one.
     */
    public static RecordDraftManager getInstance() {
        if (instance == null) {
            instance = new RecordDraftManager();
        }
        return instance;
    }

    /**
     * Splits the slot's buffer into fixed windows and stores the largest absolute sample of each
     * window. For clipDuration 3000, 3000 / 1000 * 66.6667 truncates to 200, and times 4 gives 800
     * bytes, which is 200 four-byte stereo frames. An 8000-byte buffer therefore gives 10 peaks,
     * and trailing bytes that do not fill a whole window are ignored.
     */
    public final void computePeaks(int clipDuration, int rawBufferIndex) {
        int samplesPerOneThirdPiece = (int) (clipDuration / 1000f * 66.6667f) * 4;

        byte[] rawBuffer = rawBuffers[rawBufferIndex];
        if (rawBuffer != null) {
            peaks[rawBufferIndex] = new short[rawBuffer.length / samplesPerOneThirdPiece];
            for (int i = 0; i < peaks[rawBufferIndex].length; ++i) {
                short currentPeak = 0;
                for (int j = 0; j < samplesPerOneThirdPiece / 4; ++j) {
                    // Frame index in the whole buffer. Multiplying by 4 below gives its byte
                    // offset, and channel * 2 selects that channel's two bytes.
                    int position = i * (samplesPerOneThirdPiece / 4) + j;

                    // 16-bit little-endian stereo frames; keep the loudest channel sample, scaled by 0.8
                    for (int channel = 0; channel < 2; ++channel) {
                        // Masking both bytes and OR-ing in the shifted high byte lets the cast to
                        // short restore the signed value before scaling.
                        short sample = (short) ((short) ((rawBuffers[rawBufferIndex][position * 4 + channel * 2] & 0xff)
                                | ((rawBuffers[rawBufferIndex][position * 4 + channel * 2 + 1] & 0xff) << 8)) * 0.8f);
                        if (Math.abs(sample) > currentPeak)
                            currentPeak = (short) Math.abs(sample);
                    }
                }

                peaks[rawBufferIndex][i] = currentPeak;
            }
        }
    }

    public short[] getPeaks(int rawBufferIndex) {
        return peaks[rawBufferIndex];
    }

    public byte[] getRawBuffer(int rawBufferIndex) {
        return rawBuffers[rawBufferIndex];
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Files are read in list order; each buffer and its peaks are stored at the bean's own index,
     * which must lie within the five slots of the arrays.
     */
    public Observable<HarmonyBean> loadDrafts(final List<HarmonyBean> draftFileNames, final int duration) {
        // Nothing runs until subscription, and each subscription reloads every file into its slot
        // again.
        return Observable.create(new ObservableOnSubscribe<HarmonyBean>() {
            @Override
            public void subscribe(ObservableEmitter<HarmonyBean> emitter) throws Exception {
                for (int i = 0; i < draftFileNames.size(); i++) {
                    // missing or empty draft files are deleted and skipped
                    File file = new File(draftFileNames.get(i).getFilePath());
                    if (!file.exists() || file.length() == 0) {
                        CTMFileUtils.deleteFile(file);
                        continue;
                    }

                    int slot = draftFileNames.get(i).getIndex();
                    rawBuffers[slot] = new byte[(int) file.length()];
                    nativeLoadDraft(file.getAbsolutePath(), rawBuffers[slot], file.length());

                    if (normalize)
                        deshuffle(rawBuffers[slot], rawBuffers[slot].length);

                    // Runs after the optional deshuffle, so the peaks match the bytes kept in the
                    // slot. The bean is emitted only once its slot is filled.
                    computePeaks(duration, slot);
                    emitter.onNext(draftFileNames.get(i));
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> saveDrafts(final List<HarmonyBean> harmonyBeans) {
        // Emits a single "finish" value once every bean has been passed to the native saver, then
        // completes.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Each bean's own index is passed as the slot number to save, as in loadDrafts.
                for (int i = 0; i < harmonyBeans.size(); ++i)
                    nativeSaveDraft(harmonyBeans.get(i).getFilePath(), normalize, harmonyBeans.get(i).getIndex());

                e.onNext("finish");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private native String nativeSaveDraft(String fileName, boolean normalize, int index);

    private native long nativeLoadDraft(String filename, byte[] dest, long length);

    private native void deshuffle(byte[] src, int size);

    static {
        // Runs when the class is initialized, so it comes before any call to the native methods
        // above.
        System.loadLibrary("createmusic");
    }

}
