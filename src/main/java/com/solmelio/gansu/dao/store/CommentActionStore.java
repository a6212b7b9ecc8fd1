package com.solmelio.gansu.dao.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the app keeps on the device between launches: the splash ads' path, the last points
 * result, the user's praised ids by {@link PraiseTypes} type, the comment states of contents and
 * the lives the user booked.
 */
public class CommentActionStore {

    /**
     * The preferences file's name. Renaming it leaves everything kept by earlier launches unread.
     */
    private static final String NAME = "comment_action_store";
    private static final String AD_JSON_PATH = "ad_json_path";
    private static final String INTEGRAL_RESULT = "integral_result";
    /**
     * A prefix joined with a PraiseTypes value, e.g. "praise_ids_" + "article" gives
     * "praise_ids_article".
     */
    private static final String PRAISE_IDS = "praise_ids_";
    private static final String COMMENT_ACTIONS = "comment_actions";
    private static final String APPOINTMENTS = "appointments";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CommentActionStore(Context context) {
        // MODE_PRIVATE keeps the file readable by this app alone.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The splash ads' JSON path from the last site info.
     */
    public String getAdJsonPath() {
        // Null until setAdJsonPath has been called once.
        return preferences.getString(AD_JSON_PATH, null);
    }

    public void setAdJsonPath(String path) {
        preferences.edit().putString(AD_JSON_PATH, path).apply();
    }

    public void saveIntegralResult(AddIntegralResponse result) {
        // Kept as one Gson JSON string; each save replaces the last result.
        preferences.edit().putString(INTEGRAL_RESULT, gson.toJson(result)).apply();
    }

    /**
     * The ids the user praised, of one type; empty when none.
     */
    public List<String> getPraiseIds(String type) {
        // Gson gives null for a null string, so a type never saved reads as null here.
        List<String> ids = gson.fromJson(preferences.getString(PRAISE_IDS + type, null),
                new TypeToken<List<String>>() { }.getType());
        // A new list on every call; changes reach the device only through savePraiseIds.
        return ids == null ? new ArrayList<>() : ids;
    }

    public void savePraiseIds(String type, List<String> ids) {
        // The whole list is rewritten as one JSON string, not appended to.
        preferences.edit().putString(PRAISE_IDS + type, gson.toJson(ids)).apply();
    }

    /**
     * The comment states by content id, in the order they were kept.
     */
    public Map<String, CommentActionBean> getCommentActions() {
        // Asking Gson for a LinkedHashMap keeps the keys in the order the JSON holds them.
        Map<String, CommentActionBean> actions = gson.fromJson(preferences.getString(COMMENT_ACTIONS, null),
                new TypeToken<LinkedHashMap<String, CommentActionBean>>() { }.getType());
        return actions == null ? new LinkedHashMap<>() : actions;
    }

    public void saveCommentActions(Map<String, CommentActionBean> actions) {
        // apply writes in the background, so a crash right after may lose this save.
        preferences.edit().putString(COMMENT_ACTIONS, gson.toJson(actions)).apply();
    }

    /**
     * Writes what is pending to the device.
     */
    public void close() {
        // commit is synchronous, so this blocks the calling thread until it returns.
        preferences.edit().commit();
    }

    public boolean isAppointed(String liveId) {
        // The empty default makes every id read as not booked before the first booking.
        return preferences.getStringSet(APPOINTMENTS, new HashSet<>()).contains(liveId);
    }

    public void saveAppointment(String liveId) {
        // The set from getStringSet must not be changed in place, so it is copied before the edit.
        Set<String> ids = new HashSet<>(preferences.getStringSet(APPOINTMENTS, new HashSet<>()));
        // Adding an id already booked leaves the set as it was.
        ids.add(liveId);
        preferences.edit().putStringSet(APPOINTMENTS, ids).apply();
    }

    public void removeAppointment(String liveId) {
        Set<String> ids = new HashSet<>(preferences.getStringSet(APPOINTMENTS, new HashSet<>()));
        // Removing an id that was never booked still writes the set back unchanged.
        ids.remove(liveId);
        preferences.edit().putStringSet(APPOINTMENTS, ids).apply();
    }
}
