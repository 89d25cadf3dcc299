// Stand-in for an AppLovin SDK internal (R8 name d_2): keeps the last state it was told (b).
package com.applovin.impl.sdk;

public class d_2 {
    public c_2.a_2 state;

    public static void b(d_2 target, c_2.a_2 state) {
        target.state = state;
    }
}
