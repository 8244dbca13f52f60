/*
 * Loads a drawable resource, first through AppCompatResources with the given theme wrapped onto
 * the second context, then through the framework Resources when that path is off or fails. A
 * NoClassDefFoundError turns the AppCompat path off for all later calls through the shared
 * volatile flag. An IllegalStateException falls back to ContextCompat only when the two contexts
 * belong to different packages, and is rethrown otherwise.
 */
package app.image.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.ContextCompat;



import androidx.appcompat.view.ContextThemeWrapper;

public final class DrawableLoader {

public static volatile boolean nativeEnabled = true;

public static Drawable loadDrawable(Context context, Context context2, int resourceId, Resources.Theme theme) {
try {
if (nativeEnabled) {
Context themedContext = theme != null ? new ContextThemeWrapper(context2, theme) : context2;
return AppCompatResources.getDrawable(themedContext, resourceId);
}
} catch (NoClassDefFoundError ignored) {
nativeEnabled = false;
} catch (IllegalStateException e) {
boolean equals = context.getPackageName().equals(context2.getPackageName());
if (!equals) {
return ContextCompat.getDrawable(context2, resourceId);
}
throw e;
} catch (Resources.NotFoundException ignored) {


}
if (theme == null) {
theme = context2.getTheme();
}
Resources resources = context2.getResources();
return resources.getDrawable(resourceId, theme);
}
}
