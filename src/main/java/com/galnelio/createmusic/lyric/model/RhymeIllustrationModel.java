/*
 * Holds the illustration data for one rhyme template: a description, a songs text and a list of
 * rate slices. Each slice has a start colour, an end colour, a numeric rate and a label, and
 * RhymeIllustrationDialogFragment passes the list to its pie view.
 */
package com.galnelio.createmusic.lyric.model;

import java.io.Serializable;
import java.util.List;

public class RhymeIllustrationModel implements Serializable {
    private String description;
    private String songs;
    private List<Rate> rates;

    /**
     * One slice of the pie. Colours are kept as strings and the rate as a float, with no range or
     * format checked.
     */
    public static class Rate implements Serializable {
        private String colorStart;
        private String colorEnd;
        private float rate;
        private String text;

        public String getColorEnd() {
            return colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public float getRate() {
            return rate;
        }

        public String getText() {
            return text;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<Rate> getRates() {
        return rates;
    }

    public String getSongs() {
        return songs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
    }

    public void setSongs(String songs) {
        this.songs = songs;
    }
}
