package app.model;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A thin wrapper around a {@link com.bumptech.glide.load.data.DataFetcher} that allows loading data for the
 * file, android.resource and content url schemes using any type for which a {@link DataFetcher} can be provided.
 *
 * @param <Data> The type of data that will be provided to
 */
public class LocalUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Exact-match lookup: only content, file and android.resource schemes are accepted.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<String>(Arrays.asList(
          ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE,
          ContentResolver.SCHEME_ANDROID_RESOURCE)));

  public final UriFetcherProvider<Data> fetcherProvider;

  public LocalUriLoader(UriFetcherProvider<Data> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  /**
   * 只能加载 file, resource, content 类型的 uri
   */
  @Override
  public boolean handles(Uri model) {
    // A Uri with no scheme gives null, which the set never contains, so it is rejected.
    return SCHEMES.contains(model.getScheme());
  }

  @Override
  public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
    // The Uri is the cache key, so two loads of the same Uri share cache entries whatever the data
    // type.
    return new LoadData<>(new ObjectKey(uri), fetcherProvider.buildFetcher(uri));
  }

  /**
   * Lets each factory choose the fetcher type while one loader class does the scheme filtering.
   */
  public interface UriFetcherProvider<Data> {
    DataFetcher<Data> buildFetcher(Uri uri);
  }

  /**
   * Loads files from content urls and asset files into {@link InputStream InputStreams}.
   */
  public static class LocalStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherProvider<InputStream> {
    public final ContentResolver contentResolver;
    public LocalStreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }
    @Override
    public DataFetcher<InputStream> buildFetcher(Uri uri) {
      return new StreamLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The factory passes itself as the fetcher provider, so every loader it builds shares its
      // ContentResolver.
      return new LocalUriLoader<>(this);
    }
  }

  /**
   * Loads files from content urls and asset files into {@link ParcelFileDescriptor
   * ParcelFileDescriptors}.
   */
  public static class LocalParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
      UriFetcherProvider<ParcelFileDescriptor> {

    public final ContentResolver contentResolver;

    public LocalParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      return new FileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new LocalUriLoader<>(this);
    }
  }

  /**
   * Loads files from content urls and asset files into {@link AssetFileDescriptor
   * AssetFileDescriptors}.
   */
  public static final class LocalFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
      UriFetcherProvider<AssetFileDescriptor> {

    public final ContentResolver contentResolver;

    public LocalFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new LocalUriLoader<>(this);
    }
  }
}
