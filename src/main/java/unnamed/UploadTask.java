package unnamed;

/**
 * Scheduled task that, when run, calls the host's worker-thread check, logs a verbose start
 * message, then asks the manager to upload data.
 */
final class UploadTask extends ScheduledTask {
    private final MeasurementService host;
    private final AppManager uploadManager;

    UploadTask(MeasurementService host, Lifecycle lifecycle, AppManager uploadManager) {
        super(lifecycle);
        this.host = host;
        this.uploadManager = uploadManager;
    }

    @Override
    public final void run() {
        this.host.checkOnWorkerThread();
        this.host.getLog().verbose().log("Starting upload from DelayedRunnable");
        this.uploadManager.uploadData();
    }
}
