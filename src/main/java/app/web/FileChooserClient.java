/*
 * Connects WebView file-input requests to an outside picker. onShowFileChooser stores the page's
 * result callback in the shared BrowsActivity field, which the activity uses to deliver the
 * selection, and then launches the chooser intent.
 */
package app.web;

import runtime.NullSafeChecks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.voodoo.hole.ui.browsscreen.BrowsActivity;

public final class FileChooserClient
  extends WebChromeClient
{
  public final BrowsActivity activity;
  
  public FileChooserClient(BrowsActivity activity)
  {
    NullSafeChecks.checkNotNull("activityCallback", activity);
    this.activity = activity;
  }
  
  @Override
  public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
  {
    NullSafeChecks.checkNotNull("fileChooserParams", fileChooserParams);
    BrowsActivity localBrowsActivity = this.activity;
    ValueCallback previousCallback = localBrowsActivity.filePathCallback;
    // Release a pending chooser callback before replacing it
    if (previousCallback != null) {
      // WebView expects each callback to be answered exactly once; null cancels the older request.
      previousCallback.onReceiveValue(null);
      localBrowsActivity.filePathCallback = null;
    }
    localBrowsActivity.filePathCallback = filePathCallback;
    Intent intent = fileChooserParams.createIntent();
    try
    {
      // True tells WebView that the stored callback will be invoked later.
      localBrowsActivity.startActivityForResult(intent, 100);
      return true;
    }
    catch (ActivityNotFoundException e)
    {
      // With false, WebView handles the request itself, so the callback must not be kept for later
      // use.
      localBrowsActivity.filePathCallback = null;
      return false;
    }
  }
}
