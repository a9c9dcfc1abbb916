package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One warning of the device registration answer. The app reads none of its keys: an empty answer
 * means the device was added.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FcmRegisterDeviceResponse {
}
