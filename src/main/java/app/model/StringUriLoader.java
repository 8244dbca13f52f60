/*
 * Lets Glide load plain strings by turning each one into a Uri and passing it to a wrapped Uri
 * loader. Absolute paths and strings with no scheme become file Uris, and anything else is parsed
 * as written. The three nested factories differ only in the data type they ask the registry's Uri
 * loaders for: stream, parcel descriptor or asset descriptor.
 */
package app.model;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Converts Strings into {@link Uri}s and delegates to a wrapped Uri {@link ModelLoader} to generate
 * Data.
 *
 * 字符串转化为 Uri
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {

    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    /** Factory for loading {@link InputStream}s from Strings. */
    public static class StringStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    /** Factory for loading {@link ParcelFileDescriptor}s from Strings. */
    public static class StringParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /** Factory for loading {@link AssetFileDescriptor}s from Strings. */
    public static final class StringFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public boolean handles(String model) {
        // Every string is accepted here; rejection happens in buildLoadData by returning null.
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
        Uri uri = null;
        // A null or empty string leaves uri null, so no load data is built.
        if (!TextUtils.isEmpty(model)) {
            if (model.charAt(0) == '/') {
                // 文件目录构造成File uri
                uri = Uri.fromFile(new File(model));
            } else {
                // 从model(Url)中构造uri
                uri = Uri.parse(model);
                // A relative path such as "img/a.jpg" parses with no scheme, so it is treated as a
                // file as well.
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(model));
                }
            }
        }

        // Returns null when the wrapped loader does not accept the Uri, e.g. a scheme that no
        // registered Uri loader handles.
        return uri != null && uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }
}
