/*
 * Runs the fragment's camera and gallery actions only once the camera and external-storage read
 * permissions are held, and asks for them otherwise. Each action has its own request code, so the
 * later permission result can be matched back to the action that asked and run it then.
 */
package com.samsung.uk.backstage.webview.fragments;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Generated permission dispatcher for {@link WebViewFragment}
 */
final class WebViewFragmentPermissionsDispatcher {
    /**
     * Request codes 1 and 0 keep the two flows apart in onRequestPermissionsResult, and both
     * permission arrays list the same two permissions.
     */
    private static final int REQUEST_TAKEPHOTO = 1;
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_OPENGALLERY = 0;
    private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        // Passes only when every permission in the array is already granted; with one missing, the
        // whole set is requested again.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            // The answer arrives in the fragment's own permission callback, which has to forward
            // it to onRequestPermissionsResult here or the action never runs.
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void openGalleryWithPermissionCheck(WebViewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
            target.openGallery();
        } else {
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }
    }

    /**
     * Re-runs the action whose request code comes back, but only if verifyPermissions accepts all
     * grant results; on any denial nothing is called and no message is shown from here.
     */
    static void onRequestPermissionsResult(WebViewFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            case REQUEST_OPENGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                }
                break;
            // Codes other than 0 and 1 belong to other requests and are ignored.
            default:
                break;
        }
    }
}
