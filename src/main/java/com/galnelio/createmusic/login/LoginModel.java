/*
 * Serializable result of a login call holding the session token, the user and a new-account flag;
 * serializing it succeeds only if the UserModel it holds is serializable too.
 */
package com.galnelio.createmusic.login;

import com.galnelio.createmusic.basemodel.UserModel;

import java.io.Serializable;

public class LoginModel implements Serializable {
    private String token;
    private UserModel user;
    private boolean isNew;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
