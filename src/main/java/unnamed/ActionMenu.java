package unnamed;

/**
 * The actions of one row. They are offered through the context menu, which the activity builds
 * each time, so a rebound row has no state of its own to clear.
 */
public class ActionMenu {

    public void reset() {
    }
}
