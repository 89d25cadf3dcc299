/*
 * Abstract base for FixedKind whose constructor only passes its int argument to the c_2
 * constructor.
 */
package meta.kind;

public abstract class BaseFixedKind extends com.bumptech.glide.c_2 {
  public BaseFixedKind(int i) {
    super(i);
  }
}
