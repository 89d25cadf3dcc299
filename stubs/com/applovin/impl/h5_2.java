// Stand-in for an AppLovin SDK internal (R8 name h5_2): a value handed to ad.b_2.a.
package com.applovin.impl;

public class h5_2 {
}
