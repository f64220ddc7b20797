/*
 * Key-value cache held in a public HashMap, with persistence handled through an h built from the
 * context and the cache name. put updates the map and passes the single entry to h.
 * loadFromStorage replaces the map with the entries h returns, but only if it returns any.
 * saveToStorage passes the whole map to h. The typed getters fall back to the given default when a
 * key is missing or maps to null.
 */
package com.huawei.android.pushagent.c.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PushCache {
    public String name = "";
    public HashMap cache = new HashMap();
    public Context context = null;

    public PushCache(Context context, String name) {
        this.name = name;
        this.context = context;
    }

    /**
     * Copies the top-level keys of a JSON object into a map, and values keep their JSON types,
     * such as nested objects. Input that is not valid JSON is logged through e.c and yields an
     * empty or partly filled map instead of throwing.
     */
    public static HashMap parseJson(String jsonData) {
        HashMap jsonMap = new HashMap();
        JSONObject object;
        try {
            object = new JSONObject(jsonData);
            Iterator it = object.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                jsonMap.put(key, object.get(key));
            }
        } catch (Exception ex) {
            e.c("PushLogSC2705", ex.toString(), ex);
        }
        return jsonMap;
    }

    /**
     * Only Integer and Long values are accepted. A Long is narrowed by a cast, so 4294967297L
     * becomes 1. Any other type, such as the String "5", returns def.
     */
    public int getInt(String key, int def) {
        int ret = def;
        Object valueObj = getOrDefault(key, Integer.valueOf(def));
        if (valueObj instanceof Integer) {
            ret = ((Integer) valueObj).intValue();
        } else if (valueObj instanceof Long) {
            ret = (int) ((Long) valueObj).longValue();
        }
        return ret;
    }

    /**
     * A missing key falls back to def, and a null def becomes the text "null". Values that are not
     * strings are converted with String.valueOf.
     */
    public String getString(String name, String def) {
        return String.valueOf(getOrDefault(name, def));
    }

    /**
     * Always returns true. The map is updated before h is called, so the value in memory changes
     * even if that call throws.
     */
    public boolean put(String key, Object value) {
        this.cache.put(key, value);
        new h(this.context, this.name).a(key, value);
        return true;
    }

    public HashMap loadFromStorage() {
        HashMap temp = new HashMap();
        Map initCache = new h(this.context, this.name).b();
        if (initCache != null) {
            for (Map.Entry entry : (Set<Map.Entry>) initCache.entrySet()) {
                // Null entries from storage are skipped.
                if (entry != null) {
                    temp.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // An empty result leaves the current cache as it is, so an empty store cannot clear
        // entries already held in memory.
        if (temp.size() != 0) {
            this.cache = temp;
        }
        return temp;
    }

    public boolean saveToStorage() {
        new h(this.context, this.name).a(this.cache);
        return true;
    }

    /**
     * A key mapped to null is treated the same as a missing key.
     */
    public Object getOrDefault(String key, Object def) {
        Object ret = get(key);
        if (ret != null) {
            return ret;
        }
        return def;
    }

    /**
     * Integer values widen to long; any other type returns def.
     */
    public long getLong(String key, long def) {
        long ret = def;
        Object valueObj = getOrDefault(key, Long.valueOf(def));
        if (valueObj instanceof Integer) {
            ret = ((Integer) valueObj).intValue();
        } else if (valueObj instanceof Long) {
            ret = ((Long) valueObj).longValue();
        }
        return ret;
    }

    public Object get(String key) {
        return this.cache.get(key);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry iter : (Set<Map.Entry>) this.cache.entrySet()) {
            // Produces key:value pairs, each followed by a space, in HashMap's unspecified order.
            // Each key is cast to String, so a key of any other type throws ClassCastException.
            buffer.append((String) iter.getKey()).append(":").append(iter.getValue()).append(" ");
        }
        return buffer.toString();
    }
}
