/*
 * One click listener serves several screens and popups. Each constructor records a kind from 0 to
 * 12 along with its target, and onClick casts the target back by that kind before handling the
 * clicked view's id. Kinds 0, 1, 2, 5, 6 and 8 branch on the view id, while the others act the
 * same for any view. Several branches start ads, popups or other activities, and the Instagram
 * screen reads the clipboard and keeps the link in its view model.
 */
package app.ui.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.download.DownloadResultItemBean;
import com.download.allvideo.melteria.helper.AdType;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.models.PreviewActivity;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.download.allvideo.melteria.models.connect.ResultActivity;
import com.download.allvideo.melteria.models.connect.ServerActivity;
import com.download.allvideo.melteria.models.discover.DiscoverActivity;
import com.download.allvideo.melteria.models.download.DownloadActivity;
import com.download.allvideo.melteria.models.home.PrivacyActivity;
import com.download.allvideo.melteria.models.instagram.InstagramActivity;
import com.download.allvideo.melteria.popup.ConnectPopup;
import com.download.allvideo.melteria.popup.DownloadSelectPopup;
import com.download.allvideo.melteria.popup.LoadingPopup;
import com.download.allvideo.melteria.popup.TipsPopup;
import com.download.allvideo.melteria.views.JzvdPreView;
import com.github.shadowsocks.aidl.TrafficStats;

import app.download.adapter.MultiTypeSelectAdapter;

import melteria.ad.AllSaverLoad;


import instagram.InstagramAdCallback;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;


import app.download.LoginManager;

import app.download2.DownloadRecordManager;

import kotlin.text.StringsKt;

public final class ViewClickListener implements View.OnClickListener {

/**
 * Selects the branch of onClick; only the overloaded constructors set it, so it always matches the
 * runtime type of target.
 */
public final int kind;
public final Object target;

public ViewClickListener(PreviewActivity target) {
this.kind = 0;
this.target = target;
}

public ViewClickListener(WebActivity target) {
this.kind = 1;
this.target = target;
}

public ViewClickListener(ConnectActivity target) {
this.kind = 2;
this.target = target;
}

public ViewClickListener(ResultActivity target) {
this.kind = 3;
this.target = target;
}

public ViewClickListener(ServerActivity target) {
this.kind = 4;
this.target = target;
}

public ViewClickListener(DiscoverActivity target) {
this.kind = 5;
this.target = target;
}

public ViewClickListener(DownloadActivity target) {
this.kind = 6;
this.target = target;
}

public ViewClickListener(PrivacyActivity target) {
this.kind = 7;
this.target = target;
}

public ViewClickListener(InstagramActivity target) {
this.kind = 8;
this.target = target;
}

public ViewClickListener(ConnectPopup target) {
this.kind = 9;
this.target = target;
}

public ViewClickListener(DownloadSelectPopup target) {
this.kind = 10;
this.target = target;
}

public ViewClickListener(TipsPopup target) {
this.kind = 11;
this.target = target;
}

/**
 * Kind 12 has no case label of its own and is handled by the default branch.
 */
public ViewClickListener(JzvdPreView target) {
this.kind = 12;
this.target = target;
}

@Override
public final void onClick(View view) {
boolean showAd;
ObservableBoolean indicator;
String str;
CharSequence text;
ClipData primaryClip;
int kind = this.kind;
boolean hasLink = false;
switch (kind) {
case 0:
PreviewActivity previewActivity = (PreviewActivity) this.target;
Intrinsics.checkNotNullParameter(previewActivity, "this$0");
int id = view.getId();
// The back button, and a delete that empties the list, both reach finish below; ids other than
// back, share and delete return without action.
if (id != R.id.iv_back) {
if (id == R.id.iv_share) {
// The url of the current pager item is used as a local file path.
String fileName = previewActivity.items.get(previewActivity.getBinding().pager.getCurrentItem()).getUrl();
Intrinsics.checkNotNullParameter(fileName, "fileName");
File file = new File(fileName);
boolean exists = file.exists();
// The message starts as the missing-file text and becomes the generic share error once the file
// exists, so the toast in the catch reports a failed share.
String msg = "Shared file does not exist";
if (exists) {
msg = "shared error";
try {
Intent intent = new Intent("android.intent.action.SEND");
// From API 24 the file is shared as a content URI from the FileProvider authority; older versions
// share a plain file URI.
if (Build.VERSION.SDK_INT >= 24) {
Uri uri = FileProvider.getUriForFile(previewActivity, "com.download.allvideo.melteria.fileProvider", file);
Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026ile\n                    )");
intent.putExtra("android.intent.extra.STREAM", uri);
intent.addFlags(1);
} else {
intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
}
intent.setType("*/*");
// setFlags replaces every flag added so far, which is why flag 1 is added again on the next line.
intent.setFlags(268435456);
intent.addFlags(1);
previewActivity.startActivity(Intent.createChooser(intent, "share files"));
return;
} catch (Exception ignored) {
Toast.makeText(previewActivity, msg, 0).show();
return;
}
} else {
Toast.makeText(previewActivity, msg, 0).show();
return;
}
} else if (id == R.id.iv_delete) {
int currentItem = previewActivity.getBinding().pager.getCurrentItem();
// The item is removed both from the in-memory list and from the record manager under this
// activity's tag.
DownloadResultItemBean downloadResultItemBean = previewActivity.items.remove(currentItem);
DownloadRecordManager downloadRecordManager = DownloadRecordManager.INSTANCE;
DownloadRecordManager.removeItem(previewActivity.tag, downloadResultItemBean);
// With items left, both adapters refresh; when the list is now empty this block is skipped and the
// activity finishes.
if (previewActivity.items.size() > 0) {
RecyclerView.Adapter adapter = previewActivity.adapter;
if (adapter != null) {
adapter.notifyDataSetChanged();
previewActivity.updateVideoControls();
// For example, deleting index 2 of three items leaves two, so selectedPosition becomes min(2, 1) =
// 1.
MultiTypeSelectAdapter multiTypeSelectAdapter = previewActivity.indicatorAdapter;
if (multiTypeSelectAdapter != null) {
// Keeps the same index, now the item after the deleted one, or the new last item.
multiTypeSelectAdapter.selectedPosition = Math.min(currentItem, previewActivity.items.size() - 1);
multiTypeSelectAdapter.notifyDataSetChanged();
return;
}
// A null adapter ends the click with an uninitialized-property exception.
Intrinsics.throwUninitializedPropertyAccessException("indicatorAdapter");
throw null;
} else {
Intrinsics.throwUninitializedPropertyAccessException("adapter");
throw null;
}
}
} else {
return;
}
}
previewActivity.finish();
return;
case 1:
WebActivity webActivity = (WebActivity) this.target;
Intrinsics.checkNotNullParameter(webActivity, "this$0");
int id2 = view.getId();
if (id2 != R.id.back) {
// The download button proceeds only when the view model's downloadEnabled is set; otherwise it
// shows the generic video tips popup.
if (id2 != R.id.iv_download) {
if (id2 == R.id.iv_refresh) {
webActivity.getBinding().webView.reload();
}
} else if (webActivity.getViewModel().downloadEnabled.get()) {
// Facebook and Vimeo pages show a loading popup and wait for an IDL ad, with WebAdCallback taking
// over; other pages show the Instagram tips only while isLoading is set.
if (webActivity.isFacebook || webActivity.isVimeo) {
showAd = true;
} else {
showAd = false;
}
if (showAd) {
LoadingPopup loadingPopup = new LoadingPopup(webActivity);
webActivity.loadingPopup = loadingPopup;
loadingPopup.showLoading("Loading...");
AllSaverLoad.INSTANCE.waitAd(AdType.IDL, 0L, 5000L, new WebAdCallback(webActivity));
} else if (webActivity.isLoading) {
new TipsPopup(webActivity).showTips(R.mipmap.ins_tips_bg, "How to Download Instagram", "1.Click the 'Copy Link'", "2.Waiting for Download Button", "3.Click the Download Button");
}
} else {
new TipsPopup(webActivity).showTips(R.mipmap.video_tips_bg, "How to Download Video", "1.Click the Share Button", "2.Copy the Video Link", "3.Click the Download Button");
}
} else {
webActivity.finish();
}
return;
case 2:
ConnectActivity connectActivity = (ConnectActivity) this.target;
Intrinsics.checkNotNullParameter(connectActivity, "this$0");
// Both the info layout and the top-right view open ServerActivity, and
// overridePendingTransition(0, 0) removes the switch animation.
switch (view.getId()) {
case R.id.iv_arrow:
connectActivity.finish();
return;
case R.id.layout_progress:
connectActivity.toggleConnect();
return;
case R.id.layout_info:
case R.id.top_right_content:
connectActivity.startActivity(new Intent(connectActivity, ServerActivity.class));
connectActivity.overridePendingTransition(0, 0);
return;
default:
return;
}
case 3:
final ResultActivity resultActivity = (ResultActivity) this.target;
Intrinsics.checkNotNullParameter(resultActivity, "this$0");
resultActivity.finish();
return;
case 4:
ServerActivity serverActivity = (ServerActivity) this.target;
Intrinsics.checkNotNullParameter(serverActivity, "this$0");
// Any click on the server screen goes through showAdThenFinish rather than finishing directly.
serverActivity.showAdThenFinish();
return;
case 5:
DiscoverActivity discoverActivity = (DiscoverActivity) this.target;
Intrinsics.checkNotNullParameter(discoverActivity, "this$0");
if (view.getId() == R.id.iv_back) {
discoverActivity.finish();
return;
}
return;
case 6:
DownloadActivity downloadActivity = (DownloadActivity) this.target;
Intrinsics.checkNotNullParameter(downloadActivity, "this$0");
int id3 = view.getId();
// The two tabs map to fixed pager pages: other_video to page 1 and instagram to page 0.
if (id3 == R.id.back) {
downloadActivity.finish();
return;
} else if (id3 == R.id.other_video) {
downloadActivity.getBinding().pager.setCurrentItem(1);
return;
} else if (id3 == R.id.instagram) {
downloadActivity.getBinding().pager.setCurrentItem(0);
return;
} else {
return;
}
case 7:
PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
Intrinsics.checkNotNullParameter(privacyActivity, "this$0");
privacyActivity.finish();
return;
case 8:
InstagramActivity instagramActivity = (InstagramActivity) this.target;
Intrinsics.checkNotNullParameter(instagramActivity, "this$0");
switch (view.getId()) {
case R.id.back:
instagramActivity.finish();
return;
case R.id.view_link: {
LoginType linkType = LoginType.INSTAGRAM;
Intrinsics.checkNotNullParameter(linkType, "type");
// Reads the first clipboard item as text; a missing clipboard, an empty clip or a non-text item
// leaves an empty string.
ClipboardManager clipboardManager = (ClipboardManager) App.getApp().getSystemService("clipboard");
ClipData.Item item;
if (clipboardManager != null && (primaryClip = clipboardManager.getPrimaryClip()) != null
&& primaryClip.getItemCount() > 0 && (item = primaryClip.getItemAt(0)) != null
&& (text = item.getText()) != null) {
str = text.toString();
} else {
str = "";
}
String str2;
switch (linkType) {
case INSTAGRAM:
// Text that lacks instagram.com, matched case-sensitively, is dropped, so a link to another site
// becomes empty.
if (StringsKt.indexOf(str, "instagram.com", 0, false) == -1) {
str2 = "";
} else {
str2 = str;
}
break;
default:
str2 = str;
break;
}
String msg = Intrinsics.stringPlus("ClipboardMsg  ", str2);
Intrinsics.checkNotNullParameter(msg, "msg");
if (str2.length() > 0) {
hasLink = true;
}
// A new Instagram link is stored and confirmed with a toast; a link equal to the one already
// stored returns with no toast; anything else shows the invalid-link toast.
if (hasLink && StringsKt.contains(str2, "instagram.com", false)) {
if (!Intrinsics.areEqual(str2, instagramActivity.getViewModel().link.get())) {
ObservableField linkHolder = instagramActivity.getViewModel().link;
if (str2 != linkHolder.get()) {
linkHolder.set(str2);
linkHolder.notifyChange();
}
str = "Copy link";
} else {
return;
}
} else {
str = "Invalid link, please paste the correct instagram link";
}
instagramActivity.showToast(str);
return;
} case R.id.view_download: {
String str3 = instagramActivity.getViewModel().link.get();
// A null or empty stored link makes the button do nothing.
if (str3 == null || str3.length() == 0) {
return;
}
// adHandled is cleared before each new ad wait, and the link is passed to InstagramAdCallback for
// the download.
instagramActivity.adHandled = false;
LoadingPopup downloadLoading = new LoadingPopup(instagramActivity);
instagramActivity.loadingPopup = downloadLoading;
downloadLoading.showLoading("Loading...");
AllSaverLoad.INSTANCE.waitAd(AdType.IDL, 0L, 5000L, new InstagramAdCallback(instagramActivity, str3));
return;
} case R.id.iv_button:
LoginType loginType = LoginType.INSTAGRAM;
Intrinsics.checkNotNullParameter(loginType, "type");
LoginManager loginManager = LoginManager.INSTANCE;
// The login button toggles: when logged out it opens the Instagram login, and when logged in it
// clears all WebView cookies.
if (!loginManager.isLoggedIn(loginType)) {
loginManager.openLogin(loginType);
} else {
CookieManager.getInstance().removeAllCookies(null);
}
// This branch and download_icon each choose which view-model flag the shared line after the switch
// sets to false.
indicator = instagramActivity.getViewModel().isLogin;
break;
case R.id.open_ins:
LoginType type = LoginType.INSTAGRAM;
Intrinsics.checkNotNullParameter(type, "type");
Context con = App.getApp();
Intent intent = new Intent(con, WebActivity.class);
intent.setFlags(268435456);
// Only the INSTAGRAM type has a start URL; any other type would open WebActivity with an empty url
// extra.
switch (type) {
case INSTAGRAM:
str = "https://www.instagram.com";
break;
default:
str = "";
break;
}
intent.putExtra("url", str);
con.startActivity(intent);
return;
case R.id.iv_ins:
// Launches the installed Instagram app by its package name; a null intent means the app is not
// installed.
Intent intent2 = App.getApp().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
if (intent2 != null) {
intent2.setFlags(270532608);
App.getApp().startActivity(intent2);
return;
} else {
Toast.makeText(App.getApp(), "Sorry, you don't have instagram installed", 0).show();
return;
}
case R.id.download_icon:
instagramActivity.startActivity(new Intent(instagramActivity, PreviewActivity.class));
indicator = instagramActivity.getViewModel().showResult;
break;
default:
return;
}
indicator.set(false);
return;
// Popup kinds 9 to 11 dismiss themselves on any click.
case 9:
((ConnectPopup) this.target).dismiss();
return;
case 10:
DownloadSelectPopup downloadSelectPopup = (DownloadSelectPopup) this.target;
Intrinsics.checkNotNullParameter(downloadSelectPopup, "this$0");
downloadSelectPopup.dismiss();
return;
case 11:
TipsPopup tipsPopup = (TipsPopup) this.target;
Intrinsics.checkNotNullParameter(tipsPopup, "this$0");
tipsPopup.dismiss();
return;
// For kind 12, seekToInAdvance is set to 1 before startVideo, so the value is in place when
// playback starts.
default:
JzvdPreView preView = (JzvdPreView) this.target;
Intrinsics.checkNotNullParameter(preView, "this$0");
preView.seekToInAdvance = 1L;
preView.startVideo();
return;
}
}
}
