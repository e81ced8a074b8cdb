/*
 * Answers the album detail, star, sports player and match paths from detail.json, which is loaded
 * once when the class initializes. Most routes look up their entity by a request parameter with
 * find() and answer a failed envelope when nothing matches. Album videos come from videos(), built
 * from counts or listed entries in the data. Match times and states are taken from the current
 * clock.
 */
package com.letv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the album detail service (album, its source sites and their videos, related
 * items, similar albums), the star and sports player services and the sports schedule service
 * (the server clock is PlatformApi's). Everything is computed from the request and
 * stubs/server/data/detail.json; an album's videos are made from its counts (episodes, clips,
 * dated shows from startDate) unless the data lists them, and match times and states are counted
 * from the present moment.
 */
public final class DetailApi {
    private static final String PATH = "/iptv/api/v2/search/";
    private static final JSONObject data = Data.json("detail.json");

    /** A match counts as live for two hours from its start. */
    private static final long MATCH_MILLIS = 2 * 3600 * 1000L;

    private DetailApi() {
    }

    static void register(BackendServer server) {
        server.route(PATH + "webSiteAlbumDetail.json", DetailApi::albumDetail);
        server.route(PATH + "website.json", DetailApi::websites);
        server.route(PATH + "series.json", DetailApi::series);
        server.route("/iptv/api/album/relation.json", DetailApi::relation);
        server.route("/iptv/api/v2/album/maybelike.json", DetailApi::maybeLike);
        server.route(PATH + "getStarById.json", DetailApi::starById);
        server.route(PATH + "getStarByName.json", DetailApi::starCategories);
        server.route(PATH + "getStarWorks.json", DetailApi::starWorks);
        server.route(PATH + "getPlayerById.json", DetailApi::playerById);
        server.route(PATH + "getPlayerDetailById.json", DetailApi::playerVideos);
        server.route(PATH + "getMatches.json", DetailApi::worldCup);
        server.route(PATH + "getMatchByTeamId.json", DetailApi::teamMatches);
    }

    /**
     * The album asked by aid. Asked with a type other than its own source type (a web result of an
     * own album) it is answered as found on its first other site, when it has one.
     */
    static Answer albumDetail(BackendServer.Request request) {
        JSONObject album = album(request.param("aid"));
        if (album == null) {
            return Answer.fail("No such album.", "ALBUM_NOT_FOUND");
        }
        String type = request.param("type");
        Map<String, Object> answer = albumFields(album);
        String site = subSrc(album);
        JSONObject others = album.getJSONObject("otherSites");
        // A type that differs from the album's own source switches the answer to the first key of
        // otherSites; with no other sites, the own site stays.
        if (!type.isEmpty() && !type.equals(src(album)) && others != null && !others.isEmpty()) {
            site = others.keySet().iterator().next();
            answer.put("src", type);
            answer.put("subSrc", site);
        }
        answer.put("siteName", siteName(site));
        answer.put("actorInfo", actors(album));
        answer.put("videoList", videos(album, site));
        return Answer.ok(answer);
    }

    /** The album's own site, then its other sites. */
    static Answer websites(BackendServer.Request request) {
        JSONObject album = album(request.param("aid"));
        if (album == null) {
            return Answer.fail("No such album.", "ALBUM_NOT_FOUND");
        }
        List<Object> list = new ArrayList<Object>();
        list.add(website(album, subSrc(album)));
        JSONObject others = album.getJSONObject("otherSites");
        if (others != null) {
            for (String site : others.keySet()) {
                list.add(website(album, site));
            }
        }
        return Answer.ok(list);
    }

    /** The album's videos on one site. */
    static Answer series(BackendServer.Request request) {
        JSONObject album = album(request.param("aid"));
        String site = request.param("site");
        JSONObject others = album == null ? null : album.getJSONObject("otherSites");
        // The request fails when the album is missing, or when the site is neither its own nor a
        // key of otherSites.
        if (album == null || !site.equals(subSrc(album)) && (others == null || !others.containsKey(site))) {
            return Answer.fail("The album has no videos on this site.", "SITE_NOT_FOUND");
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("site", site);
        answer.put("videoList", videos(album, site));
        return Answer.ok(answer);
    }

    /** The albums the data relates to the album, or else the other albums of its category. */
    static Answer relation(BackendServer.Request request) {
        JSONObject album = album(request.param("albumId"));
        if (album == null) {
            return Answer.fail("No such album.", "ALBUM_NOT_FOUND");
        }
        List<String> ids = new ArrayList<String>();
        if (album.containsKey("related")) {
            ids.addAll(album.getJSONArray("related").toJavaList(String.class));
        } else {
            for (JSONObject other : albums()) {
                if (!other.getString("aid").equals(album.getString("aid"))
                        && other.getString("categoryId").equals(album.getString("categoryId"))) {
                    ids.add(other.getString("aid"));
                }
            }
        }
        List<Object> resources = new ArrayList<Object>();
        for (String id : ids) {
            JSONObject other = album(id);
            if (other != null) {
                Map<String, Object> resource = new LinkedHashMap<String, Object>();
                resource.put("id", id);
                resource.put("type", "1");
                resource.put("title", other.getString("name"));
                resource.put("subTitle", categoryName(other) + " " + year(other));
                resource.put("shortDesc", other.getString("description"));
                resource.put("img400x300", SearchApi.posterUrl(id));
                resource.put("img615x225", SearchApi.posterUrl(id));
                resource.put("img929x466", SearchApi.posterUrl(id));
                resources.add(resource);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("cName", categoryName(album));
        answer.put("resources", resources);
        return Answer.ok(answer);
    }

    /** Up to num other albums, those of the album's category first. */
    static Answer maybeLike(BackendServer.Request request) {
        JSONObject album = album(request.param("albumId"));
        if (album == null) {
            return Answer.fail("No such album.", "ALBUM_NOT_FOUND");
        }
        int num = request.intParam("num", 50);
        List<JSONObject> similar = new ArrayList<JSONObject>();
        // Two passes over the albums: same-category ones first, then the rest, adding none once
        // num have been collected.
        for (int pass = 0; pass < 2; pass++) {
            for (JSONObject other : albums()) {
                boolean sameCategory = other.getString("categoryId").equals(album.getString("categoryId"));
                if (!other.getString("aid").equals(album.getString("aid")) && sameCategory == (pass == 0)
                        && similar.size() < num) {
                    similar.add(other);
                }
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (JSONObject other : similar) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", Integer.parseInt(other.getString("aid")));
            item.put("iptvAlbumId", Integer.parseInt(other.getString("aid")));
            item.put("name", other.getString("name"));
            item.put("description", other.getString("description"));
            item.put("director", other.getString("director"));
            item.put("area", other.getString("area"));
            item.put("releaseDate", other.getString("releaseDate"));
            item.put("bigImage", SearchApi.posterUrl(other.getString("aid")));
            item.put("smallImage", SearchApi.posterUrl(other.getString("aid")));
            list.add(item);
        }
        return Answer.ok(list);
    }

    static Answer starById(BackendServer.Request request) {
        JSONObject star = find(data.getJSONArray("stars"), "id", request.param("id"));
        if (star == null) {
            return Answer.fail("No such star.", "STAR_NOT_FOUND");
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        for (String key : new String[] {"name", "englishname", "othername", "professional", "birthday", "area",
                "description"}) {
            answer.put(key, star.getString(key));
        }
        answer.put("postS1", SearchApi.posterUrl(star.getString("id")));
        return Answer.ok(answer);
    }

    /**
     * One category per category of the star's albums (data type 1, albums), and one of their clips
     * (data type 2, videos) when there are any.
     */
    static Answer starCategories(BackendServer.Request request) {
        JSONObject star = find(data.getJSONArray("stars"), "name", request.param("name"));
        if (star == null) {
            return Answer.fail("No such star.", "STAR_NOT_FOUND");
        }
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JSONObject album : works(star)) {
            String category = album.getString("categoryId");
            // Counts the star's albums per category in first-seen order; each category becomes a
            // type-1 entry, and clips, if there are any, add one type-2 entry under category 0.
            counts.put(category, counts.containsKey(category) ? counts.get(category) + 1 : 1);
        }
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            list.add(category(entry.getKey(), data.getJSONObject("categoryNames").getString(entry.getKey()), "1",
                    entry.getValue()));
        }
        int clips = clips(star).size();
        if (clips > 0) {
            list.add(category("0", "Clips", "2", clips));
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("category_count_list", list);
        return Answer.ok(answer);
    }

    /** The star's albums of one category, or the clips of the star's albums. */
    static Answer starWorks(BackendServer.Request request) {
        JSONObject star = find(data.getJSONArray("stars"), "name", request.param("name"));
        if (star == null) {
            return Answer.fail("No such star.", "STAR_NOT_FOUND");
        }
        List<Object> albums = new ArrayList<Object>();
        List<Object> videos = new ArrayList<Object>();
        if ("2".equals(request.param("dataType"))) {
            videos.addAll(clips(star));
        } else {
            for (JSONObject album : works(star)) {
                if (album.getString("categoryId").equals(request.param("category"))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("aid", album.getString("aid"));
                    item.put("src", src(album));
                    item.put("name", album.getString("name"));
                    item.put("videoType", album.getString("vType"));
                    item.put("images", images(album.getString("aid")));
                    albums.add(item);
                }
            }
        }
        Map<String, Object> list = new LinkedHashMap<String, Object>();
        list.put("album_list", albums);
        list.put("video_list", videos);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("category", request.param("category"));
        answer.put("dataType", request.param("dataType"));
        answer.put("dataList", list);
        return Answer.ok(answer);
    }

    static Answer playerById(BackendServer.Request request) {
        JSONObject player = find(data.getJSONArray("players"), "id", request.param("id"));
        if (player == null) {
            return Answer.fail("No such player.", "PLAYER_NOT_FOUND");
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("playerName", player.getString("playerName"));
        answer.put("playerImage", SearchApi.posterUrl(player.getString("id")));
        answer.put("teamName", find(data.getJSONArray("teams"), "id", player.getString("teamId")).getString("name"));
        answer.put("position", player.getString("position"));
        answer.put("description", player.getString("description"));
        return Answer.ok(answer);
    }

    static Answer playerVideos(BackendServer.Request request) {
        JSONObject player = find(data.getJSONArray("players"), "id", request.param("id"));
        if (player == null) {
            return Answer.fail("No such player.", "PLAYER_NOT_FOUND");
        }
        List<Object> list = new ArrayList<Object>();
        JSONArray names = player.getJSONArray("videos");
        for (int i = 0; i < names.size(); i++) {
            String vid = player.getString("id") + String.format(Locale.US, "%02d", i + 1);
            Map<String, Object> video = new LinkedHashMap<String, Object>();
            video.put("vid", vid);
            video.put("src", "1");
            video.put("name", names.getString(i));
            video.put("duration", String.valueOf(60 + 15 * i));
            video.put("images", images(vid));
            list.add(video);
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("video_list", list);
        return Answer.ok(answer);
    }

    /** The World Cup groups, each match with its time and state as of now. */
    static Answer worldCup(BackendServer.Request request) {
        long now = System.currentTimeMillis();
        JSONObject groups = data.getJSONObject("worldCup");
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        for (String group : groups.keySet()) {
            List<Object> matches = new ArrayList<Object>();
            for (int i = 0; i < groups.getJSONArray(group).size(); i++) {
                matches.add(match(groups.getJSONArray(group).getJSONObject(i), group, now));
            }
            answer.put(group, matches);
        }
        return Answer.ok(answer);
    }

    /** Every match the team plays in. */
    static Answer teamMatches(BackendServer.Request request) {
        String teamId = request.param("teamId");
        if (find(data.getJSONArray("teams"), "id", teamId) == null) {
            return Answer.fail("No such team.", "TEAM_NOT_FOUND");
        }
        long now = System.currentTimeMillis();
        JSONObject groups = data.getJSONObject("worldCup");
        List<Object> matches = new ArrayList<Object>();
        for (String group : groups.keySet()) {
            for (int i = 0; i < groups.getJSONArray(group).size(); i++) {
                JSONObject match = groups.getJSONArray(group).getJSONObject(i);
                if (teamId.equals(match.getString("home")) || teamId.equals(match.getString("away"))) {
                    matches.add(match(match, group, now));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("matchList", matches);
        return Answer.ok(answer);
    }

    private static Map<String, Object> match(JSONObject match, String group, long now) {
        // The start is the current hour rounded down plus offsetHours. With now at 10:25 and an
        // offset of -1, the match started at 09:00 and is live (state 2) until 11:00, then
        // finished (state 3); a positive offset gives state 1.
        long start = now / 3600000L * 3600000L + match.getLongValue("offsetHours") * 3600000L;
        String state = start > now ? "1" : now < start + MATCH_MILLIS ? "2" : "3";
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("vid", match.getString("vid"));
        bean.put("matchState", state);
        bean.put("matchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start)));
        if (!"1".equals(state)) {
            bean.put("homeScore", match.getString("homeScore"));
            bean.put("awayScore", match.getString("awayScore"));
        }
        if ("2".equals(state) && match.containsKey("liveStream")) {
            bean.put("liveUrl", BackendServer.BASE + "stream/" + match.getString("liveStream"));
        }
        bean.put("homeGamer", "{\"en\":\"" + teamName(match.getString("home")) + "\"}");
        bean.put("awayGamer", "{\"en\":\"" + teamName(match.getString("away")) + "\"}");
        bean.put("stage", "Group " + group);
        bean.put("place", match.getString("place"));
        return bean;
    }

    private static Map<String, Object> albumFields(JSONObject album) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        for (String key : new String[] {"aid", "name", "categoryId", "vType", "area", "releaseDate", "director",
                "description", "relationid"}) {
            answer.put(key, album.getString(key));
        }
        answer.put("categoryName", categoryName(album));
        answer.put("src", src(album));
        answer.put("subSrc", subSrc(album));
        answer.put("poster", SearchApi.posterUrl(album.getString("aid")));
        return answer;
    }

    private static List<Object> actors(JSONObject album) {
        List<Object> list = new ArrayList<Object>();
        JSONArray ids = album.getJSONArray("actors");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject star = find(data.getJSONArray("stars"), "id", ids.getString(i));
            Map<String, Object> actor = new LinkedHashMap<String, Object>();
            actor.put("id", star.getString("id"));
            actor.put("name", star.getString("name"));
            actor.put("role", star.getString("name").equals(album.getString("director")) ? "Director" : "Actor");
            actor.put("poster", SearchApi.posterUrl(star.getString("id")));
            list.add(actor);
        }
        return list;
    }

    private static Map<String, Object> website(JSONObject album, String site) {
        int count = videos(album, site).size();
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("site", site);
        item.put("siteName", siteName(site));
        item.put("aid", Integer.parseInt(album.getString("aid")));
        item.put("icon", SearchApi.posterUrl(site));
        item.put("defaultIcon", SearchApi.posterUrl(site));
        item.put("dataType", 1);
        item.put("episodes", count);
        item.put("nowEpisodes", count);
        return item;
    }

    /**
     * The album's videos on site. On its own site: its episodes (dated weekly from startDate for
     * shows), then its clips (trailers of a film); on another site the listed videos, or as many
     * as counted, at the site's page addresses.
     */
    private static List<Map<String, Object>> videos(JSONObject album, String site) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String aid = album.getString("aid");
        String name = album.getString("name");
        if (site.equals(subSrc(album))) {
            int episodes = album.getIntValue("episodes");
            String startDate = album.getString("startDate");
            boolean film = "1".equals(album.getString("categoryId"));
            for (int i = 1; i <= episodes; i++) {
                // Shows with a startDate take their aorder from the date index-1 weeks later, so
                // the second episode from 20140101 gets 20140108; otherwise aorder is the episode
                // number.
                String aorder = startDate == null ? String.valueOf(i) : weeksAfter(startDate, i - 1);
                String title = episodes == 1 ? name : startDate == null ? name + " " + i : name + " " + aorder;
                Map<String, Object> video = video(album, i, "1", title, aorder, "");
                // the newest episode of a running series carries the NEW flag
                if (episodes > 1 && i == episodes) {
                    video.put("newPushFlag", "420003");
                }
                list.add(video);
            }
            for (int j = 1; j <= album.getIntValue("clips"); j++) {
                // Clips are numbered on from the last episode, so with 10 episodes the first clip
                // gets index 11; category 1 gives type 2 and "trailer", any other category gives
                // type 3 and "clip".
                list.add(video(album, episodes + j, film ? "2" : "3", name + (film ? " trailer " : " clip ") + j, "", ""));
            }
        } else {
            Object others = album.getJSONObject("otherSites").get(site);
            if (others instanceof JSONArray) {
                JSONArray listed = (JSONArray) others;
                for (int i = 0; i < listed.size(); i++) {
                    JSONObject item = listed.getJSONObject(i);
                    Map<String, Object> video = video(album, i + 1, "1", item.getString("name"), String.valueOf(i + 1),
                            item.getString("url"));
                    video.put("duration", item.getString("duration"));
                    list.add(video);
                }
            } else {
                String pageUrl = find(data.getJSONArray("sites"), "site", site).getString("pageUrl");
                // An otherSites entry that is not an array is taken as a count, and each video's
                // url is the site's pageUrl format filled with the album id and the index.
                int count = ((Number) others).intValue();
                for (int i = 1; i <= count; i++) {
                    list.add(video(album, i, "1", count == 1 ? name : name + " " + i, String.valueOf(i),
                            String.format(Locale.US, pageUrl, aid, i)));
                }
            }
            for (Map<String, Object> video : list) {
                video.put("src", "2");
                video.remove("vid");
                video.remove("mid");
            }
        }
        return list;
    }

    private static Map<String, Object> video(JSONObject album, int index, String videoType, String name,
            String aorder, String url) {
        // The vid is the album id followed by a two-digit index, so album 123's third video is
        // 12303; an index of 100 or more gives three digits.
        String vid = album.getString("aid") + String.format(Locale.US, "%02d", index);
        Map<String, Object> video = new LinkedHashMap<String, Object>();
        video.put("vid", vid);
        video.put("mid", vid);
        video.put("name", name);
        video.put("episodes", "1".equals(videoType) ? String.valueOf(index) : "");
        video.put("aorder", aorder);
        video.put("videoType", videoType);
        video.put("duration", "1".equals(videoType) ? album.getString("duration") : "120");
        video.put("url", url);
        video.put("src", src(album));
        video.put("vType", album.getString("vType"));
        video.put("releaseDate", album.getString("releaseDate"));
        video.put("actorName", actorNames(album));
        video.put("image", images(vid));
        video.put("poster", SearchApi.posterUrl(vid));
        return video;
    }

    /** The star's albums: those the star acts in or directs. */
    private static List<JSONObject> works(JSONObject star) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject album : albums()) {
            JSONArray actors = album.getJSONArray("actors");
            // Because && binds tighter than ||, a star counts for an album when listed in its
            // actors or named as its director.
            if (actors != null && actors.contains(star.getString("id"))
                    || star.getString("name").equals(album.getString("director"))) {
                list.add(album);
            }
        }
        return list;
    }

    /** The clips and trailers of the star's albums, as star works videos. */
    private static List<Object> clips(JSONObject star) {
        List<Object> list = new ArrayList<Object>();
        for (JSONObject album : works(star)) {
            for (Map<String, Object> video : videos(album, subSrc(album))) {
                if (!"1".equals(video.get("videoType"))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("vid", video.get("vid"));
                    item.put("aid", album.getString("aid"));
                    item.put("src", video.get("src"));
                    item.put("url", video.get("url"));
                    item.put("name", video.get("name"));
                    item.put("duration", video.get("duration"));
                    item.put("images", video.get("image"));
                    list.add(item);
                }
            }
        }
        return list;
    }

    private static Map<String, Object> category(String category, String name, String dataType, int count) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("category", category);
        item.put("category_name", name);
        item.put("dataType", dataType);
        item.put("count", count);
        return item;
    }

    private static Map<String, String> images(String id) {
        Map<String, String> images = new LinkedHashMap<String, String>();
        for (String size : new String[] {"400*300", "200*150", "300*400", "150*200"}) {
            images.put(size, SearchApi.posterUrl(id));
        }
        return images;
    }

    private static String actorNames(JSONObject album) {
        if (album.containsKey("actorNames")) {
            return album.getString("actorNames");
        }
        StringBuilder names = new StringBuilder();
        JSONArray ids = album.getJSONArray("actors");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            names.append(i > 0 ? "," : "").append(find(data.getJSONArray("stars"), "id", ids.getString(i)).getString("name"));
        }
        return names.toString();
    }

    /** "yyyyMMdd" of the day weeks weeks after start. */
    private static String weeksAfter(String start, int weeks) {
        Calendar day = Calendar.getInstance(Locale.US);
        day.clear();
        // startDate must be yyyyMMdd; day.clear() keeps the time at midnight, so only the date
        // moves.
        day.set(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(4, 6)) - 1,
                Integer.parseInt(start.substring(6, 8)));
        day.add(Calendar.DAY_OF_MONTH, 7 * weeks);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    private static List<JSONObject> albums() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray albums = data.getJSONArray("albums");
        for (int i = 0; i < albums.size(); i++) {
            list.add(albums.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject album(String aid) {
        return find(data.getJSONArray("albums"), "aid", aid);
    }

    /**
     * A missing src defaults to 1, and a missing subSrc defaults to letv in the method below;
     * subSrc is what the album's own site means throughout.
     */
    private static String src(JSONObject album) {
        return album.containsKey("src") ? album.getString("src") : "1";
    }

    private static String subSrc(JSONObject album) {
        return album.containsKey("subSrc") ? album.getString("subSrc") : "letv";
    }

    private static String siteName(String site) {
        JSONObject entry = find(data.getJSONArray("sites"), "site", site);
        return entry == null ? site : entry.getString("siteName");
    }

    private static String categoryName(JSONObject album) {
        return data.getJSONObject("categoryNames").getString(album.getString("categoryId"));
    }

    private static String year(JSONObject album) {
        String date = album.getString("releaseDate");
        return date == null ? "" : date.substring(0, 4);
    }

    private static String teamName(String teamId) {
        return find(data.getJSONArray("teams"), "id", teamId).getString("name");
    }

    /**
     * Returns the first element whose key equals value, or null when none does.
     */
    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
