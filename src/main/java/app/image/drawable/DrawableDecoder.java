/*
 * Glide decoder that accepts any Drawable, since handles always returns true, and wraps a non-null
 * one in a GenericDrawableResource; a null input decodes to null.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder {
@Override
public boolean handles(Object obj, Options options) {
Drawable drawable = (Drawable) obj;
return true;
}

@Override
public Resource decode(Object obj, int width, int height, Options options) {
Drawable drawable = (Drawable) obj;
if (drawable != null) {
return new GenericDrawableResource(drawable);
}
return null;
}
}
