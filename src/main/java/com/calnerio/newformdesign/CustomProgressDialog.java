/*
 * Keeps one shared progress dialog in a static field: show opens one with the current status text,
 * cancel dismisses and clears it.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.ProgressDialog;

class CustomProgressDialog {

	static ProgressDialog pd;
	public static String status = "";
	public static void show(Activity activity) {
		pd = ProgressDialog.show(activity, "Please wait", status);
	
	}

	public static void cancel(Activity activity) {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		pd = null;
	}
}
