// Stand-in for part of Firebase analytics, which no registry serves: a queued measurement task.
package unnamed;

interface Task {
}
