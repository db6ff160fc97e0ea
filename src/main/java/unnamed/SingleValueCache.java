/*
 * Holds one loaded value in a field; the first load fills it from the loader or, with none, the
 * factory, and later loads reuse it.
 */
package unnamed;

import android.content.Context;

public class SingleValueCache<T> extends CachedLoader<T> {
    private T value;

    public SingleValueCache() {
        this(null);
    }

    public SingleValueCache(Loader<T> loader) {
        super(loader);
    }

    @Override
    protected T readValue(Context context) {
        return value;
    }

    @Override
    protected void writeValue(Context context, T value) {
        this.value = value;
    }
}
