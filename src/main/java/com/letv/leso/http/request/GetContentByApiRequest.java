/*
 * Fetches a URL with a plain HTTP GET on a background thread and hands the body, as one string, to
 * a callback on the main thread. doInBackground reads the response line by line, and onPostExecute
 * passes the result to StreamContentCallBack if one was given.
 */
package com.letv.leso.http.request;

import android.os.AsyncTask;

import com.letv.core.util.IoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 通过HttpClient直接获取接口返回内容
 */
public class GetContentByApiRequest extends AsyncTask<String, Integer, String> {
    /**
     * The connect timeout and the socket read timeout are both 10 000 ms.
     */
    private static final int REQUEST_TIMEOUT = 10 * 1000;
    private static final int SO_TIMEOUT = 10 * 1000;
    private final StreamContentCallBack mCallBack;

    public GetContentByApiRequest(final StreamContentCallBack callBack) {
        super();
        mCallBack = callBack;
    }

    /**
     * 获取HttpClient
     * @return HttpClient
     */
    private HttpClient getHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        return new DefaultHttpClient(params);
    }

    @Override
    protected String doInBackground(String... params) {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferReader = null;
        HttpClient httpClient = null;
        try {
            httpClient = getHttpClient();
            HttpGet get = new HttpGet();
            // Only params[0] is used. It must be a full URI, or the URI constructor throws and the
            // empty buffer is returned.
            get.setURI(new URI(params[0]));
            HttpResponse httpResponse = httpClient.execute(get);
            bufferReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            String line = null;
            while ((line = bufferReader.readLine()) != null) {
                // Lines are appended without separators, so a two-line body "a" and "b" arrives as
                // "ab".
                sb.append(line);
            }
        } catch (Exception e) {
            // Any failure, including a timeout, is printed and swallowed. The callback then gets
            // whatever was read so far, which may be an empty string.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferReader);
            if (httpClient != null) {
                // Shutting down the connection manager releases the connection that this one-off
                // client opened.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mCallBack != null) {
            mCallBack.callBack(result);
        }
    }

    /**
     * 流获取内容回调
     *
     */
    public interface StreamContentCallBack {
        void callBack(String result);
    }

}
