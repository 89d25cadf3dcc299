// Stand-in for Pangle's download error type (R8 name), which network.TaskListener reports.
package com.bykv.vk.openvk.ouw.ouw.ouw.lh;

public class b_2 {
}
