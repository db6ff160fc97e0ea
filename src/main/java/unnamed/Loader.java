/*
 * Produces a T for a context, possibly using the factory to create it.
 */
package unnamed;

import android.content.Context;

public interface Loader<T> {
    T load(Context context, Factory<T> factory);
}
