package app.web;

import android.webkit.WebView;

/**
 * The web-settings call that needs API 26, kept apart from the others.
 */
public final class SafeBrowsing {

    private SafeBrowsing() {
    }

    public static void enable(WebView webView) {
        webView.getSettings().setSafeBrowsingEnabled(true);
    }
}
