package app.ui.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import kotlin.Unit;

public abstract class BaseActivity extends AppCompatActivity {

/**
 * The later assignments win, so the bar is applied with fitWindow and light both false.
 */
public void configureStatusBar() {
UltimateBarXKt.statusBarOnly(this, config -> {
config.setFitWindow(false);
config.setLight(false);
return Unit.INSTANCE;
});
/* the same, as UltimateBarX's statusBarOnly inlined it:
Intrinsics.checkParameterIsNotNull(this, "$this$statusBarOnly");
BarConfig config = new BarConfig();
config.background.transparent();
config.lowVersionBackground.transparent();
config.fitWindow = true;
config.light = false;
Intrinsics.checkParameterIsNotNull(this, "$this$statusBarOnly");
Intrinsics.checkParameterIsNotNull(config, "config");
Intrinsics.checkNotNullParameter(config, "$this$statusBarOnly");
config.fitWindow = false;
config.light = false;
Intrinsics.checkParameterIsNotNull(this, "$this$applyStatusBarOnly");
Intrinsics.checkParameterIsNotNull(config, "config");
StatusBarInsets.initialize(this);
AppUtils.setLightStatusBar(this, config.light);
StatusBarInsets.updateStatusBar(this, config);
StatusBarInsets.setStatusBarApplied(this, true);
*/
}

public abstract ViewDataBinding getBinding();
public abstract void setupViews();

public void bindListeners() {
}

/**
 * An empty string shows nothing.
 */
public final void showToast(String str) {
int notEmpty;
if (str.length() > 0) {
notEmpty = 1;
} else {
notEmpty = 0;
}
if (notEmpty != 0) {
Toast.makeText(this, str, 0).show();
}
}

@Override
public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    configureStatusBar();

    // Scale the density so that the screen height spans 760dp
    final DisplayMetrics metrics = getResources().getDisplayMetrics();
    // For example, a screen 1520 px tall gives density 2.0 and densityDpi 320. This changes the
    // shared metrics of these Resources.
    float density = metrics.heightPixels / 760.0f;
    metrics.density = density;
    metrics.scaledDensity = density;
    metrics.densityDpi = (int) (density * 160.0f);

    // Runs after the density change so that inflated dp sizes use the new scale. Views exist
    // before setupViews and bindListeners run.
    setContentView(getBinding().getRoot());
    setupViews();
    bindListeners();
}
}
