// Stand-in for the Firestore SDK's DocumentSnapshot, written for this project: a copy of one
// document of the in-memory Firestore stand-in as it was when read (or a missing document).
// toObject maps the fields onto a class with ClassMapper (@PropertyName, @DocumentId honoured).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    /**
     * Package-private in this stub, unlike the SDK, where getReference() is public.
     */
    DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields (a copy), or null if it does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Values.deepCopyMap(data);
    }

    /** A field's value (dots reach into maps: "a.b"), or null if the field or document is missing. */
    @Nullable
    public Object get(@NonNull String field) {
        return Values.deepCopy(Values.getPath(data, field));
    }

    /** The document mapped onto {@code valueType}, or null if it does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : ClassMapper.deserialize(data, valueType, reference);
    }

    /** The stored fields themselves, for queries and cursors of this package. */
    Map<String, Object> rawData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot(" + reference.getPath() + ", " + data + ")";
    }
}
