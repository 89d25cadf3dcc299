/*
 * Provides four shared FunctionKind instances, FUNCTION, SUSPEND_FUNCTION, PROPERTY and
 * CONSTRUCTOR, each built with 8. The public constructor still allows further instances.
 */
package meta.kind;

public final class FunctionKind extends BaseFunctionKind  {
  public static final FunctionKind FUNCTION = new FunctionKind(8);

  public static final FunctionKind SUSPEND_FUNCTION = new FunctionKind(8);

  public static final FunctionKind PROPERTY = new FunctionKind(8);

  public static final FunctionKind CONSTRUCTOR = new FunctionKind(8);

  public FunctionKind(int i){
    super(i);
  }
}
