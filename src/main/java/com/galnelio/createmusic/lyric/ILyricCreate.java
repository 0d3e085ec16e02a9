/*
 * Declares four argument-free actions, start, save, cancel and finish, with no results.
 */
package com.galnelio.createmusic.lyric;

public interface ILyricCreate {
    void start();
    void save();
    void cancel();
    void finish();
}
