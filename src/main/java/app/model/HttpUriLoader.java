/*
 * A Glide model loader that accepts only http and https Uris. It wraps each Uri's string form in a
 * GlideUrl and hands it to the GlideUrl loader, which the nested factory fetches from the registry
 * for InputStream data. The key and fetcher therefore come entirely from that delegate.
 */
package app.model;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matched with HashSet.contains on the scheme as written, so a scheme in upper case or a null
     * scheme is not handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    /**
     * Loads {@link InputStream}s from {@link Uri}.
     */
    public static class HttpUriStreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever the registry provides for GlideUrl to InputStream at build
            // time.
            return new HttpUriLoader<>(
                    multiFactory.build(GlideUrl.class, InputStream.class));
        }

    }
}
