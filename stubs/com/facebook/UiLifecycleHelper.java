// Stand-in for the Facebook SDK's lifecycle helper (a sign-in and sharing service, not rebuilt here):
// it keeps the share call that is waiting for its answer.
package com.facebook;

import android.app.Activity;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private final Activity activity;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity) {
		this.activity = activity;
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
