/*
 * Callback that receives the IconItem picked in IconAdapter.
 */
package app.palette;

import icons.IconItem;

public interface OnIconSelectedListener {
  void onIconSelected(IconItem item);
}
