// Stand-in for part of Firebase analytics, which no registry serves: a task run later on the worker thread.
package unnamed;

abstract class ScheduledTask implements Runnable {
    ScheduledTask(Lifecycle lifecycle) {
    }
}
