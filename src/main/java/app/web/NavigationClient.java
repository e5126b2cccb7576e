/*
 * Steers WebView page loads. When a page finishes, it opens the start menu if the title contains a
 * table string, or else may store the URL through the prefs and key in the shared BrowserState.
 * Before each navigation, it keeps some URLs in the WebView and hands the rest to other apps
 * through openExternal.
 */
package app.web;

import text.StringUtils;
import text.UrlUtils;

import runtime.ActivityNavigator;
import runtime.NullSafeChecks;

import state.BrowserState;
import strings.StringTable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.voodoo.hole.ui.start_screen.StartMenuActivity;

public final class NavigationClient
  extends WebViewClient
{
  public final BrowserState state;
  public final Activity activity;
  
  public NavigationClient(BrowserState sharedServices, Activity webViewAct)
  {
    NullSafeChecks.checkNotNull("sharedServices", sharedServices);
    NullSafeChecks.checkNotNull("webViewAct", webViewAct);
    this.state = sharedServices;
    this.activity = webViewAct;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    String title;
    // A null view or title skips the menu jump and falls through to the URL-saving branch.
    if ((view != null) && ((title = view.getTitle()) != null) && (StringUtils.contains(title, StringTable.get("ht0yjgkvi3g0"))))
    {
      ActivityNavigator.startActivity(activity, StartMenuActivity.class);
    }
    else
    {
      BrowserState localState = state;
      String saved = localState.prefs.getString(localState.prefKey, "");
      // Keep the URL only when the stored value passes the check
      if ((saved != null) && (UrlUtils.isBlank(saved)))
      {
        // String.valueOf stores a null URL as the text "null" instead of failing, and apply writes
        // in the background.
        localState.editor.putString(localState.prefKey, String.valueOf(url)).apply();
      }
    }
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
  {
    // Returning false lets the WebView load the request itself, and each null check here falls
    // back to that.
    if (request == null) {
      return false;
    }
    Uri uri = request.getUrl();
    if (uri == null) {
      return false;
    }
    String url = uri.toString();
    if (url == null) {
      return false;
    }
    try
    {
      if (UrlUtils.startsWith(url, StringTable.get("zllhk://l.ew/bgafuzsl"))) {
        openExternal(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        return true;
      }
      // Only URLs starting with neither of these two prefixes leave the WebView; the others reach
      // the final return false and load in place.
      if ((!UrlUtils.startsWith(url, StringTable.get("zllh://"))) && (!UrlUtils.startsWith(url, StringTable.get("zllhk://"))))
      {
        Intent intent;
        if (UrlUtils.startsWith(url, StringTable.get("esadlg:")))
        {
          Intent sendIntent = new Intent("android.intent.action.SEND");
          sendIntent.setType(StringTable.get("hdsaf/lwpl"));
          // The address is the URL with its prefix removed, wrapped in a one-element array as the
          // EMAIL extra expects.
          sendIntent.putExtra("android.intent.extra.EMAIL", new String[] { UrlUtils.replace(url, StringTable.get("esadlg:"), "") });
          intent = Intent.createChooser(sendIntent, StringTable.get("Esad"));
          NullSafeChecks.checkNotNullExpressionValue("this", intent);
          openExternal(intent);
          return true;
        }
        else if (UrlUtils.startsWith(url, StringTable.get("lwd:")))
        {
          Intent dialIntent = new Intent("android.intent.action.DIAL");
          dialIntent.setData(Uri.parse(url));
          intent = Intent.createChooser(dialIntent, StringTable.get("Usdd"));
          NullSafeChecks.checkNotNullExpressionValue("this", intent);
          openExternal(intent);
          return true;
        }
        openExternal(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        return true;
      }
      return false;
    }
    catch (Exception e)
    {
      // Any failure, such as no app being able to handle the intent, is logged and still returns
      // true, so the WebView does not load the URL.
      Log.i("Exception", " Massage: " + e);
      return true;
    }
  }
  
  public final void openExternal(Intent intent)
  {
    // Exceptions are not caught here; shouldOverrideUrlLoading relies on its own catch.
    activity.startActivity(intent);
  }
}
