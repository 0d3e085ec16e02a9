/*
 * Rebuilds a melody for a changed rhythm pattern. matchBeatIndices pairs beats of two patterns one
 * whole beat at a time: inside each beat it matches the longest beats with the closest starts,
 * then recurses on the beats to either side. createMelodyNotes places target notes on the new
 * pattern's single beats and links each melody note to the one before. It uses fillNotesBetween to
 * fill skipped beats with natural-scale notes stepping toward the next target.
 */
package com.galnelio.createmusic.algorithm;

import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description: 节奏型转换时转换旋律算法
 */
public class CTMSwitchRhythmAlgorithm {
    //按新节奏型生成旋律音，缺少的音在前后音之间填补
    public static ArrayList createMelodyNotes(List<CTMNote> noteArrayList,AccompanyModel accompany,RhythmModel rhythm,int baseX,int baseY){
        ArrayList melodyNotes = new ArrayList();
        //新节奏
        List<RhythmModel.CTMRhythmBeat> rhythmBeats = rhythm.getSingleBeats();
        //临时前音
        CTMMelodyNote tempNode = null;
        for (int i=0;i<noteArrayList.size();i++){
            // Note i goes on single beat i, so the rhythm needs at least as many single beats as
            // there are notes.
            RhythmModel.CTMRhythmBeat rhythmBeat = rhythmBeats.get(i);
            //和弦
            CTMChord chord = accompany.getCtmChord(rhythmBeat);
            //没有目标音或没有和弦则跳过
            if (noteArrayList.get(i)== null || chord == null){
                // A skipped index leaves melodyNotes shorter than i, and that gap is filled when
                // the next usable note arrives; skipped indices at the end are not filled.
                continue;
            }
            //前音到noteArrayList的后一个音没有填补音
            if (i > melodyNotes.size()){
                //进行填充
                List<CTMNote> tempNotes = fillNotesBetween(
                        tempNode == null ? null: tempNode.getNote(),//前一个音
                        noteArrayList.get(i),
                        rhythmBeats.subList(melodyNotes.size(),i),//要补的音的节奏
                        accompany
                );
                // fillNotesBetween returns one note per beat given, so i-tempNotes.size()+j walks
                // beats melodyNotes.size() to i-1. Example: notes A, null, null, D put A on beat
                // 0, then at i=3 fill beats 1 and 2 between A and D before D goes on beat 3.
                for (int j=0;j< tempNotes.size();j++){
                    CTMNote note = tempNotes.get(j);
                    //节拍
                    RhythmModel.CTMRhythmBeat tempRhythmBeat = rhythmBeats.get(i-tempNotes.size()+j);
                    //补音和弦
                    CTMChord tempChord = accompany.getCtmChord(tempRhythmBeat);
                    // A filled beat without a chord is placed with the chord and beat of target
                    // note i instead.
                    if (tempRhythmBeat == null || tempChord == null){
                        tempNode = new CTMMelodyNote(note,"",chord,rhythmBeat,tempNode);
                        DrawMusicUtil.layoutMelodyNote(tempNode,rhythm,rhythmBeat,note,baseX,baseY);
                        melodyNotes.add(tempNode);
                    }else {
                        tempNode = new CTMMelodyNote(note,"",tempChord,tempRhythmBeat,tempNode);
                        DrawMusicUtil.layoutMelodyNote(tempNode,rhythm,tempRhythmBeat,note,baseX,baseY);
                        melodyNotes.add(tempNode);
                    }
                }
            }
            // Each new melody note takes the previous one as its predecessor, chaining notes in
            // placement order.
            tempNode = new CTMMelodyNote(noteArrayList.get(i),"",chord,rhythmBeat,tempNode);
            DrawMusicUtil.layoutMelodyNote(tempNode,rhythm,rhythmBeat,noteArrayList.get(i),baseX,baseY);
            melodyNotes.add(tempNode);
        }

        return melodyNotes;
    }

    //转后的新节拍与转前节拍相匹配
    public static ArrayList matchBeatIndices(List<RhythmModel.CTMRhythmBeat> needMatch,List<RhythmModel.CTMRhythmBeat> originNodes){
        // One slot per originNodes beat, holding the matched needMatch index, or -1 when nothing
        // matched.
        ArrayList matchArray = new ArrayList();
        //初始化
        for (int i=0;i<originNodes.size();i++){
            matchArray.add(-1);
        }
        //首尾
        RhythmModel.CTMRhythmBeat firstBeat = originNodes.get(0);
        // originNodes must not be empty: its first and last beats fix the whole beats scanned,
        // from floor of the first start to ceil of the last end inclusive.
        RhythmModel.CTMRhythmBeat lastBeat = originNodes.get(originNodes.size() - 1);
        //起点
        int offset = (int) Math.floor(firstBeat.getStart());
        //逐拍循环到终点
        while (offset <=(int) Math.ceil(lastBeat.getEnd())){
            ArrayList targetRangeBefore = findBeatIndexRange(offset,needMatch);
            ArrayList targetRangeAfter = findBeatIndexRange(offset,originNodes);
            // A beat in which either pattern has no note starting is skipped, and its notes stay
            // unmatched.
            if ((int) targetRangeBefore.get(0) == -1 ||(int) targetRangeBefore.get(1) == -1 || (int) targetRangeAfter.get(0) == -1 ||(int) targetRangeAfter.get(1) == -1 ){
                offset++;
                continue;
            }
            int startBefore = (int) targetRangeBefore.get(0);
            int endBefore = (int) targetRangeBefore.get(1);
            int startAfter = (int) targetRangeAfter.get(0);
            int endAfter = (int) targetRangeAfter.get(1);
            //最接近一拍时长notes匹配
            pairClosestBeats(startBefore,endBefore,needMatch,startAfter,endAfter,originNodes,matchArray);
            offset++;
        }
        return matchArray;
    }

    //一拍时长notes匹配
    public static void pairClosestBeats(
            int startBefore,int endBefore,List<RhythmModel.CTMRhythmBeat> needMatch,
            int startAfter,int endAfter,List<RhythmModel.CTMRhythmBeat> originNodes,ArrayList matchArray
    ){
        //当前时间段转前最长音位置
        ArrayList maxNoteIndicesBefore = findLongestBeatIndices(needMatch,startBefore,endBefore);
        //当前时间段转后最长音位置
        ArrayList maxNoteIndicesAfter = findLongestBeatIndices(originNodes,startAfter,endAfter);
        //最小起点差
        float smallestStartDuration = Float.MAX_VALUE;
        // Both stay -1 when either side has no longest beat; then nothing is matched or recursed.
        int startBeforeIndex = -1;
        int startBeatIndex = -1;
        //转前转后起点差
        for (int i = 0; i < maxNoteIndicesBefore.size(); i++) {
            // Every longest beat on one side is tried against every longest beat on the other, and
            // strict less-than keeps the first pair among equal start gaps.
            for (int j = 0; j < maxNoteIndicesAfter.size(); j++) {
                //获取起点差绝对值
                float duration = Math.abs(needMatch.get((Integer) maxNoteIndicesBefore.get(i)).getStart() -originNodes.get((Integer) maxNoteIndicesAfter.get(j)).getStart());
                //取最小起点差
                if (duration < smallestStartDuration) {
                    smallestStartDuration = duration;
                    startBeforeIndex = (int) maxNoteIndicesBefore.get(i);
                    startBeatIndex = (int) maxNoteIndicesAfter.get(j);
                }
            }
        }
        ArrayList matchedPair = new ArrayList();
        matchedPair.add(startBeforeIndex);
        matchedPair.add(startBeatIndex);
        //匹配成功
        if ((int) matchedPair.get(0) != -1 && (int) matchedPair.get(1) != -1) {
            //标记originNodes中成功匹配的转前转后位置
            matchArray.set((int) matchedPair.get(1), (int) matchedPair.get(0));
            //往前推进
            if ((int) matchedPair.get(0) - 1 >= startBefore && (int) matchedPair.get(1) - 1 >= startAfter) {
                // Recursing only on beats left of the pair on both sides, then right of it, keeps
                // matches in time order so no two pairs cross. Example: needMatch 0-0.5 and 0.5-1
                // against originNodes 0-1: the beat starting at 0 matches, and 0.5-1 stays
                // unmatched because the other side has nothing left.
                pairClosestBeats(startBefore, (int) matchedPair.get(0) - 1, needMatch, startAfter, (int) matchedPair.get(1) - 1, originNodes, matchArray);
            }
            //往后推进
            if ((int) matchedPair.get(0) + 1 <= endBefore && (int) matchedPair.get(1) + 1 <= endAfter) {
                pairClosestBeats((int) matchedPair.get(0) + 1, endBefore, needMatch, (int) matchedPair.get(1) + 1, endAfter, originNodes, matchArray);
            }
        }
    }

    //最长音位置
    public static ArrayList findLongestBeatIndices(List<RhythmModel.CTMRhythmBeat> pattern,int startIndex,int endIndex){
        // Returns every index in the inclusive range that shares the greatest length. The maximum
        // starts at 0, so negative-length beats are never returned; an empty range gives an empty
        // list.
        ArrayList results = new ArrayList();
        //最长音时长
        float maxDuration = 0;
        for (int i=startIndex;i<=endIndex;i++){
            //当前音时长
            float duration = pattern.get(i).getEnd() - pattern.get(i).getStart();
            //更新
            if (duration > maxDuration){
                results.clear();
                results.add(i);
                //将当前音时长设为最大时长
                maxDuration = duration;
            } else if (duration == maxDuration) {
                results.add(i);
            }
        }
        return results;
    }

    //一拍的首尾位置
    public static ArrayList findBeatIndexRange(float beat,List<RhythmModel.CTMRhythmBeat> notes){
        //起点
        int startIndex = -1;
        //终点
        int endIndex = -1;
        // The range begins at the first note starting in [beat, beat+1). It grows until a note
        // starts at beat+1 or later, or a note's end reaches beat+1. Example with notes 0-0.5,
        // 0.5-1.5, 1.5-2: beat 0 gives 0 to 1, and beat 1 gives 2 to 2.
        for (int i = 0; i < notes.size(); i++) {
            //第一个起点落在本拍内的音为首位
            if (startIndex == -1 && notes.get(i).getStart() >= beat && notes.get(i).getStart()< beat + 1 ) {
                startIndex = i;
                endIndex = startIndex;
            }
            //超出1拍范围
            if (notes.get(i).getStart()>= beat + 1){
                break;
            }
            //已找到首位时更新终点
            if (endIndex != -1){
                endIndex = i;
            }
            //音的终点到达下一拍
            if (notes.get(i).getEnd() >= beat + 1) {
                // This stop also applies before the range has begun, so an earlier note spanning
                // the whole beat leaves the beat without a range.
                break;
            }
        }
        //一拍有音 获取起点与终点索引
        ArrayList targetList = new ArrayList();
        if (startIndex != -1 && endIndex != -1) {
            targetList.add(startIndex);
            targetList.add(endIndex);
        }else {
            targetList.add(-1);
            targetList.add(-1);
        }
        return targetList;
    }

    //填补音程
    public static ArrayList fillNotesBetween(CTMNote tempNote, CTMNote currentNote,
                                       List<RhythmModel.CTMRhythmBeat> fillBeats,AccompanyModel accompanyModel){
        // Returns exactly one note per fill beat, walking the natural-note list from tempNote
        // toward currentNote; each call places one note and recurses on the remaining beats.
        ArrayList filledNotes = new ArrayList();
        if (ObjectUtils.isEmpty(fillBeats)){
            return filledNotes;
        }
        int start = 0;
        int currentNoteIndex = -1;
        //查找当前音在音阶中的位置
        for (int i=0;i < DrawMusicConstantManager.getInstance().naturalNotes.size();i++){
            if (DrawMusicConstantManager.getInstance().naturalNotes.get(i).getIndex() == currentNote.getIndex()){
                currentNoteIndex = i;
                break;
            }
        }
        //无效点直接返回
        if (currentNoteIndex == -1){
            // A target outside the natural-note list is repeated for every fill beat.
            while (start < fillBeats.size()){
                filledNotes.add(currentNote);
                start++;
            }
            return filledNotes;
        }
        int tempNoteIndex = -1;
        //查找前音在音阶中的位置
        for (int i = 0;i<DrawMusicConstantManager.getInstance().naturalNotes.size();i++){
            if (tempNote !=null &&DrawMusicConstantManager.getInstance().naturalNotes.get(i).getIndex() == tempNote.getIndex()){
                tempNoteIndex = i;
                break;
            }
        }
        //无前音 根据填补数量倒推
        if (tempNoteIndex == -1){
            // With no usable previous note, it is assumed to sit fillBeats.size() positions below
            // the target. With one fill beat the step is then 1, and the target's own scale note
            // is used.
            tempNoteIndex = currentNoteIndex - fillBeats.size();
        }
        int step = Math.abs(currentNoteIndex - tempNoteIndex);
        //非相邻音
        if (step != 1){
            //同一音时随机上下级进
            if (currentNoteIndex == tempNoteIndex){
                int []upAndDown = {tempNoteIndex - 1,tempNoteIndex + 1};
                Random random = new Random();
                // On the same pitch the fill moves one position up or down at random; a position
                // outside the list falls back to the target note below.
                int index = random.nextInt(2);
                currentNoteIndex = upAndDown[index];
            }else {
                //按剩余数量平分音程
                int direction = (int) Math.ceil(((float) (currentNoteIndex - tempNoteIndex)/(fillBeats.size() + 1))) + tempNoteIndex;
                currentNoteIndex = direction;
            }
        }
        CTMNote note;
        if (currentNoteIndex>= 0 &&currentNoteIndex < DrawMusicConstantManager.getInstance().naturalNotes.size()){
            note =  DrawMusicConstantManager.getInstance().naturalNotes.get(currentNoteIndex);
        }else {
            //超出范围时用当前音
            note = currentNote;
        }
        //节拍类型为1时取最近的和弦内音
        if (fillBeats.get(0).getType() == 1){
            //当前和弦
            CTMChord ctmChord = accompanyModel.getCtmChord(fillBeats.get(0));
            //圆整为和弦内音索引
            ArrayList range = new ArrayList();
            range.add(1);
            range.add(2);
            range.add(3);
            range.add(4);
            range.add(5);
            range.add(6);
            range.add(7);
            // Each call checks only its own first beat. On type 1, the note is replaced by the
            // first result of nearestChordInnerNote for that beat's chord, given the natural notes
            // and the list 1 to 7. It is kept if there is no chord or no result.
            if (ctmChord != null){
                List<CTMNote> notes = ctmChord.nearestChordInnerNote(note,DrawMusicConstantManager.getInstance().naturalNotes,range);
                if (notes.size() > 0) {
                    note = notes.get(0);
                }
            }
        }
        //填补一个音
        filledNotes.add(note);
        //递归
        if (fillBeats.size() > 1){
            // The next call starts from this note, possibly a chord note, as its predecessor.
            List<CTMNote> furtherNotes = fillNotesBetween(note, currentNote, fillBeats.subList(1, fillBeats.size()),accompanyModel);
            // 将递归结果添加到filledNotes中
            filledNotes.addAll(furtherNotes);
        }
        return filledNotes;
    }
}
