/*
 * Dagger scope annotation, kept at runtime, giving one instance per component that carries it.
 */
package com.samsung.uk.samsung.one.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
