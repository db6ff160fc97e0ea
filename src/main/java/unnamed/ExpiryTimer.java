package unnamed;

/**
 * Treats a start time of 0 as "never started", so a timer that is new or reset always counts as
 * expired.
 */
final class ExpiryTimer {
    private long startTime;
    private final com.google.android.gms.common.util.Clock clock;

    public ExpiryTimer(com.google.android.gms.common.util.Clock clock) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTime = this.clock.elapsedRealtime();
    }

    public final void reset() {
        this.startTime = 0L;
    }

    // The argument is ignored; a timer counts as expired after one hour.
    public final boolean isExpired(long time) {
        // A start time of 0 is the reset or never-started state. It is reported as expired so
        // callers refresh straight away.
        if(this.startTime == 0L) {
            return true;
        } else {
            long now = this.clock.elapsedRealtime();
            // The check is inclusive, so exactly one hour counts as expired.
            return now - this.startTime >= android.text.format.DateUtils.HOUR_IN_MILLIS;
        }
    }
}
