/*
 * Keeps a lazily created shared instance that holds a fixed table of 48 notes, G2 through E5 with
 * their enharmonic spellings, and a map from chord name to inner notes built from the
 * allchords.json asset. The constructor fills the note table before parsing chords, because each
 * chord's inner-note names are resolved through findNote against that table. loadNaturalNotes
 * re-reads naturalNotes.json on each call and refills naturalNotes with the same note objects from
 * the table. It writes each note's subName in place, so chord lists and scale lists share and see
 * the same mutable notes.
 */
package com.galnelio.createmusic.song.helper;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.basemodel.music.CTMChordInnerNote;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.song.model.ChordsModel;
import com.galnelio.createmusic.song.model.NaturalNoteModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 和弦管理类
 */
public class DrawMusicConstantManager {

    /**
     * Set only by getInstance; building another instance with the constructor rebuilds the table
     * and parses the chord asset again.
     */
    public static DrawMusicConstantManager instance;

    public DrawMusicConstantManager(){
        if(allNotes == null){
            allNotes = new ArrayList<>();
            // Each note carries a name, an integer and a frequency, and enharmonic spellings share
            // the same integer too. Names are compared exactly elsewhere, symbols and letter case
            // included, so JSON names must match these spellings character for character.
            CTMNote b_B2 = new CTMNote("G2",55, 97.999);
            CTMNote b_C2 = new CTMNote("#G2",56, 103.83);
            CTMNote b_D2 = new CTMNote("♭A2",56, 103.83);
            CTMNote b_E2 = new CTMNote("A2",57, 110.0);
            CTMNote b_F2 = new CTMNote("#A2",58, 116.54);
            CTMNote b_G2 = new CTMNote("#♭B2",58, 116.54);
            // Enharmonic spellings also share a frequency, so frequency is not a unique key
            // either.
            CTMNote b_A2 = new CTMNote("B2",59,  123.47);
            CTMNote b_B = new CTMNote("C3",60,  130.81);
            CTMNote b_C = new CTMNote("#C3",61,  138.59);
            CTMNote b_D = new CTMNote("♭D3",61,  138.59);
            CTMNote b_E = new CTMNote("D3",62,  146.83);
            CTMNote b_F = new CTMNote("#D3",63,  155.56);
            CTMNote b_G = new CTMNote("♭E3",63,  155.56);
            CTMNote b_A = new CTMNote("E3",64,  164.81);
            CTMNote b_B1 = new CTMNote("F3",65,  174.61);
            CTMNote b_C1 = new CTMNote("#F3",66,  185.0);
            CTMNote b_D1 = new CTMNote("#♭G3",66,  185.0);
            CTMNote b_E1 = new CTMNote("G3",67,  196.0);
            CTMNote b_F1 = new CTMNote("#G3",68,  207.65);
            CTMNote b_G1 = new CTMNote("♭A3",68,  207.65);
            CTMNote b_A1 = new CTMNote("A3",69,  220.0);
            CTMNote b_B3 = new CTMNote("#A3",70,  233.08);
            CTMNote b_C3 = new CTMNote("♭B3",70,  233.08);
            CTMNote b_D3 = new CTMNote("B3",71,  246.94);
            CTMNote b_E3 = new CTMNote("C4",72,  261.63);
            CTMNote b_F3 = new CTMNote("#C4",73,  277.18);
            CTMNote b_G3 = new CTMNote("♭d4",73,  277.18);
            CTMNote b_A3 = new CTMNote("D4",74,  293.67);
            CTMNote b_B4 = new CTMNote("#D4",75,  311.13);
            CTMNote b_C4 = new CTMNote("♭E4",75,  311.13);
            CTMNote b_D4 = new CTMNote("E4",76,  329.63);
            CTMNote b_E4 = new CTMNote("F4",77,  349.23);
            CTMNote b_F4 = new CTMNote("#F4",78,  369.99);
            CTMNote b_G4 = new CTMNote("♭G4",78,  369.99);
            CTMNote b_A4 = new CTMNote("G4",79,  392.0);
            CTMNote b_B5 = new CTMNote("#G4",80,  415.3);
            CTMNote b_C5 = new CTMNote("♭A4",80,  415.3);
            CTMNote b_D5 = new CTMNote("A4",81,  440.0);
            CTMNote b_E5 = new CTMNote("#A4",82,  466.16);
            CTMNote b_F5 = new CTMNote("♭B4",82,  466.16);
            CTMNote b_G5 = new CTMNote("B4",83,  493.88);
            CTMNote b_A5 = new CTMNote("C5",84,  523.25);
            CTMNote b_B6 = new CTMNote("#C5",85,  554.37);
            CTMNote b_C6 = new CTMNote("♭D5",85,  554.37);
            CTMNote b_D6 = new CTMNote("D5",86,  587.33);
            CTMNote b_E6 = new CTMNote("#D5",87,  622.25);
            CTMNote b_F6 = new CTMNote("♭E5",87,  622.25);
            CTMNote b_G6 = new CTMNote("E5",88,  659.26);

            allNotes.add(b_B2);
            allNotes.add(b_C2);
            allNotes.add(b_D2);
            allNotes.add(b_E2);
            allNotes.add(b_F2);
            allNotes.add(b_G2);
            allNotes.add(b_A2);
            allNotes.add(b_B);
            allNotes.add(b_C);
            allNotes.add(b_D);
            allNotes.add(b_E);
            allNotes.add(b_F);
            allNotes.add(b_G);
            allNotes.add(b_A);
            allNotes.add(b_B1);
            allNotes.add(b_C1);
            allNotes.add(b_D1);
            allNotes.add(b_E1);
            allNotes.add(b_F1);
            allNotes.add(b_G1);
            allNotes.add(b_A1);
            allNotes.add(b_B3);
            allNotes.add(b_C3);
            allNotes.add(b_D3);
            allNotes.add(b_E3);
            allNotes.add(b_F3);
            allNotes.add(b_G3);
            allNotes.add(b_A3);
            allNotes.add(b_B4);
            allNotes.add(b_C4);
            allNotes.add(b_D4);
            allNotes.add(b_E4);
            allNotes.add(b_F4);
            allNotes.add(b_G4);
            allNotes.add(b_A4);
            allNotes.add(b_B5);
            allNotes.add(b_C5);
            allNotes.add(b_D5);
            allNotes.add(b_E5);
            allNotes.add(b_F5);
            allNotes.add(b_G5);
            allNotes.add(b_A5);
            allNotes.add(b_B6);
            allNotes.add(b_C6);
            allNotes.add(b_D6);
            allNotes.add(b_E6);
            allNotes.add(b_F6);
            allNotes.add(b_G6);
        }
        if(chordNotesByName == null){
            chordNotesByName =  new HashMap();
            // Needs CTMApplication.instance to be set, so getInstance must not run before the
            // application object exists.
            String fileStr = CTMFileUtils.readAssetAsString(CTMApplication.instance,"song/allchords.json");
            Gson gson = GsonUtil.getGson();
            // The asset must parse to a JSON array: the loop below calls data.size() on the result
            // without a null check.
            List<ChordsModel> data = gson.fromJson(fileStr,new TypeToken<List<ChordsModel>>() {}.getType());
            for (int i = 0; i < data.size(); i++) {
                ChordsModel chordModel = data.get(i);
                ArrayList<CTMChordInnerNote> chordNotes = new ArrayList<>();
                for (int j = 0; j < chordModel.getInnerNotes().size(); j++) {
                    ChordsModel.InnerNote innerNote = chordModel.getInnerNotes().get(j);
                    // A chord note name missing from the table yields null here, and that null is
                    // passed to CTMChordInnerNote as is.
                    CTMNote note = findNote(innerNote.getNoteName());
                    CTMChordInnerNote chordInnerNote = new CTMChordInnerNote(note, innerNote.getGrade());
                    chordNotes.add(chordInnerNote);
                }
                // A chord name repeated in the asset replaces the earlier entry, so the last
                // definition wins.
                chordNotesByName.put(chordModel.getName(), chordNotes);
            }
        }
    }

    /**
     * The first call pays for building the note table and for reading and parsing the chord asset;
     * later calls return the stored instance.
     */
    public static DrawMusicConstantManager getInstance() {
        if(instance == null){
            instance = new DrawMusicConstantManager();
        }
        return instance;
    }

    /**
     * 查找音符，包括升降调
     */
    public final CTMNote findNote(String noteName){
        // Linear scan with exact String.equals that returns the first match or null; with 48
        // entries, a miss costs one full pass.
        for (int i = 0; i < allNotes.size(); i++) {
            if(((CTMNote)allNotes.get(i)).getName().equals(noteName)){
                return (CTMNote)allNotes.get(i);
            }
        }
        return null;
    }

    /**
     * Raw list of CTMNote, so each read casts its element.
     */
    public ArrayList allNotes;

    //和弦名 -> 和弦内音列表
    public HashMap chordNotesByName;



    /**
     * Final and refilled in place by loadNaturalNotes, so anyone holding this reference sees each
     * new key's notes without re-reading the field.
     */
    public final ArrayList<CTMNote> naturalNotes = new ArrayList<>();

    /**
     * 根据调式加载当前的音符
     */
    public final void loadNaturalNotes(String key){
        ArrayList<CTMNote> notes = naturalNotes;
        // Cleared before the lookup, so a key with no matching entry leaves the list empty rather
        // than keeping the previous key's notes.
        notes.clear();

        // Unlike the chord map, this asset is read and parsed again on every call.
        String fileStr = CTMFileUtils.readAssetAsString(CTMApplication.instance,"song/naturalNotes.json");
        Gson gson = GsonUtil.getGson();
        List<NaturalNoteModel> data = gson.fromJson(fileStr,new TypeToken<List<NaturalNoteModel>>() {}.getType());

        List<NaturalNoteModel.Note> subNotes = null;
        for (int i = 0; i < data.size(); i++) {
            NaturalNoteModel naturalNoteModel = data.get(i);
            // The first entry whose key equals the argument wins; key must not be null, since
            // equals is called on it.
            if(key.equals(naturalNoteModel.getKey())){
                subNotes = naturalNoteModel.getNotes();
                break;
            }
        }

        if(!ObjectUtils.isEmpty(subNotes)){
            for (int i = 0; i < subNotes.size(); i++) {
                // Each scale name is matched against the table by exact name; a name with no table
                // entry is skipped, and the result keeps the JSON order.
                for (int j = 0; j < allNotes.size(); j++) {
                    if(subNotes.get(i).getName().equals(((CTMNote)allNotes.get(j)).getName())){
                        CTMNote note = (CTMNote)allNotes.get(j);
                        // subName is written onto the shared table note, so it shows wherever that
                        // note is used. It also persists after another key is loaded that omits
                        // the note.
                        note.setSubName(subNotes.get(i).getSubName());
                        notes.add(note);
                        break;
                    }
                }
            }
        }

    }

}
