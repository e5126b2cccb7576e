/*
 * Tests BrowsActivity as the app's launcher screen, found through the package manager so the
 * manifest entry is checked as well. It covers the WebView setup at launch and how
 * NavigationClient routes addresses and records the first finished page. It also checks how
 * FileChooserClient and onActivityResult deliver picked files, the back handling, WebView history
 * across recreation, and the layout listener that keeps the bars hidden. Tests read the activity's
 * webView, filePathCallback and hasPendingState fields directly and observe the rest through
 * Robolectric shadows.
 */
package io.voodoo.hole.ui.browsscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.web.FileChooserClient;
import app.web.NavigationClient;
import io.voodoo.hole.R;
import io.voodoo.hole.ui.start_screen.StartMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowsActivityTest {
    /**
     * Both bar-hiding flags; tests mask visibility with this so other flags don't affect the
     * comparison.
     */
    private static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<BrowsActivity> launch() throws Exception {
        // Resolves the launcher activity from the manifest and runs it through create, start and
        // resume; the unchecked cast assumes it is BrowsActivity, so get() would throw
        // ClassCastException otherwise.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return (ActivityController<BrowsActivity>) Robolectric.buildActivity(type, launcher).setup();
    }

    private static String lastLoadedUrl(BrowsActivity activity) {
        // The URL last passed to loadUrl, as ShadowWebView records it; goBack does not change it.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static WebResourceRequest request(String url) {
        // WebResourceRequest has no public implementation, so a dynamic proxy answers getUrl with
        // the parsed address and null for every other method; a method with a primitive return
        // type would throw NullPointerException on that null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void launcherStartsWebScreen() throws Exception {
        BrowsActivity activity = launch().get();
        System.out.println("Started " + activity.getClass().getName() + ", loading " + lastLoadedUrl(activity));

        // With no first page recorded yet, the start_url resource is loaded.
        assertEquals(app.getString(R.string.start_url), lastLoadedUrl(activity));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertFalse(activity.webView.getSettings().getUserAgentString().contains("; wv"));
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof NavigationClient);
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof FileChooserClient);
        assertEquals(app.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        // Both flags are set on the decor view once the activity is launched.
        assertEquals(FULL_SCREEN, activity.getWindow().getDecorView().getSystemUiVisibility() & FULL_SCREEN);
    }

    @Test
    public void routesAddressesAsWritten() throws Exception {
        BrowsActivity activity = launch().get();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // These two prefixes return false: the WebView loads them itself and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("zllhk://page")));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("zllh://page")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The external web prefix opens in another app only, not also in place.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("zllhk://l.ew/bgafuzsl/page")));
        // The started intent carries the address unchanged; the null that follows shows there was
        // only one start.
        assertEquals(Uri.parse("zllhk://l.ew/bgafuzsl/page"), shadowOf(activity).getNextStartedActivity().getData());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mail and phone links start their chooser and nothing else.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("esadlg:me@localhost")));
        // The started intent is a chooser wrapping a SEND intent in EXTRA_INTENT, with the text
        // after the scheme as its only address.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {"me@localhost"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, request("lwd:123")));
        // Phone links wrap a DIAL intent whose data is the full address.
        Intent dial = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("lwd:123"), dial.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Other https addresses also open outside, with the address as the intent's data.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://localhost/")));
        assertEquals(Uri.parse("https://localhost/"), shadowOf(activity).getNextStartedActivity().getData());

        // From here startActivity throws when nothing resolves the intent; the client still
        // returns true and logs the failure under the tag "Exception".
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("other:x")));
        assertTrue(ShadowLog.getLogsForTag("Exception").get(0).msg.startsWith(" Massage: "));
    }

    @Test
    public void firstFinishedPageIsRecordedAndReopened() throws Exception {
        BrowsActivity activity = launch().get();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Finished pages start nothing; the first URL is the one kept, as the relaunch below
        // shows.
        client.onPageFinished(webView, "http://localhost/first");
        client.onPageFinished(webView, "http://localhost/second");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This path, once loaded and reported finished, sends the user to StartMenuActivity.
        webView.loadUrl("http://localhost/ht0yjgkvi3g0");
        client.onPageFinished(webView, "http://localhost/ht0yjgkvi3g0");
        assertEquals(StartMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new launch opens the recorded first page instead of start_url, so the record outlives
        // the activity instance.
        assertEquals("http://localhost/first", lastLoadedUrl(launch().get()));
    }

    private static WebChromeClient.FileChooserParams chooser() {
        // Minimal params: open mode, no accept types, and an intent that picks content of any
        // type.
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
    }

    /** The WebView provider's parse of a chooser result, which Robolectric lacks: the picked file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // An OK result yields the single picked URI from the data; any other code yields null.
            return resultCode == Activity.RESULT_OK ? new Uri[] {data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void uploadsPickedFilesOnce() throws Exception {
        BrowsActivity activity = launch().get();
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();

        // The chooser is started for a result with request code 100.
        assertTrue(client.onShowFileChooser(activity.webView, first::add, chooser()));
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A second request answers the waiting first callback with null before replacing it, so at
        // most one callback is pending.
        assertTrue(client.onShowFileChooser(activity.webView, second::add, chooser()));
        assertEquals(1, first.size());
        assertNull(first.get(0));

        // Results for other request codes are ignored.
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent());
        assertTrue(second.isEmpty());
        Uri picked = Uri.parse("content://files/1");
        // The first code-100 result delivers the pick and clears filePathCallback, so the repeat
        // finds none and second gets one entry.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, second.size());
        assertArrayEquals(new Uri[] {picked}, second.get(0));
        assertNull(activity.filePathCallback);

        // When nothing can take the chooser intent, onShowFileChooser returns false and keeps no
        // callback.
        shadowOf(app).checkActivities(true);
        ValueCallback<Uri[]> unanswered = second::add;
        assertFalse(client.onShowFileChooser(activity.webView, unanswered, chooser()));
        assertNull(activity.filePathCallback);
    }

    @Test
    public void quickSecondBackReloadsOpeningUrl() throws Exception {
        BrowsActivity activity = launch().get();
        WebView webView = activity.webView;
        // With no history, back does not call goBack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(true);
        webView.loadUrl("http://localhost/other");
        // With history, the first back only goes back and reloads nothing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals("http://localhost/other", lastLoadedUrl(activity));
        // A second back soon after goes back again and also reloads start_url.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        assertEquals(app.getString(R.string.start_url), lastLoadedUrl(activity));

        // After 1700 ms of wall-clock time and a run of queued main-thread work, the quick-press
        // state is cleared.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.hasPendingState);
    }

    @Test
    public void webViewStateSurvivesRecreation() throws Exception {
        ActivityController<BrowsActivity> controller = launch();
        // Saving state writes the WebView history straight into the activity's bundle, where
        // ShadowWebView keeps it under this key.
        shadowOf(controller.get().webView).pushEntryToHistory("http://localhost/visited");
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals("http://localhost/visited", state.getStringArrayList("ShadowWebView.History").get(0));

        // Recreation restores that history into the new WebView.
        BrowsActivity recreated = controller.recreate().get();
        assertEquals("http://localhost/visited", recreated.webView.copyBackForwardList().getItemAtIndex(0).getUrl());
    }

    /** The keyboard hides half the doubled root view, then closes; the bars are shown again meanwhile. */
    private static void openAndCloseKeyboard(View decor, ViewTreeObserver observer) {
        int width = decor.getWidth();
        int height = decor.getHeight();
        decor.layout(0, 0, width, height * 2);
        observer.dispatchOnGlobalLayout();
        // Visibility is cleared between the two layout passes, so only the listener can have set
        // the flags again by the closing pass.
        decor.setSystemUiVisibility(0);
        decor.layout(0, 0, width, height);
        observer.dispatchOnGlobalLayout();
    }

    @Test
    public void keyboardListenerKeepsFullScreenUntilDestroyed() throws Exception {
        ActivityController<BrowsActivity> controller = launch();
        BrowsActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        ViewTreeObserver observer = decor.getViewTreeObserver();

        // Regaining focus reapplies the flags to both the decor view and the webView.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(FULL_SCREEN, decor.getSystemUiVisibility() & FULL_SCREEN);
        assertEquals(FULL_SCREEN, activity.webView.getSystemUiVisibility() & FULL_SCREEN);

        openAndCloseKeyboard(decor, observer);
        assertEquals(FULL_SCREEN, decor.getSystemUiVisibility() & FULL_SCREEN);

        // After destroy the layout listener no longer acts, so the flags cleared in between stay
        // cleared.
        controller.pause().stop().destroy();
        openAndCloseKeyboard(decor, observer);
        assertEquals(0, decor.getSystemUiVisibility());

        ActivityController<BrowsActivity> adjustNothing = Robolectric.buildActivity(BrowsActivity.class);
        // create rejects a window whose soft input mode is adjust-nothing, with
        // IllegalArgumentException.
        adjustNothing.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        assertThrows(IllegalArgumentException.class, adjustNothing::create);
    }
}
