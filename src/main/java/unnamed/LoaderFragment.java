package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Headless worker fragment, kept across configuration changes, that starts its task once and
 * hands each event of it to the callbacks the attached activity gives for this fragment.
 */
public abstract class LoaderFragment<T> extends Fragment {
    private ApkTask task;
    private CallbacksProvider provider;

    public interface CallbacksProvider {
        ApkTask.Callback getCallbacksFor(LoaderFragment loaderFragment);
    }

    /**
     * Builds and starts the task; runs once, when the fragment is first created.
     */
    public abstract ApkTask createLoader();

    /**
     * Takes what the task needs from the activity; false when the activity can't provide it.
     */
    public abstract boolean attachHost(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachHost(context);
        provider = context instanceof CallbacksProvider ? (CallbacksProvider) context : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        task = createLoader();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        provider = null;
    }

    public void cancel() {
        if (task != null) {
            task.cancel(false);
        }
    }

    /**
     * Events that come while no activity is attached are dropped.
     */
    protected ApkTask.Callback<T> getTaskListener() {
        return new ApkTask.Callback<T>() {
            @Override
            public void onStarted() {
                ApkTask.Callback callback = callbacks();
                if (callback != null) {
                    callback.onStarted();
                }
            }

            @Override
            public void onSuccess(T result) {
                ApkTask.Callback callback = callbacks();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(T result) {
                ApkTask.Callback callback = callbacks();
                if (callback != null) {
                    callback.onError(result);
                }
            }

            @Override
            public void onCancelled() {
                ApkTask.Callback callback = callbacks();
                if (callback != null) {
                    callback.onCancelled();
                }
            }

            @Override
            public void onFinished() {
                ApkTask.Callback callback = callbacks();
                if (callback != null) {
                    callback.onFinished();
                }
            }
        };
    }

    private ApkTask.Callback callbacks() {
        return provider != null ? provider.getCallbacksFor(this) : null;
    }
}
