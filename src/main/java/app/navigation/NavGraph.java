/*
 * A destination with only an id, passing null where other destinations give a fragment class.
 */
package app.navigation;

/**
 * Part of the Navigation library, which is not served: a destination that groups others.
 */
public class NavGraph extends Session {
    public NavGraph(int id) {
        super(id, null);
    }
}
