// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the folder of the answers files.
package unnamed;

import java.io.File;

interface DirectoryProvider {
    File getFilesDir();
}
