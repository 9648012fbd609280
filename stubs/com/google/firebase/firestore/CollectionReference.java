// Stand-in for the Firestore SDK's CollectionReference, written for this project: a collection
// of the in-memory Firestore stand-in. It is a Query over its documents, and makes document
// references (by id, or with a fresh random 20-character id) and adds documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public DocumentReference document() {
        return new DocumentReference(firestore, path + "/" + firestore.autoId());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be empty");
        }
        String full = path + "/" + documentPath;
        FirebaseFirestore.checkPath(full, false);
        return new DocumentReference(firestore, full);
    }

    /** Writes {@code data} (a Map or an object) as a new document with a random id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference reference = document();
        reference.set(data); // written at once; its task is already complete
        // The SDK's add task completes only once the backend accepts the write; this one is
        // already complete when returned and never fails.
        return Tasks.forResult(reference);
    }
}
