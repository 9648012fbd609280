// Stand-in for the Firestore SDK's FirebaseFirestore, written for this project: one in-memory
// database per process. Documents live in a map from document path ("users/abc") to their
// stored fields; references, queries and snapshots in this package read and write it, and every
// call answers with an already-completed Task from the real play-services-tasks library.
// Tests start from an empty store with FirebaseFirestore.resetForTests().
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Object lock = new Object();
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final Random random = new Random();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        // A single static store for the whole process; the SDK keeps one instance per FirebaseApp,
        // and getInstance() returns the default app's.
        return INSTANCE;
    }

    /** For tests: forgets every document and restores the default settings. */
    public static void resetForTests() {
        synchronized (INSTANCE.lock) {
            INSTANCE.documents.clear();
            INSTANCE.settings = new FirebaseFirestoreSettings.Builder().build();
        }
    }

    @NonNull
    public FirebaseFirestoreSettings getFirestoreSettings() {
        synchronized (lock) {
            return settings;
        }
    }

    public void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        if (settings == null) {
            throw new NullPointerException("settings");
        }
        // No check of prior use: the SDK throws IllegalStateException when settings change after
        // the instance has started, while here they can be replaced at any time.
        synchronized (lock) {
            this.settings = settings;
        }
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    /** Validates a slash-separated path: no empty segments, odd segment count for a collection. */
    static String checkPath(String path, boolean collection) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Path must be a non-empty string");
        }
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (empty segment): " + path);
            }
        }
        if ((segments.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " path " + path + ": it has " + segments.length + " segments");
        }
        return path;
    }

    String autoId() {
        StringBuilder id = new StringBuilder(20);
        synchronized (random) {
            for (int i = 0; i < 20; i++) {
                id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
            }
        }
        return id.toString();
    }

    // ---- store operations used by the references and queries of this package ----

    /** A copy of the stored fields, or null if there is no such document. */
    Map<String, Object> read(String documentPath) {
        synchronized (lock) {
            Map<String, Object> data = documents.get(documentPath);
            return data == null ? null : Values.deepCopyMap(data);
        }
    }

    /** Replaces the document with {@code data}, whose FieldValue sentinels apply to nothing. */
    void write(String documentPath, Map<String, Object> data) {
        @SuppressWarnings("unchecked")
        Map<String, Object> resolved = (Map<String, Object>) Values.resolve(data, null);
        synchronized (lock) {
            documents.put(documentPath, resolved);
        }
    }

    /** Applies field updates (dotted keys reach into maps); false if the document does not exist. */
    @SuppressWarnings("unchecked")
    boolean update(String documentPath, Map<String, Object> updates) {
        synchronized (lock) {
            Map<String, Object> data = documents.get(documentPath);
            if (data == null) {
                return false;
            }
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                String[] segments = entry.getKey().split("\\.", -1);
                Map<String, Object> parent = data;
                for (int i = 0; i < segments.length - 1; i++) {
                    Object child = parent.get(segments[i]);
                    if (!(child instanceof Map)) {
                        child = new LinkedHashMap<String, Object>();
                        parent.put(segments[i], child);
                    }
                    parent = (Map<String, Object>) child;
                }
                String last = segments[segments.length - 1];
                parent.put(last, Values.resolve(entry.getValue(), parent.get(last)));
            }
            return true;
        }
    }

    void delete(String documentPath) {
        synchronized (lock) {
            documents.remove(documentPath);
        }
    }

    /** Copies of the documents directly inside a collection, as (path, fields) pairs. */
    List<Map.Entry<String, Map<String, Object>>> list(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (lock) {
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                String path = entry.getKey();
                if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                    result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(
                            path, Values.deepCopyMap(entry.getValue())));
                }
            }
        }
        return result;
    }
}
