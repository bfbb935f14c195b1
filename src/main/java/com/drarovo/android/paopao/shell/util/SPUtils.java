package com.drarovo.android.paopao.shell.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovo.android.paopao.shell.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored values, in the SharedPreferences of MainActivity.appContext. Lists are kept as
 * JSON.
 */
public class SPUtils {
    private static final String NAME = "paopao";
    private static final SPUtils INSTANCE = new SPUtils();
    private final Gson gson = new Gson();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MainActivity.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Returns the list stored under key, or an empty list when nothing is stored.
     */
    public <T> List<T> getDataList(Class<T> cls, String key) {
        String json = sp().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    public <T> void setDataList(String key, List<T> list) {
        sp().edit().putString(key, gson.toJson(list)).apply();
    }
}
