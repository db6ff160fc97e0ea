// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the store of event files.
package unnamed;

import android.content.Context;

import java.io.File;

class PersistentFileStore {
    PersistentFileStore(Context context, File folder, String workingFileName, String targetFolderName) {
    }
}
