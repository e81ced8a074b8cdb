/*
 * Runs one request for a subclass that supplies the URL builder and the parser. execute stores the
 * cache flag and the maximum answer age on the loader, then starts a DataRequestTask; doRequest
 * reads those two fields rather than taking them as arguments, so they hold until the next execute
 * on this loader. doRequest tries the shared cache first, then fetch, which walks the domain's
 * candidate URLs. It then runs parseData and turns a LetvBaseBean status into the hull code, and
 * it caches only successful answers that came from the network. onDataResponse hands the finished
 * hull to the callback.
 */
package com.letv.coresdk.task;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.util.IoUtils;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainManagerFactory;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every request: builds the URL, fetches it on a worker thread (with the domain's IP
 * polling and an optional answer cache), parses the answer and hands the result to the callback
 * on the main thread.
 */
public abstract class DataLoader {
    /**
     * Applied separately to connecting and to reading, and again for each candidate URL, so a
     * domain with two fallback IPs can wait through three rounds of timeouts before fetch gives
     * up.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Static and shared by every loader, keyed by the URL buildUrl gives and not by the IP
     * candidate that answered; every access goes through synchronized (cache). A newer answer
     * replaces an older one, and readCache skips stale entries without removing them.
     */
    private static final Map<String, CachedAnswer> cache = new HashMap<String, CachedAnswer>();
    private static final Logger logger = new Logger("DataLoader");

    /**
     * Handed to the subclass; nothing in this class reads it.
     */
    protected final Context context;
    /**
     * May be null, in which case onDataResponse drops the result.
     */
    private final ResponseCallback callback;
    /**
     * True only when the caller asked for the cache and isNeedCache agrees.
     */
    private boolean useCache;
    /**
     * Negative means a cached answer of any age is reused; -1 is also what both shorter execute
     * overloads pass.
     */
    private long expiresMs = -1;

    /**
     * Neither argument is checked here; a null callback only means the result is dropped.
     */
    public DataLoader(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * doRequest calls buildUrl on the result straight away, so it has to return a builder.
     */
    public abstract BaseUrlBuilder getRequestUrl(HttpRequest params);

    /** The parsed answer; a LetvBaseBean reports the server's status. */
    public abstract Object parseData(String body) throws Exception;

    /** The IP polling of the builder's domain (the default IPs unless a request names its own). */
    protected DomainManager getHttpDomainManager(BaseUrlBuilder requestUrl) {
        // The null ips make the factory fall back to its default IPs, but only when this domain's
        // manager is first created; after that, the manager keeps the IPs it got then, even if
        // setDefaultIps is called again.
        return requestUrl == null ? null : DomainManagerFactory.getInstance().getDomainManager(requestUrl.getSourceDomain(), null);
    }

    /**
     * Returning false makes fetch send only the built URL, with no fallback IPs and no change to
     * the remembered IP.
     */
    protected boolean getStatusForIpPolling() {
        return true;
    }

    /**
     * Returning false turns the cache off even when a caller passes useCache true, because execute
     * combines the two.
     */
    protected boolean isNeedCache() {
        return true;
    }

    /**
     * Fetches from the network and writes nothing to the cache.
     */
    public void execute(HttpRequest params) {
        execute(params, false);
    }

    /**
     * A cached answer of any age is reused, because -1 counts as no limit.
     */
    public void execute(HttpRequest params, boolean useCache) {
        execute(params, useCache, -1);
    }

    /** useCache reuses an answer to the same URL younger than expiresMs (any age when negative). */
    public void execute(HttpRequest params, boolean useCache, long expiresMs) {
        // Stored on the loader for doRequest to read, so a second execute on the same loader
        // overwrites what the first one set.
        this.useCache = useCache && isNeedCache();
        this.expiresMs = expiresMs;
        new DataRequestTask(this).execute(params);
    }

    /**
     * Each failure returns at once with its own code, and the stages run in a fixed order: cache,
     * network, parse, server status, cache write. For example, an answer that parses into a
     * LetvBaseBean with resultStatus 0 returns SERVER_ERROR, is not cached, and still carries the
     * bean as data.
     */
    LetvDataHull doRequest(HttpRequest params) {
        LetvDataHull hull = new LetvDataHull();
        BaseUrlBuilder builder = getRequestUrl(params);
        String url = builder.buildUrl();
        // The cache is looked up with the domain URL, so an answer that an IP candidate fetched is
        // found again under the same key.
        String body = useCache ? readCache(url) : null;
        // A cached answer is not written back, because that would reset its time and keep it alive
        // past expiresMs.
        boolean fromCache = body != null;
        try {
            if (body == null) {
                body = fetch(builder, url);
            }
        } catch (IOException e) {
            logger.warn(url + " failed: " + e);
            // msg holds the exception text, and data and errorCode stay null.
            hull.code = LetvDataHull.NETWORK_ERROR;
            hull.msg = e.toString();
            return hull;
        }
        try {
            // Any exception from the subclass parser becomes PARSE_ERROR. A result that is not a
            // LetvBaseBean skips the status check below and counts as success.
            hull.data = parseData(body);
        } catch (Exception e) {
            logger.warn(url + " answer not parsed: " + e);
            hull.code = LetvDataHull.PARSE_ERROR;
            hull.msg = e.toString();
            return hull;
        }
        if (hull.data instanceof LetvBaseBean) {
            LetvBaseBean<?> bean = (LetvBaseBean<?>) hull.data;
            // The server's message and error code are copied whether the status is success or
            // failure.
            hull.msg = bean.getMsg();
            hull.errorCode = bean.getErrorCode();
            // Only resultStatus 1 counts as success; on any other value data stays set, so the
            // callback still gets the bean.
            if (!bean.isSuccess()) {
                hull.code = LetvDataHull.SERVER_ERROR;
                return hull;
            }
        }
        // Reached only after a successful status, so a failure answer is never replayed from the
        // cache.
        if (useCache && !fromCache) {
            writeCache(url, body);
        }
        // Set explicitly even though SUCCESS is 0, the default value of the int field.
        hull.code = LetvDataHull.SUCCESS;
        return hull;
    }

    void onDataResponse(LetvDataHull hull) {
        if (callback != null) {
            // The hull's four fields are passed as they are; on a failure data is null unless the
            // server's bean was parsed.
            callback.callback(hull.code, hull.msg, hull.errorCode, hull.data);
        }
    }

    /**
     * The candidate order comes from DomainManager. With host "host", IPs ipA and ipB and no
     * remembered IP, the order is host, ipA, ipB. If host fails and ipA answers, onSuccess
     * remembers ipA, so the next request tries ipA, then host, then ipB. An answer from host
     * itself clears the remembered IP.
     */
    private String fetch(BaseUrlBuilder builder, String url) throws IOException {
        DomainManager domainManager = getStatusForIpPolling() ? getHttpDomainManager(builder) : null;
        // Both branches give at least one URL, so the loop runs at least once.
        List<String> urls = domainManager == null ? Collections.singletonList(url) : domainManager.getCandidateUrls(url);
        IOException failure = null;
        for (String candidate : urls) {
            try {
                String body = send(candidate, builder);
                if (domainManager != null) {
                    domainManager.onSuccess(candidate);
                }
                return body;
            } catch (IOException e) {
                failure = e;
            }
        }
        // Only the last candidate's exception reaches the caller; earlier ones are dropped.
        throw failure;
    }

    /**
     * Makes one attempt at one URL; any failure is an IOException, which makes fetch move on to
     * the next candidate.
     */
    private static String send(String url, BaseUrlBuilder builder) throws IOException {
        logger.debug("request " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        InputStream in = null;
        try {
            // Only METHOD_POST sends a body, filled from buildParameter; any other method falls
            // back to HttpURLConnection's default GET, so the parameters must already be in the
            // URL.
            if (builder.getMethod() == BaseUrlBuilder.METHOD_POST) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(builder.buildParameter().toString().getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // Only status 200 is accepted; any other 2xx code, such as 204, counts as a failure
            // and moves fetch on to the next candidate.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            in = connection.getInputStream();
            // The whole body is held in memory and decoded as UTF-8, whatever charset the response
            // declares.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every failure, so each attempt releases its connection before
            // the next candidate is tried.
            IoUtils.closeQuietly(in);
            connection.disconnect();
        }
    }

    private String readCache(String url) {
        synchronized (cache) {
            CachedAnswer answer = cache.get(url);
            // With expiresMs 60000, an answer stored 90000 ms ago is stale (90000 > 60000), so
            // null is returned and doRequest fetches again. With a negative expiresMs, age is
            // never checked.
            if (answer == null || (expiresMs >= 0 && System.currentTimeMillis() - answer.time > expiresMs)) {
                return null;
            }
            return answer.body;
        }
    }

    private static void writeCache(String url, String body) {
        synchronized (cache) {
            // Replaces any earlier answer for the same URL and restarts its age.
            cache.put(url, new CachedAnswer(body));
        }
    }

    private static final class CachedAnswer {
        final String body;
        /**
         * Stamped when the entry is built, which is the moment writeCache stores it; readCache
         * measures age from here.
         */
        final long time = System.currentTimeMillis();

        CachedAnswer(String body) {
            this.body = body;
        }
    }
}
