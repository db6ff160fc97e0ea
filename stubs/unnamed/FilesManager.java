// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the manager of event files.
package unnamed;

import android.content.Context;

class FilesManager {
    FilesManager(Context context, MetadataCache metadataCache, Collector collector, PersistentFileStore fileStore) {
    }
}
