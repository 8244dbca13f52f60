/*
 * Wraps any drawable, does nothing on recycle, and reports the drawable's runtime class as its
 * resource class.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
public GenericDrawableResource(Drawable drawable) {
super(drawable);
}

@Override
public Class<Drawable> getResourceClass() {
return (Class<Drawable>) this.drawable.getClass();
}

@Override
public void recycle() {
}

@Override
public int getSize() {
// A zero or negative pixel product reports 1, so the size is never zero; 10 by 20 gives 800.
return Math.max(1, this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth() * 4);
}
}
