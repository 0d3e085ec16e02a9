/*
 * A clickable view that copies the melody of a run of beat groups (the repeat's source) onto
 * another run (its target), using the content data in the shared DrawMusicViewModel. setRepeat
 * must run before any click, because the click listener reads the repeat field. On a click, a
 * custom rhythm with no lyric first has its target groups rebuilt from the source groups by
 * createRepeatBeats. The listener then flattens the source and target beats and collects the
 * source melody notes. autoCreateRepeatNovata moves those notes along the natural-note scale to
 * fit the target chords, and the resulting notes are laid out and written into the selected melody
 * note list.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.algorithm.CTMRepeatAlgorithm;
import com.galnelio.createmusic.algorithm.CTMSwitchRhythmAlgorithm;
import com.galnelio.createmusic.algorithm.RepeatBeatsModel;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMDegree;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawMusicRepeatView extends FrameLayout {


    public final AppCompatTextView repeatText;

    public DrawMusicRepeatView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Stays null in layout-editor preview, where no ViewModel is fetched.
     */
    public DrawMusicViewModel viewModel;

    public DrawMusicRepeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicRepeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            // The hosting context must be a ViewModelStoreOwner or this cast throws; every view
            // using the same owner gets the same DrawMusicViewModel instance.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext())
                    .get(DrawMusicViewModel.class);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.draw_music_repeat_view, this);
        repeatText = view.findViewById(R.id.repeatText);

        setOnClickListener(v -> {
            DrawMusicContentData data = viewModel.contentData.getValue();
            if (data == null) return;

            int stretch = 0;

            HashMap contentBeatsConfigMap = new HashMap<String, Object>();
            contentBeatsConfigMap.put("accompanyId", data.getAccompany().getId());
            contentBeatsConfigMap.put("rhythmId", data.getRhythm().getId());
            // Reports an analytics event carrying the accompaniment and rhythm ids before any
            // change is made.
            MobclickAgent.onEventObject(getContext(),"createSongRepeat",contentBeatsConfigMap);

            // Only a custom rhythm with no lyric gets its target beat groups rebuilt; otherwise
            // the existing target beats are used as they are.
            if (ObjectUtils.isEmpty(data.getLyric()) && data.getRhythm().isCustom()) {

                RhythmModel repeatRhythm = data.getRhythm();
                RepeatBeatsModel repeatBeats = createRepeatBeats(repeatRhythm, repeat);
                // stretch is how many beats the first rebuilt group gained or lost against its
                // source group, and it is later added to the repeat's own offset.
                stretch = repeatBeats.getOffset();
                for (int i = repeat.getTarget(); i < repeat.getTarget() + repeatBeats.getBeats().size(); ++i) {
                    // Rebuilt group k replaces target group target + k, so a target of 4 with
                    // three rebuilt groups overwrites groups 4, 5 and 6.
                    data.getRhythm().getBeats().set(i, repeatBeats.getBeats().get(i - repeat.getTarget()));
                }
                // The match indices, the rhythm and the sentence locations are derived from the
                // beats, so they are rebuilt only after the replacement above.
                data.getSwitchRhythmData().initMatchIndexList();
                data.initRhythm(data.getRhythm());
                data.refreshSentenceLocationList();
            }

            // Flattens every source group into one beat list, in order.
            List<RhythmModel.CTMRhythmBeat> originSoureRhythmBeat = new ArrayList<>();
            for (int i = repeat.getSource(); i < repeat.getSource() + repeat.getLength(); ++i) {
                originSoureRhythmBeat.addAll(data.getRhythm().getBeats().get(i));
            }

            List<RhythmModel.CTMRhythmBeat> originTargetRhythmBeat = new ArrayList<>();
            for (int i = repeat.getTarget(); i < repeat.getTarget() + repeat.getLength(); ++i) {
                originTargetRhythmBeat.addAll(data.getRhythm().getBeats().get(i));
            }

            List<CTMMelodyNote> novatationSource = new ArrayList<>();
            // Finds the first and last source beats in the flat single-beat list, whose positions
            // index the selected melody notes in parallel; positions past the end of the note list
            // are skipped, and then the note count is lower than the beat count and
            // autoCreateRepeatNovata returns an empty list.
            int startIndex = data.getRhythm().getSingleBeats().indexOf(originSoureRhythmBeat.get(0));
            int endIndex = data.getRhythm().getSingleBeats().indexOf(originSoureRhythmBeat.get(originSoureRhythmBeat.size() - 1));
            for (int index = startIndex; index <= endIndex; ++index) {
                if (index < data.getSelectMelodyNoteList().size())
                    novatationSource.add(data.getSelectMelodyNoteList().get(index));
            }

            int offset = stretch + repeat.getOffset();

            AccompanyModel accompany = data.getAccompany();
            RhythmModel rhythm = data.getRhythm();

            List<CTMNote> repeatNovata = autoCreateRepeatNovata(accompany,
                    rhythm, originSoureRhythmBeat, originTargetRhythmBeat, novatationSource, offset);

            // The current last melody note is the previous-note link for the first new note, and
            // each new note becomes the link for the next.
            CTMMelodyNote lastMelodyNote = data.getSelectMelodyNoteList().get(data.getSelectMelodyNoteList().size() - 1);
            for (int i = 0; i < repeatNovata.size(); ++i) {
                // New note i belongs to target beat i, so its chord comes from that beat.
                RhythmModel.CTMRhythmBeat beat = originTargetRhythmBeat.get(i);
                CTMChord ctmChord = data.getAccompany().getCtmChord(beat);

                CTMMelodyNote currentNote = new CTMMelodyNote(repeatNovata.get(i), "", ctmChord, beat, lastMelodyNote);
                DrawMusicUtil.layoutMelodyNote(currentNote, data.getRhythm(),
                        beat, repeatNovata.get(i),data.getBeatsStartPointWidth(),data.getGridWidth());
                List<CTMMelodyNote> selectMelodyNoteList = data.getSelectMelodyNoteList();
                // A note whose index already exists replaces the old note, and any other note is
                // appended.
                if (currentNote.getIndex() < selectMelodyNoteList.size()) {
                    selectMelodyNoteList.set(currentNote.getIndex(), currentNote);
                } else {
                    data.addSelectMelodyNote(currentNote);
                }
                lastMelodyNote = currentNote;
            }

            if (data.getShowIndex() + repeatNovata.size() < data.getShowIndex()) {
                data.setShowIndex(data.getShowIndex() + repeatNovata.size());
            }


            // Marks the content as modified, shows every selected note, and raises the
            // progressValue and selectedRhythm flags that observers of the view model react to.
            data.setModificationPoint(true);
            data.setShowIndex(data.getSelectMelodyNoteList().size());

            viewModel.progressValue.setValue(true);

            viewModel.selectedRhythm.setValue(true);
        });
    }

    /**
     * Builds one note per target beat by matching time-shifted target beats to source beats and
     * moving each matched source note along the natural-note list by offsetN steps. Type-1 target
     * beats reset offsetN from the chords, and other beat types reuse the last value. Target
     * positions that get no match are filled by interpolation or by repeating notes.
     */
    private List<CTMNote> autoCreateRepeatNovata(AccompanyModel accompanyModel,
                                                 RhythmModel rhythmModel,
                                                 List<RhythmModel.CTMRhythmBeat> originSoureRhythmBeat,
                                                 List<RhythmModel.CTMRhythmBeat> originTargetRhythmBeat,
                                                 List<CTMMelodyNote> novatationSource,
                                                 int offset) {

        List<CTMNote> toderyNovatations = new ArrayList<>();

        if (novatationSource.size() != originSoureRhythmBeat.size())
            return toderyNovatations;

        int beatIndexOffset = offset;
        float timeOffset;
        // Aligns the two ranges: an offset of 2 lines target beat 2 up with source beat 0, while
        // -1 lines target beat 0 up with source beat 1.
        if (beatIndexOffset >= 0) {
            timeOffset = originTargetRhythmBeat.get(beatIndexOffset).getStart() - originSoureRhythmBeat.get(0).getStart();
        } else {
            timeOffset = originTargetRhythmBeat.get(0).getStart() - originSoureRhythmBeat.get(-beatIndexOffset).getStart();
        }
        List<RhythmModel.CTMRhythmBeat> offseRhythmBeats = new ArrayList<>();
        for (int i = 0; i < originTargetRhythmBeat.size(); ++i) {
            RhythmModel.CTMRhythmBeat originBeat = originTargetRhythmBeat.get(i);
            RhythmModel.CTMRhythmBeat newBeat = new RhythmModel.CTMRhythmBeat();
            newBeat.setType(originBeat.getType());
            newBeat.setStart(originBeat.getStart() - timeOffset);
            newBeat.setEnd(originBeat.getEnd() - timeOffset);
            offseRhythmBeats.add(newBeat);
        }

        // Each entry is read as the matching source beat index for the target beat at the same
        // position, with -1 meaning no match.
        List<Integer> matchIndexList = CTMSwitchRhythmAlgorithm.matchBeatIndices(originSoureRhythmBeat, offseRhythmBeats);

        // the scale shift carries over between beats; offsetSet stays false until one has been set
        int offsetN = -1;
        boolean offsetSet = false;
        CTMNote lastNote = null;
        for (int index = 0; index < matchIndexList.size(); ++index) {
            Integer matchIndex = matchIndexList.get(index);
            if (matchIndex == -1) continue;
            CTMChord soureCtmChord = accompanyModel.getCtmChord(originSoureRhythmBeat.get(matchIndex));
            CTMChord targetCtmChord = accompanyModel.getCtmChord(originTargetRhythmBeat.get(index));

            if (soureCtmChord == null || targetCtmChord == null) {
                continue;
            }
            CTMNote sourceNote = novatationSource.get(matchIndex).getNote();

            RhythmModel.CTMRhythmBeat ctmRhythmBeat = originTargetRhythmBeat.get(index);
            // Type-0 beats are dropped until a type-1 beat has set the shift; after that they keep
            // the last shift.
            if (ctmRhythmBeat.getType() == 0 && !offsetSet) {
                continue;
            }
            switch (ctmRhythmBeat.getType()) {
                case 1:
                    // A type-1 beat starts at no shift and keeps it when the source and target
                    // chords share a name, unless it is the rhythm's final single beat.
                    offsetN = 0;
                    offsetSet = true;
                    boolean isLast = false;
                    RhythmModel.CTMRhythmBeat lastBeat = rhythmModel.getSingleBeats().get(rhythmModel.getSingleBeats().size() - 1);
                    if (lastBeat.equals(ctmRhythmBeat)) {
                        isLast = true;
                    }
                    if (soureCtmChord.getName().equals(targetCtmChord.getName()) && !isLast) {
                        break;
                    }
                    // A source note that is not in naturalNotes keeps the zero shift.
                    int naturalNodeScaleIndex = -1;
                    for (int i = 0; i < DrawMusicConstantManager.getInstance().naturalNotes.size(); i++) {
                        if (sourceNote.getIndex() == DrawMusicConstantManager.getInstance().naturalNotes.get(i).getIndex()) {
                            naturalNodeScaleIndex = i;
                            break;
                        }
                    }
                    if (naturalNodeScaleIndex == -1) {
                        break;
                    }

                    ArrayList<Integer> intervals = new ArrayList<>();
                    // On the rhythm's final beat only interval 1 is offered, so the note resolves
                    // to it; elsewhere intervals 1, 3 and 5 are offered.
                    if (isLast) {
                        intervals.add(1);
                    } else {
                        intervals.add(1);
                        intervals.add(3);
                        intervals.add(5);
                    }
                    List<CTMNote> nearChordInnerNotes = targetCtmChord.nearestChordInnerNote(sourceNote, DrawMusicConstantManager.getInstance().naturalNotes, intervals);


                    CTMNote bestNote = null;
                    // With a previous note and several candidates, a later candidate replaces the
                    // current best whenever CTMDegree.compare(best, candidate) returns 5;
                    // otherwise the first candidate is taken.
                    if (lastNote != null && nearChordInnerNotes.size() > 1) {
                        CTMDegree bestDegree = null;
                        for (int i = 0; i < nearChordInnerNotes.size(); ++i) {
                            CTMDegree ctmDegree = new CTMDegree(nearChordInnerNotes.get(i), lastNote);
                            if (bestDegree == null || CTMDegree.compare(bestDegree,ctmDegree) == 5) {
                                bestNote = nearChordInnerNotes.get(i);
                                bestDegree = ctmDegree;
                            }
                        }
                    } else if (nearChordInnerNotes.size()>0){
                        bestNote = nearChordInnerNotes.get(0);
                    }

                    if (bestNote == null) {
                        break;
                    }

                    int ntoeIndex = -1;
                    for (int i = 0; i < DrawMusicConstantManager.getInstance().naturalNotes.size(); i++) {
                        if (bestNote.getIndex() == DrawMusicConstantManager.getInstance().naturalNotes.get(i).getIndex() ) {
                            ntoeIndex = i;
                            break;
                        }
                    }
                    if (ntoeIndex == -1) {
                        break;
                    }
                    // Example: a source note at natural position 2 and a best note at position 4
                    // give a shift of 2, which later beats reuse until the next type-1 beat.
                    offsetN = ntoeIndex - naturalNodeScaleIndex;
                    break;
            }
            CTMNote ctmNote = CTMRepeatAlgorithm.shiftNoteInScale(sourceNote, offsetN);


            // A gap means earlier target positions got no note; for example, a first match at
            // index 3 leaves positions 0 to 2 empty.
            if (index > toderyNovatations.size()) {
                if (toderyNovatations.size() == 0) {
                    // With no notes yet, each empty position takes the source note of the next
                    // matched entry at or after it, moved by the current shift.
                    for (int i = 0; i < index; ++i) {
                        int startIndex = i;
                        while (startIndex < matchIndexList.size() && matchIndexList.get(startIndex) == -1) {
                            ++startIndex;
                        }
                        CTMNote tempNote;
                        if (startIndex < matchIndexList.size())
                            tempNote = matchIndexList.get(startIndex) != -1 ?
                                    novatationSource.get(matchIndexList.get(startIndex)).getNote() : sourceNote;
                        else
                            tempNote = sourceNote;
                        toderyNovatations.add(CTMRepeatAlgorithm.shiftNoteInScale(tempNote, offsetN));
                    }

                } else {
                    // Between two placed notes, fillNotesBetween bridges lastNote to the new note
                    // over the skipped target beats.
                    List<CTMNote> notes = CTMSwitchRhythmAlgorithm.fillNotesBetween(lastNote, ctmNote, originTargetRhythmBeat.subList(toderyNovatations.size(), index), accompanyModel);
                    toderyNovatations.addAll(notes);
                }
            }
            toderyNovatations.add(ctmNote);
            lastNote = ctmNote;
        }

        // Trailing target beats with no note are filled toward a chord tone of the last target
        // beat's chord, using only interval 1 when that beat is the rhythm's final beat; lastNote
        // falls back to the first source note.
        if (toderyNovatations.size() < originTargetRhythmBeat.size()) {
            if (lastNote == null) {
                lastNote = novatationSource.get(0).getNote();
            }
            RhythmModel.CTMRhythmBeat lastBeat = originTargetRhythmBeat.get(originTargetRhythmBeat.size() - 1);
            // With no chord for lastChord, the last note repeats as when no candidate exists.
            CTMChord lastChord = accompanyModel.getCtmChord(lastBeat);
            ArrayList<Integer> intervals = new ArrayList<>();
            RhythmModel.CTMRhythmBeat ctmRhythmBeat = rhythmModel.getSingleBeats().get(rhythmModel.getSingleBeats().size() - 1);
            if (ctmRhythmBeat.equals(lastBeat)) {
                intervals.add(1);
            } else {
                intervals.add(1);
                intervals.add(3);
                intervals.add(5);
            }
            List<CTMNote> nearChordInnerNotes = lastChord == null ? null : lastChord.nearestChordInnerNote(lastNote, DrawMusicConstantManager.getInstance().naturalNotes, intervals);

            if (!ObjectUtils.isNotEmpty(nearChordInnerNotes)) {
                for (int i = toderyNovatations.size(); i < originTargetRhythmBeat.size(); ++i) {
                    toderyNovatations.add(lastNote);
                }

            } else {
                List<CTMNote> notes = CTMSwitchRhythmAlgorithm.fillNotesBetween(lastNote, nearChordInnerNotes.get(0), originTargetRhythmBeat.subList(toderyNovatations.size(), originTargetRhythmBeat.size()), accompanyModel);
                toderyNovatations.addAll(notes);
            }
        }

        return toderyNovatations;

    }


    /**
     * For each of the repeat's length groups, copies the source group's beats moved by the gap
     * between the target and source sentence starts. It keeps only the beats that fit wholly
     * between the end of the group before the target and the start of the group after the target
     * range. The offset is the beat-count change of the first group: a 5-beat source group that
     * keeps 4 beats gives -1.
     */
    private RepeatBeatsModel createRepeatBeats(RhythmModel rhythmModel, RhythmModel.Repeat repeat) {
        RepeatBeatsModel repeatBeatsModel = new RepeatBeatsModel();
        ArrayList<List<RhythmModel.CTMRhythmBeat>> newBeats = new ArrayList<>();
        // The lower bound is the end of the last beat in group target - 1; a target of 0 uses
        // group 0 itself.
        float sourceRhythmEndTime = rhythmModel.getBeats().get(Math.max(0, repeat.getTarget() - 1))
                .get(rhythmModel.getBeats().get(Math.max(0, repeat.getTarget() - 1)).size() - 1).getEnd();


        // When the target range reaches the last group, there is no upper bound.
        float targetRhythmStartTime = repeat.getTarget() + repeat.getLength() < rhythmModel.getBeats().size() ?
                rhythmModel.getBeats().get(repeat.getTarget() + repeat.getLength()).get(0).getStart() :
                Float.MAX_VALUE;
        ArrayList<RhythmModel.CTMRhythmBeat> repeatBeatList = null;

        int beatIndex;
        int offset = 0;
        for (beatIndex = 0; beatIndex < repeat.getLength(); ++beatIndex) {
            float sourceStartTime = rhythmModel.getOriginSentenceStart().get(repeat.getSource() + beatIndex);
            float targetStartTime = rhythmModel.getOriginSentenceStart().get(repeat.getTarget() + beatIndex);
            // Example: a source start of 8.0 and a target start of 24.0 move every copied beat by
            // 16.0.
            float offsetTime = targetStartTime - sourceStartTime;
            List<RhythmModel.CTMRhythmBeat> rhythmBeats = rhythmModel.getBeats().get(repeat.getSource() + beatIndex);
            repeatBeatList = new ArrayList<>();

            for (int j = 0; j < rhythmBeats.size(); ++j) {
                RhythmModel.CTMRhythmBeat originBeat = rhythmBeats.get(j);
                if (originBeat.getStart() + offsetTime >= sourceRhythmEndTime
                        && originBeat.getStart() + offsetTime <= targetRhythmStartTime
                        && originBeat.getEnd() + offsetTime >= sourceRhythmEndTime
                        && originBeat.getEnd() + offsetTime <= targetRhythmStartTime
                ) {
                    RhythmModel.CTMRhythmBeat repeatRhythmBeat = new RhythmModel.CTMRhythmBeat();
                    repeatRhythmBeat.setStart(originBeat.getStart() + offsetTime);
                    repeatRhythmBeat.setEnd(originBeat.getEnd() + offsetTime);
                    repeatRhythmBeat.setType(originBeat.getType());
                    repeatBeatList.add(repeatRhythmBeat);
                }
            }
            newBeats.add(repeatBeatList);
            if (beatIndex == 0) {
                offset = repeatBeatList.size() - rhythmModel.getBeats().get(repeat.getSource()).size();
            }
        }
        repeatBeatsModel.setBeats(newBeats);
        repeatBeatsModel.setOffset(offset);
        return repeatBeatsModel;
    }

    /**
     * Read by the click listener, so it must be set through setRepeat first.
     */
    public RhythmModel.Repeat repeat;

    public void setRepeat(RhythmModel.Repeat repeat) {
        this.repeat = repeat;

        String text;
        // The label shows 1-based group numbers: source 0 with length 1 shows 1, and source 2 with
        // length 3 shows the range 3~5.
        if (repeat.getLength() == 1) {
            text = "复制第" + (repeat.getSource() + 1) + "句动机";
        } else {
            text = "复制第" + (repeat.getSource() + 1) + "~" + (repeat.getSource() + repeat.getLength()) + "句动机";
        }
        repeatText.setText(text);
    }
}
