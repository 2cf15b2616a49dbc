package app.ui3;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, newest first, by comparing the second file's time against
 * the first's.
 */
public final class NewestFirstComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        return Long.compare(f2.lastModified(), f1.lastModified());
    }

}
