/*
 * Holds a label string paired with a WorkModel and is Serializable. Both fields start null and
 * change only through the setters, which run no checks.
 */
package com.galnelio.createmusic.work.model;

import com.galnelio.createmusic.common.model.WorkModel;

import java.io.Serializable;

public class RelationWork implements Serializable {
    private String label;
    private WorkModel work;

    public String getLabel() {
        return label;
    }

    public WorkModel getWork() {
        return work;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWork(WorkModel work) {
        this.work = work;
    }
}
