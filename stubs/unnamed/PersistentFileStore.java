// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the store of event files.
package unnamed;

import android.content.Context;

import java.io.File;

class PersistentFileStore {
    final Context context;
    final File folder;
    final String workingFileName;
    final String targetFolderName;

    PersistentFileStore(Context context, File folder, String workingFileName, String targetFolderName) {
        this.context = context;
        this.folder = folder;
        this.workingFileName = workingFileName;
        this.targetFolderName = targetFolderName;
    }
}
