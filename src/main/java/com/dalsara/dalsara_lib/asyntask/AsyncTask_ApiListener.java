package com.dalsara.dalsara_lib.asyntask;

/**
 * Work done for an AsyncTask_Api: callApi runs in the background, finishApi on the main thread.
 */
public interface AsyncTask_ApiListener {

	/** Runs on a background thread; the result is handed to finishApi. */
	Object callApi(int method, Object data);

	/** Runs on the main thread with the same method id and the result of callApi. */
	void finishApi(int method, Object result);

	/** The server token expired. */
	void tokenExpride();
}
