/*
 * An Activity subclass with no members; all behaviour comes from Activity.
 */
package com.evrorex.tp005.activity;

import android.app.Activity;

public class TuKuActivity2 extends Activity {
}
