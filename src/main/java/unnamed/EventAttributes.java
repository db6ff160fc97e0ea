/*
 * Holds event attribute values and renders them as JSON text.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

class EventAttributes {
  Map<String, Object> values;

  @Override
  public String toString() {
    return new JSONObject(values).toString();
  }
}
