/*
 * A data bean for an accompaniment; the class and every nested type implement Serializable, so the
 * whole object graph can be written with Java serialization. Most members are plain fields with
 * getters. getDurationMill falls back to the seconds field when no millisecond value is stored.
 * getCtmChord finds the chord in effect at a rhythm beat and builds a CTMChord from
 * DrawMusicConstantManager's note table by chord name. Chords and rhythm beats are compared on one
 * axis in beats, while duration, startTime and segment times are in seconds.
 */
package com.galnelio.createmusic.basemodel.song;

import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.common.model.AtInfoModel;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An accompaniment as sent by the server: the audio, its musical frame (bpm, bars, time signature,
 * key, chords, intro/outro in bars, sections) and its listing data.
 */
public class AccompanyModel implements Serializable {
    /**
     * A fixed version id; Java serialization rejects streams whose id differs, so changing it
     * stops objects written earlier from being read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, title, cover and url have setters; most other fields have no setter in this class.
     */
    private String id;
    private String title;
    private String cover;
    private String url;
    /** Seconds. */
    private float duration;
    /**
     * Milliseconds; when this is 0 or negative, getDurationMill derives the value from duration.
     */
    private long durationMill;
    private int bpm;
    private int barCount;
    private String timeSignature;
    /** Key of the accompaniment, e.g. "C"; picks the natural notes of the melody composer. */
    private String base;
    /** Bars before the singing starts / after it ends. */
    private float intro;
    private float outro;
    /** Seconds into the audio where the first bar of the singing part starts. */
    private float startTime;
    private List<Chord> chords;
    private List<Segment> segments;
    private UserModel user;
    private String description;
    private List<AtInfoModel> atInfoList;
    private List<TopicModel> topics;
    private String createTime;
    private Tag genre;
    private Tag tag;
    /** JSON of AiData for AI-made accompaniments. */
    private String aiData;
    private int accompanyType;
    private int likeCount;
    private int commentCount;
    private int repostCount;
    private int playCount;
    private int workCount;
    private int songCount;
    /**
     * The flags are read through is... getters, and of these only isExclusive and isCollected have
     * setters here; hasPurchased and createBySelf are also settable.
     */
    private boolean isVip;
    private boolean isNew;
    private boolean isFull;
    private boolean isExclusive;
    private boolean isCollected;
    private boolean isLiked;
    private boolean hasPurchased;
    private boolean createBySelf;
    /**
     * The getters hand out these stored lists themselves, not copies.
     */
    private ArrayList<String> licenseProductIds;
    private ArrayList<String> crowdProductIds;
    // 购买伴奏使用权的商品
    private ArrayList<String> productIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public long getDurationMill() {
        // E.g. duration 185.5 s with durationMill 0 gives 185500; the cast drops any fraction of a
        // millisecond.
        return durationMill > 0 ? durationMill : (long) (duration * 1000);
    }

    public int getBpm() {
        return bpm;
    }

    public int getBarCount() {
        return barCount;
    }

    public String getTimeSignature() {
        return timeSignature;
    }

    public String getBase() {
        return base;
    }

    public float getIntro() {
        return intro;
    }

    public float getOutro() {
        return outro;
    }

    public float getStartTime() {
        return startTime;
    }

    public List<Chord> getChords() {
        return chords;
    }

    /** The chord sounding at the beat's start, built from the chord table; null without chords. */
    public CTMChord getCtmChord(RhythmModel.CTMRhythmBeat beat) {
        // A null or empty chord list gives null, not an empty chord.
        if (chords == null || chords.isEmpty()) {
            return null;
        }
        // Starts from the first chord, so a beat that starts before every chord still gets
        // chords[0].
        Chord found = chords.get(0);
        // Keeps the last chord whose start is at or before the beat's start; with chords in time
        // order, starts 0, 4 and 8 with beat start 5 give the chord at 4. end is not checked.
        for (Chord chord : chords) {
            if (chord.start <= beat.getStart()) {
                found = chord;
            }
        }
        // Each call builds a new CTMChord; its note list comes from the shared table under the
        // chord's name.
        @SuppressWarnings("unchecked")
        List<com.galnelio.createmusic.basemodel.music.CTMChordInnerNote> notes =
                (List<com.galnelio.createmusic.basemodel.music.CTMChordInnerNote>) DrawMusicConstantManager.getInstance().chordNotesByName.get(found.name);
        return new CTMChord(found.name, notes);
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getDescription() {
        return description;
    }

    public List<AtInfoModel> getAtInfoList() {
        return atInfoList;
    }

    public List<TopicModel> getTopics() {
        return topics;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Tag getGenre() {
        return genre;
    }

    public Tag getTag() {
        return tag;
    }

    public String getAiData() {
        return aiData;
    }

    public int getAccompanyType() {
        return accompanyType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    /** Set once the user has collected the accompaniment as exclusive (AI accompaniment records). */
    public void setExclusive(boolean exclusive) {
        this.isExclusive = exclusive;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean hasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public boolean isCreateBySelf() {
        return createBySelf;
    }

    public void setCreateBySelf(boolean createBySelf) {
        this.createBySelf = createBySelf;
    }

    public ArrayList<String> getLicenseProductIds() {
        return licenseProductIds;
    }

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public ArrayList<String> getCrowdProductIds() {
        return crowdProductIds;
    }

    /** A chord from start (in beats) until the next one. */
    public static class Chord implements Serializable {
        public String name;
        public float start;
        /**
         * Stored, but getCtmChord chooses by start alone.
         */
        public float end;
    }

    /** A named section starting at time (seconds). */
    public static class Segment implements Serializable {
        private String name;
        private float time;

        public String getName() {
            return name;
        }

        public float getTime() {
            return time;
        }
    }

    /**
     * A server label used for both genre and tag: its id plus its display text.
     */
    public static class Tag implements Serializable {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The decoded form of the aiData string; genre and mood titles sit behind accessors, while the
     * other selection fields are public.
     */
    public static class AiData implements Serializable {
        private List<String> genreTitles;
        private List<String> moodTitles;
        /** The rest of the AI accompaniment selection, as AiCreatingAccompanyViewModel sends it. */
        public List<String> genreIds;
        public List<String> moodIds;
        public String lengthId;
        /**
         * length is a number and tempo a string, each beside its own id field.
         */
        public int length;
        public String tempoId;
        public String tempo;

        public void setGenreTitles(List<String> genreTitles) {
            this.genreTitles = genreTitles;
        }

        public void setMoodTitles(List<String> moodTitles) {
            this.moodTitles = moodTitles;
        }

        public List<String> getGenreTitles() {
            return genreTitles;
        }

        public List<String> getMoodTitles() {
            return moodTitles;
        }
    }
}
