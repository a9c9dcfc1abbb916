/*
 * Scope annotation giving one instance per activity-level component, kept at runtime.
 */
package com.samsung.uk.backstage.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {

}
