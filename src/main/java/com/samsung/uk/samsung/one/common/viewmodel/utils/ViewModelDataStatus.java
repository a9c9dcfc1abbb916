/*
 * States a view model reports for loading, errors, timeouts and sign-up or login progress.
 */
package com.samsung.uk.samsung.one.common.viewmodel.utils;

public enum ViewModelDataStatus {
    LOADING, ERROR, TIMEOUT, EMAIL_AVAILABLE, REGISTERED, UNCONFIRMED, LOGGED_IN
}
