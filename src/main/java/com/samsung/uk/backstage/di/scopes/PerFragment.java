/*
 * Scope annotation giving one instance per fragment-level component, such as the WebViewFragment
 * subcomponent.
 */
package com.samsung.uk.backstage.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
