/*
 * A plain class whose only member is an empty, non-static inner class.
 */
package com.evrorex.tp005.activity;

public class MainpageActivity1 {

    public class ClassfyAdapter1 {
    }
}
