/*
 * Builds request handles from a capacity pool of the given size, the supplied item factory and one
 * ordering object shared by every handle.
 */
package app.request;

import pools.CapacityPool;

import work.RequestHandle;

public abstract class Requests {
    public static final com.google.android.material.datepicker.c_2 ORDER = new com.google.android.material.datepicker.c_2(19);

    public static RequestHandle create(int capacity, ItemFactory callback) {
        return new RequestHandle(new CapacityPool(capacity), callback, ORDER);
    }
}
