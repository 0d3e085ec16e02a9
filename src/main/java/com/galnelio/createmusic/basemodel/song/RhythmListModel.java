/*
 * A serializable wrapper around one list of RhythmModel; the getter returns null when the list was
 * never set.
 */
package com.galnelio.createmusic.basemodel.song;

import java.io.Serializable;
import java.util.List;

/** The rhythms offered for an accompaniment. */
public class RhythmListModel implements Serializable {
    private List<RhythmModel> rhythmList;

    public List<RhythmModel> getRhythmList() {
        return rhythmList;
    }
}
