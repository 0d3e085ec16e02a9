/*
 * Reshapes a rhythm, a list of beats with start, end and type, to a required number of beats.
 * Merging joins a shortest beat to a neighbour until the count is at most the limit. Splitting
 * cuts a longest beat in two until the count reaches the minimum. In both, the beat chosen among
 * equals is the one whose position in the bar has the highest getBeatPriority value, and the first
 * wins on a tie.
 */
package com.galnelio.createmusic.algorithm;

import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description: 拆分节奏功能
 */
public class CTMSplitRhythmAlgorithm {
    //按拍号取节拍所在拍的优先级，未知拍号为0
    public static int getBeatPriority(RhythmModel.CTMRhythmBeat beat, String number){
        //优先级
        ArrayList priorities = new ArrayList();
        // Stays 0 when the meter string matches no case; a null meter string throws
        // NullPointerException at the switch.
        int rhythmNumber =  0;
        //按拍号
        switch (number){
            case "2/4":
                priorities.add(0);
                priorities.add(1);
                // The double modulo wraps floor(start) into the table even for negative starts. In
                // 4/4 a start of 2.5 gives index 2 and priority 1, and a start of -1 gives index 3
                // and priority 2.
                int index =  ((int) Math.floor(beat.getStart()) % priorities.size()+ priorities.size()) % priorities.size();
                //结果
                rhythmNumber = (int) priorities.get(index);
                break;
            case "3/4":
                priorities.add(0);
                priorities.add(1);
                priorities.add(2);
                int index1 =  ((int) Math.floor(beat.getStart()) % priorities.size()+ priorities.size()) % priorities.size();
                //结果
                rhythmNumber = (int) priorities.get(index1);
                break;
            case "4/4":
                priorities.add(0);
                priorities.add(3);
                priorities.add(1);
                priorities.add(2);
                int index2 =  ((int) Math.floor(beat.getStart()) % priorities.size()+ priorities.size()) % priorities.size();
                //结果
                rhythmNumber = (int) priorities.get(index2);
                break;
            case "6/8":
                priorities.add(0);
                priorities.add(2);
                priorities.add(3);
                priorities.add(1);
                priorities.add(4);
                priorities.add(5);
                int index3 =  ((int) Math.floor(beat.getStart()) % priorities.size()+ priorities.size()) % priorities.size();
                //结果
                rhythmNumber = (int) priorities.get(index3);
        }
        return rhythmNumber;
    }

    //合并
    public static ArrayList mergeBeatsToCount(String count,List<RhythmModel.CTMRhythmBeat> beats,int maxCount){
        //当前的beat
        ArrayList<RhythmModel.CTMRhythmBeat> currentBeats = new ArrayList<>(beats);
        //超出最大数量
        while (currentBeats.size() > maxCount){
            //最小长度
            float minDuration = currentBeats.get(0).getDuration();
            for (int i = 0; i<currentBeats.size();i++){
                if (minDuration > currentBeats.get(i).getDuration()){
                    minDuration = currentBeats.get(i).getDuration();
                }
            }
            //最短音索引
            int index = 0;
            //优先级临时存储
            int temPriority = -1;
            // Only beats no longer than the minimum are candidates. Strict greater-than keeps the
            // earliest beat of the highest priority, and index stays 0 if none qualifies. Example
            // in 4/4 with beats 0-0.5, 0.5-1, 1-2, 2-4 and maxCount 3: the two short beats both
            // have priority 0, so index 0 is chosen and merged forward into 0-1.
            for (int i=0;i<currentBeats.size();i++){
                //最短时值的音
                if ((currentBeats.get(i).getEnd() - currentBeats.get(i).getStart())<= minDuration){
                    //优先级
                    int priority = getBeatPriority(currentBeats.get(i),count);
                    if (priority > temPriority){
                        index = i;
                        temPriority = priority;
                    }
                }
            }
            // The ArrayList copy holds the same beat objects, so setEnd, setStart and setType
            // below also change beats that the caller's list holds.
            ArrayList<RhythmModel.CTMRhythmBeat> nextBeats = new ArrayList<>(currentBeats);
            //首个与后一个合并，末尾与前一个合并
            if (index != 0 && (index == currentBeats.size()-1
                    //与前一个同拍而与后一个不同拍
                    ||Math.floor(currentBeats.get(index).getStart()) == Math.floor(currentBeats.get(index-1).getStart())&& Math.floor(currentBeats.get(index).getStart()) != Math.floor(currentBeats.get(index+1).getStart())
                    //与前后都同拍或都不同拍时，前一个更短
                    ||(Math.floor(currentBeats.get(index).getStart()) == Math.floor(currentBeats.get(index-1).getStart())) == (Math.floor(currentBeats.get(index).getStart()) == Math.floor(currentBeats.get(index+1).getStart()))
                    && currentBeats.get(index-1).getEnd()- currentBeats.get(index-1).getStart() < currentBeats.get(index+1).getEnd()-currentBeats.get(index+1).getStart())){
                //与前一个合并
               if (index-1 >= 0 && index < nextBeats.size()){
                   // This branch is taken when the chosen beat is last; or when it shares its
                   // whole beat (floor of start) with the previous beat but not the next; or when
                   // it relates the same way to both neighbours and the previous one is shorter.
                   // The last-index test comes first, so index+1 is only read when a next beat
                   // exists. Index 0 and all other cases merge forward.
                   int forward = 0;
                   // The merged beat gets type 1 if either beat had type 1 and 0 otherwise;
                   // merging forward uses the same rule.
                   if(nextBeats.get(index-1).getType()==1||nextBeats.get(index).getType()==1){
                      forward = 1;
                   }
                   // Stretching the earlier beat to the chosen beat's end leaves no gap once the
                   // chosen beat is removed.
                   nextBeats.get(index-1).setEnd(currentBeats.get(index).getEnd());
                   nextBeats.get(index-1).setType(forward);
                   //移除当前beat合并完成的音符
                   nextBeats.remove(index);
               }
            } else if (index>= 0 && index+1 < nextBeats.size()) {
                //与后一个合并
                int backward = 0;
                if (nextBeats.get(index+1).getType()==1||nextBeats.get(index).getType()==1){
                    backward = 1;
                }
                // The next beat is pulled back to start where the chosen beat started.
                nextBeats.get(index+1).setStart(currentBeats.get(index).getStart());
                nextBeats.get(index+1).setType(backward);
                nextBeats.remove(index);
            }
            currentBeats = new ArrayList<>(nextBeats);
        }
        return currentBeats;
    }

    //拆分
    public static ArrayList splitBeatsToCount(String count,List<RhythmModel.CTMRhythmBeat> beats,int minCount){
        //当前的beat
        ArrayList<RhythmModel.CTMRhythmBeat> currentBeats = new ArrayList<>(beats);
        // At least one beat is needed: an empty input with minCount above 0 throws at get(0).
        while (currentBeats.size() < minCount){
            //最大长度
            float maxDuration = currentBeats.get(0).getDuration();
            for (int i = 0; i<currentBeats.size();i++){
                if (maxDuration < currentBeats.get(i).getDuration()){
                    maxDuration = currentBeats.get(i).getDuration();
                }
            }
            //最长音索引
            int index = 0;
            //优先级临时存储
            int temPriority = -1;
            // Picks among the longest beats the same way merging picks among the shortest: highest
            // priority, first on a tie.
            for (int i=0;i<currentBeats.size();i++){
                //最长时值的音
                if ((currentBeats.get(i).getEnd() - currentBeats.get(i).getStart())>= maxDuration){
                    //优先级
                    int priority = getBeatPriority(currentBeats.get(i),count);
                    if (priority > temPriority){
                        index = i;
                        temPriority = priority;
                    }
                }
            }
            ArrayList<RhythmModel.CTMRhythmBeat> nextBeats = new ArrayList<>(currentBeats);
            float splitPoint = currentBeats.get(index).getEnd() - currentBeats.get(index).getStart();
            //4,2,1,0.5,0.25
            float tryPoints[] = {4,2,1,0.5f,0.25f};
            // The cut length is half the chosen length, snapped to the nearest of 4, 2, 1, 0.5 and
            // 0.25. Because the search starts at 4 and replaces only on a strictly smaller
            // distance, the larger value wins a tie. Example: a 3-long beat halves to 1.5, which
            // is 0.5 from both 2 and 1, so 2 is used.
            float halfSplitPoint = splitPoint / 2;
            //从4开始比较
            splitPoint = tryPoints[0];
            //找到与一半时长最接近的tryPoint
            for (int i=0;i<tryPoints.length;i++){
                if (Math.abs(halfSplitPoint-tryPoints[i]) < Math.abs(halfSplitPoint - splitPoint)){
                    splitPoint = tryPoints[i];
                }
            }
            //随机切分方向
            Random random = new Random();
            // A new Random picks the direction on each pass, so the same input can split
            // differently between runs.
            int isForward = random.nextInt(2);
            //前，后半段
            RhythmModel.CTMRhythmBeat beat0 = new RhythmModel.CTMRhythmBeat();
            RhythmModel.CTMRhythmBeat beat1 = new RhythmModel.CTMRhythmBeat();
            //设置前后半段
            int forward = currentBeats.get(index).getType();
            int backward = currentBeats.get(index).getType();
            // The second piece gets type 1 when the chosen beat is last, 0 when the chosen beat
            // had type 1, and the chosen type otherwise. The first piece keeps the chosen type.
            if (index ==nextBeats.size()-1){
                backward = 1;
            } else if (forward == 1) {
                backward = 0;
            }
            //设置前半段
            if (isForward == 0){
                // Forward split measures the cut from the start, so a 3-long beat at 0 with cut 2
                // becomes 0-2 and 2-3.
                beat0.setStart(currentBeats.get(index).getStart());
                beat0.setEnd(currentBeats.get(index).getStart()+splitPoint);
                beat0.setType(forward);
                //设置后半段
                beat1.setStart(currentBeats.get(index).getStart()+splitPoint);
                beat1.setEnd(currentBeats.get(index).getEnd());
                beat1.setType(backward);
                // The pieces are new objects placed where the chosen beat was, so time order holds
                // and the chosen beat object itself is not modified.
                nextBeats.set(index,beat0);
                nextBeats.add(index+1,beat1);
            }else{
                // Backward split measures the cut from the end, so the same beat becomes 0-1 and
                // 1-3; max keeps the cut point from falling before the start.
                beat0.setStart(currentBeats.get(index).getStart());
                beat0.setEnd(Math.max(currentBeats.get(index).getStart(),currentBeats.get(index).getEnd()-splitPoint));
                beat0.setType(forward);
                //后半段
                beat1.setStart(Math.max(currentBeats.get(index).getStart(),currentBeats.get(index).getEnd()-splitPoint));
                beat1.setEnd(currentBeats.get(index).getEnd());
                beat1.setType(backward);
                nextBeats.set(index,beat0);
                nextBeats.add(index+1,beat1);
            }
            currentBeats = new ArrayList<>(nextBeats);
        }
        return currentBeats;
    }
}
