/*
 * Turns a song's lyric sentences and rhythm beats into one label per beat and paints those labels
 * along the top strip. updateContent runs on each content update from the base view and rebuilds
 * lyricTexts by fitting each sentence's characters to that sentence's beats. onDraw walks the flat
 * single-beat list, reads lyricTexts at the same index, colours each label by sentence and fill
 * state, and during playback redraws the current unit larger.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.algorithm.CTMSplitRhythmAlgorithm;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DrawMusicTopLyricView extends DrawMusicTopView {
    /**
     * Labels across all sentences in beat order, one per original beat, each a single character, a
     * "-" for a held beat, or several characters sharing one beat. It is cleared and refilled only
     * when the content has a lyric, so an update without one keeps the old labels.
     */
    public final ArrayList<String> lyricTexts = new ArrayList<>();

    public DrawMusicTopLyricView(Context context) {
        this(context, null);
    }

    public DrawMusicTopLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicTopLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void updateContent(DrawMusicContentData drawMusicContentData) {
        if (drawMusicContentData.getLyric() != null) {
            lyricTexts.clear();
            LyricModel lyric = drawMusicContentData.getLyric();
            // One beat list per sentence, so sentence i is paired with beat list i below.
            List<List<RhythmModel.CTMRhythmBeat>> rhyBeats = drawMusicContentData.getRhythm().getBeats();
            List<List<RhythmModel.CTMRhythmBeat>> copyRhyBeats;

            // 深拷贝
            try {
                // The serialization round trip builds a separate object graph, so the merge and
                // split calls below get lists the shared content data does not hold. On any
                // failure the copy becomes an empty list.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(rhyBeats);

                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                copyRhyBeats = (List<List<RhythmModel.CTMRhythmBeat>>) objectInputStream.readObject();

            } catch (Exception e) {
                e.printStackTrace();
                copyRhyBeats = new ArrayList<>();
            }

            //将歌词与节奏拆分为单个字与单拍对应组合为新的List
            for (int i = 0; i < lyric.getSentences().size(); i++) {
                List<RhythmModel.CTMRhythmBeat> tempRhythmBeatModels;
                List<RhythmModel.CTMRhythmBeat> sortList = copyRhyBeats.get(i);
                String sortSentence = lyric.getSentences().get(i);
                // Merging or splitting brings the beat list to the sentence's character count, so
                // it can be indexed by character position j; equal counts use the copy unchanged.
                if (sortList.size() > sortSentence.length()) {
                    tempRhythmBeatModels = CTMSplitRhythmAlgorithm.mergeBeatsToCount(drawMusicContentData.getAccompany().getTimeSignature(), sortList, sortSentence.length());
                } else if (sortList.size() < sortSentence.length()) {
                    tempRhythmBeatModels = CTMSplitRhythmAlgorithm.splitBeatsToCount(drawMusicContentData.getAccompany().getTimeSignature(), sortList, sortSentence.length());
                } else {
                    tempRhythmBeatModels = sortList;
                }
                String lyricFont = "";
                // beatIndex points at the original beat now being matched, and lyricFont gathers
                // characters that share it. Math.min keeps lookups on the last beat once every
                // beat is used.
                int beatIndex = 0;
                for (int j = 0; j < sortSentence.length(); ++j) {
                    RhythmModel.CTMRhythmBeat tempBeat = tempRhythmBeatModels.get(j);
                    // Example: if merging [0,2],[2,4],[4,6] for "ab" gives [0,4],[4,6], then 'a'
                    // covers beats 0 and 1 and 'b' covers beat 2, giving "a", "-", "b".
                    if (tempBeat.getStart() == sortList.get(Math.min(beatIndex, sortList.size() - 1)).getStart()) {
                        if (tempBeat.getEnd() >= sortList.get(Math.min(beatIndex, sortList.size() - 1)).getEnd()) {
                            lyricTexts.add(String.valueOf(sortSentence.charAt(j)));
                            // The pre-increment first steps past the beat just labelled, then adds
                            // a "-" for each later beat this character still covers.
                            while (++beatIndex < sortList.size() && tempBeat.getEnd() >= sortList.get(Math.min(beatIndex, sortList.size() - 1)).getEnd()) {
                                lyricTexts.add("-");
                            }
                        } else {
                            // The character ends before the original beat does, so it opens a
                            // group that later characters extend.
                            lyricFont = String.valueOf(sortSentence.charAt(j));
                        }
                    } else {
                        // The group is emitted when a character ends exactly where the original
                        // beat ends. Example: one beat [0,4] split for "abc" into
                        // [0,2],[2,3],[3,4] yields the single label "abc".
                        lyricFont += sortSentence.charAt(j);
                        if (tempBeat.getEnd() == sortList.get(Math.min(beatIndex, sortList.size() - 1)).getEnd()) {
                            lyricTexts.add(lyricFont);
                            ++beatIndex;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ObjectUtils.isEmpty(contentData)) {
            for (int i = 0; i < contentData.getRhythm().getSingleBeats().size(); i++) {
                // Even sentences are blue and odd ones pink. Beats whose index is below the
                // selected melody note count are opaque, and the rest use the eight-digit colours,
                // whose alpha makes them translucent.
                if (DrawMusicUtil.findSentenceIndex(contentData.getRhythm().getBeats(), contentData.getRhythm().getSingleBeats().get(i)) % 2 == 0) {
                    if (i < contentData.getSelectMelodyNoteList().size()) {
                        textPaint.setColor(Color.parseColor("#3F72F3"));//选中填词的单位颜色
                    } else {
                        textPaint.setColor(Color.parseColor("#4C3F72F3"));//未选中填词的单位颜色
                    }
                } else {
                    if (i < contentData.getSelectMelodyNoteList().size()) {
                        textPaint.setColor(Color.parseColor("#B52974"));//选中填词的单位颜色
                    } else {
                        textPaint.setColor(Color.parseColor("#33FF258E"));//未选中填词的单位颜色
                    }
                }

                // Labels longer than one character are several characters sharing one beat, so
                // they are underlined to show the grouping. The index is clamped in case there are
                // fewer texts than beats; with no texts at all nothing is drawn for the beat.
                if (lyricTexts.isEmpty()) {
                    continue;
                }
                if (lyricTexts.get(Math.min(i, lyricTexts.size() - 1)).length() > 1) {
                    textPaint.setUnderlineText(true);
                } else {
                    textPaint.setUnderlineText(false);
                }

                // The x position is the beat start in grid units times the grid width, plus the
                // offset where beats begin. The paint's CENTER alignment centres the text on it.
                float startX = contentData.getRhythm().getSingleBeats().get(i).getStart() * contentData.getGridWidth() + contentData.getBeatsStartPointWidth();
                canvas.drawText(lyricTexts.get(Math.min(i, lyricTexts.size() - 1)), startX, getHeight() / 2f + textBaseline, textPaint);
            }

            // The current label is drawn again on top only while playback runs and the play index
            // lies within the selected melody notes.
            if (viewModel.playerHelper.audioPlayer.isRunning()) {
                if (contentData.getCurPlayIndex() <= contentData.getSelectMelodyNoteList().size() - 1 && contentData.getCurPlayIndex() >= 0) {
                    RhythmModel.CTMRhythmBeat curPlayIndex = contentData.getRhythm().getSingleBeats().get(contentData.getCurPlayIndex());

                    if (DrawMusicUtil.findSentenceIndex(contentData.getRhythm().getBeats(), curPlayIndex) % 2 == 0) {
                        selectPaint.setColor(Color.parseColor("#3F72F3"));//选中填词的单位颜色
                    } else {
                        selectPaint.setColor(Color.parseColor("#B52974"));//选中填词的单位颜色
                    }

                    float startX = curPlayIndex.getStart() * contentData.getGridWidth() + contentData.getBeatsStartPointWidth();
                    selectPaint.setTextSize(contentData.getTextSelectSize());
                    canvas.drawText(lyricTexts.get(contentData.getCurPlayIndex()), startX, getHeight() / 2f + textBaseline, selectPaint);
                }
            }
        }
    }

}
