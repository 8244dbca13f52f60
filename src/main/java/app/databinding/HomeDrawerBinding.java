/*
 * Wires the home screen's drawer and tiles to actions. The constructor pulls 21 views out of the
 * layout and creates eleven click dispatchers, each carrying a number, and the first binding pass
 * gives each clickable view one of them. A click comes back into onClick with that number, which
 * reads the current handler and then opens the drawer, starts another screen, composes mail or
 * shares the store link through the handler's activity. Listeners look up the handler only when
 * clicked, so the handler bit (0x1) causes no view work and executeBindings acts only on the
 * full-refresh bit (0x2).
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.download.allvideo.melteria.models.discover.DiscoverActivity;
import com.download.allvideo.melteria.models.download.DownloadActivity;
import com.download.allvideo.melteria.models.helper.HelperActivity;
import com.download.allvideo.melteria.models.home.HomeActivity;
import com.download.allvideo.melteria.models.home.PrivacyActivity;
import com.download.allvideo.melteria.models.instagram.InstagramActivity;

import callback.ClickDispatcher;
import app.download.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.download.allvideo.melteria.BR;

public class HomeDrawerBinding extends HomeActivityBinding implements ClickDispatcher.Listener {
  /**
   * Layout ids without binding tags, placed in slots 16 to 20 of the mapped view array.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public final ImageView menuIcon;
  
  public final TextView titleText2;
  
  public final ImageView helpIcon;
  
  public final TextView versionText;
  
  public final TextView premiumText;
  
  public final TextView badgeText;
  
  /**
   * The number given to each dispatcher below selects its case in onClick; the numbers run from 1
   * to 11 with no repeats.
   */
  public final View.OnClickListener privacyClickListener;
  
  public final View.OnClickListener accountClickListener;
  
  public final View.OnClickListener discoverClickListener;
  
  public final View.OnClickListener instagramClickListener;
  
  public final View.OnClickListener drawerClickListener;
  
  public final View.OnClickListener shareClickListener;
  
  public final View.OnClickListener emailClickListener;
  
  public final View.OnClickListener downloadClickListener;
  
  public final View.OnClickListener connectClickListener;
  
  public final View.OnClickListener facebookClickListener;
  
  public final View.OnClickListener helperClickListener;
  
  /**
   * Bits: 0x1 handler, 0x2 full refresh.
   */
  public long mDirtyFlags = -1L;
  
  public HomeDrawerBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Slot 0 is the DrawerLayout root; slots 1 to 15 come from tagged views and 16 to 20 from the
    // ids in sViewsWithIds.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 21, null, sViewsWithIds));
  }
  
  private HomeDrawerBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (View)arrayOfObject[11], (ImageView)arrayOfObject[16], (ImageView)arrayOfObject[17], (FrameLayout)arrayOfObject[5], (FrameLayout)arrayOfObject[3], (ImageView)arrayOfObject[19], (ImageView)arrayOfObject[20], (FrameLayout)arrayOfObject[18], (DrawerLayout)arrayOfObject[0], (ConstraintLayout)arrayOfObject[12], (FrameLayout)arrayOfObject[7], (TextView)arrayOfObject[14], (TextView)arrayOfObject[15], (TextView)arrayOfObject[13], (FrameLayout)arrayOfObject[9]);
    this.overlay.setTag(null);
    this.leftContainer.setTag(null);
    this.rightContainer.setTag(null);
    this.drawer.setTag(null);
    this.content.setTag(null);
    // Views declared here rather than in the base class are read from their slots after the super
    // call and untagged the same way.
    this.menuIcon = (ImageView)arrayOfObject[1];
    this.menuIcon.setTag(null);
    this.titleText2 = (TextView)arrayOfObject[10];
    this.titleText2.setTag(null);
    this.helpIcon = (ImageView)arrayOfObject[2];
    this.helpIcon.setTag(null);
    this.versionText = (TextView)arrayOfObject[4];
    this.versionText.setTag(null);
    this.premiumText = (TextView)arrayOfObject[6];
    this.premiumText.setTag(null);
    this.badgeText = (TextView)arrayOfObject[8];
    this.badgeText.setTag(null);
    this.bottomNav.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.countText.setTag(null);
    this.toolbarContainer.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    this.privacyClickListener = new ClickDispatcher(this, 10);
    this.accountClickListener = new ClickDispatcher(this, 8);
    this.discoverClickListener = new ClickDispatcher(this, 5);
    this.instagramClickListener = new ClickDispatcher(this, 3);
    this.drawerClickListener = new ClickDispatcher(this, 1);
    this.shareClickListener = new ClickDispatcher(this, 11);
    this.emailClickListener = new ClickDispatcher(this, 9);
    this.downloadClickListener = new ClickDispatcher(this, 7);
    this.connectClickListener = new ClickDispatcher(this, 6);
    this.facebookClickListener = new ClickDispatcher(this, 4);
    this.helperClickListener = new ClickDispatcher(this, 2);
    synchronized (this) {
      // Starting with only the full-refresh bit means the first executeBindings attaches all
      // listeners and outlines.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public void setHandler(HomeActivity.ClickHandler paramClickHandler) {
    // Setting the handler only records it and marks bit 0x1; no listener needs replacing, because
    // each click reads this.handler at that moment.
    this.handler = paramClickHandler;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(5);
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public void onClick(int paramInt, View paramView) {
    HomeActivity.ClickHandler handler;
    // Each case reads the handler afresh and does nothing when it is null, so clicks before
    // setHandler are ignored; a number outside 1 to 11 also does nothing.
    switch (paramInt) {
      case 1:
        handler = this.handler;
        if (handler != null) {
          // Opens the drawer from the start edge with animation, through the activity's own
          // binding.
          handler.activity.getBinding().drawer.openDrawer(Gravity.START, true);
        } 
        break;
      case 2:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, HelperActivity.class);
          activity.startActivity(intent);
          // Passing 0 for both animations turns off the screen transition; the download case skips
          // this call and keeps the default one.
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 3:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, InstagramActivity.class);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 4:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, WebActivity.class);
          // The web screen receives a fixed start address under the key url and a boolean flag
          // under the key isFaceBook.
          intent.putExtra("url", "https://m.facebook.com/").putExtra("isFaceBook", true);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 5:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, DiscoverActivity.class);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 6:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, ConnectActivity.class);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 7:
        handler = this.handler;
        if (handler != null)
          handler.activity.startActivity(new Intent(handler.activity, DownloadActivity.class)); 
        break;
      case 8:
        handler = this.handler;
        // No action is bound to this item.
        if (handler != null)
          Objects.requireNonNull(handler); 
        break;
      case 9:
        handler = this.handler;
        if (handler != null) {
          Context context = handler.activity;
          String email = "";
          Uri uri = Uri.parse("mailto:" + email);
          // Lists every activity that can handle a mailto SENDTO intent; flags of 0 add no extra
          // filtering.
          List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.SENDTO", uri), 0);
          ArrayList<String> packageNames = new ArrayList<>();
          ArrayList<Intent> launchIntents = new ArrayList<>();
          // Collect one launch intent per package that can handle the mail intent.
          for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            // A package can appear several times in the results, so the name list keeps each one
            // once before its launch intent is requested; packages without a launch intent are
            // left out.
            if (!packageNames.contains(packageName)) {
              packageNames.add(packageName);
              Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
              if (launchIntent != null)
                launchIntents.add(launchIntent); 
            } 
          } 
          Intent intent = new Intent("android.intent.action.SENDTO", uri);
          intent.putExtra("android.intent.extra.CC", new String[] {});
          intent.putExtra("android.intent.extra.SUBJECT", "");
          intent.putExtra("android.intent.extra.TEXT", "");
          Intent chooser = Intent.createChooser(intent, "Contact us");
          // The chooser opens only when at least one handling package also has a launch intent.
          // For example, two mail activities from one launchable package yield one name and one
          // intent, so the chooser opens. With no such package, a short toast (duration 0) is
          // shown instead.
          if (launchIntents.size() > 0 && chooser != null) {
            context.startActivity(chooser);
          } else {
            Toast.makeText(context, "Please send your problem to our email:" + email, 0).show();
          } 
        } 
        break;
      case 10:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          Intent intent = new Intent(activity, PrivacyActivity.class);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
        } 
        break;
      case 11:
        handler = this.handler;
        if (handler != null) {
          HomeActivity activity = handler.activity;
          // The store link is built from this app's package name and sent as plain text through a
          // system chooser.
          String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
          Intent intent = new Intent("android.intent.action.SEND");
          intent.setType("text/plain");
          intent.putExtra("android.intent.extra.TEXT", url);
          activity.startActivity(Intent.createChooser(intent, ""));
        } 
        break;
    } 
  }
  
  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // All work here depends on the full-refresh bit, so it happens once after construction or
    // invalidateAll; a handler change alone (bit 0x1) leaves the views untouched.
    if ((l & 0x2L) != 0L) {
      ViewUtils.setRoundedOutline(this.overlay, 26);
      this.overlay.setOnClickListener(this.downloadClickListener);
      ViewUtils.setRoundedOutline(this.leftContainer, 13);
      this.leftContainer.setOnClickListener(this.facebookClickListener);
      ViewUtils.setRoundedOutline(this.rightContainer, 13);
      this.rightContainer.setOnClickListener(this.instagramClickListener);
      // content gets the dispatcher whose case does nothing beyond a null check.
      this.content.setOnClickListener(this.accountClickListener);
      this.menuIcon.setOnClickListener(this.drawerClickListener);
      ViewUtils.setRoundedOutline(this.titleText2, 8);
      this.helpIcon.setOnClickListener(this.helperClickListener);
      ViewUtils.setRoundedOutline(this.versionText, 8);
      ViewUtils.setRoundedOutline(this.premiumText, 8);
      ViewUtils.setRoundedOutline(this.badgeText, 8);
      ViewUtils.setRoundedOutline(this.bottomNav, 13);
      this.bottomNav.setOnClickListener(this.discoverClickListener);
      this.titleText.setOnClickListener(this.privacyClickListener);
      this.subtitleText.setOnClickListener(this.shareClickListener);
      this.countText.setOnClickListener(this.emailClickListener);
      ViewUtils.setRoundedOutline(this.toolbarContainer, 13);
      this.toolbarContainer.setOnClickListener(this.connectClickListener);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  static {
    (sViewsWithIds = new SparseIntArray()).put(R.id.download_icon, 16);
    sViewsWithIds.put(R.id.download_text, 17);
    sViewsWithIds.put(R.id.layout_content, 18);
    sViewsWithIds.put(R.id.iv_logo, 19);
    sViewsWithIds.put(R.id.iv_title, 20);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to only the full-refresh bit, which discards any pending handler bit;
      // executeBindings would ignore that bit anyway.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the handler variable is accepted; any other id returns false, and a value of the wrong
    // type fails the cast.
    if (BR.handler == variableId) {
      setHandler((HomeActivity.ClickHandler) variable);
    } else {
      return false;
    }
    return true;
  }
}
