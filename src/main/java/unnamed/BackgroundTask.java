/*
 * Runs subclass work from execute() after lowering the calling thread's priority to background.
 */
package unnamed;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    protected abstract void execute();
}
