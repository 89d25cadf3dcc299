/*
 * Exposes a single eagerly created instance through INSTANCE; the class declares no other members.
 */
package app.json;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
