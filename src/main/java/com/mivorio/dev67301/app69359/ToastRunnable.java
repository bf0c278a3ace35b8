/*
 * Shows a short toast of the stored message, with the service as its context, each time it runs.
 */
package com.mivorio.dev67301.app69359;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	String message = "";
	final RssService service;
	public ToastRunnable(RssService service, String message) {
		this.service = service;
		this.message = message;
	}
	public final void run() {
		Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
	}
}
