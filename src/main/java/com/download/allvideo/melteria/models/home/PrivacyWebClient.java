/*
 * Keeps every link the page follows in the same WebView: the requested URL is loaded into it, and
 * returning true stops the system from handling the navigation itself.
 */
package com.download.allvideo.melteria.models.home;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyWebClient extends WebViewClient {
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      view.loadUrl(request.getUrl().toString());
      return true;
   }
}
