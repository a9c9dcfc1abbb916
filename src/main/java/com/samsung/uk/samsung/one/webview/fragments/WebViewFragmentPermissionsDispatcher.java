/*
 * Gates the fragment's photo-taking and gallery-opening actions behind runtime permissions. Each
 * entry point checks the permission list against the fragment's activity and runs the action at
 * once if all are held; otherwise it asks the fragment to request them under that action's request
 * code. The fragment is expected to forward the result to onRequestPermissionsResult, which maps
 * the code back to the action and runs it only when the grants pass verification.
 */
package com.samsung.uk.samsung.one.webview.fragments;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class WebViewFragmentPermissionsDispatcher {
    /**
     * Request codes are the only link between a request and its later result, so the two codes
     * must stay distinct.
     */
    private static final int REQUEST_OPENGALLERY = 0;
    private static final String[] PERMISSION_OPENGALLERY;
    private static final int REQUEST_TAKEPHOTO = 1;
    private static final String[] PERMISSION_TAKEPHOTO;

    static {
        PERMISSION_OPENGALLERY = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        FragmentActivity interactionTypeRequest = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(interactionTypeRequest, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            // The request is asynchronous, so the action is not run here; it runs later from
            // onRequestPermissionsResult if the grants pass.
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }

    }

    static void openGalleryWithPermissionCheck(WebViewFragment target) {
        FragmentActivity interactionTypeRequest = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(interactionTypeRequest, PERMISSION_OPENGALLERY)) {
            target.openGallery();
        } else {
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }

    }

    static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                }
                break;

            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;

            // Codes not issued by this class are ignored.
            default:
                break;
        }

    }
}
