/*
 * Contract with one query telling callers whether data should be fetched.
 */
package com.samsung.uk.backstage.common.viewmodel;

public interface ViewModelUpdater {
    boolean shouldFetchData();
}
