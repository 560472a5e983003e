/*
 * Moves one listener call off the main thread. The constructor captures the listener, method id
 * and data, and doInBackground calls callApi with them. onPostExecute then passes the result back
 * with the same method id, so one listener can tell several requests apart.
 */
package com.dalsara.dalsara_lib.asyntask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs listener.callApi(method, data) in the background and hands its result to
 * listener.finishApi(method, result) on the main thread. A cancelled task never calls finishApi.
 * The context argument is accepted for the callers and not used.
 */
public class AsyncTask_Api extends AsyncTask<Void, Void, Object> {

	private final AsyncTask_ApiListener listener;
	private final int method;
	private final Object data;

	public AsyncTask_Api(Context context, AsyncTask_ApiListener listener, int method, Object data) {
		this.listener = listener;
		this.method = method;
		this.data = data;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return listener.callApi(method, data);
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.finishApi(method, result);
	}
}
