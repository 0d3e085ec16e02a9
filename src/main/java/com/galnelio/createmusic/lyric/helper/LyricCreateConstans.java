/*
 * Holds fixed tables of finals: a flat list of every final, and fifteen groups that sort those
 * finals into rhyme sets. The groups are reached through a lazily made single instance whose map
 * ties integer keys to the group arrays.
 */
package com.galnelio.createmusic.lyric.helper;

import java.util.HashMap;

public class LyricCreateConstans {

    /**
     * Entries run from three letters down to one (zhi to ing, then ri to yu, then u to v), so a
     * scan in array order tries "ang" before "an" and "a".
     */
    public static final String[] allFinals = new String[]{
            "zhi",
            "chi",
            "shi",
            "ang",
            "eng",
            "ong",
            "ing",
            "ri",
            "zi",
            "ci",
            "si",
            "en",
            "un",
            "vn",
            "in",
            "an",
            "er",
            "ie",
            "ye",
            "ve",
            "ue",
            "ou",
            "iu",
            "ao",
            "ei",
            "ui",
            "ai",
            "ju",
            "qu",
            "xu",
            "yu",
            "u",
            "o",
            "e",
            "a",
            "i",
            "v",
    };

    /**
     * Each of the 37 entries in allFinals appears in exactly one of these 15 groups.
     */
    public static final String[] finalsA = new String[]{"a"};
    public static final String[] finalsOE = new String[]{"o", "e"};
    public static final String[] finalsI = new String[]{"i", "v", "ju", "qu", "xu", "yu"};
    public static final String[] finalsU = new String[]{"u"};
    public static final String[] finalsAi = new String[]{"ai"};
    public static final String[] finalsEiUi = new String[]{"ei", "ui"};
    public static final String[] finalsAo = new String[]{"ao"};
    public static final String[] finalsOuIu = new String[]{"ou", "iu"};
    public static final String[] finalsIeYeVeUe = new String[]{"ie", "ye", "ve", "ue"};
    public static final String[] finalsEr = new String[]{"er"};
    public static final String[] finalsAn = new String[]{"an"};
    public static final String[] finalsEnUnVnIn = new String[]{"en", "un", "vn", "in"};
    public static final String[] finalsAng = new String[]{"ang"};
    public static final String[] finalsEngOngIng = new String[]{"eng", "ong", "ing"};
    public static final String[] finalsZhiChiShi = new String[]{"zhi", "chi", "shi", "ri", "zi", "ci", "si"};

    /**
     * Created on the first getInstance call.
     */
    public static LyricCreateConstans instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static LyricCreateConstans getInstance() {
        if (instance == null) {
            instance = new LyricCreateConstans();
        }
        return instance;
    }

    /**
     * Keys run from 0 to 11, then 13, 14 and 16. Keys 12 and 15 have no group, so get returns null
     * for them. The stored arrays are the static fields themselves, not copies.
     */
    public final HashMap<Integer, String[]> rhymeGroups = new HashMap<>();

    {
        rhymeGroups.put(0, finalsA);
        rhymeGroups.put(1, finalsOE);
        rhymeGroups.put(2, finalsI);
        rhymeGroups.put(3, finalsU);
        rhymeGroups.put(4, finalsAi);
        rhymeGroups.put(5, finalsEiUi);
        rhymeGroups.put(6, finalsAo);
        rhymeGroups.put(7, finalsOuIu);
        rhymeGroups.put(8, finalsIeYeVeUe);
        rhymeGroups.put(9, finalsEr);
        rhymeGroups.put(10, finalsAn);
        rhymeGroups.put(11, finalsEnUnVnIn);
        rhymeGroups.put(13, finalsAng);
        rhymeGroups.put(14, finalsEngOngIng);
        rhymeGroups.put(16, finalsZhiChiShi);
    }
}
