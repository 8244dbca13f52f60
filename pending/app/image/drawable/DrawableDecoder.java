package app.image.drawable;

import android.graphics.drawable.Drawable;

import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

/**
 * Wraps a drawable that is already built. Every input is accepted, and null yields no resource.
 */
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
