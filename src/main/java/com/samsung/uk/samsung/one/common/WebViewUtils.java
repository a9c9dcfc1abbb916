package com.samsung.uk.samsung.one.common;

import android.webkit.WebView;

public class WebViewUtils {

    /**
     * calls a JavaScript function for the provided WebView
     * @param webView The target view
     * @param functionName The function to call
     * @param script optional script data (params for the JS function)
     */
    public static void callJavaScript(WebView webView, String functionName, Object... script) {
        // Builds a javascript: URL that calls functionName and reports any thrown error to
        // Android.onError, which the page must expose.
        StringBuilder commandBuilder = new StringBuilder("javascript:");
        commandBuilder.append("try{");
        commandBuilder.append(functionName);
        commandBuilder.append("(");
        for (int i = 0; i < script.length; i++) {
            Object obj = script[i];
            // Strings are single-quoted, with backslashes escaped before quotes, so it's becomes
            // 'it\'s'. Other values use their string form, e.g. 42, true or null.
            if (obj instanceof String) {
                commandBuilder.append("'");
                commandBuilder.append(obj.toString().replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r"));
                commandBuilder.append("'");
            } else {
                commandBuilder.append(obj);
            }
            if (i < script.length -1) {
                commandBuilder.append(",");
            }
        }
        commandBuilder.append(")}catch(error){Android.onError(error.message);}");
        webView.loadUrl(commandBuilder.toString());
    }
}
