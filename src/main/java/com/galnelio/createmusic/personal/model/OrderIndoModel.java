/*
 * Wraps one entry of a mixed order list: a type string plus one detail object per kind of order,
 * all filled from JSON. getItemType turns the string into an int so a MultiItemEntity list adapter
 * can choose a layout per entry, and the TYPE_ constants name those ints. Nothing ties type to
 * which detail field is set, and the class keeps both exactly as given. The accessors do no
 * checks, so the only logic lives in getItemType.
 */
package com.galnelio.createmusic.personal.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnelio.createmusic.createcenter.model.DigitalMVOrderInfo;
import com.galnelio.createmusic.createcenter.model.DiyMusicProductInfoModel;
import com.galnelio.createmusic.createcenter.model.MusicScoreOrderInfo;
import com.galnelio.createmusic.createcenter.model.NfcProductInfoModel;
import com.galnelio.createmusic.market.model.MusicianInfoModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderIndoModel implements Serializable, MultiItemEntity {
    /**
     * These are the values getItemType returns; 0 through 15 are each used exactly once and -1
     * marks no match, so a new kind needs a fresh number here and a matching branch below.
     */
    public static final int TYPE_ACCOMPANY = 0;
    public static final int TYPE_COPYRIGHT = 3;
    public static final int TYPE_DIGITAL_MV = 11;
    public static final int TYPE_DIY_SONG = 14;
    public static final int TYPE_INVITEE = 4;
    public static final int TYPE_MUSICIAN = 13;
    public static final int TYPE_MUSIC_SCORE = 10;
    public static final int TYPE_MUSIC_SERVICE = 6;
    public static final int TYPE_NFC = 12;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_PERSONAL_SUNO = 9;
    public static final int TYPE_PROMOTE = 15;
    public static final int TYPE_PUBLISH = 5;
    public static final int TYPE_SUNO_ACCOMPANY = 8;
    public static final int TYPE_SUNO_CERT = 7;
    public static final int TYPE_TRAINING = 1;
    public static final int TYPE_TUNE_FIX = 2;
    /**
     * Each detail field is bound to its own JSON key, and any key not present in a response leaves
     * its field null.
     */
    private AccompanyOrderInfoModel accompanyOrderInfo;
    private CopyrightOrderInfoModel copyrightOrderInfo;
    private DigitalMVOrderInfo digitalMVOrderInfo;
    /**
     * Bound to the JSON key "DIYSongInfo" with that exact capitalisation; the field name plays no
     * part in matching.
     */
    @SerializedName("DIYSongInfo")
    private DiyMusicProductInfoModel diyMusicProductInfo;
    private MusicScoreOrderInfo musicScoreOrderInfo;
    private MusicServiceOrderInfoModel musicServiceOrderInfo;
    private MusicianInfoModel musicianInfo;

    /**
     * Filled from the key "nfcKeyRingInfo"; the getter and setter keep the field's Model suffix,
     * not the key's wording.
     */
    @SerializedName("nfcKeyRingInfo")
    private NfcProductInfoModel nfcProductInfoModel;
    private PersonalSunoOrderInfoModel personalSunoOrderInfo;
    private PromoteOrderInfo promoteOrderInfo;
    private PublishOrderInfoModel publishOrderInfo;
    private SingOrderInfoModel singOrderInfo;
    private SunoAccompanyOrderInfoModel sunoAccompanyOrderInfo;
    private SunoCertOrderInfoModel sunoCertOrderInfo;
    private TrainingOrderInfoModel trainingOrderInfo;
    private TuneFixOrderInfoModel tuneFixOrderInfo;
    /**
     * Raw kind string from JSON; getItemType compares it case-sensitively, so "Training" maps to
     * -1 while "training" maps to 1.
     */
    private String type;

    public AccompanyOrderInfoModel getAccompanyOrderInfo() {
        return accompanyOrderInfo;
    }

    public CopyrightOrderInfoModel getCopyrightOrderInfo() {
        return copyrightOrderInfo;
    }

    public DigitalMVOrderInfo getDigitalMVOrderInfo() {
        return digitalMVOrderInfo;
    }

    public DiyMusicProductInfoModel getDiyMusicProductInfo() {
        return diyMusicProductInfo;
    }

    /**
     * Maps type to its item-type int through an exact, case-sensitive equals chain checked from
     * top to bottom; each string can match one branch only, so branch order does not change the
     * result. The literal returns equal the TYPE_ constants (for example "digitalMV" returns 11,
     * TYPE_DIGITAL_MV) and must be kept in step with them. type must be non-null before this runs,
     * since every branch calls equals on it.
     */
    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        // "training" is tested first yet returns 1 and "accompany" returns 0, so the branch order
        // here does not follow the numeric order.
        if (this.type.equals("training")) {
            return 1;
        }
        if (this.type.equals("accompany")) {
            return 0;
        }
        if (this.type.equals("tuneFix")) {
            return 2;
        }
        if (this.type.equals("copyright")) {
            return 3;
        }
        if (this.type.equals("invitee")) {
            return 4;
        }
        if (this.type.equals("publish")) {
            return 5;
        }
        if (this.type.equals("musicService")) {
            return 6;
        }
        if (this.type.equals("sunoCert")) {
            return 7;
        }
        if (this.type.equals("sunoAccompany")) {
            return 8;
        }
        if (this.type.equals("personalSuno")) {
            return 9;
        }
        if (this.type.equals("musicScore")) {
            return 10;
        }
        if (this.type.equals("digitalMV")) {
            return 11;
        }
        // The string is "nfcKeyRing" while the constant is named TYPE_NFC; only the return of 12
        // ties them together.
        if (this.type.equals("nfcKeyRing")) {
            return 12;
        }
        if (this.type.equals("musician")) {
            return 13;
        }
        if (this.type.equals("diySong")) {
            return 14;
        }
        // The last check folds into a ternary: "promote" gives 15 (TYPE_PROMOTE) and any string
        // not matched above gives -1 (TYPE_NONE).
        return this.type.equals("promote") ? 15 : -1;
    }

    public MusicScoreOrderInfo getMusicScoreOrderInfo() {
        return musicScoreOrderInfo;
    }

    public MusicServiceOrderInfoModel getMusicServiceOrderInfo() {
        return musicServiceOrderInfo;
    }

    public MusicianInfoModel getMusicianInfo() {
        return musicianInfo;
    }

    public NfcProductInfoModel getNfcProductInfoModel() {
        return nfcProductInfoModel;
    }

    public PersonalSunoOrderInfoModel getPersonalSunoOrderInfo() {
        return personalSunoOrderInfo;
    }

    public PromoteOrderInfo getPromoteOrderInfo() {
        return promoteOrderInfo;
    }

    public PublishOrderInfoModel getPublishOrderInfo() {
        return publishOrderInfo;
    }

    public SingOrderInfoModel getSingOrderInfo() {
        return singOrderInfo;
    }

    public SunoAccompanyOrderInfoModel getSunoAccompanyOrderInfo() {
        return sunoAccompanyOrderInfo;
    }

    public SunoCertOrderInfoModel getSunoCertOrderInfo() {
        return sunoCertOrderInfo;
    }

    public TrainingOrderInfoModel getTrainingOrderInfo() {
        return trainingOrderInfo;
    }

    public TuneFixOrderInfoModel getTuneFixOrderInfo() {
        return tuneFixOrderInfo;
    }

    public String getType() {
        return type;
    }

    public void setAccompanyOrderInfo(AccompanyOrderInfoModel accompanyOrderInfo) {
        this.accompanyOrderInfo = accompanyOrderInfo;
    }

    public void setCopyrightOrderInfo(CopyrightOrderInfoModel copyrightOrderInfo) {
        this.copyrightOrderInfo = copyrightOrderInfo;
    }

    public void setDigitalMVOrderInfo(DigitalMVOrderInfo digitalMVOrderInfo) {
        this.digitalMVOrderInfo = digitalMVOrderInfo;
    }

    public void setDiyMusicProductInfo(DiyMusicProductInfoModel diyMusicProductInfo) {
        this.diyMusicProductInfo = diyMusicProductInfo;
    }

    public void setMusicScoreOrderInfo(MusicScoreOrderInfo musicScoreOrderInfo) {
        this.musicScoreOrderInfo = musicScoreOrderInfo;
    }

    public void setMusicServiceOrderInfo(MusicServiceOrderInfoModel musicServiceOrderInfo) {
        this.musicServiceOrderInfo = musicServiceOrderInfo;
    }

    public void setMusicianInfo(MusicianInfoModel musicianInfo) {
        this.musicianInfo = musicianInfo;
    }

    public void setNfcProductInfoModel(NfcProductInfoModel nfcProductInfoModel) {
        this.nfcProductInfoModel = nfcProductInfoModel;
    }

    public void setPersonalSunoOrderInfo(PersonalSunoOrderInfoModel personalSunoOrderInfo) {
        this.personalSunoOrderInfo = personalSunoOrderInfo;
    }

    public void setPromoteOrderInfo(PromoteOrderInfo promoteOrderInfo) {
        this.promoteOrderInfo = promoteOrderInfo;
    }

    public void setPublishOrderInfo(PublishOrderInfoModel publishOrderInfo) {
        this.publishOrderInfo = publishOrderInfo;
    }

    public void setSingOrderInfo(SingOrderInfoModel singOrderInfo) {
        this.singOrderInfo = singOrderInfo;
    }

    public void setSunoAccompanyOrderInfo(SunoAccompanyOrderInfoModel sunoAccompanyOrderInfo) {
        this.sunoAccompanyOrderInfo = sunoAccompanyOrderInfo;
    }

    public void setSunoCertOrderInfo(SunoCertOrderInfoModel sunoCertOrderInfo) {
        this.sunoCertOrderInfo = sunoCertOrderInfo;
    }

    public void setTrainingOrderInfo(TrainingOrderInfoModel trainingOrderInfo) {
        this.trainingOrderInfo = trainingOrderInfo;
    }

    public void setTuneFixOrderInfo(TuneFixOrderInfoModel tuneFixOrderInfo) {
        this.tuneFixOrderInfo = tuneFixOrderInfo;
    }

    /**
     * Changing type changes what getItemType returns on its next call, because the int is
     * recomputed on each call rather than cached.
     */
    public void setType(String type) {
        this.type = type;
    }
}
