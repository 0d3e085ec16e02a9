/*
 * Serializable lyric record whose fields Gson maps by name, except atInfoList, which uses the JSON
 * key atInfos. It also has factories that build lyrics on the device. createDummyLyric attaches
 * the current session user. createAiMusicLyric and createLocalMusicLyric split a text body on
 * newlines into sentences and drop empty lines. isSelect is a per-object selection flag, and
 * isSuno picks out lyrics whose id is exactly "-1".
 */
package com.galnelio.createmusic.basemodel;

import android.text.TextUtils;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.model.AtInfoModel;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.personal.model.LocalWorkProject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LyricModel implements Serializable {

    /**
     * Fixed serialVersionUID: changing it makes already serialized LyricModel data fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7760765520361925448L;

    private String createTime;
    private String id;
    private String title;
    private UserModel user;
    private String copyrightId;
    private String description;
    private String sourceTemplateId;
    private String sourceTemplateNameCN;
    /**
     * The counters are plain ints that default to 0 when not set; nothing here increments them.
     */
    private int commentCount;
    private int cooperationCount;
    private int giftCount;
    private int likeCount;
    private int playCount;
    private int repostCount;
    private int songCount;
    private int useCount;
    private List<TopicModel> topics;
    /**
     * When a factory builds the lyric, this holds one entry per non-empty line of the source text,
     * in the original order.
     */
    private List<String> sentences;
    private int workCount;
    /**
     * The is-prefixed booleans have setters without the prefix (setCollected, setPrivate, setTop),
     * but Gson matches the field names themselves.
     */
    private boolean isLiked;
    private boolean isCollected;
    private boolean isPrivate;
    private boolean isTop;
    private List<UserModel> cooperators;
    /**
     * Gson reads and writes this list under the JSON key atInfos instead of the field name.
     */
    @SerializedName("atInfos")
    private List<AtInfoModel> atInfoList;



    /**
     * Selection state lives on the model itself. It is not transient, so it is serialized along
     * with the other fields.
     */
    private boolean isSelect = false;

    /**
     * 创建一个歌词
     *
     * @return 歌词
     */
    public static LyricModel createDummyLyric() {
        // Only user is set, so every other field keeps its default: null, 0 or false. The id is
        // null, so isSuno returns false.
        LyricModel model = new LyricModel();
        model.setUser(UserSessionManager.getInstance().user);
        return model;
    }

    /**
     * The user comes from the caller, not the session, and no id is set.
     */
    public static LyricModel createAiMusicLyric(UserModel user, AiMusicModel aiMusicModel) {
        LyricModel dummyLyric = new LyricModel();
        dummyLyric.setTitle(aiMusicModel.getTitle());
        dummyLyric.setUser(user);
        // The lyric text must be non-null, since split is called on it directly. Blank lines
        // become empty strings and are skipped below, and split drops trailing empties. For
        // example, "a\n\nb\n" gives ["a","","b"] and sentences ["a","b"]. A "\r" before each
        // newline stays attached to its line.
        List<String> songList = Arrays.asList(aiMusicModel.getLyric().split("\n"));
        List<String> sentences = new ArrayList<>();
        for (int i = 0; i < songList.size(); i++) {
            if (!TextUtils.isEmpty(songList.get(i))) {
                sentences.add(songList.get(i));
            }
        }
        dummyLyric.setSentences(sentences);
        return dummyLyric;
    }

    /**
     * 创建本地音乐歌词
     * @param lyricProject  本地歌词内容
     */
    public static LyricModel createLocalMusicLyric(LocalWorkProject lyricProject) {
        LyricModel dummyLyric = new LyricModel();
        dummyLyric.setTitle(lyricProject.getLyricTitle());
        // Same split-and-filter as createAiMusicLyric. No user is set here, so getUser returns
        // null unless it is set later.
        List<String> songList = Arrays.asList(lyricProject.getLyricContent().split("\n"));
        List<String> sentences = new ArrayList<>();
        for (int i = 0; i < songList.size(); i++) {
            if (!TextUtils.isEmpty(songList.get(i))) {
                sentences.add(songList.get(i));
            }
        }
        dummyLyric.setSentences(sentences);
        return dummyLyric;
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

    public String getDescription() {
        return description;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public List<String> getSentences() {
        return sentences;
    }

    public int getSongCount() {
        return songCount;
    }

    public String getSourceTemplateId() {
        return sourceTemplateId;
    }

    public String getSourceTemplateNameCN() {
        return sourceTemplateNameCN;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicModel> getTopics() {
        return topics;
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

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSuno() {
        // The literal comes first, so a null id returns false instead of throwing. Only an id
        // exactly equal to "-1" qualifies.
        return "-1".equals(id);
    }

    public boolean isTop() {
        return isTop;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSentences(List<String> sentences) {
        this.sentences = sentences;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setSourceTemplateId(String sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    public void setSourceTemplateNameCN(String sourceTemplateNameCN) {
        this.sourceTemplateNameCN = sourceTemplateNameCN;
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
