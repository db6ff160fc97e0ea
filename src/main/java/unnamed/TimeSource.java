/*
 * Supplies the current time as a count of milliseconds through getTimeMillis().
 */
package unnamed;

public interface TimeSource {
    long getTimeMillis();
}
