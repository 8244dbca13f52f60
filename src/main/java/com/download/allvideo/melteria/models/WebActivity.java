/*
 * Hosts an in-app web browser that looks for downloadable videos on the pages it shows and starts
 * their download. setupViews reads the intent flags and the starting url, configures the WebView,
 * exposes this activity to page scripts, and installs clients. These clients report progress,
 * inject a click-wiring script on Facebook pages, and pull a numeric id from Vimeo urls. Either
 * path fills videoUrl or videoId and turns on the view model's downloadEnabled flag. startDownload
 * later reads those fields to queue a Facebook download or to fetch a Vimeo player config over
 * OkHttp. Link taps are not loaded directly; their url is written to urlData, which the
 * ConnectStateObserver from bindListeners watches.
 */
package com.download.allvideo.melteria.models;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.databinding.WebPageBinding2;
import app.download.ProgressiveVideoCallback;
import app.download.SizeFormatter;

import viewmodel.WebViewModel;

import app.ui.base.ViewClickListener;
import app.ui.base.BaseActivity;
import ui.FacebookDownloadCallback;
import ui.VideoConfigCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.anim.ConnectStateObserver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.bean.DownloadItemBean;
import com.download.allvideo.melteria.download.DownloadResultBean;
import com.download.allvideo.melteria.helper.DownloadFileType;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.helper.ShowStatus;
import com.download.allvideo.melteria.popup.LoadingPopup;

import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import kotlin.Unit;


import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;



import kotlin.LazyKt;

import app.download2.DownloadRepository;
import app.download2.DownloadRecordManager;

import kotlin.jvm.internal.Intrinsics;


import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class WebActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by startDownload's Vimeo path; onStop dismisses it if it is still showing.
     */
    public LoadingPopup loadingPopup;
    /**
     * Both flags come from intent extras in setupViews; startDownload checks isFacebook first, so
     * it wins if both are true.
     */
    public boolean isFacebook;
    public boolean isVimeo;
    public boolean isLoading;
    /**
     * Filled only by the script bridge in Facebook mode; stays empty until then.
     */
    public String videoUrl ="";
    /**
     * Set by the script bridge in Facebook mode or by VimeoIdCallback in Vimeo mode; startDownload
     * reads it.
     */
    public String videoId ="";
    /**
     * Changes only once in this class, from PREPARE to BACKSTAGE, on the first onStop.
     */
    public ShowStatus showStatus = ShowStatus.PREPARE;
    // The page the web view has started to show; the JS bridge answers only Facebook pages on https.
    public volatile String pageUrl = "";

    // 只配置状态栏样式
    @Override
    public void configureStatusBar() {
      // Draws content under the status bar without fitting the window, using the light status bar
      // style.
      UltimateBarXKt.statusBarOnly(this, config -> {
        config.setFitWindow(false);
        config.setLight(true);
        return Unit.INSTANCE;
      });
    }

    @Override
    public void bindListeners() {
        // Each new urlData value reaches ConnectStateObserver while this activity's lifecycle
        // allows; setupViews and shouldOverrideUrlLoading both write urlData.
        getViewModel().urlData.observe(this, new ConnectStateObserver(this));
        getBinding().setClickListener(new ViewClickListener(this));
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setupViews() {
        getBinding().setWebModel(getViewModel());
        // A missing extra gives false, so a plain intent turns on neither site mode.
        isFacebook = getIntent().getBooleanExtra("isFaceBook", false);
        isVimeo = getIntent().getBooleanExtra("isVimeo", false);
        // String.valueOf turns a missing url extra into the text "null" rather than a null value.
        getViewModel().urlData.setValue(String.valueOf(getIntent().getStringExtra("url")));
        getIntent().getIntExtra("type", 1);

        WebView webView = getBinding().webView;
        WebSettings settings = webView.getSettings();
        //启用DOM storage API
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        //js窗口可以打开窗口Android.webkit.WebView在默认情况下不允许JavaScript打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //ua
        if (isFacebook) {
            // A desktop browser user agent is sent only in Facebook mode.
            settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.51 Safari/537.36");
        }
        //允许http与https混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Facebook pages, where the bridge answers, load no http content.
        if (isFacebook) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //禁止显示滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page scripts can reach only methods marked JavascriptInterface; in this class that is
        // getAllSaverVideoSrc.
        webView.addJavascriptInterface(this, "AllSaverInterface"); // 将当前对象以 AllSaverInterface 名称注入到 JS

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                ObservableInt progressValue = getViewModel().progressValue;
                // WebView reports progress from 0 to 100; the view model field mirrors the latest
                // value.
                if (newProgress != progressValue.get()) {
                    progressValue.set(newProgress);
                }
            }

        };
        webView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);

                if (isFacebook) {
                    // The script finds div elements whose data-sigil contains inlineVideo and
                    // deletes that sigil, so a later pass skips them. It parses the JSON in
                    // data-store and sets an onClick that hands its src and videoID to the bridge.
                    // It runs on every resource load because videos can appear after the first
                    // paint.
                    String js = "javascript:" +
                            "(function getPVideo() { " +
                            "var allSaverEl = document.querySelectorAll('div[data-sigil]');" +
                            "for(var i=0;i<allSaverEl.length; i++)" +
                            "{var sigil = allSaverEl[i].dataset.sigil;" +
                            "if(sigil.indexOf('inlineVideo') > -1){" +
                            "delete allSaverEl[i].dataset.sigil;" +
                            "console.log(i);" +
                            "var jsonData = JSON.parse(allSaverEl[i].dataset.store);" +
                            "allSaverEl[i].setAttribute('onClick', 'AllSaverInterface.getAllSaverVideoSrc(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');" +
                            "}}})()";
                    // The script runs at once; the next call strips the javascript: prefix so that
                    // the same function body also becomes the window.onload handler.
                    view.loadUrl(js);
                    //页面加载完成时调用 getPVideo
                    view.loadUrl("javascript:window.onload=function(){" + js.substring("javascript:".length()) + "};");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A null or empty url leaves the title unchanged.
                if (url != null && !url.isEmpty()){
                    ObservableField titleData = getViewModel().titleData;
                    if (url != titleData.get()) {
                        titleData.set(url);
                    }
                    if (url.contains("facebook")) {
                        ObservableField facebookTitle = getViewModel().titleData;
                        String title = url.replace("m.facebook.com", "www.facebook.com");
                        if (title != facebookTitle.get()) {
                            facebookTitle.set(title);
                        }
                    }else if(url.contains("vimeo.com/")) {

                        Function1  callback = new VimeoIdCallback(WebActivity.this);
                        try {
                            String regEx = "[0-9]+";
                            Pattern p = Pattern.compile(regEx);
                            Matcher matcher = p.matcher(url);
                            if (matcher.find()) {
                                String id = matcher.group();
                                // 该 id 不在下载结果中时回调
                                List<DownloadResultBean> list = DownloadRecordManager.downloadResults;
                                boolean isSearched = false;
                                Iterator<DownloadResultBean> iterator = list.iterator();
                                DownloadResultBean match = null;
                                while(iterator.hasNext()) {
                                    DownloadResultBean element = iterator.next();
                                    if (Intrinsics.areEqual(id, element.getTag())) {
                                        match = element;
                                        break;
                                    }
                                }

                                if (match == null) {
                                    isSearched = true;
                                } else {
                                    isSearched = false;
                                }

                                if (isSearched) {
                                    callback.invoke(id);
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while matching or looking up records is ignored,
                            // leaving the download state as it was.
                            ;
                        }


                    }

                }


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Recorded as loading starts so the bridge judges clicks by the page now in view.
                // It is volatile because calls to the script bridge arrive on a WebView background
                // thread.
                pageUrl = url;
            }

            // Every navigation the page requests is cancelled here, and its url is put in urlData
            // instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 拦截页面跳转
                getViewModel().urlData.setValue(request.getUrl().toString());
                return true;   //返回true的时候后续加载停止 返回false的时候跳转继续加载原有url
            }
        };

        webView.setWebViewClient(webViewClient);

    }

    @JavascriptInterface
    public final void getAllSaverVideoSrc(String videoUrl, String videoId) {
        Uri page = Uri.parse(pageUrl);
        String host = page.getHost();
        if (!isFacebook || !"https".equals(page.getScheme()) || host == null
                || !(host.equals("facebook.com") || host.endsWith(".facebook.com"))) {
            return;
        }
        // Both fields are stored before the flag is set, so a download triggered by the flag reads
        // this video.
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        getViewModel().downloadEnabled.set(true);

    }

    // 按来源启动视频下载
    public static final void startDownload(WebActivity activity) {

       // When both flags are set, Facebook is handled; when neither is set, nothing happens.
       if(activity.isFacebook) {
           DownloadFileType type = DownloadFileType.VIDEO;
           String url = activity.videoUrl;
           String videoId = activity.videoId;
           // Wraps the one captured video in a one-item list inside a one-bean list, using the id
           // in two fields and stamping the bean with the current time.
           DownloadItemBean item = new DownloadItemBean("", "", url, videoId, "", "");
           List itemBeans = new ArrayList();
           itemBeans.add(item);
           List beans = new ArrayList();
           beans.add(new DownloadBean(itemBeans, type, System.currentTimeMillis(), videoId, videoId, "", "", "", "", 0L, 0L, false, false, LoginType.INSTAGRAM, false, 0L, true, "0 kb/s"));

           LoginType loginType = LoginType.FACEBOOK;
           List downloadBeans = beans;
           FacebookDownloadCallback result = new FacebookDownloadCallback(activity);
           // FacebookDownloadCallback, bound to this activity, receives the repository's result.
           DownloadRepository.INSTANCE.startDownload(activity, loginType, downloadBeans, result);

       }else if (activity.isVimeo){
           // Kept in the field so that onStop can dismiss it if the activity stops mid-request.
           LoadingPopup loadingPopup = new LoadingPopup(activity);
           loadingPopup.showLoading("Loading...");
           activity.loadingPopup = loadingPopup;

           String id = activity.videoId;
           // Invoked directly with null when no TLS setup could be built; otherwise it is handed
           // to ProgressiveVideoCallback along with the id.
           VideoConfigCallback result = new VideoConfigCallback(activity, loadingPopup);
           SSLSocketFactory sslSocketFactory = null;
           X509TrustManager trustManager = null;
           try{
               // Initialising with a null KeyStore loads the platform's default trusted
               // certificates, and the first X509TrustManager found backs a new TLS context.
               TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
               trustManagerFactory.init((KeyStore) null);
               for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                   if (tm instanceof X509TrustManager) {
                       trustManager = (X509TrustManager) tm;
                       break;
                   }
               }
               if (trustManager != null) {
                   SSLContext sslContext = SSLContext.getInstance("TLS");
                   sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                   sslSocketFactory = sslContext.getSocketFactory();
               }
           } catch (Exception e) {
               // Any failure leaves the factory null, which sends the flow to the null callback
               // below.
               ;
           }

           // OkHttp's sslSocketFactory needs both the factory and its trust manager, so a missing
           // one skips the request.
           if (sslSocketFactory == null || trustManager == null) {
               result.invoke(null);
           } else {
               OkHttpClient okHttpClient = new OkHttpClient();
               // 复制默认客户端配置后替换 SSL 设置
               OkHttpClient.Builder builder = okHttpClient.newBuilder();

               builder.sslSocketFactory(sslSocketFactory, trustManager);
               OkHttpClient client = builder.build();

               Request.Builder builder1 = new Request.Builder();
               builder1.url("https://player.vimeo.com/video/" + id + "/config");
               Call call = client.newCall(builder1.build());

               ProgressiveVideoCallback progressiveVideoCallback = new ProgressiveVideoCallback(result, id);
               // enqueue runs the request on OkHttp's dispatcher threads, so the callback fires
               // off the main thread.
               call.enqueue(progressiveVideoCallback);
           }
       }


    }



    @Override
    public WebPageBinding2 getBinding() {
        // The first call runs BindingInflater; later calls return the same cached binding.
        return (WebPageBinding2) this.binding.getValue();
    }


    public final WebViewModel getViewModel() {
        // Created and cached on first access through the ViewModelLazy built in the constructor.
        return (WebViewModel) this.viewModel.getValue();
    }

    final class BindingInflater extends Lambda implements Function0 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            LayoutInflater layoutInflater = WebActivity.this.getLayoutInflater();
               // Inflates activity_web without a parent or attachment; getBinding casts the result
               // to WebPageBinding2.
               Object contentView = DataBindingUtil.inflate(layoutInflater, R.layout.activity_web, null, false);
                return contentView;

        }

    }

    /**
     * The lazy wrapper is created with the instance, but inflation waits for the first getBinding
     * call.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInflater());
    public final Lazy viewModel;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the WebView's history first; the default handling runs only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStop() {
        super.onStop();
        // A loading popup still up from a Vimeo request is dismissed when the activity stops.
        if (loadingPopup != null && loadingPopup.isShowing()){
            loadingPopup.dismiss();
        }
        // Only a stop while in PREPARE switches the status; later stops leave BACKSTAGE as it is.
        if(showStatus == ShowStatus.PREPARE){
            showStatus = ShowStatus.BACKSTAGE;
        }

    }



    public WebActivity() {
        final Function0 factoryProducer = new DefaultFactoryProvider(this);
        // Pairs this activity's ViewModelStore with its default factory for the WebViewModel
        // class; nothing is created until getViewModel is first called.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WebViewModel.class), new ViewModelStoreProvider(this), factoryProducer);

    }

}
