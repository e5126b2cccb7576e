package androidx.appcompat.widget;

import android.webkit.WebView;

/**
 * The web-settings call that needs API 26, kept apart from the others.
 */
public final class wJSaUSSu6MWHy8gKxyCS3emkJ {

    private wJSaUSSu6MWHy8gKxyCS3emkJ() {
    }

    public static void LG0nbb0AdNdYKaspjdaVdLXYA(WebView webView) {
        webView.getSettings().setSafeBrowsingEnabled(true);
    }
}
