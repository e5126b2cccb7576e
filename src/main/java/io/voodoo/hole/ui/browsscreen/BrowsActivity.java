/*
 * Hosts a full-screen WebView: onCreate finds it in the layout, enables cookies and settings,
 * attaches a chrome client and a navigation client, then wires a keyboard layout listener, a URL
 * observer and back-press handling. The navigation client gets the BrowserState from
 * webViewModelLazy, and each URL posted by the BrowsViewModel from browsViewModelLazy is passed to
 * a BrowserUrlLoader. The webView field is shared by every lifecycle method and must be set in
 * onCreate first. File-chooser results come back through onActivityResult and filePathCallback,
 * and WebView state is saved into and restored from the instance-state bundle.
 */
package io.voodoo.hole.ui.browsscreen;

import text.UrlUtils;

import runtime.NullSafeChecks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.browse.BackPressHandler;
import app.browse.BrowserUrlLoader;
import browse.BrowsViewModel;
import helper.ActivityHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import keyboard.LayoutListener;
import keyboard.LifecycleCallbacks;
import keyboard.LifecycleListener;
import app.util.AppUtils;
import app.web.FileChooserClient;
import app.web.NavigationClient;
import app.web.SafeBrowsing;

import state.BrowserState;

import io.voodoo.hole.R;

public final class BrowsActivity extends AppCompatActivity {
    /**
     * Builds the shared BrowserState on first read, with synchronized access; onCreate reads it to
     * build the NavigationClient.
     */
    public final Lazy webViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentViewModelInit(this));
    /**
     * NONE mode takes no lock, so reads from more than one thread could build the value twice;
     * onCreate makes the first read.
     */
    public final Lazy browsViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactoryInit(this));
    /**
     * File-chooser callback waiting for a result; onActivityResult hands it the picked Uris once
     * and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public boolean hasPendingState;
    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = 1;
        setContentView(R.layout.activity_brows);
        AppUtils.hideSystemBars(this);
        View findViewById = findViewById(R.id.maine_brows);
        NullSafeChecks.checkNotNullExpressionValue("findViewById(R.id.maine_brows)", findViewById);
        WebView webView = (WebView) findViewById;
        this.webView = webView;
        // Cookies are turned on for the whole app through the CookieManager singleton, and
        // third-party cookies are allowed for this WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setSaveEnabled(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        // Safe browsing setup runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SafeBrowsing.enable(webView);
        }
        // Lets HTTPS pages load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        WebSettings settings2 = webView.getSettings();
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setAllowContentAccess(true);
        settings2.setSupportMultipleWindows(false);
        settings2.setBuiltInZoomControls(true);
        settings2.setDisplayZoomControls(false);
        settings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        String userAgentString = settings2.getUserAgentString();
        NullSafeChecks.checkNotNullExpressionValue("userAgentString", userAgentString);
        // Strip the WebView marker from the user agent
        settings2.setUserAgentString(UrlUtils.replace(userAgentString, "; wv", ""));
        // Form-data saving is set only on API 27 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            settings2.setSaveFormData(true);
        }
        // Each read of the field repeats a null check that throws an uninitialized-property error
        // naming "brows"; the field was assigned above, so the branch is not taken here.
        WebView webView2 = this.webView;
        if (webView2 == null) {
            NullSafeChecks.throwUninitializedPropertyAccessException("brows");
            throw null;
        }
        webView2.setWebChromeClient(new FileChooserClient(this));
        WebView webView3 = this.webView;
        if (webView3 == null) {
            NullSafeChecks.throwUninitializedPropertyAccessException("brows");
            throw null;
        }
        webView3.setWebViewClient(new NavigationClient((BrowserState) this.webViewModelLazy.getValue(), this));
        WebView webView4 = this.webView;
        if (webView4 == null) {
            NullSafeChecks.throwUninitializedPropertyAccessException("brows");
            throw null;
        }
        webView4.getSettings().setJavaScriptEnabled(true);
        // Any exception from the loading toast is swallowed so setup goes on.
        try {
            AppUtils.showLoadingToast(this);
        } catch (Exception unused) {
        }
        ActivityHelper obj = new ActivityHelper(4, this);
        Window window = getWindow();
        NullSafeChecks.checkNotNullExpressionValue("activity.window", window);
        // Resize and pan are accepted; adjust-nothing is rejected.
        if ((window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            // Worked case: adjust-resize is 0x10, and 0x10 & 0x30 = 0x10, not 0x30, so i stays 1;
            // only adjust-nothing (0x30) clears i and makes the next check throw.
            i = 0;
        }
        if (i == 0) {
            throw new IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized");
        }
        View findViewById2 = findViewById(android.R.id.content);
        NullSafeChecks.checkNotNullExpressionValue("activity.findViewById(android.R.id.content)", findViewById2);
        // The listener goes on the root view above the content frame, so it hears every global
        // layout pass of the window.
        View rootView = ((ViewGroup) findViewById2).getRootView();
        NullSafeChecks.checkNotNullExpressionValue("getContentRoot(activity).rootView", rootView);
        LayoutListener layoutListener = new LayoutListener(this, obj);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LifecycleListener lifecycleListener = new LifecycleListener(this, layoutListener);
        // Registered on the Application, so the callbacks get lifecycle events from every activity
        // in the process, not only this one.
        getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(lifecycleListener, this));
        ((BrowsViewModel) this.browsViewModelLazy.getValue()).urlLiveData.observe(this, new ObserverAdapter(new BrowserUrlLoader(this)));
        BackPressHandler backPressHandler = new BackPressHandler(this);
        // Bound to this lifecycle owner, so the back callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 100 is handled, and only while a callback is stored.
        if (i != 100 || this.filePathCallback == null) {
            return;
        }
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        NullSafeChecks.checkNotNull(valueCallback);
        valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(i2, intent));
        // Cleared after one use so a later result cannot reach the same callback twice.
        this.filePathCallback = null;
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        NullSafeChecks.checkNotNullParameter("savedInstanceState", bundle);
        // The base call runs first; the WebView then reloads its history from the bundle that
        // onSaveInstanceState filled.
        super.onRestoreInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            webView.restoreState(bundle);
        } else {
            NullSafeChecks.throwUninitializedPropertyAccessException("brows");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        NullSafeChecks.checkNotNullParameter("outState", bundle);
        super.onSaveInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            webView.saveState(bundle);
        } else {
            NullSafeChecks.throwUninitializedPropertyAccessException("brows");
            throw null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Flags are applied only when the window gains focus, not when it loses it.
        if (z) {
            WebView webView = this.webView;
            if (webView != null) {
                AppUtils.setWebViewFlags(this, webView);
            } else {
                NullSafeChecks.throwUninitializedPropertyAccessException("brows");
                throw null;
            }
        }
    }
}
