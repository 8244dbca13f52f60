package app.model;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.Priority;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} that returns the input model from {@link
 * #buildLoadData(Object, int, int, Options)}.
 *
 * @param <Model> The type of the input and output model.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One shared instance serves every model type because the loader keeps no state; the factory
     * casts it to the caller's type.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /** Factory that always returns a single instance of {@link IdentityModelLoader}. */
    public static class IdentityModelLoaderFactory<Model>
            implements ModelLoaderFactory<Model, Model> {
        public static final IdentityModelLoaderFactory<?> INSTANCE = new IdentityModelLoaderFactory<>();

        @Deprecated
        public IdentityModelLoaderFactory() {
            // Do nothing.
        }

        @Override
        public void teardown() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
        }

    }

    @Deprecated
    public IdentityModelLoader() {
        // Do nothing.
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // The model itself is both the cache key and the data.
        return new LoadData<>(new ObjectKey(model), new DirectModelFetcher<>(model));
    }

    /** A simple {@link com.bumptech.glide.load.data.DataFetcher} that immediately loads a the input model. */
    public static class DirectModelFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public DirectModelFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, so the model must not be null.
            return (Class<Model>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            // Nothing is read from disk or network, so the data is reported as local.
            return DataSource.LOCAL;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread, so cancel() and cleanup() have nothing
            // to undo.
            callback.onDataReady(model);
        }
    }
}
