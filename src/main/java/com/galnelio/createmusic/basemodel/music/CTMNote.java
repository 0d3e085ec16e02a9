/*
 * Holds one pitch: a display name, an optional sub-name, an integer index and a frequency. The
 * rest of the model treats the index as the pitch: degrees are computed from index differences,
 * and equality compares the index alone.
 */
package com.galnelio.createmusic.basemodel.music;

import java.io.Serializable;
import java.util.Objects;

public class CTMNote implements Serializable {
    private static final long serialVersionUID = 6229554320869753997L;
    private String name;
    private int index;
    private String subName;
    private double frequency;

    public CTMNote(String name, int index, double frequency) {
        this.name = name;
        this.index = index;
        this.frequency = frequency;
    }

    public CTMNote(String name, String subName, int index, double frequency) {
        this.name = name;
        this.subName = subName;
        this.index = index;
        this.frequency = frequency;
    }

    /**
     * Only the index is compared, so List.contains and removeAll in the chord and melody code
     * treat notes with the same index as one note even when their names or frequencies differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CTMNote note = (CTMNote) o;
        return index == note.index;
    }

    public double getFrequency() {
        return frequency;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, index, frequency, subName);
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
