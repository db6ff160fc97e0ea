package unnamed;

/**
 * Runnable that has the manager process its single task, then calls the manager's start.
 */
final class TaskRunner implements Runnable {
    private final AppManager app;
    private final Task task;

    TaskRunner(AppManager app, Task task) {
        this.app = app;
        this.task = task;
    }

    @Override
    public final void run() {
        this.app.processTask(this.task);
        this.app.start();
    }
}
