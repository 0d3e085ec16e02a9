/*
 * Measures the distance between two notes, or between the grade-1 notes of two chords, as a length
 * plus a quality type, and orders such distances. The semitone gap is split into whole octaves,
 * each adding 7 to the length, and a remainder that is looked up in the two twelve-entry tables.
 * compare ranks by length first and type second, returning EQUAL, LOWER or HIGHER.
 */
package com.galnelio.createmusic.basemodel.music;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class CTMDegree implements Serializable {
    public static final int PURE = 1;
    public static final int BIG = 2;
    public static final int SMALL = 0;
    public static final int EQUAL = 3;
    public static final int LOWER = 4;
    public static final int HIGHER = 5;

    /**
     * Indexed by semitone gap modulo 12: a gap of 7 gives length 5 and type 1 (PURE), and a gap of
     * 14 gives length 7 + 2 = 9 and type 2 (BIG).
     */
    private final int[] lengths = new int[]{1, 2, 2, 3, 3, 4, 5, 5, 6, 6, 7, 7};
    private final int[] types = new int[]{2, 0, 2, 0, 2, 1, 0, 1, 0, 2, 0, 2};

    private int length;
    private int type;

    public CTMDegree(CTMNote const1, CTMNote const2) {
        // The absolute value drops direction, so the degree is the same whichever note is higher.
        int gap = Math.abs(const1.getIndex() - const2.getIndex());
        this.length = (gap/12*7) + lengths[gap%12];
        this.type = types[gap%12];
    }

    public CTMDegree(CTMChord const1, CTMChord const2) {
        CTMNote note1 = const1.baseNote3();
        CTMNote note2 = const2.baseNote3();

        if(note1 != null && note2 != null) {
            int gap = Math.abs(note1.getIndex() - note2.getIndex());
            this.length = (gap/12*7) + lengths[gap%12];
            this.type = types[gap%12];
        } else {
            // When either chord has no grade-1 note ending in "3", the degree defaults to length
            // 1, type BIG.
            this.length = 1;
            this.type = 2;
        }
    }

    public CTMDegree(int length, int type) {
        this.length = length;
        this.type = type;
    }

    /**
     * Type only breaks ties on length, so within one length SMALL (0) < PURE (1) < BIG (2); for
     * example, (3, SMALL) is LOWER than (3, BIG), and any length 4 is HIGHER than either.
     */
    public static int compare(CTMDegree degree1, CTMDegree degree2) {
        if(degree1.getLength() == degree2.getLength()) {
            if(degree1.getType() > degree2.getType()) {
                return HIGHER;
            } else if(degree1.getType() < degree2.getType()) {
                return LOWER;
            } else {
                return EQUAL;
            }
        } else if (degree1.getLength() > degree2.getLength()) {
            return HIGHER;
        } else if(degree1.getLength() < degree2.getLength()) {
            return LOWER;
        } else {
            return EQUAL;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CTMDegree degree = (CTMDegree) o;
        return length == degree.length &&
                type == degree.type &&
                Arrays.equals(lengths, degree.lengths) &&
                Arrays.equals(types, degree.types);
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(length, type);
        result = 31 * result + Arrays.hashCode(lengths);
        result = 31 * result + Arrays.hashCode(types);
        return result;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }
}
