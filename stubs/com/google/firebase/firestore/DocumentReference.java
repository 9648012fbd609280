// Stand-in for the Firestore SDK's DocumentReference, written for this project: one document
// path of the in-memory Firestore stand-in. get/set/update/delete act on the store at once and
// return completed Tasks; set takes a Map or an object (mapped by ClassMapper), update fails with
// FirebaseFirestoreException(NOT_FOUND) when the document does not exist, FieldValue sentinels
// are applied to the current values.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Package-private in this stub, whereas the SDK's DocumentReference.getPath() is public, so
     * app code cannot call it here.
     */
    String getPath() {
        return path;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // Always a completed, successful task read from the in-memory map; the SDK's get can wait
        // on the network or fail offline.
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    /** Replaces the whole document with {@code data}, a Map or an object. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        firestore.write(path, toMap(data));
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        @SuppressWarnings("unchecked")
        Map<String, Object> updates = (Map<String, Object>) Values.normalize(data, true);
        if (!firestore.update(path, updates)) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    /** update("a", 1, "b", 2, ...): a field name followed by its value, repeated. */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("moreFieldsAndValues must hold field/value pairs");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            Object name = moreFieldsAndValues[i];
            // Only String names pass here; the SDK also accepts FieldPath objects in the name
            // positions of this overload.
            if (!(name instanceof String)) {
                throw new IllegalArgumentException("Field names must be strings, got " + name);
            }
            data.put((String) name, moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.delete(path);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null");
        }
        Object normalized = Values.normalize(data, true);
        if (!(normalized instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a Map or an object, got " + data.getClass());
        }
        return (Map<String, Object>) normalized;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
