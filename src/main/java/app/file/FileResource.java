/*
 * A Glide Resource that holds a non-null File. get returns that File, the resource class is taken
 * from the file object, recycle does nothing, and the size reported to Glide is a fixed 1 whatever
 * the file's length.
 */
package app.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {

    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

}
