package com.drasaza.imagegenerator.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;

import android.support.v4.media.session.b_2;

import tabs.CategoryTab;
import tabs.TabSelectionListener;

/**
 * Tab style handler shared by ImageResultActivity (kind 0) and PortraitFragment (any other kind);
 * host must be that type or the cast throws.
 */
public final class CategoryViewBinder implements TabSelectionListener {
  public final int kind;
  public final Object host;
  public final Typeface selectedTypeface;
  public final Typeface defaultTypeface;

  // Constructor to initialize the binder with a host object, typefaces, and a kind type
  public CategoryViewBinder(Object host, Typeface selectedTypeface, Typeface defaultTypeface, int kind) {
    super();
    this.kind = kind;
    this.host = host;
    this.selectedTypeface = selectedTypeface;
    this.defaultTypeface = defaultTypeface;
  }

  // This method gets invoked when a tab is selected. It changes the text style and color, logs the category and stores it in b_2.B
  @Override
  public final void onSelected(CategoryTab tab) {
    switch(this.kind) {
      case 0: {
        TextView categoryTextView = (TextView) tab.customView.findViewById(2131363211);
        categoryTextView.setTypeface(selectedTypeface);
        ImageResultActivity hostActivity = (ImageResultActivity) this.host;
        categoryTextView.setTextColor(hostActivity.getResources().getColor(2131099710));

        int position = tab.position;
        // tab.position indexes both categoryKeys and categories, so the two lists must stay in the
        // same order.
        hostActivity.analytics.logCategorySelected((String) hostActivity.categoryKeys.get(position), ((AIFaceswapCategoryModel) hostActivity.categories.get(position)).getTitle());
        // Both branches store the same key, so b_2.B always ends up as the selected tab's key.
        if (b_2.B.equalsIgnoreCase("")) {
          b_2.B = (String) hostActivity.categoryKeys.get(position);
        } else if (!b_2.B.equalsIgnoreCase((String) hostActivity.categoryKeys.get(position))) {
          b_2.B = (String) hostActivity.categoryKeys.get(position);
        }
        break;
      }
      default: {
        TextView categoryTextView = (TextView) tab.customView.findViewById(2131363211);
        categoryTextView.setTypeface(selectedTypeface);
        PortraitFragment hostFragment = (PortraitFragment) this.host;
        categoryTextView.setTextColor(hostFragment.getResources().getColor(2131099710));
        int position = tab.position;
        hostFragment.analytics.logCategorySelected((String) hostFragment.categoryKeys.get(position), ((AIFaceswapCategoryModel) hostFragment.categories.get(position)).getTitle());
        if (b_2.B.equalsIgnoreCase("")) {
          b_2.B = (String) hostFragment.categoryKeys.get(position);
        } else if (!b_2.B.equalsIgnoreCase((String) hostFragment.categoryKeys.get(position))) {
          b_2.B = (String) hostFragment.categoryKeys.get(position);
        }
      }
    }
  }

  // This method gets invoked when a tab is unselected. It resets the text style and color
  @Override
  public final void onUnselected(CategoryTab tab) {
    switch(this.kind) {
      case 0: {
        TextView categoryTextView = (TextView) tab.customView.findViewById(2131363211);
        categoryTextView.setTypeface(defaultTypeface);
        categoryTextView.setTextColor(((ImageResultActivity)host).getResources().getColor(2131100741));
        break;
      }
      default: {
        TextView categoryTextView = (TextView) tab.customView.findViewById(2131363211);
        categoryTextView.setTypeface(defaultTypeface);
        categoryTextView.setTextColor(((PortraitFragment)host).getResources().getColor(2131100741));
      }
    }
  }
}
