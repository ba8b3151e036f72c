/*
 * An Activity subclass with no members; all behaviour comes from Activity.
 */
package com.evrorex.tp005.activity;

import android.app.Activity;

public class PinPaiActivity2 extends Activity {
}
