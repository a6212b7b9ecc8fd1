package com.solmelio.gansu.dao.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps on the device between launches.
 */
public class CommentActionStore {

    private static final String NAME = "comment_action_store";
    private static final String AD_JSON_PATH = "ad_json_path";

    private final SharedPreferences preferences;

    public CommentActionStore(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The splash ads' JSON path from the last site info.
     */
    public String getAdJsonPath() {
        return preferences.getString(AD_JSON_PATH, null);
    }

    public void setAdJsonPath(String path) {
        preferences.edit().putString(AD_JSON_PATH, path).apply();
    }
}
