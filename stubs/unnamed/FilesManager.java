// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the manager of event files.
package unnamed;

import android.content.Context;

class FilesManager {
    final Context context;
    final MetadataCache metadataCache;
    final Collector collector;
    final PersistentFileStore fileStore;

    FilesManager(Context context, MetadataCache metadataCache, Collector collector, PersistentFileStore fileStore) {
        this.context = context;
        this.metadataCache = metadataCache;
        this.collector = collector;
        this.fileStore = fileStore;
    }
}
