package app.file;

import java.io.File;

import q2.Options;
import q2.ResourceDecoder;

import s2.Resource;

public class FileLoaderFactory implements ResourceDecoder {

    @Override
    public boolean handles(Object model, Options options) {
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // Casts without checking because handles accepts every model, so a non-File model throws
        // ClassCastException here.
        return new FileResource((File) model);
    }

}
