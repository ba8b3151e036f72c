/*
 * An Activity subclass with no members; it only inherits Activity's behaviour.
 */
package com.evrorex.tp005.activity;

import android.app.Activity;

public class TeaCultureActivity2 extends Activity {
}
