/*
 * Holds the application context and the shared worker request queue for subclass request managers,
 * with tag-based cancellation and a release step that drops both references.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base class for manager
 */
public abstract class BaseRequestManager {
	protected Context context;
	protected RequestQueue requestQueue;

	protected BaseRequestManager(Context context) {
		// The application context is kept so a manager doesn't hold on to the activity or service
		// passed in.
		this.context = context.getApplicationContext();
		this.requestQueue = RequestQueues.getWorkerQueue(this.context);
	}

	/**
	 * Subclasses that tag their requests with this value can cancel them all by request path.
	 */
	protected String getTag() {
		return getRequestPath();
	}

	protected abstract String getRequestPath();

	public void release() {
		if (requestQueue != null) {
			requestQueue = null;
		}

		this.context = null;
	}

	/**
	 * After release() the queue is null and this does nothing; release itself cancels no pending
	 * requests.
	 */
	public void cancelRequests(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}
}
