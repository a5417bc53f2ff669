// Stand-in for the Facebook SDK's share dialog (a sign-in and sharing service, not rebuilt here).
// present() hands the link and description on to another app as a text share.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;

public class FacebookDialog {
	private final Intent intent;
	private final Activity activity;

	private FacebookDialog(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public PendingCall present() {
		activity.startActivity(intent);
		return new PendingCall(intent);
	}

	/** A share handed on, whose answer is still to come. */
	public static class PendingCall {
		final Intent intent;

		PendingCall(Intent intent) {
			this.intent = intent;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private String link = "", caption = "", description = "";

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public FacebookDialog build() {
			Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, caption)
					.putExtra(Intent.EXTRA_TEXT, (description + " " + link).trim());
			return new FacebookDialog(activity, intent);
		}
	}
}
