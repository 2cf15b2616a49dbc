package app.ui3;

import app.files.FileStore;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Deletes the crash marker file named by the controller and returns whether File.delete succeeded;
 * any exception while resolving or deleting is swallowed and gives false.
 */
public final class FileDeleteTask implements Callable {

    public final EventHandler controller;

    public FileDeleteTask(EventHandler controller) {
        this.controller = controller;
    }

    @Override
    public Object call() {
        try {
            final CrashMarker newNativeCrashFilesObject = controller.crashMarker;
            final FileStore fileStore = newNativeCrashFilesObject.fileStore;
            final String baseFileName = newNativeCrashFilesObject.markerName;

            final File metadataFile = new File(fileStore.filesDir, baseFileName);

            // A missing file also gives false, because delete reports false when nothing was
            // removed.
            return metadataFile.delete();
        } catch (Exception e) {
        }
        return false;
    }
}
