/*
 * Data source contract that tells a view model whether it should fetch data.
 */
package com.samsung.uk.samsung.one.common.viewmodel;

public interface ViewModelUpdater {

    boolean shouldFetchData();

}
