/*
 * Abstract base for FunctionKind; its constructor only forwards the int to c_2.
 */
package meta.kind;

public   abstract  class BaseFunctionKind extends com.bumptech.glide.c_2 {
  public BaseFunctionKind(int i) {
    super(i);
  }
}
