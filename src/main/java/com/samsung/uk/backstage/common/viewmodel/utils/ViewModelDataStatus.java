/*
 * Status values for loading, errors, timeouts and account states.
 */
package com.samsung.uk.backstage.common.viewmodel.utils;

public enum ViewModelDataStatus {
    LOADING,
    HIDE_LOADING,
    ERROR,
    TIMEOUT,
    EMAIL_AVAILABLE,
    REGISTERED,
    LOGGED_IN,
    LOCKED,
}
