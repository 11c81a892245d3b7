// Stand-in for the app's servers: one small HTTP server on 127.0.0.1 that answers the plug-in's
// endpoints by path, with JSON built from each request's parameters and from server-data.json.
package com.calbedor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class AssistantServer {
    private interface Route {
        JsonElement answer(Map<String, String> p);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject mData;
    private final Map<String, Route> mRoutes = new HashMap<>();
    /** Unread count per subscribed notice type; an unsubscribed type has no entry. */
    private final Map<Integer, Integer> mUnread = new LinkedHashMap<>();
    /** Subscriptions: "series:ID", "spec:ID" (price-down) and "newcar:TYPEID". */
    private final Set<String> mSubscribed = new HashSet<>();
    private boolean mScoreClaimed;
    private int mActiveCount;
    private final HttpServer mServer;

    private AssistantServer() throws IOException {
        try (Reader reader = new InputStreamReader(AssistantServer.class.getResourceAsStream("server-data.json"),
                StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement n : array("notices")) {
            mUnread.put(n.getAsJsonObject().get("type").getAsInt(), n.getAsJsonObject().getAsJsonArray("items").size());
        }
        mRoutes.put("/jiaserver/base/robot", this::robot);
        mRoutes.put("/jiajia_v9.8.0/news/choosecarcardbypage.ashx", this::chooseCar);
        mRoutes.put("/carhelper_v8.1.5/news/carhelper.ashx", this::carhelper);
        mRoutes.put("/jiaserver/guide/help", this::help);
        mRoutes.put("/jiaserver/notice/getpriceandnewcarinfo", this::priceInfo);
        mRoutes.put("/jiaserver/notice/subscribeprice", this::subscribePrice);
        mRoutes.put("/jiaserver/notice/subscribenewcar", this::subscribeNewCar);
        mRoutes.put("/jiaserver/notice/getnoreadnoticelist", this::unreadNotices);
        mRoutes.put("/jiaserver/notice/getindexnotice", this::indexNotice);
        mRoutes.put("/jiajia_v9.8.0/news/getfloaterballinfo.ashx", p -> obj("ballswitch", str(mData, "ballswitch")));
        mRoutes.put("/jiaserver/base/todaynews", this::todayNews);
        mRoutes.put("/jiaserver/activity/getscore", p -> score(false));
        mRoutes.put("/jiaserver/activity/acceptscore", p -> score(true));
        mRoutes.put("/jiaserver/base/wxqrcode", p -> obj("codeurl", img("qr-" + get(p, "objid"))));
        mRoutes.put("/jiaserver/activity/getseriespngimagebyids.ashx", this::seriesImages);
        mRoutes.put("/jiajia_v9.8.0/news/getnewnoticelist.ashx", p -> obj("typeid", "", "typename", "", "list", noticeTypes(false)));
        mRoutes.put("/jiajia_v9.8.0/news/getnoticebytype.ashx", this::noticesByType);
        mRoutes.put("/jiajia_v9.8.0/news/updatenoticebytype.ashx", this::updateNotice);
        mRoutes.put("/jiaserver/diagnosis/index", p -> fill(mData.get("faultindex"), vars()));
        mRoutes.put("/jiaserver/diagnosis/faults", this::faults);
        mRoutes.put("/jiaserver/diagnosis/detail", this::faultDetail);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static AssistantServer start() {
        try {
            return new AssistantServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    // Requests run one at a time on the server's dispatcher thread, so the state needs no locking.
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = mRoutes.get(path);
        byte[] body = null;
        int code = 200;
        try {
            // Pictures: its own /img/ ones and the fixed .png art the code names on the picture host.
            if (path.startsWith("/img/") || path.endsWith(".png")) {
                body = png(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else if (route != null) {
                JsonElement result = route.answer(params(ex));
                body = GSON.toJson(obj("returncode", 0, "message", "", "result", result)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                code = 404;
            }
        } catch (RuntimeException e) {
            code = 500;
            body = null;
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Query and form-encoded body parameters together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    // ---------------------------------------------------------------- chat

    private JsonElement robot(Map<String, String> p) {
        String ask = get(p, "ask");
        List<JsonObject> named = seriesIn(ask);
        JsonObject s = named.isEmpty() ? null : named.get(0);
        Map<String, String> v = vars("ask", ask, "sid", s == null ? "" : str(s, "id"), "sname", s == null ? "" : str(s, "name"));
        JsonObject rule = rule("chat", ask);
        int type = rule == null ? 0 : rule.get("type").getAsInt();
        int activetype = 4;
        JsonObject card;
        if (type == 117) {
            activetype = 3;
            JsonObject jump = s != null ? obj("title", str(s, "name"), "scheme", "{app}car/seriesmain?seriesid={sid}") : jump(ask);
            v.put("target", str(jump, "title"));
            card = obj("type", 117, "value", obj("id", 1, "title", str(jump, "title"), "scheme", fill(str(jump, "scheme"), v),
                    "sctitle", "", "sctext", "", "koubeirnscheme", "", "isjiajia", 0));
        } else if (type == 2) {
            card = carCard(ask, 1);
        } else if (type == 128) {
            JsonArray list = new JsonArray();
            for (JsonElement e : array("series")) {
                if (!str(e.getAsJsonObject(), "time").isEmpty()) {
                    list.add(carItem(e.getAsJsonObject()));
                }
            }
            card = obj("type", 128, "value", obj("list", list, "pageindex", 1, "hasnext", false));
        } else if (type == 116) {
            String answer = str(rule, "answer");
            for (JsonElement e : array("knowledge")) {
                if (ask.toUpperCase(Locale.US).contains(str(e.getAsJsonObject(), "word"))) {
                    answer = str(e.getAsJsonObject(), "text");
                }
            }
            card = obj("type", 116, "value", obj("itemlist", fill(answer, v), "linkname", str(rule, "linkname"),
                    "linkurl", fill(str(rule, "linkurl"), v)));
        } else if (type == 129) {
            card = obj("type", 129, "value", obj("list", fill(mData.get("questions"), v)));
        } else {
            activetype = 1;
            card = obj("type", 0);
        }
        card.addProperty("text", fill(rule == null ? str(mData, "reply") : str(rule, "text"), v));
        card.addProperty("relateword", rule == null ? "" : fill(str(rule, "relateword"), v));
        JsonObject result = obj("conid", conid(p), "activeid", "a" + (++mActiveCount), "talktype", 0,
                "activetype", activetype, "state", 0, "cardlist", arr(card),
                "place", obj("cid", get(p, "cid"), "cname", get(p, "cname"), "pid", get(p, "pid"), "pname", get(p, "pname")));
        if (s != null) {
            result.add("carinfo", obj("seriesid", str(s, "id"), "seriesname", str(s, "name")));
        }
        return result;
    }

    private JsonElement chooseCar(Map<String, String> p) {
        JsonObject card = carCard(get(p, "pageCondition"), toInt(get(p, "pageindex"), 1));
        card.addProperty("text", "");
        return obj("conid", conid(p), "activeid", get(p, "activityid"), "activetype", 4, "cardlist", arr(card));
    }

    /** The older chat endpoint: card types 1 to 6 by keyword, a plain text card otherwise. */
    private JsonElement carhelper(Map<String, String> p) {
        String ask = get(p, "ask");
        List<JsonObject> named = seriesIn(ask);
        JsonObject s = named.isEmpty() ? array("series").get(0).getAsJsonObject() : named.get(0);
        Map<String, String> v = vars("ask", ask, "sid", str(s, "id"), "sname", str(s, "name"));
        JsonObject rule = rule("legacy", ask);
        int type = rule == null ? 0 : rule.get("type").getAsInt();
        JsonObject card = obj("type", type, "text", fill(rule == null ? str(mData, "reply") : str(rule, "text"), v));
        JsonObject value = carItem(s);
        if (type == 1) {
            value = obj("list", fill(mData.get("intents"), v));
        } else if (type == 2) {
            value = carCard(ask, 1, array("series").size()).getAsJsonObject("value");
        } else if (type == 3) {
            value.add("buttons", fill(mData.get("buttons"), v));
        } else if (type == 4) {
            value.add("tags", mData.get("koubeitags"));
        } else if (type == 6) {
            List<JsonObject> pair = new ArrayList<>(named);
            for (JsonElement e : array("series")) {
                if (pair.size() < 2 && !pair.contains(e.getAsJsonObject())) {
                    pair.add(e.getAsJsonObject());
                }
            }
            value = obj("list", arr(carItem(pair.get(0)), carItem(pair.get(1))));
        }
        if (type != 0) {
            card.add("value", value);
        } else {
            card.addProperty("linkname", str(mData, "replylink"));
        }
        return obj("conid", conid(p), "cardlist", arr(card));
    }

    private String conid(Map<String, String> p) {
        String conid = get(p, "conid");
        return conid.isEmpty() || "null".equals(conid) ? "con-" + UUID.randomUUID() : conid;
    }

    private JsonObject rule(String key, String ask) {
        for (JsonElement r : array(key)) {
            for (JsonElement word : r.getAsJsonObject().getAsJsonArray("words")) {
                if (ask.contains(word.getAsString())) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject jump(String ask) {
        for (JsonElement e : array("jumps")) {
            if (ask.contains(str(e.getAsJsonObject(), "word"))) {
                return e.getAsJsonObject();
            }
        }
        return array("jumps").get(0).getAsJsonObject();
    }

    /** A type 2 car card holding one page of the series list. */
    private JsonObject carCard(String condition, int page) {
        return carCard(condition, page, mData.get("pagesize").getAsInt());
    }

    private JsonObject carCard(String condition, int page, int size) {
        JsonArray all = array("series");
        JsonArray list = new JsonArray();
        page = Math.max(page, 1);
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(carItem(all.get(i).getAsJsonObject()));
        }
        return obj("type", 2, "value", obj("list", list, "more", fill(mData.get("carmore"), vars()),
                "pageCondition", condition, "pageindex", page, "hasnext", page * size < all.size()));
    }

    /** One series with every field any car card reads. */
    private JsonObject carItem(JsonObject s) {
        String id = str(s, "id");
        return obj("seriesid", id, "seriesname", str(s, "name"), "price", str(s, "price"), "imgurl", img("series-" + id),
                "scheme", str(mData, "app") + "car/seriesmain?seriesid=" + id, "kbtext", str(s, "kbtext"),
                "koubei", str(s, "koubei"), "oilZone", str(s, "oil"), "premiumrate", str(s, "premium"),
                "isbattery", s.get("battery"), "score", str(s, "koubei"), "participants", str(s, "people"),
                "ranking", str(s, "rank"), "levelnumber", str(s, "level"), "specnumber", str(s, "specs"),
                "time", str(s, "time"), "lablename", str(s, "label"));
    }

    private List<JsonObject> seriesIn(String text) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("series")) {
            if (text.toUpperCase(Locale.US).contains(str(e.getAsJsonObject(), "name").toUpperCase(Locale.US))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject findSeries(String id) {
        for (JsonElement e : array("series")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String seriesName(String id) {
        JsonObject s = findSeries(id);
        return s != null ? str(s, "name") : id.isEmpty() || "0".equals(id) ? "爱车" : "车系" + id;
    }

    // ---------------------------------------------------------------- guide, subscriptions

    private JsonElement help(Map<String, String> p) {
        JsonObject s = findSeries(get(p, "seriesid"));
        Map<String, String> v = vars("sid", get(p, "seriesid"), "sname", seriesName(get(p, "seriesid")));
        JsonObject guide = fill(mData.get("guide"), v).getAsJsonObject();
        if (s != null) {
            for (Map.Entry<String, JsonElement> e : fill(mData.get("guideseries"), v).getAsJsonObject().entrySet()) {
                guide.add(e.getKey(), e.getValue());
            }
        }
        return guide;
    }

    /** Vars of a price-down request; "key" names the subscription it is about. */
    private Map<String, String> priceVars(Map<String, String> p) {
        String sid = get(p, "seriesid");
        String spec = get(p, "specid");
        JsonObject s = findSeries(sid);
        boolean series = "27".equals(get(p, "from")) || spec.isEmpty() || "0".equals(spec);
        String name = seriesName(sid);
        return vars("sid", sid, "spec", spec, "price", s == null ? "" : str(s, "price"),
                "target", series ? name : name + "（车型" + spec + "）", "key", series ? "series:" + sid : "spec:" + spec);
    }

    private JsonElement priceInfo(Map<String, String> p) {
        JsonObject sub = mData.getAsJsonObject("subscribe");
        boolean newcar = "40".equals(get(p, "from"));
        if (!newcar && findSeries(get(p, "seriesid")) == null) {
            return new JsonPrimitive(""); // an unknown series: an error reply with no result object
        }
        Map<String, String> v = priceVars(p);
        boolean done = mSubscribed.contains(v.get("key"));
        if (newcar) {
            v.put("target", newcarTitles());
            done = !v.get("target").isEmpty();
        }
        String prefix = newcar ? "newcar" : "";
        return obj("text", fill(str(sub, prefix + (done ? "done" : "ask")), v),
                "relatedwords", fill(str(sub, newcar ? "newcarrelated" : "relatedwords"), v),
                "seriesid", v.get("sid"), "specid", v.get("spec"), "price", v.get("price"), "substate", done ? 1 : 0,
                "smstxt", done && !newcar ? str(sub, "smstxt") : "", "smsurl", done && !newcar ? fill(str(sub, "smsurl"), v) : "",
                "tags", sub.get(newcar ? "newcartags" : "tags"));
    }

    private JsonElement subscribePrice(Map<String, String> p) {
        JsonObject sub = mData.getAsJsonObject("subscribe");
        Map<String, String> v = priceVars(p);
        mSubscribed.add(v.get("key"));
        String message = fill(str(sub, "done"), v);
        return obj("message", message, "text", message, "relatedwords", fill(str(sub, "relatedwords"), v),
                "smstxt", "", "smsurl", "");
    }

    private JsonElement subscribeNewCar(Map<String, String> p) {
        mSubscribed.add("newcar:" + get(p, "typeid"));
        return obj("message", fill(str(mData.getAsJsonObject("subscribe"), "newcardone"), vars("target", newcarTitles())),
                "state", 1);
    }

    /** Titles of the subscribed new-car tags, or "" when none is subscribed. */
    private String newcarTitles() {
        StringBuilder titles = new StringBuilder();
        for (JsonElement e : mData.getAsJsonObject("subscribe").getAsJsonArray("newcartags")) {
            if (mSubscribed.contains("newcar:" + e.getAsJsonObject().get("state").getAsString())) {
                titles.append(titles.length() > 0 ? "、" : "").append(str(e.getAsJsonObject(), "title"));
            }
        }
        return titles.toString();
    }

    // ---------------------------------------------------------------- notices

    /** One entry per subscribed notice type (only unread ones if asked), opening its notice list. */
    private JsonArray noticeTypes(boolean unreadOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("notices")) {
            JsonObject n = e.getAsJsonObject();
            int type = n.get("type").getAsInt();
            Integer count = mUnread.get(type);
            if (count != null && (count > 0 || !unreadOnly)) {
                String scheme = str(mData, "app") + "assistant/noticeinfolist?from=1&type=" + type + "&title=" + enc(str(n, "typename"));
                list.add(notice(n, n.getAsJsonArray("items").get(0).getAsJsonObject(), count, scheme));
            }
        }
        return list;
    }

    private JsonObject notice(JsonObject n, JsonObject item, int count, String scheme) {
        Map<String, String> v = vars();
        return obj("type", n.get("type"), "typename", str(n, "typename"), "linkname", str(n, "linkname"),
                "iconurl", fill(str(n, "iconurl"), v), "msgcount", String.valueOf(count), "message", str(item, "message"),
                "date", str(item, "date"), "imgurl", fill(str(item, "imgurl"), v), "scheme", fill(scheme, v));
    }

    private JsonElement noticesByType(Map<String, String> p) {
        JsonArray list = new JsonArray();
        String typename = "";
        for (JsonElement e : array("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("type").getAsString().equals(get(p, "typeid"))) {
                typename = str(n, "typename");
                for (JsonElement item : n.getAsJsonArray("items")) {
                    list.add(notice(n, item.getAsJsonObject(), 0, str(item.getAsJsonObject(), "scheme")));
                }
            }
        }
        return obj("typeid", get(p, "typeid"), "typename", typename, "list", list);
    }

    /** from "2" unsubscribes the type; any other from marks it read. Type "0" means every type. */
    private JsonElement updateNotice(Map<String, String> p) {
        String type = get(p, "type");
        boolean unsubscribe = "2".equals(get(p, "from"));
        for (Integer t : new ArrayList<>(mUnread.keySet())) {
            if ("0".equals(type) || type.equals(String.valueOf(t))) {
                if (unsubscribe) {
                    mUnread.remove(t);
                } else {
                    mUnread.put(t, 0);
                }
            }
        }
        return obj("message", unsubscribe ? "已取消订阅" : "已读");
    }

    private int unreadTotal() {
        int total = 0;
        for (int count : mUnread.values()) {
            total += count;
        }
        return total;
    }

    private JsonElement unreadNotices(Map<String, String> p) {
        JsonObject result = fill(mData.get("unread"), vars("count", String.valueOf(unreadTotal()))).getAsJsonObject();
        result.add("list", noticeTypes(true));
        return result;
    }

    private JsonElement indexNotice(Map<String, String> p) {
        JsonObject result = fill(mData.get("indexnotice"), vars("count", String.valueOf(unreadTotal()))).getAsJsonObject();
        result.addProperty("noticecount", unreadTotal());
        return result;
    }

    // ---------------------------------------------------------------- news, score, images

    private JsonElement todayNews(Map<String, String> p) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String date = get(p, "date").isEmpty() ? today : get(p, "date");
        JsonObject news = mData.getAsJsonObject("todaynews");
        JsonArray items = news.getAsJsonArray("items");
        JsonArray list = new JsonArray();
        // Each date starts the list at a different item; a later day has no news yet.
        int shift = (date.hashCode() & 0x7fffffff) % items.size();
        for (int i = 0; date.compareTo(today) <= 0 && i < items.size(); i++) {
            JsonObject item = items.get((i + shift) % items.size()).getAsJsonObject();
            list.add(obj("id", i + 1, "title", str(item, "title"), "content", str(item, "content")));
        }
        Map<String, String> v = vars("date", date);
        String objid = date.replaceAll("\\D", "");
        return obj("title", fill(str(news, "title"), v), "objid", objid.isEmpty() ? "0" : objid, "newestid", items.size(),
                "list", list, "shareinfo", obj("url", fill(str(news, "url"), vars("date", enc(date))),
                        "title", fill(str(news, "title"), v), "weixintitle", fill(str(news, "weixintitle"), v),
                        "logo", fill(str(news, "logo"), v), "path", ""));
    }

    /** card.state: 0 not yet claimed, 1 claimed by this call, 2 claimed before. */
    private JsonElement score(boolean accept) {
        int state = mScoreClaimed ? 2 : accept ? 1 : 0;
        mScoreClaimed |= accept;
        JsonObject result = fill(mData.get("score"), vars()).getAsJsonObject();
        result.getAsJsonObject("card").addProperty("state", state);
        return result;
    }

    private JsonElement seriesImages(Map<String, String> p) {
        JsonArray result = new JsonArray();
        for (String id : get(p, "seriesids").split(",")) {
            if (id.trim().matches("\\d{1,9}")) {
                result.add(obj("seriesid", Integer.parseInt(id.trim()), "pngimge", img("series-" + id.trim())));
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- fault diagnosis

    private Map<String, String> faultVars(Map<String, String> p, int tagid) {
        String cityid = get(p, "cityid").isEmpty() ? "110100" : get(p, "cityid");
        JsonObject cities = mData.getAsJsonObject("cities");
        String tag = tagName(mData.get("faultindex"), tagid);
        return vars("sid", get(p, "seriesid"), "sname", seriesName(get(p, "seriesid")), "tag", tag == null ? "故障" : tag,
                "city", cities.has(cityid) ? cities.get(cityid).getAsString() : "本地");
    }

    private static String tagName(JsonElement e, int tagid) {
        Iterable<JsonElement> children = new JsonArray();
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("tagid") && o.get("tagid").getAsInt() == tagid) {
                return str(o, "tagname");
            }
            children = o.has("list") ? o.getAsJsonArray("list") : o.has("carparts") ? o.getAsJsonArray("carparts")
                    : o.has("childtags") ? o.getAsJsonArray("childtags") : children;
        } else if (e.isJsonArray()) {
            children = e.getAsJsonArray();
        }
        for (JsonElement child : children) {
            String name = tagName(child, tagid);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    private String detailScheme(Map<String, String> p, int questionid) {
        return str(mData, "app") + "assistant/breakdowndetail?from=1&seriesid=" + get(p, "seriesid") + "&questionid=" + questionid;
    }

    /** Faults of one tag; their ids are tagid * 100 + the data id, the quiz questions' tagid * 100 + 50 + index. */
    private JsonElement faults(Map<String, String> p) {
        int typeid = toInt(get(p, "typeid"), 0);
        Map<String, String> v = faultVars(p, typeid);
        JsonObject faults = mData.getAsJsonObject("faults");
        JsonArray list = new JsonArray();
        for (JsonElement e : faults.getAsJsonArray("list")) {
            JsonObject fault = e.getAsJsonObject().deepCopy();
            int id = typeid * 100 + fault.get("id").getAsInt();
            fault.addProperty("id", id);
            fault.addProperty("scheme", detailScheme(p, id));
            list.add(fault);
        }
        JsonArray quiz = faults.getAsJsonArray("quiz");
        JsonArray questions = new JsonArray();
        for (int i = 0; i < quiz.size(); i++) {
            questions.add(obj("title", fill(quiz.get(i).getAsString(), v), "scheme", detailScheme(p, typeid * 100 + 50 + i)));
        }
        return obj("title", fill(str(faults, "title"), v), "faultlist", list,
                "quizinfo", obj("title", str(faults, "quiztitle"), "questions", questions));
    }

    private JsonElement faultDetail(Map<String, String> p) {
        int questionid = toInt(get(p, "typeid"), 0);
        Map<String, String> v = faultVars(p, questionid / 100);
        JsonObject faults = mData.getAsJsonObject("faults");
        String fault = "故障" + questionid;
        for (JsonElement e : faults.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == questionid % 100) {
                fault = str(e.getAsJsonObject(), "name");
            }
        }
        int quiz = questionid % 100 - 50;
        if (quiz >= 0 && quiz < faults.getAsJsonArray("quiz").size()) {
            fault = fill(faults.getAsJsonArray("quiz").get(quiz).getAsString(), v);
        }
        v.put("fault", fault);
        JsonObject detail = fill(mData.get("detail"), v).getAsJsonObject();
        JsonObject answer = obj("bigtitle", str(detail, "bigtitle"), "faultname", fault, "reason", detail.get("reason"),
                "advice", detail.get("advice"), "shopinfo", obj("name", str(detail, "shopname"),
                        "list", detail.get("shops"), "more", detail.get("more")));
        if (questionid <= 0) { // no question asked: no causes or advice, and no shops to suggest
            detail.getAsJsonObject("reason").add("list", new JsonArray());
            detail.getAsJsonObject("advice").add("list", new JsonArray());
            answer.remove("shopinfo");
        }
        JsonArray gaps = mData.getAsJsonObject("detailgaps").getAsJsonArray(String.valueOf(questionid));
        for (JsonElement gap : gaps == null ? new JsonArray() : gaps) { // sections this question's answer lacks
            answer.remove(gap.getAsString());
        }
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray array(String key) {
        return mData.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String get(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String img(String name) {
        return baseUrl() + "/img/" + enc(name) + ".png";
    }

    /** Placeholders for fill: {base}, {app} and the given name/value pairs. */
    private Map<String, String> vars(String... pairs) {
        Map<String, String> v = new HashMap<>();
        v.put("base", baseUrl());
        v.put("app", str(mData, "app"));
        for (int i = 0; i < pairs.length; i += 2) {
            v.put(pairs[i], pairs[i + 1]);
        }
        return v;
    }

    private static String fill(String s, Map<String, String> v) {
        for (Map.Entry<String, String> e : v.entrySet()) {
            s = s.replace("{" + e.getKey() + "}", e.getValue());
        }
        return s;
    }

    /** A copy of the data with the placeholders of every string filled in. */
    private static JsonElement fill(JsonElement e, Map<String, String> v) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(fill(e.getAsString(), v));
        } else if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copy.add(fill(x, v));
            }
            return copy;
        } else if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                copy.add(x.getKey(), fill(x.getValue(), v));
            }
            return copy;
        }
        return e;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive(String.valueOf(value)));
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) {
            a.add(item);
        }
        return a;
    }

    /** A small solid-colour PNG; the colour follows the name. */
    private static byte[] png(String name) throws IOException {
        int size = 32;
        int rgb = name.hashCode() & 0x7f7f7f | 0x606060;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + size * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
