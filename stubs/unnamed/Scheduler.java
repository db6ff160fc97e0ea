// Stand-in for part of Firebase analytics, which no registry serves: the upload scheduler.
package unnamed;

interface Scheduler {
}
