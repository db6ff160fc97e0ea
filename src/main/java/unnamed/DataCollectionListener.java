/*
 * Empty final class that only declares it implements FirebaseApp.b, adding no members.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class DataCollectionListener implements FirebaseApp.b {
}
