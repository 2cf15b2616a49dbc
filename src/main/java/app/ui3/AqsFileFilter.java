package app.ui3;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only file names that begin with "aqs."; the match is case-sensitive and the directory is
 * ignored.
 */
public final class AqsFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("aqs.");
    }

}
