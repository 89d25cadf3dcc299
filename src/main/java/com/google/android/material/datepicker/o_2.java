/*
 * Single-method interface, and callers invoke d() with no arguments and no result.
 */
package com.google.android.material.datepicker;

/**
 * A date-picker click target (minified name kept); ClickDispatcher calls d() on it.
 */
public interface o_2 {
    void d();
}
