// Stand-in for com.videogo.openapi.annotation.Serializable (EZVIZ Open SDK, not served): a marker annotation
// on the SDK's serialisable beans; it carries no members.
package com.videogo.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Serializable {
}
