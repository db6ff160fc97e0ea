/*
 * Builds a FilesManager for session analytics. It wires a new MetadataCache and Collector to a
 * PersistentFileStore placed in the DirectoryProvider's files directory under two fixed file
 * names.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

class FilesManagerProvider {
  final Context context;
  final DirectoryProvider dataDirProvider;

  public FilesManagerProvider(Context context, DirectoryProvider dataDirProvider) {
    this.context = context;
    this.dataDirProvider = dataDirProvider;
  }

  public FilesManager createFilesManager() throws IOException {
    // Throws IllegalStateException on the main thread. A thread without a Looper gets null here,
    // which does not match the main Looper, so the call goes ahead.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("AnswersFilesManagerProvider cannot be called on the main thread");
    }

    MetadataCache metadataCache = new MetadataCache();
    Collector collector = new Collector();
    File filesDir = dataDirProvider.getFilesDir();
    PersistentFileStore fileStore =
        new PersistentFileStore(context, filesDir, "session_analytics.tap", "session_analytics_to_send");

    return new FilesManager(context, metadataCache, collector, fileStore);
  }
}
