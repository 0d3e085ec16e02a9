/*
 * Moves a note a number of positions along the natural-note list held by DrawMusicConstantManager,
 * matching notes by getIndex.
 */
package com.galnelio.createmusic.algorithm;

import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;

public class CTMRepeatAlgorithm {
    //在自然音阶中按音级移动音，找不到或越界时返回原音
    public static CTMNote shiftNoteInScale(CTMNote inputNote,int interval){
        CTMNote targetNote = inputNote;
        int index = -1;
        //遍历自然大音阶
        for (int i=0;i<DrawMusicConstantManager.getInstance().naturalNotes.size();i++){
            if (inputNote.getIndex() == DrawMusicConstantManager.getInstance().naturalNotes.get(i).getIndex()){
                index = i;
                break;
             }
        }

        if (index != -1){
            // Interval counts list positions. A note found at position 3 with interval 2 becomes
            // naturalNotes[5]. Interval -5 gives -2, which is out of range, so the input note is
            // returned.
            int targetIndex = index + interval;
            if (0 <= targetIndex && targetIndex < DrawMusicConstantManager.getInstance().naturalNotes.size()){
                targetNote = DrawMusicConstantManager.getInstance().naturalNotes.get(targetIndex);
            }else {
                targetNote = inputNote;
            }
        }
        return targetNote;
    }
}
