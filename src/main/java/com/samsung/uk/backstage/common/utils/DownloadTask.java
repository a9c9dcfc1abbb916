/*
 * Resolves a file name for a link on a worker thread and then hands the actual download to the
 * system DownloadManager. doInBackground opens a POST connection to the URL, adds a cookie only
 * when the link's host equals the backend base domain, and reads the Content-Disposition header
 * for the name. onPostExecute, on the main thread, builds a new DownloadManager request for the
 * same link with the same cookie rule and saves the file under the app's external Downloads
 * directory. The two steps share state through actualUrl, ownHost and the connection fields, so
 * one instance serves one link.
 */
package com.samsung.uk.backstage.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.samsung.uk.backstage.common.network.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final CookieManager cookieManager;
    private Context context;
    private final PreferencesHelper preferencesHelper;
    private ApiConfig apiConfig;
    private String actualUrl = "";
    // Whether the link is on the backend's own host, the only one that gets its cookies.
    private boolean ownHost;

    private HttpsURLConnection urlConnection;
    private HttpURLConnection conHttp;


    public DownloadTask(Context context, PreferencesHelper preferencesHelper, ApiConfig apiConfig) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.apiConfig = apiConfig;
        cookieManager = CookieManager.getInstance();
    }

    @Override
    protected String doInBackground(String... Url) {

        String filename = null;

        try {
            actualUrl = Url[0];
            URL url = new URL(Url[0]);
            // Exact host comparison: a subdomain of the base domain does not count as the own
            // host, so it gets no cookie.
            ownHost = apiConfig.getBaseDomain().equals(url.getHost());

            if (actualUrl.startsWith("https")) {
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");

                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                String getCoo = preferencesHelper.getTempCookie();


                try {
                    if (!TextUtils.isEmpty(getCoo)) {
                        // When the stored value starts with this prefix and contains ';', only its
                        // second, third and fourth ';'-separated parts are sent, each followed by
                        // ';'; an exception while doing so is printed and the value is sent as
                        // read.
                        if (getCoo.startsWith("MoodleSession")) {
                            String cookiSave = getCoo;

                            String[] valueCoo = cookiSave.split(";");

                            if (valueCoo.length > 1) {

                                getCoo = valueCoo[1] + ";" + valueCoo[2] + ";" + valueCoo[3] + ";";
                            }

                        } else {
                            getCoo = preferencesHelper.getTempCookie();

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    if (getCoo != null && ownHost)
                        urlConnection.setRequestProperty("Cookie", getCoo);
                    urlConnection.connect();
                    // Without a filename in Content-Disposition the HTTPS path leaves filename
                    // null, so onPostExecute starts no download.
                    String temp = urlConnection.getHeaderField("Content-Disposition");
                    // Example: attachment; filename="docs/report.pdf" keeps the text after
                    // filename=, loses its quotes to give docs/report.pdf, and fileNameOf cuts
                    // that to report.pdf.
                    if (temp != null && temp.contains("filename="))
                        filename = fileNameOf(temp.split("filename=", -1)[1].replace("filename=", "").replace("\"", "").trim());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // The plain-HTTP path takes its cookie from the WebView cookie store for the base
                // domain instead of the saved temp cookie.
                String cookie = cookieManager.getCookie(apiConfig.getBaseDomain());
                conHttp = (HttpURLConnection) url.openConnection();
                if (ownHost)
                    conHttp.setRequestProperty("Cookie", cookie);
                conHttp.setRequestProperty("Content-Type", "text/html, application/pdf, multipart/form-data; application/xhtml+xml, */*");
                conHttp.setRequestMethod("POST");
                // Redirects are not followed, so the headers read below come from the first
                // response.
                conHttp.setInstanceFollowRedirects(false);
                conHttp.connect();
                String temp = conHttp.getHeaderField("Content-Disposition");
                // Unlike the HTTPS path, a missing filename here falls back to sample.pdf, so any
                // connect that succeeds leads to a download.
                if (temp != null && temp.contains("filename="))
                    filename = fileNameOf(temp.split("filename=", -1)[1].replace("filename=", "").replace("\"", "").trim());
                else
                    filename = "sample.pdf";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both connections are closed here; only the name is taken from them, as
            // DownloadManager fetches the file again itself.
            if (urlConnection != null)
                urlConnection.disconnect();
            if (conHttp != null)
                conHttp.disconnect();
        }

        return filename;
    }

    private static String fileNameOf(String name) {
        // Keeps only the text after the last '/' or '\', so a header name such as ../x.pdf becomes
        // x.pdf; an empty, '.' or '..' result gives null, which makes onPostExecute skip the
        // download.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }

    DownloadManager manager;

    DownloadManager.Request request;

    @Override
    protected void onPostExecute(String mFilename) {
        // A null or empty name, from a failed connection or an unusable header, starts no
        // download.
        if (!TextUtils.isEmpty(mFilename)) {
            File file = new File(Environment.getExternalStorageDirectory().toString());
            if (actualUrl.startsWith("https")) {
                request = new DownloadManager.Request(
                        Uri.parse(actualUrl));

                String getCoo = preferencesHelper.getTempCookie();

                if (!TextUtils.isEmpty(getCoo)) {
                    if (getCoo.startsWith("MoodleSession")) {
                        String cookiSave = getCoo;
                        String[] valueCoo = cookiSave.split(";");

                        // Here a prefixed value with one part is sent whole and one with two or
                        // three parts stays unchanged; a value saved through saveTempCookie has
                        // had every ';' removed, so it splits into a single part.
                        if (valueCoo.length > 3) {
                            getCoo = valueCoo[1] + ";" + valueCoo[2] + ";" + valueCoo[3] + ";";
                        } else if (valueCoo.length == 1) {
                            getCoo = valueCoo[0];
                        }
                    } else {
                        getCoo = preferencesHelper.getTempCookie();

                    }
                }
                if (ownHost)
                    request.addRequestHeader("Cookie", getCoo);


                // The file is saved in the app-specific external Downloads directory under the
                // resolved name.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        mFilename);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


                manager.enqueue(request);
            } else {

                // Takes the address from the connection opened in doInBackground; since redirects
                // were off there, it is the link that was passed in.
                request = new DownloadManager.Request(
                        Uri.parse(conHttp.getURL().toString()));

                // This cookie is looked up for the base URL, whereas doInBackground looked it up
                // for the base domain.
                String cookie = cookieManager.getCookie(apiConfig.getBaseUrl());

                if (ownHost)
                    request.addRequestHeader("Cookie", cookie);
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        mFilename);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                manager.enqueue(request);
            }

        }
    }

}
