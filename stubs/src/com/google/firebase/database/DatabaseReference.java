// Stands in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private static long lastPush;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(lastPush + 1, System.currentTimeMillis() * 1000);
            return child(String.format("-%015x", lastPush));
        }
    }

    public void setValue(Object value) {
        if (path.isEmpty()) throw new IllegalArgumentException("setValue on the root is not supported");
        database.write(path, DataSnapshot.toTree(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
