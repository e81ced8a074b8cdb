package com.letv.coresdk.task;

import android.os.AsyncTask;

import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.bean.LetvDataHull;

/**
 * HttpRequest task.
 */
public final class DataRequestTask extends AsyncTask<HttpRequest, Object, LetvDataHull> {
	
	/** Related DataLoader. */
	final DataLoader listener;

	/**
	 * Constructs a new DataRequestTask with given DataLoader.
	 * @param loader
	 * 		set http request listener.
	 */
	public DataRequestTask(final DataLoader loader) {
		listener = loader;
	}

	@Override
	protected final LetvDataHull doInBackground(final HttpRequest... params) {
		// Runs on the worker thread and uses only the first request. Executing with no request
		// throws.
		return listener.doRequest(params[0]);
	}

	@Override
	protected final void onPostExecute(final LetvDataHull result) {
		super.onPostExecute(result);
		// Runs on the UI thread, handing the loader whatever doRequest returned.
		listener.onDataResponse(result);
	}
	
}
