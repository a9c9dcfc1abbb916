package com.samsung.uk.backstage.common.network;

/**
 * Addresses of the backend: its base URL and the pages the app opens in its web views.
 */
public interface ApiConfig {
    String getBaseUrl();

    String getBaseDomain();

    String getComplianceUrl();

    String getLoginUrl();

    String getExtrasUrl();

    String getLearningUrl();

    String getNewsfeedUrl();

    String getNotificationUrl();

    String getSocialBaseUrl();
}
