// Stand-in for the Facebook SDK's lifecycle helper (a sign-in and sharing service, not rebuilt here):
// it keeps the share call that is waiting for its answer.
package com.facebook;

import android.app.Activity;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private FacebookDialog.PendingCall pendingCall;

	/** Takes the activity the shares leave from; the stand-in needs nothing of it. */
	public UiLifecycleHelper(Activity activity) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
