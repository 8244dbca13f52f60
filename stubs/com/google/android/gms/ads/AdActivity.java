// Stand-in for AdMob's com.google.android.gms.ads.AdActivity (the activity that shows full-screen
// ads). The project uses it only to look up or finish open ad screens; the stand-in never starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
