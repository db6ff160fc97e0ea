package unnamed;

import android.content.Context;

/**
 * Loader that returns a stored value when present and otherwise obtains one
 * from the delegate (or the factory) and stores it.
 */
public abstract class CachedLoader<T> implements Loader<T> {
    private final Loader<T> delegate;

    public CachedLoader(Loader<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized T load(Context context, Factory<T> factory) {
        T value;
        value = readValue(context);
        // A null read means nothing is stored yet; a stored value skips the delegate and factory
        // entirely.
        if (value == null) {
            if (delegate != null) {
                value = delegate.load(context, factory);
            } else {
                value = factory.create(context);
            }
            // A null result from the delegate or factory throws here and is never stored, so the
            // next call tries again.
            store(context, value);
        }
        return value;
    }

    private void store(Context context, T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        writeValue(context, value);
    }

    protected abstract T readValue(Context context);

    protected abstract void writeValue(Context context, T value);
}
