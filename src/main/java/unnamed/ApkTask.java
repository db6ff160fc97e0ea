package unnamed;

import android.os.AsyncTask;

/**
 * Base of the background jobs: runs doInBackground off the main thread and reports each step of
 * the job to its callback on the main thread.
 */
public abstract class ApkTask extends AsyncTask {
    private final Callback callback;

    public ApkTask(Callback callback) {
        this.callback = callback;
    }

    /**
     * Decides whether the background result goes to onSuccess or to onError.
     */
    public abstract boolean isValidResult(Object result);

    @Override
    protected void onPreExecute() {
        callback.onStarted();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (isValidResult(result)) {
            callback.onSuccess(result);
        } else {
            callback.onError(result);
        }
        callback.onFinished();
    }

    @Override
    protected void onCancelled(Object result) {
        callback.onCancelled();
        callback.onFinished();
    }

    public interface Callback<T> {
        void onStarted();

        void onSuccess(T result);

        void onError(T result);

        void onCancelled();

        /**
         * Comes last, after onSuccess, onError or onCancelled.
         */
        void onFinished();
    }
}
