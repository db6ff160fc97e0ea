/*
 * Package-private contract reporting an on or off state through isEnabled().
 */
package unnamed;

interface Toggleable {
    boolean isEnabled();
}
