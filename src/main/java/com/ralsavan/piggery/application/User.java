/*
 * Holds the signed-in user's fields and saves the whole object through Pref under its class name
 * after every setter, so App.user() reloads the latest values. Fields default to empty strings and
 * 0 rather than null. getParams gives the two fields that go into a signed URL, in insertion
 * order.
 */
package com.ralsavan.piggery.application;

import com.android.base.helper.Pref;
import com.android.base.proguard.Keep;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's user: access key, backend user id, profile and gold. Each setter saves it through Pref.
 */
public class User implements Pref.Rememberable, Keep {

    public String accessKey = "";
    public String userId = "";
    public String nickname = "";
    public String avatar = "";
    public int gold;

    @Override
    public String key() {
        // A fixed key means only one saved user exists, and each save replaces the previous one.
        return User.class.getName();
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        Pref.save(this);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        Pref.save(this);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        Pref.save(this);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        Pref.save(this);
    }

    public void setGold(int gold) {
        this.gold = gold;
        Pref.save(this);
    }

    public int coins() {
        return gold;
    }

    /** The user's part of a signed URL: accessKey and userid. */
    public Map<String, Object> getParams() {
        // LinkedHashMap keeps accessKey before userid, the order they take in the signed URL's
        // query.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("accessKey", accessKey);
        params.put("userid", userId);
        return params;
    }
}
