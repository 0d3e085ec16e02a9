/*
 * Serializable song record with counters, social flags and a status code, plus factories that
 * build songs on the device. status is STATUS_NORMAL (0), STATUS_DELETE (1) or STATUS_DUMMY (2),
 * and isNormal and isDummy test it. createSong copies a SongProject into a normal song owned by
 * the session user, with a fresh accompany file path as its url. The other three factories build
 * dummy songs with a millisecond timestamp id and isCreateBySelf set to true.
 */
package com.galnelio.createmusic.basemodel;

import android.text.TextUtils;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.common.model.AtInfoModel;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.personal.model.LocalWorkProject;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.model.InstrumentModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SongModel implements Serializable {

    /**
     * Fixed serialVersionUID: changing it makes already serialized SongModel data fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5251211631882668344L;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DELETE = 1;

    /**
     * Set by createDummySong, createAiMusicSong and createLocalMusicSong; isDummy checks for this
     * value.
     */
    public static final int STATUS_DUMMY = 2;


    private String createTime;
    private AccompanyModel accompany;
    private int commentCount;
    private int likeCount;
    private String copyrightId;
    private String description;
    private String id;
    private String instrumentId;
    private int playCount;
    private String title;
    private UserModel user;
    private int repostCount;
    private int cooperationCount;
    private int lyricCount;
    private int useCount;
    private int workCount;
    private int giftCount;
    private boolean isPrivate;
    private List<TopicModel> topics;
    /**
     * Gson reads and writes this list under the JSON key atInfos.
     */
    @SerializedName("atInfos")
    private List<AtInfoModel> atInfoList;
    private boolean isLiked;
    private boolean isCollected;
    private boolean isTop;
    private List<UserModel> cooperators;
    private RhythmModel rhythm;
    private String url;
    /**
     * points and data are copied from SongProject by createSong and stored as opaque strings;
     * nothing here parses them.
     */
    private String points;
    private String data;
    private boolean isCreateBySelf;
    /**
     * The class has a no-argument constructor, so when Gson builds an instance from JSON without
     * status, the field keeps this STATUS_NORMAL default.
     */
    private int status = STATUS_NORMAL;


    /**
     * Per-object selection flag that starts false; it is serialized with the rest because it is
     * not transient.
     */
    private boolean isSelect = false;

    /**
     * The project's accompany, rhythm, points and song data are copied as they are, and the status
     * is set to normal explicitly.
     */
    public static SongModel createSong(SongProject project) {
        SongModel song = new SongModel();
        song.setUser(UserSessionManager.getInstance().user);
        song.setAccompany(project.getAccompany());
        song.setStatus(STATUS_NORMAL);
        // The current time in milliseconds, as a string, is the key passed to getAccompanyFile,
        // and the song's url is that file's absolute path. Two calls within the same millisecond
        // get the same path.
        song.setUrl(CTMFileUtils.getAccompanyFile(String.valueOf(System.currentTimeMillis())).getAbsolutePath());
        song.setRhythm(project.getCurRhythm());
        song.setPoints(project.getPoints());
        song.setData(project.getSongData());
        // A new Gson parses the instrument JSON only to read its id. The project must carry that
        // JSON: for null or empty input, fromJson returns null and getId throws a
        // NullPointerException.
        InstrumentModel instrumentModel = new Gson().fromJson(project.getInstrumentJson(), InstrumentModel.class);
        song.setInstrumentId(instrumentModel.getId());
        return song;
    }

    /**
     * 创建一个伴奏
     *
     * @return 伴奏
     */
    public static SongModel createDummySong(AccompanyModel accompanyModel) {
        SongModel model = new SongModel();
        // The id is the creation time in milliseconds. Dummies made in the same millisecond share
        // an id.
        model.setId(String.valueOf(System.currentTimeMillis()));
        model.setUser(UserSessionManager.getInstance().user);
        model.setAccompany(accompanyModel);
        model.setStatus(STATUS_DUMMY);
        model.setCreateBySelf(true);
        return model;
    }

    /**
     * The accompany carries only the AI track's duration and the given user, and the song gets the
     * same user. No title or url is set, so hasUrl returns false.
     */
    public static SongModel createAiMusicSong(UserModel user, AiMusicModel aiMusicModel) {
        SongModel model = new SongModel();
        model.setId(String.valueOf(System.currentTimeMillis()));
        model.setUser(user);
        AccompanyModel accompanyModel = new AccompanyModel();
        accompanyModel.setDuration(aiMusicModel.getDuration());
        accompanyModel.setUser(user);
        model.setAccompany(accompanyModel);
        model.setStatus(STATUS_DUMMY);
        model.setCreateBySelf(true);
        return model;
    }

    /**
     * 创建本地音乐伴奏
     */
    public static SongModel createLocalMusicSong(LocalWorkProject music) {
        // No user is set on the song or its accompany, unlike the other factories.
        SongModel model = new SongModel();
        model.setId(String.valueOf(System.currentTimeMillis()));
        AccompanyModel accompanyModel = new AccompanyModel();
        // getDuration is divided by 1000 as a float, so 215500 becomes 215.5. This treats the
        // local value as milliseconds and stores seconds on the accompany.
        accompanyModel.setDuration(music.getDuration()/1000f);
        model.setAccompany(accompanyModel);
        model.setStatus(STATUS_DUMMY);
        model.setCreateBySelf(true);
        return model;
    }

    public AccompanyModel getAccompany() {
        return accompany;
    }

    public List<AtInfoModel> getAtInfoList() {
        return atInfoList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCooperationCount() {
        return cooperationCount;
    }

    public List<UserModel> getCooperators() {
        return cooperators;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getId() {
        return id;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLyricCount() {
        return lyricCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPoints() {
        return points;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public RhythmModel getRhythm() {
        return rhythm;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicModel> getTopics() {
        return topics;
    }

    public String getUrl() {
        return url;
    }

    public int getUseCount() {
        return useCount;
    }

    public UserModel getUser() {
        return user;
    }

    public int getWorkCount() {
        return workCount;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both count as having no url.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isCreateBySelf() {
        return isCreateBySelf;
    }

    public boolean isDummy() {
        return status == STATUS_DUMMY;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * A STATUS_DELETE song, or any other status value, makes both isNormal and isDummy return
     * false.
     */
    public boolean isNormal() {
        return status == STATUS_NORMAL;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAccompany(AccompanyModel accompany) {
        this.accompany = accompany;
    }

    public void setAtInfoList(List<AtInfoModel> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCooperationCount(int cooperationCount) {
        this.cooperationCount = cooperationCount;
    }

    public void setCooperators(List<UserModel> cooperators) {
        this.cooperators = cooperators;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCreateBySelf(boolean createBySelf) {
        isCreateBySelf = createBySelf;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLyricCount(int lyricCount) {
        this.lyricCount = lyricCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public void setRhythm(RhythmModel rhythm) {
        this.rhythm = rhythm;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTopics(List<TopicModel> topics) {
        this.topics = topics;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }
}
