package com.letv.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the terminal activation/update service, the update package's download nodes and
 * file, the report servers, the server clock and the IP location service.
 */
public final class PlatformApi {
    private static final JSONObject data = Data.json("platform.json");
    /** The update data (platform.json "update"); a run may change it before the app asks. */
    public static final JSONObject update = data.getJSONObject("update");

    private static final Set<String> issuedCodes = ConcurrentHashMap.newKeySet();

    private PlatformApi() {
    }

    static void register(BackendServer server) {
        server.route("/iptv/api/terminal/terminalEnter.json", PlatformApi::terminalEnter);
        server.route("/download/g3", PlatformApi::downloadNodes);
        server.route("/download/" + update.getString("apk"), PlatformApi::apk);
        server.route("/iptv/api/new/location", request -> Answer.ok(data.getJSONObject("location")));
        server.route("/iptv/api/v2/message/walltime.json", request -> Answer.ok(String.valueOf(serverTime())));
        for (String report : new String[] {"pgv", "op", "qy", "env"}) {
            server.route("/report/" + report + "/", request -> Answer.text("text/plain", "ok"));
        }
    }

    /**
     * Activation and update check. A terminal without ids gets new ones; a known terminal gets the
     * update status of its installed version against the newest one: 7 none, 6 optional, 5 forced;
     * ids this server never issued fail authentication (3).
     */
    static Answer terminalEnter(BackendServer.Request request) {
        String identifyCode = request.param("identifyCode");
        String terminalUuid = request.param("terminalUuid");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (identifyCode.isEmpty() || terminalUuid.isEmpty()) {
            String seed = request.param("clientUuid") + request.param("terminalUnique");
            identifyCode = "IC" + Integer.toHexString(seed.hashCode() & 0x7fffffff);
            terminalUuid = UUID.nameUUIDFromBytes(seed.getBytes()).toString();
            issuedCodes.add(identifyCode + "/" + terminalUuid);
            data.put("status", 7);
        } else if (!issuedCodes.contains(identifyCode + "/" + terminalUuid)) {
            data.put("status", 3);
        } else {
            String installed = request.param("installVersion");
            if (compareVersions(installed, update.getString("forcedBelowVersion")) < 0) {
                data.put("status", 5);
            } else if (compareVersions(installed, update.getString("newestVersion")) < 0) {
                data.put("status", 6);
            } else {
                data.put("status", 7);
            }
        }
        data.put("identifyCode", identifyCode);
        data.put("terminalUuid", terminalUuid);
        data.put("message", update.getString("message"));
        data.put("description", update.getString("description"));
        data.put("versionUrl", BackendServer.BASE + "download/g3?file=" + update.getString("apk"));
        return Answer.ok(data);
    }

    /** The download nodes of a file: one location on this server. */
    static Answer downloadNodes(BackendServer.Request request) {
        Map<String, Object> node = new LinkedHashMap<String, Object>();
        node.put("location", BackendServer.BASE + "download/" + request.param("file"));
        Map<String, Object> nodes = new LinkedHashMap<String, Object>();
        nodes.put("nodelist", java.util.Collections.singletonList(node));
        return Answer.json(nodes);
    }

    /** The newest version's package: apkSize bytes. */
    static Answer apk(BackendServer.Request request) {
        byte[] body = new byte[update.getIntValue("apkSize")];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        return Answer.bytes("application/vnd.android.package-archive", body);
    }

    /** The server's clock, which runs clockAheadSeconds ahead of this machine's. */
    public static long serverTime() {
        return System.currentTimeMillis() + data.getLongValue("clockAheadSeconds") * 1000L;
    }

    /** Negative when a is older than b, for versions like "1.10.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
