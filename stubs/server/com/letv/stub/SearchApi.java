/*
 * Every search route except the poster route is wrapped so that it answers 503 while the shared
 * volatile down flag is set; otherwise it builds its answer from search.json. Items that get
 * poster fields are cloned first, so the loaded data is not changed between requests. Each poster
 * field points at posterUrl, whose route serves the same PNG for any id. Card data and guesses
 * stop at num items, search results are cut to one page, and suggestions put prefix matches ahead
 * of inner ones, ten at most.
 */
package com.letv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the search service: home page cards, all cards, suggestions, search results (with
 * lives), categories, "guess you like", and the posters they name. Everything is computed from
 * the request and stubs/server/data/search.json.
 */
public final class SearchApi {
    private static final String PATH = "/iptv/api/v2/search/";
    private static final String POSTER = "search/poster.png";
    private static final JSONObject data = Data.json("search.json");

    private SearchApi() {
    }

    /** While down (a test says so), the search service answers 503, as a server out of order does. */
    public static volatile boolean down;

    static void register(BackendServer server) {
        server.route(PATH + "getCardData.json", service(SearchApi::cardData));
        server.route(PATH + "getAllCards.json", service(SearchApi::allCards));
        server.route(PATH + "getSuggestList.json", service(SearchApi::suggestions));
        server.route(PATH + "sresult_v2.json", service(SearchApi::search));
        server.route(PATH + "getSearchCategory.json", service(request -> Answer.ok(data.getJSONArray("categories"))));
        server.route(PATH + "searchMayBeLike.json", service(SearchApi::guess));
        server.route("/" + POSTER, SearchApi::poster);
    }

    private static BackendServer.Route service(BackendServer.Route route) {
        return request -> down ? Answer.status(503, "search service down") : route.answer(request);
    }

    static String posterUrl(String id) {
        return BackendServer.BASE + POSTER + "?id=" + id;
    }

    /**
     * Without a cardId parameter (the search board's recommends) the answer is one card of the
     * recommended keywords. Otherwise it holds the asked cards in the asked order ("1-2-3-"), or the
     * default cards when none is asked, each with at most num items; update_list names every card.
     */
    static Answer cardData(BackendServer.Request request) {
        int num = request.intParam("num", 12);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        List<Object> list = new ArrayList<Object>();
        if (!request.params.containsKey("cardId")) {
            JSONArray items = new JSONArray();
            for (Object o : data.getJSONArray("recommends")) {
                if (items.size() < num) {
                    items.add(o);
                }
            }
            Map<String, Object> card = new LinkedHashMap<String, Object>();
            card.put("card_id", "0");
            card.put("card_name", "Recommends");
            card.put("data_list", items);
            list.add(card);
        } else {
            JSONArray cards = data.getJSONArray("cards");
            List<String> asked = new ArrayList<String>();
            for (String id : request.param("cardId").split("-")) {
                if (!id.trim().isEmpty()) {
                    asked.add(id.trim());
                }
            }
            if (asked.isEmpty()) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.getJSONObject(i).getBooleanValue("default")) {
                        asked.add(cards.getJSONObject(i).getString("card_id"));
                    }
                }
            }
            for (String id : asked) {
                JSONObject card = find(cards, "card_id", id);
                if (card != null) {
                    list.add(cardOf(card, num));
                }
            }
        }
        StringBuilder updates = new StringBuilder();
        for (Object o : data.getJSONArray("cards")) {
            updates.append(((JSONObject) o).getString("card_id")).append("-");
        }
        answer.put("card_data_list", list);
        answer.put("update_list", updates.toString());
        answer.put("card_count", String.valueOf(list.size()));
        answer.put("card_total_count", String.valueOf(data.getJSONArray("cards").size()));
        return Answer.ok(answer);
    }

    private static Map<String, Object> cardOf(JSONObject card, int num) {
        JSONArray items = new JSONArray();
        for (Object o : card.getJSONArray("data_list")) {
            if (items.size() >= num) {
                break;
            }
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("poster_st", posterUrl(item.getString("id")));
            item.put("poster_ht", posterUrl(item.getString("id")));
            items.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("card_id", card.getString("card_id"));
        result.put("card_name", card.getString("card_name"));
        result.put("data_list", items);
        return result;
    }

    static Answer allCards(BackendServer.Request request) {
        List<Object> list = new ArrayList<Object>();
        for (Object o : data.getJSONArray("cards")) {
            JSONObject card = (JSONObject) o;
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("id", card.getString("card_id"));
            bean.put("name", card.getString("card_name"));
            bean.put("icon", posterUrl("card" + card.getString("card_id")));
            bean.put("description", card.getString("description"));
            list.add(bean);
        }
        return Answer.ok(list);
    }

    /**
     * Names of results and people that start with or contain q (case ignored), best (prefix)
     * first, the matched part in <...>. With t=stroke a q made only of stroke signs (-|/\^) is
     * matched against the strokes of the names instead.
     */
    static Answer suggestions(BackendServer.Request request) {
        String q = request.param("q").trim();
        List<Object> prefix = new ArrayList<Object>();
        List<Object> inner = new ArrayList<Object>();
        List<String> seen = new ArrayList<String>();
        boolean stroke = "stroke".equals(request.param("t")) && !q.isEmpty() && q.matches("[-|/\\\\^]+");
        for (Object o : data.getJSONArray("results")) {
            JSONObject result = (JSONObject) o;
            String name = result.getString("name");
            if (q.isEmpty() || seen.contains(name)) {
                continue;
            }
            String category = result.getString("categoryName");
            if (stroke) {
                String strokes = toStrokeSigns(result.getString("strokes"));
                if (strokes != null && strokes.startsWith(q)) {
                    prefix.add(suggestion(name, category));
                    seen.add(name);
                }
                continue;
            }
            int at = name.toLowerCase(Locale.ROOT).indexOf(q.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                String marked = name.substring(0, at) + "<" + name.substring(at, at + q.length()) + ">"
                        + name.substring(at + q.length());
                (at == 0 ? prefix : inner).add(suggestion(marked, category));
                seen.add(name);
            }
        }
        prefix.addAll(inner);
        return Answer.ok(prefix.size() > 10 ? prefix.subList(0, 10) : prefix);
    }

    /** The data writes strokes as the app shows them; the app sends them as signs. */
    private static String toStrokeSigns(String strokes) {
        if (strokes == null) {
            return null;
        }
        return strokes.replace("一", "-").replace("丨", "|").replace("丿", "/").replace("丶", "\\").replace("乛", "^");
    }

    private static Map<String, Object> suggestion(String name, String category) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("name", name);
        map.put("category", category);
        return map;
    }

    /**
     * Results whose name, works or cast contain keyName (case ignored), of the data types in dt
     * (an album list counts as an album, type 1) and of categoryId when given; page (1-based) of
     * pageSize. The first page also carries the lives whose name contains the keyword.
     */
    static Answer search(BackendServer.Request request) {
        String keyword = request.param("keyName").trim().toLowerCase(Locale.ROOT);
        List<String> types = Arrays.asList(request.param("dt").split(","));
        String categoryId = request.param("categoryId").trim();
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 25));
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (Object o : data.getJSONArray("results")) {
            JSONObject result = (JSONObject) o;
            int type = result.getIntValue("dataType");
            if (keyword.isEmpty() || !types.contains(String.valueOf(type == 4 ? 1 : type))) {
                continue;
            }
            if (!categoryId.isEmpty() && !categoryId.equals(result.getString("categoryId"))) {
                continue;
            }
            if (mentions(result, keyword)) {
                matches.add(withPosters(result));
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (int i = (page - 1) * pageSize; i < matches.size() && i < page * pageSize; i++) {
            items.add(matches.get(i));
        }
        List<Object> lives = new ArrayList<Object>();
        if (page == 1 && !keyword.isEmpty() && categoryId.isEmpty()) {
            for (Object o : data.getJSONArray("lives")) {
                JSONObject live = (JSONObject) o;
                String name = live.getString(live.containsKey("nameCn") ? "nameCn" : "gameName");
                if (name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    JSONObject copy = (JSONObject) live.clone();
                    copy.put("imgUrl", posterUrl(live.getString("id")));
                    lives.add(copy);
                }
            }
        }
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        fields.put("currentPage", page);
        fields.put("count", matches.size());
        fields.put("items", items);
        fields.put("live_list", lives);
        return Answer.okFields(fields);
    }

    private static boolean mentions(JSONObject result, String keyword) {
        StringBuilder text = new StringBuilder(result.getString("name"));
        for (String key : new String[] {"works", "starring", "directory", "actor", "albumNameList"}) {
            if (result.containsKey(key)) {
                text.append(' ').append(result.getString(key));
            }
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static JSONObject withPosters(JSONObject result) {
        JSONObject copy = (JSONObject) result.clone();
        String id = result.containsKey("sid") ? result.getString("sid")
                : result.containsKey("vid") ? result.getString("vid") : result.getString("aid");
        String url = posterUrl(id);
        if (result.getIntValue("dataType") == 3) {
            copy.put("postS1", url);
        } else {
            copy.put("poster20", url);
        }
        JSONObject images = new JSONObject();
        for (String size : new String[] {"120*160", "150*200", "300*400", "400*300", "400*225", "960*540"}) {
            images.put(size, url);
        }
        copy.put("images", images);
        copy.remove("strokes");
        return copy;
    }

    /** The albums to guess, without those in the play history ("id-id"), at most num. */
    static Answer guess(BackendServer.Request request) {
        List<String> history = Arrays.asList(request.param("history").split("-"));
        int num = request.intParam("num", 12);
        List<Object> list = new ArrayList<Object>();
        for (Object o : data.getJSONArray("guess")) {
            JSONObject album = (JSONObject) o;
            if (list.size() < num && !history.contains(album.getString("aid"))) {
                JSONObject copy = (JSONObject) album.clone();
                copy.put("poster20", posterUrl(album.getString("aid")));
                list.add(copy);
            }
        }
        return Answer.ok(list);
    }

    static Answer poster(BackendServer.Request request) throws IOException {
        return Answer.bytes("image/png", Data.bytes("search_poster.png"));
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
