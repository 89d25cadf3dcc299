/*
 * Read-only description of a named type: its nullability, supertypes by index, indexed parameters
 * with names, optional flags and bounds, lookup of an index by name, annotations and a c_2 kind.
 */
package meta.kind;

import java.util.List;

public interface MetaDescriptor {
    String getName();

    MetaDescriptor getSupertype(int index);

    boolean isNullable();


    int getParameterCount();

    String getParameterName(int index);

    boolean isOptional(int index);


    int indexOfName(String name);

    List getBounds(int index);
    List getAnnotations();

    com.bumptech.glide.c_2 getKind();

    boolean isInline();
}
