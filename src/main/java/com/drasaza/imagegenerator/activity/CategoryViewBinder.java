package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.R;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;

import android.support.v4.media.session.b_2;


/**
 * Tab style handler shared by ImageResultActivity (kind 0) and PortraitFragment (any other kind);
 * host must be that type or the cast throws.
 */
public final class CategoryViewBinder implements TabLayout.OnTabSelectedListener {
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
  public final void onTabSelected(TabLayout.Tab tab) {
    switch(this.kind) {
      case 0: {
        TextView categoryTextView = (TextView) tab.getCustomView().findViewById(R.id.category_tab_title);
        categoryTextView.setTypeface(selectedTypeface);
        ImageResultActivity hostActivity = (ImageResultActivity) this.host;
        categoryTextView.setTextColor(hostActivity.getResources().getColor(R.color.result_tab_selected));

        int position = tab.getPosition();
        // The tab position indexes both categoryCodes and faceswapCategories, so the two lists must
        // stay in the same order.
        hostActivity.analytics.logCategorySelected((String) hostActivity.categoryCodes.get(position), ((AIFaceswapCategoryModel) hostActivity.faceswapCategories.get(position)).getTitle());
        // Both branches store the same key, so b_2.B always ends up as the selected tab's key.
        if (b_2.B.equalsIgnoreCase("")) {
          b_2.B = (String) hostActivity.categoryCodes.get(position);
        } else if (!b_2.B.equalsIgnoreCase((String) hostActivity.categoryCodes.get(position))) {
          b_2.B = (String) hostActivity.categoryCodes.get(position);
        }
        break;
      }
      default: {
        TextView categoryTextView = (TextView) tab.getCustomView().findViewById(R.id.category_tab_title);
        categoryTextView.setTypeface(selectedTypeface);
        PortraitFragment hostFragment = (PortraitFragment) this.host;
        categoryTextView.setTextColor(hostFragment.getResources().getColor(R.color.result_tab_selected));
        int position = tab.getPosition();
        hostFragment.analytics.logCategorySelected(hostFragment.categoryNames.get(position), hostFragment.categoryList.get(position).getTitle());
        if (b_2.B.equalsIgnoreCase("")) {
          b_2.B = hostFragment.categoryNames.get(position);
        } else if (!b_2.B.equalsIgnoreCase(hostFragment.categoryNames.get(position))) {
          b_2.B = hostFragment.categoryNames.get(position);
        }
      }
    }
  }

  // This method gets invoked when a tab is unselected. It resets the text style and color
  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
    switch(this.kind) {
      case 0: {
        TextView categoryTextView = (TextView) tab.getCustomView().findViewById(R.id.category_tab_title);
        categoryTextView.setTypeface(defaultTypeface);
        categoryTextView.setTextColor(((ImageResultActivity)host).getResources().getColor(R.color.ui_tab_text));
        break;
      }
      default: {
        TextView categoryTextView = (TextView) tab.getCustomView().findViewById(R.id.category_tab_title);
        categoryTextView.setTypeface(defaultTypeface);
        categoryTextView.setTextColor(((PortraitFragment)host).getResources().getColor(R.color.ui_tab_text));
      }
    }
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
  }
}
