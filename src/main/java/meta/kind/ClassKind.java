/*
 * Provides two shared instances, CLASS and INTERFACE, each created with the value 8.
 */
package meta.kind;

public final class ClassKind extends com.bumptech.glide.c_2  {

  public static final ClassKind CLASS = new ClassKind(8);

  public static final ClassKind INTERFACE = new ClassKind(8);

  public ClassKind(int i) {
    super(i);
  }
}
