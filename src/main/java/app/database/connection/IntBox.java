/*
 * An immutable holder that carries one int value as an object.
 */
package app.database.connection;

public final class IntBox {
  public final int value;

  public IntBox(int value) {
    this.value = value;
  }
}
