// Stand-in for part of Firebase analytics, which no registry serves: the start settings of the measurement service.
package unnamed;

import android.os.Bundle;

public class InitConfig {
    /**
     * Null when the bundle gives no data-collection default.
     */
    final Boolean dataCollectionEnabled;

    private InitConfig(Boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public static InitConfig fromBundle(Bundle bundle) {
        return new InitConfig(bundle.containsKey("dataCollectionDefaultEnabled")
                ? bundle.getBoolean("dataCollectionDefaultEnabled") : null);
    }
}
