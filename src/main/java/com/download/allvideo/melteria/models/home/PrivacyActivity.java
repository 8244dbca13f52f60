/*
 * Shows a web page inside this activity: setupViews configures the WebView, clears its cache and
 * loads the privacy page, with PrivacyWebClient keeping navigation inside the view. bindListeners
 * hooks up the back button.
 */
package com.download.allvideo.melteria.models.home;

import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.ui.base.ViewClickListener;
import app.ui.base.BaseActivity;

import app.databinding.WebPageBaseBinding;

import com.download.allvideo.melteria.R;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class PrivacyActivity extends BaseActivity {
   public static final int REQUEST_CODE = 0;
   public final Lazy binding = LazyKt.lazy((new Function0() {

      @Override
      public Object invoke() {
         LayoutInflater layoutInflater = PrivacyActivity.this.getLayoutInflater();
         return DataBindingUtil.inflate(layoutInflater, R.layout.activity_privacy, null, false, null);
      }

   }));

   @Override
   public void setupViews() {
      WebView webView = getBinding().webView;
      WebSettings settings = webView.getSettings();
      settings.setDomStorageEnabled(true);
      settings.setJavaScriptEnabled(true);
      settings.setBlockNetworkImage(false);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTP resources load inside an HTTPS
      // page.
      settings.setMixedContentMode(0);
      webView.setHorizontalScrollBarEnabled(false);
      // Mode 2 is LOAD_NO_CACHE; together with clearCache(true) below, the page is fetched from
      // the network each time the screen opens.
      settings.setCacheMode(2);
      webView.setWebViewClient(new PrivacyWebClient());
      webView.clearCache(true);
      webView.loadUrl("https://app-site.example/privacy/");
   }

   @Override
   public WebPageBaseBinding getBinding() {
      return (WebPageBaseBinding)this.binding.getValue();
   }

   @Override
   public void bindListeners() {
      getBinding().backButton.setOnClickListener(new ViewClickListener(this));
   }

}
