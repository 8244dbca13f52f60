/*
 * Lets Glide load Android resource ids by turning each id into an android.resource Uri and passing
 * it to a wrapped Uri loader. Each stream, parcel and asset descriptor factory asks the registry
 * for the Uri loader matching its data type. ResourceUriLoaderFactory pairs it with
 * IdentityModelLoader, so loading an id simply yields the Uri itself.
 */
package app.model;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Translates resource ids into {@link Uri Uris} and delegates to a wrapped Uri {@link ModelLoader}.
 *
 * 转化 id ,加载文件
 */
public class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {

    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Integer resourceId) {
        // Every id is accepted here; ids that do not resolve are rejected later by buildLoadData
        // returning null.
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(Integer resourceId, int width, int height, Options options) {
        Uri uri = null;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + resources.getResourcePackageName(resourceId)
                    + '/' + resources.getResourceTypeName(resourceId)
                    + '/' + resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            // An unknown id is only logged, and only when the WARN level is enabled for this tag;
            // uri stays null.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
        }
        // 将android.resource://uri交由 uriLoader 加载
        return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    /**
     * 资源加载成 InputStream
     */
    public static class ResourceStreamFactory implements ModelLoaderFactory<Integer, InputStream> {

        public final Resources resources;

        public ResourceStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Any Uri loader registered for InputStream, such as one that accepts android.resource
            // Uris, can serve the built Uri.
            return new ResourceUriLoader<>(resources,
                    multiFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Loads {@link ParcelFileDescriptor ParcelFileDescriptors} for resource {@link Uri Uris}.
     */
    public static class ResourceParcelFileDescriptorFactory
            implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;
        public ResourceParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(resources,
                    multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * Loads {@link AssetFileDescriptor AssetFileDescriptors} for resources.
     */
    public static final class ResourceFileDescriptorFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public ResourceFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(resources,
                    multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    /**
     * Loads {@link Uri}s for resource ids.
     */
    public static class ResourceUriLoaderFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public void teardown() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
            // The cast is needed because the identity singleton is stored with a wildcard type; it
            // returns the given Uri unchanged as the data.
            return new ResourceUriLoader<>(resources,
                    (ModelLoader<Uri, Uri>) IdentityModelLoader.INSTANCE);
        }
    }
}
