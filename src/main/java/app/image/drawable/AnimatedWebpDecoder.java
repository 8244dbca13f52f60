/*
 * Lets Glide decode animated WebP data, given as a ByteBuffer or an InputStream, into an
 * AnimatedImageDrawable resource through the platform ImageDecoder. Both nested decoders use the
 * outer instance's header parser list to sniff the header in handles, and the stream decoder also
 * uses its ArrayPool. Their decode calls funnel into the outer decode, which sizes the output to
 * the requested width, height and options and rejects any result that is not animated. The
 * resource wrapper reports a size estimate and stops the animation when recycled.
 */
package app.image.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

public final class AnimatedWebpDecoder {

public static final class ByteBufferDecoder implements ResourceDecoder {
public final AnimatedWebpDecoder decoder;

public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
this.decoder = decoder;
}

@Override
public Resource decode(Object obj, int width, int height, Options options) throws IOException {
return this.decoder.decode(ImageDecoder.createSource((ByteBuffer) obj), width, height, options);
}

@Override
public boolean handles(Object obj, Options options) throws IOException {
ByteBuffer byteBuffer = (ByteBuffer) obj;
// Only ANIMATED_WEBP is accepted; a still WebP or any other type returns false, so this decoder is
// not asked to decode it.
if (ImageHeaderParserUtils.getType(this.decoder.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
return true;
}
return false;
}
}

public static final class StreamDecoder implements ResourceDecoder {
public final AnimatedWebpDecoder decoder;

public StreamDecoder(AnimatedWebpDecoder decoder) {
this.decoder = decoder;
}

@Override
public Resource decode(Object obj, int width, int height, Options options) throws IOException {
// The whole stream is read into a ByteBuffer first, because ImageDecoder.createSource is given a
// buffer here, not the stream.
return this.decoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj)), width, height, options);
}

@Override
public boolean handles(Object obj, Options options) throws IOException {
InputStream inputStream = (InputStream) obj;
if (ImageHeaderParserUtils.getType(this.decoder.parsers, inputStream, this.decoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
return true;
}
return false;
}
}

public static final class AnimatedWebpDrawableResource implements Resource {
public final AnimatedImageDrawable drawable;

public AnimatedWebpDrawableResource(AnimatedImageDrawable drawable) {
this.drawable = drawable;
}

@Override
public void recycle() {
// Stopping the animation and clearing its callbacks leaves the drawable idle, with no listeners
// attached once Glide releases it.
this.drawable.stop();
this.drawable.clearAnimationCallbacks();
}

@Override
public int getSize() {
// Counts two ARGB_8888 frames of the intrinsic size; a 100 by 100 drawable gives 4 * (100 * 100 *
// 2) = 80000 bytes.
return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * ((this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight()) * 2);
}

@Override
public Class<Drawable> getResourceClass() {
return Drawable.class;
}

@Override
public Object get() {
return this.drawable;
}
}



public final List<ImageHeaderParser> parsers;
public final ArrayPool arrayPool;

public AnimatedWebpDecoder(List<ImageHeaderParser> list, ArrayPool arrayPool) {
this.parsers = list;
this.arrayPool = arrayPool;
}

public Resource<Drawable> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
// DefaultOnHeaderDecodedListener receives the decoded header and applies the requested width,
// height and options to the decode.
Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
if (decodeDrawable instanceof AnimatedImageDrawable) {
return new AnimatedWebpDrawableResource((AnimatedImageDrawable) decodeDrawable);
}
// A source that the platform decodes as a still image yields another drawable type, which is
// reported as an IOException rather than wrapped.
throw new IOException("Received unexpected drawable type for animated webp, failing: " + decodeDrawable);
}
}
