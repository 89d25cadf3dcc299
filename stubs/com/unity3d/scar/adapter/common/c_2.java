// Stand-in for Unity Ads SCAR adapter error handler (R8 name c_2): keeps the errors it is given.
package com.unity3d.scar.adapter.common;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<a_2> errors = new ArrayList<>();

    public void handleError(a_2 error) {
        errors.add(error);
    }
}
