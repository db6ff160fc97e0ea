/*
 * Contract for turning a JsonModel into a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSerializer {

    JSONObject toJson(JsonModel object);
}
