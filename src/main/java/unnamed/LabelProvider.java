/*
 * Supplies a map from Identifiers.Key entries to their string labels.
 */
package unnamed;

import java.util.Map;

public interface LabelProvider {
    Map<Identifiers.Key, String> getLabels();
}
