// Stand-in for the Firestore SDK's @PropertyName, written for this project: gives the stored
// field name of a property (on the field, its getter or its setter). Targets FIELD and METHOD
// only, so Kotlin puts a bare @PropertyName on a constructor property onto its backing field;
// @get:/@set:PropertyName land on the accessors, which the mapper also reads.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PropertyName {
    String value();
}
