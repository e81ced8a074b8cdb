package com.letv.stub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the play services: the play addresses of own-source videos, the stream lookup of
 * web-site pages (bulldog, its answers encrypted as the app's DesDecryptor expects), the
 * stream-check script, the client settings, and the stream and APK files they name. It also starts
 * the P2P engine stand-in (P2pEngine) that the player reaches through LeService.
 */
public final class PlaybackApi {
    private static final JSONObject data = Data.json("playback.json");

    private PlaybackApi() {
    }

    static void register(BackendServer server) {
        server.route("/iptv/api/new/video/all/play/get.json", PlaybackApi::playUrls);
        server.route("/iptv/api/new/m/bulldog.json", PlaybackApi::bulldog);
        server.route("/iptv/api/new/video/stream/check.json", request -> Answer.ok(data.getJSONObject("streamScript")));
        server.route("/iptv/api/client/config.json", request -> Answer.ok(data.getJSONObject("clientConfig")));
        for (Object name : data.getJSONArray("streams")) {
            server.route("/stream/" + name, PlaybackApi::stream);
        }
        for (String name : data.getJSONObject("streamApis").keySet()) {
            server.route("/stream/api/" + name, PlaybackApi::streamApi);
        }
        for (String path : data.getJSONObject("apks").keySet()) {
            server.route(path, PlaybackApi::apk);
        }
        P2pEngine.start(data.getJSONObject("engine").getString("version"));
    }

    /** The stream address of each definition the video has; none for an unknown mmsid. */
    static Answer playUrls(BackendServer.Request request) {
        JSONObject files = data.getJSONObject("ownVideos").getJSONObject(request.param("mmsid"));
        Map<String, String> urls = new LinkedHashMap<String, String>();
        if (files != null) {
            for (String definition : files.keySet()) {
                urls.put(definition, streamUrl(files.getString(definition)));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("allPlayUrl", urls);
        return Answer.ok(answer);
    }

    /**
     * The streams of the page in eye: face (nets), arm/foot (direct streams), leg/toe (m3u8/mp4 stream
     * APIs), each encrypted with the page address as key; rule stays plain. A page without streams
     * gets empty fields, which sends the app to the web page.
     */
    static Answer bulldog(BackendServer.Request request) {
        String page = request.param("eye");
        JSONObject streams = data.getJSONObject("webPages").getJSONObject(page);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        for (String field : new String[] {"face", "arm", "foot", "leg", "toe"}) {
            String file = streams == null ? null : streams.getString(field);
            answer.put(field, file == null ? "" : encrypt(streamUrl(file), page));
        }
        answer.put("rule", streams == null || streams.getString("rule") == null ? "" : streams.getString("rule"));
        return Answer.ok(answer);
    }

    /** A stream API's answer: the stream address of its format. */
    static Answer streamApi(BackendServer.Request request) {
        String name = request.path.substring("/stream/api/".length());
        JSONObject api = data.getJSONObject("streamApis").getJSONObject(name);
        Map<String, Object> stream = new LinkedHashMap<String, Object>();
        stream.put("type", api.getString("type"));
        stream.put("url", streamUrl(api.getString("stream")));
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", "ok");
        answer.put("streams", new Object[] {stream});
        return Answer.json(answer);
    }

    /** A few bytes standing for the stream file: a playlist for m3u8, media bytes otherwise. */
    static Answer stream(BackendServer.Request request) {
        String name = request.path.substring("/stream/".length());
        if (name.endsWith(".m3u8")) {
            return Answer.text("application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + name + ".ts\n#EXT-X-ENDLIST\n");
        }
        return Answer.bytes("video/mp4", ("stand-in stream " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A few bytes standing for the APK, served with its length. */
    static Answer apk(BackendServer.Request request) {
        String label = data.getJSONObject("apks").getString(request.path);
        return Answer.bytes("application/vnd.android.package-archive",
                ("PK\u0003\u0004 stand-in APK: " + label).getBytes(StandardCharsets.ISO_8859_1));
    }

    static String streamUrl(String file) {
        return BackendServer.BASE + "stream/" + file;
    }

    /** DESede (the provider's default mode) keyed by the page address's UTF-8 bytes, cut or zero-padded to 24. */
    static String encrypt(String text, String page) {
        try {
            byte[] key = new byte[24];
            byte[] pageBytes = page.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(pageBytes, 0, key, 0, Math.min(key.length, pageBytes.length));
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
