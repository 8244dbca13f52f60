/*
 * Base Glide resource holding a non-null drawable. get returns a new drawable from the constant
 * state when one exists, so each caller gets its own instance, and returns the held instance
 * otherwise. initialize calls prepareToDraw on the bitmap behind a BitmapDrawable or on a
 * GifDrawable's first frame, and does nothing for other types.
 */
package app.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
public final T drawable;

public DrawableResource(T drawable) {
Objects.requireNonNull(drawable, "Argument must not be null");
this.drawable = drawable;
}

@Override
public void initialize() {
T drawable = this.drawable;
Bitmap bitmap = null;
if (drawable instanceof BitmapDrawable) {
bitmap = ((BitmapDrawable) drawable).getBitmap();
} else if (drawable instanceof GifDrawable) {
bitmap = ((GifDrawable) drawable).getFirstFrame();
} else {
return;
}
bitmap.prepareToDraw();
}

@Override
public Object get() {
Drawable.ConstantState constantState = this.drawable.getConstantState();
return constantState == null ? this.drawable : constantState.newDrawable();
}
}
