// Stand-in for an AppLovin SDK internal (R8 name c_2): a state (a_2) and its listener (b_2).
package com.applovin.impl.sdk;

public class c_2 {
    public interface b_2 {
        void a(a_2 state);
    }

    public static class a_2 {
    }
}
