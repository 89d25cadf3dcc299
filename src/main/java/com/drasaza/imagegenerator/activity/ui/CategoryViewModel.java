/*
 * Keeps one live list of categories for a fragment; addFaceSwapModel appends to the current list
 * and publishes it again so observers are told.
 */
package com.drasaza.imagegenerator.activity.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * The categories a tabbed fragment loaded, shared with its category pages.
 */
public class CategoryViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<Object>> categories = new MutableLiveData<>(new ArrayList<>());

    public void addFaceSwapModel(Object category) {
        ArrayList<Object> list = categories.getValue();
        list.add(category);
        // setValue must run on the main thread, and it notifies observers even though the list
        // object is the same one.
        categories.setValue(list);
    }
}
