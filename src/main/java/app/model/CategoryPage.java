/*
 * A plain data holder for one category: a code and an untyped list of items, both null until set.
 */
package app.model;

import java.util.List;

/**
 * One face-swap category page: its code and its faces.
 */
public final class CategoryPage {
    public String code;
    public List items;
}
