/*
 * Loads pages of rhyme-matched hint lyrics and picks the rhyme group from lyric text. matchRhyme
 * turns the text into pinyin, finds the final it ends with, and maps that final to a group id
 * through LyricCreateConstans. It reloads from page 0 only when that id changes. loadRhymeLyrics
 * posts each page alone to rhymeLyricList and hasMore, and post-increments page the same way for
 * every call.
 */
package com.galnelio.createmusic.lyric.viewholder;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.home.model.HintLyricModel;
import com.galnelio.createmusic.lyric.helper.LyricCreateConstans;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.Cn2Spell;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.HashMap;
import java.util.List;

public class LyricFreedomViewModel extends BaseViewModel {
    public final MutableLiveData<List<HintLyricModel>> rhymeLyricList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    /**
     * Starts at -1, so the first matchRhyme call triggers a load unless the matched id is also -1.
     */
    public int rhymeId = -1;
    /**
     * Keeps the flag of the latest loadRhymeLyrics call so it can be read when that call's results
     * arrive.
     */
    public boolean isLoadMore;

    public int page = 0;

    public final void loadRhymeLyrics(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore){
            page = 0;
        }
        ApiUtil.getCreateMusicApi().getRhymeLyricList(page++, rhymeId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<HintLyricModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<HintLyricModel>> response) {
                        rhymeLyricList.setValue(response.getData().getList());
                        hasMore.setValue(response.getData().hasMore());
                    }
                }));
    }

    /**
     * 自动匹配韵脚
     */
    public final void matchRhyme(String lyric) {
        String pinyin = Cn2Spell.toPinyin(lyric);
        if (pinyin == null) {
            return;
        }
        // Find the final that the pinyin ends with
        String kunRhyme = "";
        // Checks the first 37 entries of allFinals in order and keeps the first one the pinyin
        // ends with. Earlier entries therefore win over later ones that are also suffixes.
        for (int i = 0; i < 37; i++) {
            if (pinyin.endsWith(LyricCreateConstans.allFinals[i])) {
                kunRhyme = LyricCreateConstans.allFinals[i];
                break;
            }
        }

        int templateRhymeId = 0;

        // Creates the shared instance lazily, because rhymeGroups is an instance field.
        if (LyricCreateConstans.instance == null) {
            LyricCreateConstans.instance = new LyricCreateConstans();
        }
        HashMap<Integer, String[]> rhymeGroups = LyricCreateConstans.instance.rhymeGroups;
        // The break leaves only the inner loop, so if several groups hold the final, the last one
        // in HashMap iteration order wins. If no group holds it, templateRhymeId stays 0.
        for (Integer group : rhymeGroups.keySet()) {
            String[] finalGroup = rhymeGroups.get(group);
            if (ObjectUtils.isNotEmpty(finalGroup)) {
                for (String s : finalGroup) {
                    if (s.equals(kunRhyme)) {
                        templateRhymeId = group;
                        break;
                    }
                }
            }
        }

        // Skips the request when the group is unchanged, so repeated calls with text of the same
        // rhyme do not reload the list.
        if (rhymeId == templateRhymeId) {
            return;
        }

        rhymeId = templateRhymeId;
        loadRhymeLyrics(false);
    }
}
