/*
 * Provides nine shared SizedKind instances, KIND_A through KIND_I, each constructed with 8, so
 * they differ by identity rather than by that argument. The constructor stays public, so other
 * instances can be made.
 */
package meta.kind;

public final class SizedKind extends BaseSizedKind {
  public static final SizedKind KIND_A = new SizedKind(8);

  public static final SizedKind KIND_B = new SizedKind(8);

  public static final SizedKind KIND_C = new SizedKind(8);

  public static final SizedKind KIND_D = new SizedKind(8);

  public static final SizedKind KIND_E = new SizedKind(8);

  public static final SizedKind KIND_F = new SizedKind(8);

  public static final SizedKind KIND_G = new SizedKind(8);

  public static final SizedKind KIND_H = new SizedKind(8);

  public static final SizedKind KIND_I = new SizedKind(8);

  public SizedKind(int i) {
    super(i);
  }
}
