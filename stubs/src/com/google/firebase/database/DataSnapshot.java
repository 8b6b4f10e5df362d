// Stands in for Firebase Realtime Database's DataSnapshot: a copy of one node, converted the way Firebase maps beans (setters in, getters out).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /**
     * No check of the path; Firebase throws on keys containing '.', '#', '$', '[' or ']'.
     */
    public DataSnapshot child(String path) {
        return new DataSnapshot(at(value, path));
    }

    public boolean hasChild(String path) {
        return at(value, path) != null;
    }

    /**
     * Failures surface as IllegalStateException from convert, where Firebase throws
     * DatabaseException.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) convert(value, ((ParameterizedType) t.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    static JsonElement at(JsonElement node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty() || node == null) continue;
            if (node.isJsonObject()) node = node.getAsJsonObject().get(key);
            else if (node.isJsonArray() && key.matches("\\d+") && Integer.parseInt(key) < node.getAsJsonArray().size())
                node = node.getAsJsonArray().get(Integer.parseInt(key));
            else node = null;
        }
        return node == null || node.isJsonNull() ? null : node;
    }

    private static Object convert(JsonElement e, Type type) {
        if (e == null || e.isJsonNull()) return null;
        Class<?> raw = TypeToken.get(type).getRawType();
        if (List.class.isAssignableFrom(raw) && e.isJsonArray()) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(convert(x, item));
            return list;
        }
        // Maps and untyped values go through Gson, so whole numbers come back as Double, where
        // Firebase gives Long.
        if (!e.isJsonObject() || raw == Object.class || Map.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw))
            return GSON.fromJson(e, type);
        try {
            // Only public setters are filled; Firebase also fills public fields and honours
            // annotations such as PropertyName and Exclude.
            Object bean = raw.getConstructor().newInstance();
            for (Method m : raw.getMethods()) {
                String key = property(m, "set", 1);
                if (key != null && e.getAsJsonObject().has(key))
                    m.invoke(bean, convert(e.getAsJsonObject().get(key), m.getGenericParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot convert to " + type, ex);
        }
    }

    static JsonElement toTree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof String || o instanceof Number || o instanceof Boolean) return GSON.toJsonTree(o);
        if (o instanceof Map) {
            JsonObject map = new JsonObject();
            for (Map.Entry<?, ?> en : ((Map<?, ?>) o).entrySet()) map.add(String.valueOf(en.getKey()), toTree(en.getValue()));
            return map;
        }
        if (o instanceof Collection) {
            JsonArray list = new JsonArray();
            for (Object x : (Collection<?>) o) list.add(toTree(x));
            return list;
        }
        JsonObject bean = new JsonObject();
        try {
            // Reads only getters and is-methods; Firebase also writes public fields.
            for (Method m : o.getClass().getMethods()) {
                String key = m.getName().equals("getClass") ? null : property(m, "get", 0);
                if (key == null && m.getReturnType() == boolean.class) key = property(m, "is", 0);
                if (key != null) bean.add(key, toTree(m.invoke(o)));
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot store " + o.getClass(), ex);
        }
        return bean;
    }

    private static String property(Method m, String prefix, int params) {
        String n = m.getName();
        if (!n.startsWith(prefix) || n.length() == prefix.length() || m.getParameterTypes().length != params
                || Modifier.isStatic(m.getModifiers())) return null;
        return Character.toLowerCase(n.charAt(prefix.length())) + n.substring(prefix.length() + 1);
    }
}
