/*
 * Provides two shared instances, DEFAULT and SHARED, both constructed with 8.
 */
package meta.kind;

public final class FixedKind extends BaseFixedKind {
  public static final FixedKind DEFAULT = new FixedKind(8);

  public static final FixedKind SHARED = new FixedKind(8);

  public FixedKind(int i) {
    super(i);
  }
}
