// Stand-in for com.huawei.android.pushagent.c.a.h (Huawei push agent, obfuscated, not served by
// any registry), as PushCache calls it: a named key/value store on SharedPreferences.
package com.huawei.android.pushagent.c.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class h {
    private final SharedPreferences preferences;

    public h(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Saves one entry; returns whether it was written.
     */
    public boolean a(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        put(editor, key, value);
        return editor.commit();
    }

    /**
     * @return every stored entry
     */
    public Map<String, ?> b() {
        return preferences.getAll();
    }

    /**
     * Saves every entry of the map; returns whether they were written.
     */
    public boolean a(Map map) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            put(editor, String.valueOf(e.getKey()), e.getValue());
        }
        return editor.commit();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
    }
}
