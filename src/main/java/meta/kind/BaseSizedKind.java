/*
 * Abstract base for SizedKind; its constructor just forwards its int to c_2.
 */
package meta.kind;

public abstract class BaseSizedKind extends com.bumptech.glide.c_2 {
  public BaseSizedKind(int i) {
    super(i);
  }
}
