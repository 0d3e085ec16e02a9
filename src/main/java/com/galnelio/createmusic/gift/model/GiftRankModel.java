/*
 * Serializable pair of a user and that user's integer score. It is read and written through plain
 * getters and setters that apply no checks.
 */
package com.galnelio.createmusic.gift.model;

import com.galnelio.createmusic.basemodel.UserModel;

import java.io.Serializable;

public class GiftRankModel implements Serializable {
    private int score;
    private UserModel user;

    public int getScore() {
        return score;
    }

    public UserModel getUser() {
        return user;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
