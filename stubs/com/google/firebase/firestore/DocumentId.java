// Stand-in for the Firestore SDK's @DocumentId, written for this project: marks the property
// (field, getter or setter) that toObject fills with the document's id; set/add leave it out of
// the stored data. Targets FIELD and METHOD only, so Kotlin puts a bare @DocumentId on a
// constructor property onto its backing field.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface DocumentId {
}
