// Stands in for Firebase Realtime Database: an in-memory tree loaded from firebase-database.json on the class path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final JsonObject root;
    private final List<Object[]> listeners = new ArrayList<>();

    private FirebaseDatabase(JsonObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (Reader in = new InputStreamReader(FirebaseDatabase.class.getResourceAsStream("/firebase-database.json"),
                    StandardCharsets.UTF_8)) {
                instance = new FirebaseDatabase(JsonParser.parseReader(in).getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("firebase-database.json not readable", e);
            }
        }
        return instance;
    }

    /** Forgets writes and listeners; for tests, since Robolectric keeps static state from test to test. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(String path, ValueEventListener listener, boolean keep) {
        if (keep) listeners.add(new Object[]{path, listener});
        fire(path, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.removeIf(l -> l[1] == listener);
    }

    synchronized void write(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 1; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) node.add(keys[i], next = new JsonObject());
            node = next.getAsJsonObject();
        }
        if (value.isJsonNull()) node.remove(keys[keys.length - 1]);
        else node.add(keys[keys.length - 1], value);
        for (Object[] l : listeners) {
            String p = (String) l[0];
            if (path.startsWith(p + "/") || (p + "/").startsWith(path + "/")) fire(p, (ValueEventListener) l[1]);
        }
    }

    private void fire(String path, ValueEventListener listener) {
        JsonElement value = DataSnapshot.at(root, path);
        DataSnapshot snapshot = new DataSnapshot(value == null ? null : value.deepCopy());
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
