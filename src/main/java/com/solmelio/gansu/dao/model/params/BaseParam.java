package com.solmelio.gansu.dao.model.params;

import com.solmelio.gansu.dao.AppBuildConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the request parameters. {@link #getMap()} gives the base parameters (platform and app
 * version) plus every non-null field of the subclass. Transient fields, such as the JSON path
 * flags that choose a static JSON file instead of the API, are never sent.
 */
public class BaseParam {

    private transient String jsonPath;
    private transient boolean requestJson;
    private transient String jsonUrl;

    public Map<String, String> getMap() {
        Map<String, String> map = new LinkedHashMap<>();
        // A subclass field named platform or version would overwrite these.
        map.put("platform", "android");
        map.put("version", AppBuildConfig.VERSION_NAME);
        // Walks from the concrete class up to BaseParam, excluding it; on a repeated field name
        // the superclass value wins.
        for (Class<?> type = getClass(); type != BaseParam.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isSynthetic() || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                // Subclass fields are private, so access must be opened before reading.
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    // Null is left out, so boxed Integer fields can be omitted; int fields are
                    // always sent, as 0 when unset.
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public boolean isRequestJson() {
        return requestJson;
    }

    public void setRequestJson(boolean requestJson) {
        this.requestJson = requestJson;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
