package com.samsung.uk.backstage.common.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.localprofile.Customfields;
import com.samsung.uk.backstage.model.localprofile.Node;
import com.samsung.uk.backstage.model.localprofile.Otm;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Helpers shared by the screens that talk to the server: the pending deep link, the profile
 * mapping and the file details of a picked attachment.
 */
public class ApiUtils {

    /**
     * Set when a web view screen closes with a page that the main screen must load on its next
     * resume; DEEP_LINK_URL holds that page.
     */
    public static boolean MANAGE_DEEP_LINK = false;
    public static String DEEP_LINK_URL = "";

    private static final String DEFAULT_PROFILE_PHOTO = "theme/image.php";
    private static final String PLUGIN_FILE_PATH = "pluginfile.php";
    private static final String WEBSERVICE_PLUGIN_FILE_PATH = "webservice/pluginfile.php";
    private static final String CONSENT_GIVEN = "1";
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * Copies the user's details from the profile answer into profile and returns it. Returns null
     * when the account lacks custom fields or its organisation path (employee type, retailer and
     * store), since the app can't show such an account.
     */
    public static Profile profileMapper(Profile profile, ResponseLocalProfile response, String token) {
        if (profile == null || response == null || response.getId() == null) {
            return null;
        }

        Customfields customfields = response.getCustomfields();
        if (customfields == null || response.getOrganisations() == null) {
            return null;
        }
        List<Node> nodes = response.getOrganisations().getNodes();
        if (nodes == null || nodes.size() < 4) {
            return null;
        }

        profile.setId(response.getId());
        profile.setFullName(response.getFirstname() + " " + response.getLastname());
        profile.setEmail(response.getEmail());
        profile.setProfileImageUrl(imageUrlWithToken(response.getImageurl(), token));
        profile.setEliteMember(customfields.getEliteMember());
        profile.setContactConsent(CONSENT_GIVEN.equals(customfields.getContactconsent()));
        profile.setNotificationConsent(CONSENT_GIVEN.equals(customfields.getPushnotificationconsent()));
        profile.setBalance(response.getCredits());
        profile.setEmployeeType(nodes.get(1).getFullname());
        profile.setRetailer(nodes.get(2).getFullname());
        profile.setStore(nodes.get(3).getFullname());

        Otm otm = response.getOtm();
        if (otm != null) {
            if (otm.getChannelOptions() != null) {
                profile.setAdmChannels(otm.getChannelOptions());
            }
            profile.setBadgesLeftToGive(otm.getBadgesLeftToGive());
        }
        return profile;
    }

    /**
     * The server's default picture counts as none. A plugin file is read through the web service
     * path with the token, e.g. ".../pluginfile.php/5/user/icon" becomes
     * ".../webservice/pluginfile.php/5/user/icon?token=T".
     */
    private static String imageUrlWithToken(String imageUrl, String token) {
        if (TextUtils.isEmpty(imageUrl) || imageUrl.contains(DEFAULT_PROFILE_PHOTO)) {
            return null;
        }
        if (imageUrl.contains(PLUGIN_FILE_PATH) && !imageUrl.contains(WEBSERVICE_PLUGIN_FILE_PATH)
                && !TextUtils.isEmpty(token)) {
            imageUrl = imageUrl.replace(PLUGIN_FILE_PATH, WEBSERVICE_PLUGIN_FILE_PATH);
            imageUrl = imageUrl + (imageUrl.contains("?") ? "&" : "?") + "token=" + token;
        }
        return imageUrl;
    }

    /**
     * Type of the content at uri: the content provider's answer, else the one of its file
     * extension, else application/octet-stream. Never null.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = context.getContentResolver().getType(uri);
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
    }

    /**
     * Path of a readable file with the content at uri. A file uri gives its own path; content
     * without a file of its own is copied into the app's cache first. Returns null when the
     * content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }

        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // The provider has no such column.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Only the last segment, so the copy stays inside the folder.
        name = new File(name).getName();

        File dir = new File(context.getCacheDir(), "attachments");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
