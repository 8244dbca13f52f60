/*
 * A Glide ResourceDecoder that accepts every model and option set, ignores the requested size, and
 * wraps the model in a FileResource.
 */
package app.file;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class FileLoaderFactory implements ResourceDecoder {

    @Override
    public boolean handles(Object model, Options options) {
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // The model must be a File; any other type throws ClassCastException here.
        return new FileResource((File) model);
    }

}
