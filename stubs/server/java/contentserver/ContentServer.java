/*
 * Serves every request on one HTTP context through serve, which first handles the fixed paths
 * (images, widget zips, billing confirm, platform log, WeChat, weather, terms and help pages). Any
 * other path loses a leading /service/ or /service/v2/ and a trailing .json and goes to api. There
 * it is matched against the routes in the order routes() registered them, and the first full match
 * wins, so the catch-all get(\w+) list route has to stay last. api builds a Call from the JSON
 * body object, with query parameters added over it, and from the account of the session cookie or
 * else of the install uuid. It then wraps the handler's payload, or its ApiError's code and
 * message, as {code, message, payload}. The catalogue is read once in the constructor, while
 * accounts, sessions, orders and counters live in concurrent maps that the cached thread pool's
 * request threads share until the JVM exits, since start() builds only one server.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The content server replacement (a test-side stand-in for the app's content server, which can't be had). It
 * keeps a small catalogue in serverdata/catalog.json and its own state in memory (users and sign-ins, coins,
 * orders and purchases, favorites, downloads, counters, push tokens, logs) and answers every request the app
 * sends from that data and the request's own parameters: the content API (POST JSON under /service/v2/, the
 * answer wrapped as {code, message, payload}), the offerwall and log paths, the help host's notices, the
 * billing confirm (unpaid unless a test's own helper pays the order), the towel weather API, WeChat's web API (token
 * refresh and user info), placeholder PNGs made in code (/img/WxH/RRGGBB.png) and widget files zipped in code
 * (/file/widget/SEQ.ldw).
 */
public final class ContentServer {

    private static final int OK = 200, BAD_REQUEST = 400, UNAUTHORIZED = 401, NOT_FOUND = 1001,
            ALREADY_PURCHASED = 2000, NEED_MORE_COIN = 2002, FREE_ITEM = 2004, INVALID_USER = 2005;
    private static final String[] TYPE_TAGS = {"theme", "icon", "wallpaper", "widget", "widgetPack", "gallery"};

    private final HttpServer http;
    final JsonObject data;
    private final List<JsonObject> items = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** In-memory state: counters by "kind:seq", accounts by key, sessions, orders, push tokens, logs. */
    private final Map<String, Integer> counters = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> pushTokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> logs = Collections.synchronizedList(new ArrayList<>());
    /** The platform client's events (posted as one JSON array per flush), in order. */
    private final List<Map<String, Object>> platformEvents = Collections.synchronizedList(new ArrayList<>());
    private int nextSeq = 1000;
    /** When the server started: the catalogue's sale runs from then. */
    private final long started = System.currentTimeMillis();

    private interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final Pattern pattern;
        final Handler handler;

        Route(String regex, Handler handler) {
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** One request: its path groups, its JSON or form parameters and the account that sends it. */
    private static final class Call {
        Matcher path;
        JsonObject params;
        Account account;
        String session;

        String group(int i) {
            return path.group(i);
        }
    }

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Account {
        final String key;
        int userSeq;
        String nickname, profile, snsCode, openId;
        JsonArray tags = new JsonArray();
        int freeCoin, paidCoin;
        double paidUsd;
        final Map<Integer, Set<Integer>> favorites = new ConcurrentHashMap<>();
        final Map<Integer, Set<Integer>> downloads = new ConcurrentHashMap<>();
        final Map<Integer, Long> purchased = new ConcurrentHashMap<>();
        final List<Map<String, Object>> purchaseHistory = new ArrayList<>();
        final List<Map<String, Object>> paymentHistory = new ArrayList<>();
        final Set<String> campaignsDone = new HashSet<>();
        final Set<String> invitedFriends = new HashSet<>();

        Account(String key) {
            this.key = key;
        }

        Set<Integer> set(Map<Integer, Set<Integer>> sets, int type) {
            return sets.computeIfAbsent(type, t -> ConcurrentHashMap.newKeySet());
        }
    }

    private static final class Order {
        final String orderId, productId;
        final Account account;
        boolean credited;

        Order(String orderId, String productId, Account account) {
            this.orderId = orderId;
            this.productId = productId;
            this.account = account;
        }
    }

    private ContentServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                ContentServer.class.getResourceAsStream("/serverdata/catalog.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("items")) items.add(e.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        routes();
    }

    private static ContentServer running;

    /**
     * Starts the server on 127.0.0.1 at a free port, once: later calls return the same running server, because the
     * app reads its hosts from the linedeco.server setting only once, when its application class is loaded.
     */
    public static synchronized ContentServer start() throws IOException {
        if (running == null) {
            running = new ContentServer();
            running.http.start();
        }
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** How often a counter ("view:101", "download:301", "share:101", "tabView:1", "push:1"...) was raised. */
    public int count(String counter) {
        return counters.getOrDefault(counter, 0);
    }

    /** The events the platform client flushed to /service/analytics/platformLog, in order. */
    public List<Map<String, Object>> platformEvents() {
        return new ArrayList<>(platformEvents);
    }

    /** The log entries /service/analytics/writeLog received, in order. */
    public List<Map<String, Object>> logs() {
        return new ArrayList<>(logs);
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- the routes

    private void route(String regex, Handler handler) {
        routes.put(regex, new Route(regex, handler));
    }

    private void routes() {
        // common, install, push, banners, logs
        route("common/getStartInfo", c -> startInfo(c));
        route("common/getMinimumVersion", c -> m("minimumVersion", str(data, "minimumVersion"), "enforce", false));
        route("(common/notifyRun|common/installFrom|install/installCompleted|push/saveDeviceToken)", c -> {
            if (c.params.has("deviceToken")) pushTokens.putIfAbsent(str(c.params, "deviceToken"), 1);
            return count(c.group(1), 0);
        });
        route("push/setUseYn", c -> {
            pushTokens.put(String.valueOf(str(c.params, "deviceToken")), num(c.params, "useYn", 1));
            count("pushUse", num(c.params, "useYn", 1));
            return m("useYn", num(c.params, "useYn", 1));
        });
        route("push/reactPush", c -> count("push", num(c.params, "pushSeq", 0)));
        route("push/getRetentionPush", c -> push(find(data.getAsJsonArray("pushes"), num(c.params, "pushSeq", 0))));
        route("push/getIconPush", c -> iconPush(c));
        route("common/clickBanner", c -> count("banner", num(c.params, "bannerSeq", 0)));
        route("analytics/writeLog", c -> {
            logs.add(gson.fromJson(c.params.get("logData"), new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType()));
            return m();
        });
        route("popup/getPopupBannerList", c -> popups());
        // counters and favorites
        route("(\\w+)/(doFavorite|cancelFavorite)", c -> favorite(c));
        route("(\\w+)/increase(View|Download|Purchase|Share|MassDownload)Count", c -> increase(c));
        // categories, tabs, collections, tags
        route("category/getCategoryList", c -> categories());
        route("category/getDetailList", c -> categoryDetail(c));
        route("category/getTagDetailList", c -> cells(c, byType(-1).and(i -> num(i, "category", 0) == num(c.params, "categorySeq", 0))
                .and(hasTag(num(c.params, "tagSeq", 0))), NEWEST, null));
        route("tab/getTabList", c -> tabList());
        route("tab/getTabItemList", c -> tabItems(c));
        route("collection/getItemType", c -> {
            JsonObject col = need(find(data.getAsJsonArray("collections"), num(c.params, "collectionSeq", 0)));
            return m("collectionSeq", num(col, "seq", 0), "itemType", collectionType(col));
        });
        route("collection/getDetailList", c -> collectionDetail(c, need(find(data.getAsJsonArray("collections"), num(c.params, "collectionSeq", 0)))));
        route("tag/getDetailList", c -> tagDetail(c));
        route("collection/getUnifiedCollectionDetailList", c -> unifiedCollection(c));
        // details, lists and states of items
        route("(theme|icon|wallpaper|widgetPack|gallery)/(getDetail|useItem)", c -> detail(c));
        route("recommender/getWallpaperRotateList", c -> {
            Map<String, Object> list = decoList(c, 2, byType(2).and(i -> num(i, "price", 0) == 0), POPULAR);
            list.put("menuBarDismissTimeMillis", 3000);
            list.put("conyExposePeriod", 1);
            list.put("conyContinuousExposeEnabled", false);
            return list;
        });
        route("user/getItemState", c -> itemState(c));
        route("user/get(Favorite|Download|Purchase)s", c -> userList(c));
        route("user/getCounts", c -> userCounts(c.account));
        route("user/uploadUserData", c -> uploadUserData(c));
        route("(theme|icon|wallpaper|widgetPack)/getListBySeqs", c -> {
            Set<Integer> seqs = new HashSet<>();
            for (String s : String.valueOf(str(c.params, "seqs")).split(",")) if (!s.trim().isEmpty()) seqs.add(Integer.parseInt(s.trim()));
            return decoList(c, typeOf(c.group(1)), i -> seqs.contains(num(i, "seq", 0)), NEWEST);
        });
        // icons by app
        route("icon/getIconMappingInfo", c -> iconMapping());
        route("icon/getEtcFreeList", c -> cells(c, byType(1).and(i -> !i.has("app")).and(FREE), NEWEST, null));
        route("icon/get(Top|New)FreeListByAppSeq", c -> cells(c, byType(1).and(FREE).and(i -> num(i, "app", 0) == num(c.params, "appSeq", 0)),
                "Top".equals(c.group(1)) ? POPULAR : NEWEST, null));
        // related, recommended, sale, launcher lists
        route("(wallpaper|gallery)/getRelatedList", c -> {
            JsonObject of = need(item(num(c.params, c.group(1) + "Seq", 0)));
            return cells(c, related(of), POPULAR, null);
        });
        // one row (a wallpaper collection cell) whose sub items are the related wallpapers
        route("wallpaper/getYouMightAlsoLike", c -> m("nonPagingList", List.of(m("itemSeq", num(c.params, "wallpaperSeq", 0), "itemType", 18,
                "subItems", page(all(related(need(item(num(c.params, "wallpaperSeq", 0)))), POPULAR), 1, 6).stream().map(this::cell)
                        .collect(Collectors.toList())))));
        route("wallpaper/get(Top|New)FreeCellList", c -> cells(c, byType(2).and(FREE), "Top".equals(c.group(1)) ? POPULAR : NEWEST, null));
        route("sale/getLimitedPeriodSaleWidgetList", c -> saleWidgets(c));
        route("widgetPack/getRecommendedWidgetPackList", c -> {
            JsonObject of = item(num(c.params, "themeSeq", 0));
            Predicate<JsonObject> which = byType(4).and(i -> of == null || num(i, "seq", 0) != num(of, "seq", 0));
            Map<String, Object> page = cells(c, which, of == null ? POPULAR : sharedTagsFirst(of), null);
            return m("pagingList", page.get("pagingList"), "hasMore", page.get("hasMore"));
        });
        route("widgetPack/getWeatherWidgetStateItemList", c -> weatherWallpapers());
        route("support/linelauncher/icon/getTabList", c -> launcherTabs(c));
        route("support/linelauncher/icon/getItemList", c -> {
            Map<String, Object> page = cells(c, byType(1).and(i -> num(i, "category", 0) == num(c.params, "categorySeq", 0)), POPULAR, null);
            return m("pagingList", page.get("pagingList"), "hasMore", page.get("hasMore"));
        });
        // search
        route("search/getDetailList", c -> search(c));
        route("search/getSuggestion", c -> suggestions(str(c.params, "query")));
        route("search/getPopularQueryList", c -> popularQueries());
        // users, events, messages
        route("user/(join|login)", c -> signIn(c));
        route("user/getMyInfo", c -> user(signedIn(c)));
        route("user/getAccessToken", c -> accessToken(c));
        route("event/(getDetail|doEvent|getFriendStatus)", c -> event(c));
        route("event/webView/getDetailView", c -> eventPage(c));
        route("event/webView/dismissDetailView", c -> count("dismissEvent", num(c.params, "eventSeq", 0)));
        route("message/send", c -> count("message", num(c.params, "templateId", 0)));
        // coins and purchases
        route("purchase/productList", c -> products());
        route("purchase/reserve", c -> reserve(c));
        route("purchase/coinBalance", c -> coinBalance(c.account));
        route("purchase/purchase", c -> purchase(c));
        route("purchase/totalPayment", c -> m("USD", c.account.paidUsd, "JPY", Math.round(c.account.paidUsd * 110)));
        route("purchase/(purchase|payment)History", c -> history(c));
        // offerwall
        route("offerwall/(getAsyncCampaignList|getAppRecommendCampaignList)", c -> campaigns(c));
        route("offerwall/createUserCampaignTicket", c -> count("ticket", num(c.params.getAsJsonObject("userCampaignTicket"), "campaignSeq", 0)));
        route("offerwall/eventCompleted", c -> campaignDone(c));
        // the help host: a notice, or a guide (the app's guide codes ask for them the same way)
        route("notice/viewNotice", c -> {
            JsonObject n = find(data.getAsJsonArray("notices"), num(c.params, "noticeNo", 0));
            n = need(n != null ? n : find(data.getAsJsonArray("guides"), num(c.params, "noticeNo", 0)));
            return m("serviceCode", str(c.params, "serviceCode"), "notice", notice(n));
        });
        route("notice/lastNoticeYmdt", c -> m("lastNoticeYmdt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .format(java.time.Instant.ofEpochMilli(noticeTime()).atZone(java.time.ZoneOffset.UTC))));
        // last, as it takes every other get<Tag>List of the four list types
        route("(theme|icon|wallpaper|widgetPack)/get(\\w+)", c -> namedList(c));
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            Matcher m;
            if ((m = Pattern.compile("/img/(\\d+)x(\\d+)/([0-9A-Fa-f]{6})\\.png").matcher(path)).matches()) {
                send(ex, 200, "image/png", png(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3)));
            } else if ((m = Pattern.compile("/file/widget/(\\d+)\\.ldw").matcher(path)).matches()) {
                send(ex, 200, "application/zip", widgetFile(Integer.parseInt(m.group(1))));
            } else if ((m = Pattern.compile("/purchase/([^/]+)/confirm.*").matcher(path)).matches()) {
                Map<String, String> fields = form(text);
                fields.putAll(query);
                send(ex, 200, "application/json", gson.toJson(confirm(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8), fields)));
            } else if (path.equals("/service/analytics/platformLog")) {
                // the platform client's flush: a JSON array of events; its code "0" (a string) tells the client they are kept
                platformEvents.addAll(gson.fromJson(text, new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType()));
                send(ex, 200, "application/json", gson.toJson(m("code", "0")));
            } else if ((m = Pattern.compile("/sns/(userinfo|oauth2/refresh_token)").matcher(path)).matches()) {
                send(ex, 200, "application/json", gson.toJson(wechat(m.group(1), query)));
            } else if ((m = Pattern.compile("/api/v1/weather/(current|forecast|forecast/daily)").matcher(path)).matches()) {
                send(ex, 200, "application/json", gson.toJson(weather(m.group(1), query)));
            } else if ((m = Pattern.compile("/service/terms/(\\w+)\\.json").matcher(path)).matches()) {
                send(ex, 200, "text/html", html(m.group(1), str(need(data.getAsJsonObject("terms").get(m.group(1))))));
            } else if ((m = Pattern.compile("/notice/(list|view)Notice\\.nhn").matcher(path)).matches()) {
                send(ex, 200, "text/html", textPage("Notices", "notices", query.get("noticeNo")));
            } else if (path.equals("/help/listHelpCategory.nhn")) {
                send(ex, 200, "text/html", textPage("Help", "help", null));
            } else if (path.equals("/") && query.containsKey("src")) {
                send(ex, 200, "image/png", png(160, 160, colorOf(query.get("src"))));
            } else {
                api(ex, path.replaceFirst("^/(service/(v2/)?)?", "").replaceFirst("\\.json$", ""), query, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> query, String body) throws IOException {
        Route route = null;
        Matcher matcher = null;
        for (Route r : routes.values()) {
            matcher = r.pattern.matcher(path);
            if (matcher.matches()) {
                route = r;
                break;
            }
        }
        if (route == null) {
            System.err.println("content server: no route for " + ex.getRequestMethod() + " " + path);
            send(ex, 404, "text/plain", "no route for " + path);
            return;
        }
        Call call = new Call();
        call.path = matcher;
        JsonElement parsed = null;
        try {
            parsed = body.trim().startsWith("{") ? JsonParser.parseString(body) : null;
        } catch (com.google.gson.JsonParseException e) {
            System.err.println("content server: unreadable body for " + path + ": " + body);
        }
        call.params = parsed != null ? parsed.getAsJsonObject() : new JsonObject();
        query.forEach((k, v) -> call.params.addProperty(k, v));
        call.session = sessionOf(ex.getRequestHeaders().getFirst("Cookie"));
        call.account = accountOf(call);
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object payload = route.handler.handle(call);
            if (payload instanceof String) {
                send(ex, 200, "text/html", (String) payload);
                return;
            }
            answer.put("code", OK);
            answer.put("message", "OK");
            answer.put("payload", payload);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
            answer.put("payload", null);
        }
        if (call.session != null && path.startsWith("user/")) {
            ex.getResponseHeaders().add("Set-Cookie", "session=" + call.session + "; Path=/");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty() || raw.trim().startsWith("{")) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String sessionOf(String cookie) {
        if (cookie == null) return null;
        Matcher m = Pattern.compile("session=([^;\\s]+)").matcher(cookie);
        return m.find() ? m.group(1) : null;
    }

    /** The signed-in account of the session cookie, else one kept per install uuid. */
    private Account accountOf(Call c) {
        if (c.session != null && sessions.containsKey(c.session)) return accounts.get(sessions.get(c.session));
        JsonObject install = c.params.has("installStatus") && c.params.get("installStatus").isJsonObject()
                ? c.params.getAsJsonObject("installStatus") : new JsonObject();
        String key = "install:" + str(install, "uuid");
        return accounts.computeIfAbsent(key, Account::new);
    }

    private Account signedIn(Call c) throws ApiError {
        if (c.account.snsCode == null) throw new ApiError(UNAUTHORIZED, "sign in first");
        return c.account;
    }

    // ---------------------------------------------------------------- items as beans

    private static final Predicate<JsonObject> FREE = i -> num(i, "price", 0) == 0;
    private final Comparator<JsonObject> NEWEST = Comparator.comparingInt((JsonObject i) -> num(i, "created", 0)).reversed();
    private final Comparator<JsonObject> POPULAR = Comparator.comparingInt((JsonObject i) -> downloads(i)).reversed();

    private static Predicate<JsonObject> byType(int type) {
        return i -> type < 0 || num(i, "type", 0) == type;
    }

    private static Predicate<JsonObject> hasTag(int tagSeq) {
        return i -> ints(i, "tags").contains(tagSeq);
    }

    /** Other items of the same type that share a tag with the given one. */
    private static Predicate<JsonObject> related(JsonObject of) {
        return i -> of != null && num(i, "type", 0) == num(of, "type", 0) && num(i, "seq", 0) != num(of, "seq", 0)
                && ints(i, "tags").stream().anyMatch(ints(of, "tags")::contains);
    }

    private Comparator<JsonObject> sharedTagsFirst(JsonObject of) {
        return Comparator.comparingLong((JsonObject i) -> ints(i, "tags").stream().filter(ints(of, "tags")::contains).count())
                .reversed().thenComparing(POPULAR);
    }

    private int downloads(JsonObject i) {
        return num(i, "downloads", 0) + count("download:" + num(i, "seq", 0)) + count("purchase:" + num(i, "seq", 0));
    }

    private JsonObject item(int seq) {
        return items.stream().filter(i -> num(i, "seq", 0) == seq).findFirst().orElse(null);
    }

    private List<JsonObject> all(Predicate<JsonObject> which, Comparator<JsonObject> order) {
        return items.stream().filter(which).sorted(order).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static int typeOf(String tag) {
        return Arrays.asList(TYPE_TAGS).indexOf(tag);
    }

    private static String seqKey(int type) {
        return type == 4 ? "themeSeq" : TYPE_TAGS[type] + "Seq";
    }

    private String img(int w, int h, String color) {
        return base() + "/img/" + w + "x" + h + "/" + color + ".png";
    }

    private String thumb(JsonObject i) {
        int type = num(i, "type", 0);
        return type == 2 || type == 5 ? img(360, 640, str(i, "color")) : img(300, 300, str(i, "color"));
    }

    /** An item as the deco bean of its type: BaseTheme, BaseIcon, BaseWallpaper, BaseWidgetPack or BaseGallery. */
    private Map<String, Object> deco(JsonObject i, Account a) {
        int seq = num(i, "seq", 0), type = num(i, "type", 0), price = num(i, "price", 0);
        List<Integer> tags = ints(i, "tags");
        Map<String, Object> d = m(seqKey(type), seq, "displayName", str(i, "name"), "desc", str(i, "desc"),
                "price", price, "priceType", price == 0 ? 0 : 1, "tags", tags,
                "tagNames", tags.stream().map(t -> str(find(data.getAsJsonArray("tags"), t), "name")).collect(Collectors.toList()),
                "favoriteCount", num(i, "favorites", 0) + count("favorite:" + seq), "downloadCount", downloads(i),
                "thumbnailUrl", thumb(i), "shareThumbnailUrl", img(600, 315, str(i, "color")),
                "creator", str(i, "creator"), "company", str(i, "creator"), "useAllOS", true,
                "favorite", a.set(a.favorites, type).contains(seq), "downloaded", a.set(a.downloads, type).contains(seq),
                "purchased", a.purchased.containsKey(seq), "appRecommend", appRecommend(i), "cacheTime", System.currentTimeMillis());
        d.putAll(sale(i));
        JsonObject theme = i.has("theme") ? item(num(i, "theme", 0)) : null;
        switch (type) {
            case 0:
            case 4:
                d.put("themeType", type == 0 ? 0 : 3);
                d.put("preview", Arrays.asList(img(360, 640, str(i, "color")), img(360, 640, str(i, "color"))));
                d.put("thumbnailUrlSmall", img(150, 150, str(i, "color")));
                if (type == 4) d.put("widgetList", ((JsonArray) i.get("widgets")).asList().stream().map(w -> m(
                        "widgetSeq", num(w.getAsJsonObject(), "seq", 0), "widgetType", num(w.getAsJsonObject(), "widgetType", 0),
                        "minWidgetVersion", 1, "downloadUrl", base() + "/file/widget/" + num(w.getAsJsonObject(), "seq", 0) + ".ldw"))
                        .collect(Collectors.toList()));
                break;
            case 1:
                JsonObject app = find(data.getAsJsonArray("apps"), num(i, "app", 0));
                d.put("downloadUrl", img(192, 192, str(i, "color")));
                d.put("originalUrl", img(512, 512, str(i, "color")));
                d.put("iconId", "icon" + seq);
                d.put("appSeq", num(i, "app", 0));
                d.put("appName", str(app, "name"));
                d.put("linkPackage", str(app, "package"));
                d.put("backgroundColor", "#" + str(i, "color"));
                d.put("themeName", theme == null ? null : str(theme, "name"));
                d.put("themeSeq", theme == null ? 0 : num(theme, "seq", 0));
                break;
            case 2:
                d.put("wallpaperId", "wallpaper" + seq);
                d.put("downloadUrl", img(720, 1280, str(i, "color")));
                d.put("color", Integer.parseInt(str(i, "color"), 16));
                d.put("themeSeq", theme == null ? 0 : num(theme, "seq", 0));
                break;
            case 5:
                d.put("preview", img(360, 640, str(i, "color")));
                d.put("color", Integer.parseInt(str(i, "color"), 16));
                d.put("ratio", 1.7778f);
                d.put("usedItemList", ints(i, "used").stream().map(s -> cell(item(s))).collect(Collectors.toList()));
                break;
            default:
                break;
        }
        return d;
    }

    /** An item as a BaseCell of the card lists. */
    private Map<String, Object> cell(JsonObject i) {
        int seq = num(i, "seq", 0), price = num(i, "price", 0);
        Map<String, Object> cell = m("itemSeq", seq, "itemType", num(i, "type", 0), "title", str(i, "name"), "displayName", str(i, "name"),
                "desc", str(i, "desc"), "thumbnail", thumb(i), "color", Integer.parseInt(str(i, "color"), 16),
                "ratio", num(i, "type", 0) == 2 || num(i, "type", 0) == 5 ? 1.7778f : 1f,
                "downloadUrl", num(i, "type", 0) == 1 ? img(192, 192, str(i, "color")) : thumb(i),
                "price", price, "priceType", price == 0 ? 0 : 1, "viewCount", count("view:" + seq),
                "createDateTime", millis(num(i, "created", 0)));
        cell.putAll(sale(i));
        return cell;
    }

    /**
     * The sale fields of an item that the catalogue's sale holds, else none: its price cut by the sale's percent,
     * for a limited time that starts when the server starts and lasts the sale's days.
     */
    private Map<String, Object> sale(JsonObject i) {
        JsonObject sale = data.getAsJsonObject("sale");
        if (!ints(sale, "items").contains(num(i, "seq", 0))) return m();
        return m("discountType", "T", "discountedPrice", num(i, "price", 0) * (100 - num(sale, "percent", 0)) / 100,
                "discountStartDateTime", started, "discountEndDateTime", started + num(sale, "days", 1) * 24L * 3600 * 1000);
    }

    /** What a purchase of the item costs: its sale price while on sale, else its price. */
    private int priceNow(JsonObject i) {
        return (int) sale(i).getOrDefault("discountedPrice", num(i, "price", 0));
    }

    /** A collection as a cell whose sub items are its own items. */
    private Map<String, Object> collectionCell(JsonObject col) {
        List<JsonObject> its = all(collectionItems(col), POPULAR);
        return m("itemSeq", num(col, "seq", 0), "itemType", num(col, "itemType", 0), "title", str(col, "title"),
                "displayName", str(col, "title"), "thumbnail", img(600, 300, str(col, "color")),
                "color", Integer.parseInt(str(col, "color"), 16), "itemCount", its.size(),
                "subItems", page(its, 1, 6).stream().map(this::cell).collect(Collectors.toList()));
    }

    /** The type of the items a collection holds (theme 0, icon 1, wallpaper 2), which picks its screen. */
    private static int collectionType(JsonObject col) {
        return num(col, "itemType", 0) == 16 ? 0 : num(col, "itemType", 0) == 17 ? 1 : 2;
    }

    private Predicate<JsonObject> collectionItems(JsonObject col) {
        List<Integer> tags = ints(col, "tags");
        return byType(collectionType(col)).and(i -> ints(i, "tags").stream().anyMatch(tags::contains));
    }

    /** A page of cells: BaseCellList with hasMore. */
    private Map<String, Object> cells(Call c, Predicate<JsonObject> which, Comparator<JsonObject> order, String displayName) {
        List<JsonObject> list = all(which, order);
        int pageNo = num(c.params, "pageNo", 1), pageSize = num(c.params, "pageSize", 20);
        return m("pagingList", page(list, pageNo, pageSize).stream().map(this::cell).collect(Collectors.toList()),
                "hasMore", list.size() > pageNo * pageSize, "displayName", displayName, "empty", list.isEmpty(),
                "randomSeed", num(c.params, "randomSeed", 0));
    }

    /** A page of deco beans under the list key of the type's list bean. */
    private Map<String, Object> decoList(Call c, int type, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> list = all(byType(type).and(which), order);
        int pageNo = num(c.params, "pageNo", 1), pageSize = num(c.params, "pageSize", 30);
        String key = type == 0 ? "themeList" : type == 1 ? "iconList" : type == 4 ? "widgetPackList" : "wallpaperList";
        return m(key, page(list, pageNo, pageSize).stream().map(i -> deco(i, c.account)).collect(Collectors.toList()),
                "hasMore", list.size() > pageNo * pageSize, "totalCount", list.size(), "pagesize", pageSize);
    }

    /** The get&lt;Tag&gt;List paths that DecoListType names, for themes, icons, wallpapers and widget packs. */
    private Object namedList(Call c) throws ApiError {
        int type = typeOf(c.group(1));
        String tag = c.group(2).replaceAll("(List)+$", "");
        JsonObject p = c.params;
        int category = num(p, "categorySeq", 0), themeSeq = num(p, "themeSeq", 0), appSeq = num(p, "appSeq", 0);
        // Only the by-category lists filter by categorySeq.
        Predicate<JsonObject> which = i -> !tag.contains("Category") || num(i, "category", 0) == category;
        Comparator<JsonObject> order = NEWEST;
        switch (tag) {
            case "Top":
            case "Download":
            case "TopListByCategory":
            case "Icons":
                order = POPULAR;
                break;
            case "New":
            case "NewListByCategory":
            case "Category":
            case "Gallery":
                break;
            case "Free":
            case "TopFree":
                which = which.and(FREE);
                order = POPULAR;
                break;
            case "Purchase":
                which = which.and(i -> c.account.purchased.containsKey(num(i, "seq", 0)));
                break;
            case "Favorite":
                which = which.and(i -> c.account.set(c.account.favorites, num(i, "type", 0)).contains(num(i, "seq", 0)));
                break;
            case "RelatedTheme":
                type = 0;
                which = related(item(themeSeq));
                break;
            case "IncludeIcon":
                which = i -> num(i, "theme", 0) == themeSeq;
                break;
            case "RelatedIcon":
                which = related(item(num(p, "iconSeq", 0)));
                break;
            case "SimilarTopIcon":
            case "SimilarNewIcon":
            case "AppTopIcon":
            case "AppNewIcon":
                which = i -> num(i, "app", 0) == appSeq;
                order = tag.contains("Top") ? POPULAR : NEWEST;
                break;
            case "AppEtcIcon":
                which = i -> !i.has("app");
                break;
            case "Featured":
            case "BrowseApp":
                return m("browseAppList", data.getAsJsonArray("apps").asList().stream().map(e -> app(e.getAsJsonObject()))
                        .filter(a -> !"Featured".equals(tag) || (int) a.get("iconCount") > 0).collect(Collectors.toList()));
            default:
                throw new ApiError(BAD_REQUEST, "unknown list " + tag);
        }
        return decoList(c, type, which, order);
    }

    private Map<String, Object> app(JsonObject app) {
        long icons = items.stream().filter(i -> num(i, "app", -1) == num(app, "seq", 0)).count();
        return m("appSeq", num(app, "seq", 0), "appName", str(app, "name"), "thumbnailUrl", img(144, 144, str(app, "color")),
                "color", Integer.parseInt(str(app, "color"), 16), "iconCount", (int) icons);
    }

    private Object detail(Call c) throws ApiError {
        int type = typeOf(c.group(1));
        JsonObject i = need(item(num(c.params, seqKey(type), 0)));
        if (num(i, "type", -1) != type) throw new ApiError(NOT_FOUND, "no such " + c.group(1));
        Map<String, Object> d = deco(i, c.account);
        int seq = num(i, "seq", 0);
        if ("useItem".equals(c.group(2))) {
            if (num(i, "price", 0) > 0 && !c.account.purchased.containsKey(seq)) throw new ApiError(2007, "not purchased");
            c.account.set(c.account.downloads, type).add(seq);
            d.put("downloaded", true);
        }
        List<JsonObject> ofTheme = all(x -> num(x, "theme", 0) == seq, NEWEST);
        Predicate<JsonObject> galleriesUsing = x -> num(x, "type", 0) == 5 && ints(x, "used").contains(seq);
        JsonObject theme = i.has("theme") ? item(num(i, "theme", 0)) : null;
        switch (type) {
            case 0:
                d.put("wallpaperList", ofTheme.stream().filter(byType(2)).map(x -> deco(x, c.account)).collect(Collectors.toList()));
                d.put("iconList", ofTheme.stream().filter(byType(1)).map(x -> deco(x, c.account)).collect(Collectors.toList()));
                d.put("relatedGalleryList", all(galleriesUsing, NEWEST).stream().map(this::cell).collect(Collectors.toList()));
                d.put("recommendedWidgetPackList", page(all(byType(4), sharedTagsFirst(i)), 1, 4).stream().map(this::cell).collect(Collectors.toList()));
                break;
            case 1:
                d.put("relatedIconList", page(all(related(i), POPULAR), 1, 8).stream().map(x -> deco(x, c.account)).collect(Collectors.toList()));
                List<JsonObject> similar = all(byType(1).and(x -> num(x, "app", 0) == num(i, "app", -1) && num(x, "seq", 0) != seq), POPULAR);
                d.put("similarIconList", page(similar, 1, 8).stream().map(x -> deco(x, c.account)).collect(Collectors.toList()));
                d.put("similarIconHasMore", similar.size() > 8);
                d.put("relatedTheme", theme == null ? null : deco(theme, c.account));
                d.put("themeDownloaded", theme != null && c.account.set(c.account.downloads, 0).contains(num(theme, "seq", 0)));
                break;
            case 2:
                d.put("relatedTheme", theme == null ? null : deco(theme, c.account));
                d.put("themeDownloaded", theme != null && c.account.set(c.account.downloads, 0).contains(num(theme, "seq", 0)));
                d.put("relatedGalleryList", all(galleriesUsing, NEWEST).stream().map(this::cell).collect(Collectors.toList()));
                d.put("relatedCollectionList", data.getAsJsonArray("collections").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(col -> collectionItems(col).test(i)).map(this::collectionCell).collect(Collectors.toList()));
                break;
            case 4:
                d.put("wallpaperList", all(byType(2).and(x -> ints(x, "tags").stream().anyMatch(ints(i, "tags")::contains)), POPULAR)
                        .stream().map(x -> deco(x, c.account)).collect(Collectors.toList()));
                JsonObject iconPack = all(byType(0), sharedTagsFirst(i)).stream().findFirst().orElse(null);
                d.put("relatedIconPack", iconPack == null ? null : deco(iconPack, c.account));
                d.put("recommendedIconPackList", page(all(byType(0), sharedTagsFirst(i)), 1, 4).stream().map(this::cell).collect(Collectors.toList()));
                d.put("recommendedWidgetPackList", page(all(byType(4).and(x -> num(x, "seq", 0) != seq), sharedTagsFirst(i)), 1, 4)
                        .stream().map(this::cell).collect(Collectors.toList()));
                d.put("relatedGalleryList", all(galleriesUsing, NEWEST).stream().map(this::cell).collect(Collectors.toList()));
                break;
            default:
                break;
        }
        return d;
    }

    private Object itemState(Call c) throws ApiError {
        JsonObject i = need(item(num(c.params, "itemSeq", 0)));
        int type = num(i, "type", 0), themeSeq = num(c.params, "themeSeq", 0);
        return m("purchased", c.account.purchased.containsKey(num(i, "seq", 0)),
                "downloaded", c.account.set(c.account.downloads, type).contains(num(i, "seq", 0)),
                "themeDownloaded", themeSeq > 0 && c.account.set(c.account.downloads, 0).contains(themeSeq), "appRecommend", appRecommend(i));
    }

    /** An item of the app recommendation: a campaign app's install gives it (offerwall/eventCompleted with rewardType ITEM). */
    private static boolean appRecommend(JsonObject i) {
        return i.has("appRecommend") && i.get("appRecommend").getAsBoolean();
    }

    private Object favorite(Call c) throws ApiError {
        int type = typeOf(c.group(1));
        if (type < 0) throw new ApiError(BAD_REQUEST, "no such type " + c.group(1));
        int seq = num(c.params, seqKey(type), 0);
        need(item(seq));
        boolean add = "doFavorite".equals(c.group(2));
        if (add ? c.account.set(c.account.favorites, type).add(seq) : c.account.set(c.account.favorites, type).remove(seq)) {
            counters.merge("favorite:" + seq, add ? 1 : -1, Integer::sum);
        }
        return m();
    }

    private Object increase(Call c) {
        String kind = c.group(2).toLowerCase();
        if (kind.equals("massdownload")) {
            for (JsonElement e : c.params.getAsJsonArray("iconSeqList")) {
                counters.merge("download:" + e.getAsInt(), 1, Integer::sum);
                c.account.set(c.account.downloads, 1).add(e.getAsInt());
            }
            return m();
        }
        int type = typeOf(c.group(1));
        String key = type >= 0 ? seqKey(type) : c.group(1) + "Seq";
        int seq = num(c.params, key, 0);
        if (type >= 0 && (kind.equals("download") || kind.equals("purchase"))) c.account.set(c.account.downloads, type).add(seq);
        return count(type >= 0 ? kind : c.group(1) + kind.substring(0, 1).toUpperCase() + kind.substring(1), seq);
    }

    private Map<String, Object> count(String kind, int seq) {
        counters.merge(kind + ":" + seq, 1, Integer::sum);
        return m();
    }

    private Object userList(Call c) {
        int type = num(c.params, "itemType", 0);
        Account a = c.account;
        Predicate<JsonObject> which = "Favorite".equals(c.group(1)) ? i -> a.set(a.favorites, type).contains(num(i, "seq", 0))
                : "Download".equals(c.group(1)) ? i -> a.set(a.downloads, type).contains(num(i, "seq", 0))
                : i -> a.purchased.containsKey(num(i, "seq", 0));
        return decoList(c, type, which, NEWEST);
    }

    private Map<String, Object> userCounts(Account a) {
        Map<String, Object> favorite = new LinkedHashMap<>(), download = new LinkedHashMap<>();
        for (int type : new int[]{0, 1, 2, 4}) {
            favorite.put(TYPE_TAGS[type], a.set(a.favorites, type).size());
            download.put(TYPE_TAGS[type], a.set(a.downloads, type).size());
        }
        return m("favorite", favorite, "download", download);
    }

    private Object uploadUserData(Call c) {
        for (String what : new String[]{"favorite", "download"}) {
            JsonObject lists = c.params.has(what) ? c.params.getAsJsonObject(what) : new JsonObject();
            for (String tag : lists.keySet()) {
                if (typeOf(tag) < 0 || !lists.get(tag).isJsonArray()) continue;
                for (JsonElement e : lists.getAsJsonArray(tag)) {
                    c.account.set(what.equals("favorite") ? c.account.favorites : c.account.downloads, typeOf(tag)).add(e.getAsInt());
                }
            }
        }
        return userCounts(c.account);
    }

    // ---------------------------------------------------------------- start, tabs, categories, collections

    private Object startInfo(Call c) {
        if (c.account.snsCode != null && c.params.has("tags") && c.params.get("tags").isJsonArray()) c.account.tags = c.params.getAsJsonArray("tags");
        boolean offerwall = data.getAsJsonArray("campaigns").size() > 0;
        return m("nickname", c.account.nickname, "profile", c.account.profile, "inviteMission", runningEventSeq(),
                "useTelIcon", true, "offerwallAvailable", offerwall, "useSaicraftSearch", data.get("useSaicraftSearch").getAsBoolean(),
                "offerwallBannerMap", m("moreBanner", offerwall, "mypointsBanner", offerwall, "gnbBanner", offerwall,
                        "detailPopupBanner", false, "detailImageBanner", offerwall, "purchasePointBanner", offerwall),
                "startInfo", m("forceUpdateVersion", m("minimumVersion", str(data, "minimumVersion"), "enforce", olderThanMinimum(c)), "galleryTime", newestOf(5), "noticeTime", noticeTime(), "magazineTime", 0L,
                        "timeoutLogSamplingFactor", 100, "wallpaper", newestByTab("wallpaper"), "iconPack", newestByTab("iconpack"),
                        "widgetPack", newestByTab("widgetpack"), "tagStrategy", data.getAsJsonObject("tagStrategy")));
    }

    /** The seq of the invite event running today, 0 when none runs. */
    private int runningEventSeq() {
        return runningEvents().mapToInt(e -> num(e, "seq", 0)).findFirst().orElse(0);
    }

    /** The events running today (start and end days included). */
    private Stream<JsonObject> runningEvents() {
        int today = Integer.parseInt(java.time.LocalDate.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        return data.getAsJsonArray("events").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(e -> num(e, "start", 0) <= today && today <= num(e, "end", 0));
    }

    /** Whether the app version in the request's userAgent ("<name>/1.2.3 (...)") is below the catalogue's minimum. */
    private boolean olderThanMinimum(Call c) {
        Matcher v = Pattern.compile("/([\\d.]+)").matcher(String.valueOf(str(c.params, "userAgent")));
        if (!v.find()) return false;
        String[] app = v.group(1).split("\\."), min = str(data, "minimumVersion").split("\\.");
        for (int i = 0; i < Math.max(app.length, min.length); i++) {
            int a = i < app.length ? Integer.parseInt(app[i]) : 0, b = i < min.length ? Integer.parseInt(min[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private long noticeTime() {
        return data.getAsJsonArray("notices").asList().stream().mapToLong(n -> millis(num(n.getAsJsonObject(), "date", 0))).max().orElse(0L);
    }

    private long newestOf(int type) {
        return all(byType(type), NEWEST).stream().findFirst().map(i -> millis(num(i, "created", 0))).orElse(0L);
    }

    /** The newest item's time per sub tab of a section, keyed by tabSeq as the tab list gives them. */
    private Map<Integer, Long> newestByTab(String section) {
        Map<Integer, Long> map = new LinkedHashMap<>();
        for (JsonElement t : data.getAsJsonObject("tabs").getAsJsonArray(section)) {
            map.put(num(t.getAsJsonObject(), "tabSeq", 0), newestOf(num(t.getAsJsonObject(), "itemType", 0)));
        }
        return map;
    }

    /** A category's cells. Page 1 also carries its name, and a row of the tags its items use that opens each tag's list. */
    private Map<String, Object> categoryDetail(Call c) throws ApiError {
        int seq = num(c.params, "categorySeq", 0);
        JsonObject category = need(find(data.getAsJsonArray("categories"), seq));
        Predicate<JsonObject> inCategory = i -> num(i, "category", 0) == seq;
        Map<String, Object> page = cells(c, byType(-1).and(inCategory), NEWEST, str(category, "name"));
        if (num(c.params, "pageNo", 1) == 1) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tags")) {
                JsonObject tag = e.getAsJsonObject();
                if (!all(inCategory.and(hasTag(num(tag, "seq", 0))), NEWEST).isEmpty()) {
                    tags.add(m("itemSeq", num(tag, "seq", 0), "itemType", 9, "title", str(tag, "name"), "displayName", str(tag, "name")));
                }
            }
            page.put("nonPagingList", List.of(m("itemSeq", seq, "itemType", 25, "title", str(category, "name"), "subItems", tags)));
        }
        return page;
    }

    /** The wallpaper tab's categories, each with the count of its wallpapers, the type it lists. */
    private Object categories() {
        List<Map<String, Object>> list = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            List<JsonObject> its = all(byType(2).and(i -> num(i, "category", 0) == num(cat, "seq", 0)), NEWEST);
            Map<String, Object> bean = m("categorySeq", num(cat, "seq", 0), "categoryType", 0, "displayName", str(cat, "name"),
                    "thumbnail", img(300, 300, str(cat, "color")), "itemCount", its.size(), "hot", cat.get("hot").getAsBoolean(),
                    "isNew", !its.isEmpty() && its.get(0) == all(byType(2), NEWEST).get(0));
            list.add(bean);
            if (cat.get("hot").getAsBoolean()) hot.add(bean);
        }
        return m("categoryList", list, "hotCategoryList", hot, "lastUpdateDatetime", millis(20170601));
    }

    private Object tabList() {
        Map<String, Object> tabs = new LinkedHashMap<>();
        JsonObject all = data.getAsJsonObject("tabs");
        for (String name : all.keySet()) {
            List<Map<String, Object>> subTabs = all.getAsJsonArray(name).asList().stream().map(JsonElement::getAsJsonObject)
                    .map(t -> m("tabSeq", num(t, "tabSeq", 0), "title", str(t, "title"), "tabType", num(t, "tabType", 0),
                            "modifiedDateTime", newestOf(num(t, "itemType", 0)), "scheme", "linedeco://" + ("iconpack".equals(name) ? "pack" : name) + "/" + str(t, "title").toLowerCase().replace(" ", "")))
                    .collect(Collectors.toList());
            tabs.put(name, m("subTabs", subTabs, "defaultTabIndex", 0, "banners", banners(name).stream().map(b -> m(
                    "bannerSeq", num(b, "seq", 0), "thumbnailUrl", img(720, 240, str(b, "color")), "endpage", str(b, "endpage"),
                    "endPageItemType", num(b, "endPageItemType", 0))).collect(Collectors.toList())));
        }
        List<JsonObject> more = banners("more");
        Map<String, Object> moreBanner = more.isEmpty() ? null : banner(more.get(0));
        tabs.put("more", m("magazineTime", 0L, "galleryTime", newestOf(5), "noticeTime", noticeTime(),
                "inviteMission", runningEventSeq()));
        tabs.put("loginBeforeBanner", moreBanner);
        tabs.put("loginAfterBanner", moreBanner);
        tabs.put("myBanner", moreBanner);
        return tabs;
    }

    private List<JsonObject> banners(String tab) {
        return data.getAsJsonArray("banners").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(b -> tab.equals(str(b, "tab"))).collect(Collectors.toList());
    }

    private Map<String, Object> banner(JsonObject b) {
        return m("bannerSeq", num(b, "seq", 0), "displayName", str(b, "name"), "subCopy", str(b, "subCopy"),
                "thumbnailUrl", img(720, 240, str(b, "color")), "color", Integer.parseInt(str(b, "color"), 16),
                "bannerType", num(b, "bannerType", 0), "endpage", str(b, "endpage"));
    }

    private Map<String, Object> bannerCell(JsonObject b) {
        return m("itemSeq", num(b, "seq", 0), "itemType", num(b, "bannerType", 8), "title", str(b, "name"), "displayName", str(b, "name"),
                "desc", str(b, "subCopy"), "thumbnail", img(720, 240, str(b, "color")), "color", Integer.parseInt(str(b, "color"), 16),
                "ratio", 3f, "scheme", str(b, "endpage"));
    }

    /** tab/getTabItemList: the sub tab's type decides what it lists (featured mix, top, new, pick, for you). */
    private Object tabItems(Call c) throws ApiError {
        int tabSeq = num(c.params, "tabSeq", 0);
        JsonObject tab = null;
        String section = null;
        JsonObject tabs = data.getAsJsonObject("tabs");
        for (String name : tabs.keySet()) {
            for (JsonElement e : tabs.getAsJsonArray(name)) {
                if (num(e.getAsJsonObject(), "tabSeq", 0) == tabSeq) {
                    tab = e.getAsJsonObject();
                    section = name;
                }
            }
        }
        if (tab == null) throw new ApiError(NOT_FOUND, "no tab " + tabSeq);
        int type = num(tab, "itemType", 0), seed = num(c.params, "randomSeed", 0);
        switch (num(tab, "tabType", 0)) {
            case 0: {
                Map<String, Object> page = cells(c, byType(type), POPULAR, str(tab, "title"));
                // page 1 carries the header cells: the section's banners and the collections of the tab's type
                if (num(c.params, "pageNo", 1) <= 1) {
                    List<Object> header = new ArrayList<>();
                    banners(section).forEach(b -> header.add(bannerCell(b)));
                    data.getAsJsonArray("collections").asList().stream().map(JsonElement::getAsJsonObject)
                            .filter(col -> collectionType(col) == type).forEach(col -> header.add(collectionCell(col)));
                    page.put("nonPagingList", header);
                }
                return page;
            }
            case 1: {
                // a collection sub tab lists the collections of the tab's type, each row with its first items
                List<JsonObject> cols = data.getAsJsonArray("collections").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(col -> collectionType(col) == type).collect(Collectors.toList());
                int pageNo = num(c.params, "pageNo", 1), pageSize = num(c.params, "pageSize", 20);
                return m("pagingList", page(cols, pageNo, pageSize).stream().map(this::collectionCell).collect(Collectors.toList()),
                        "hasMore", cols.size() > pageNo * pageSize, "displayName", str(tab, "title"), "empty", cols.isEmpty(), "randomSeed", seed);
            }
            case 3:
                return cells(c, byType(type), NEWEST, str(tab, "title"));
            case 8:
                return homeCells(c);
            case 5:
                return cells(c, byType(type), Comparator.comparingInt((JsonObject i) -> (num(i, "seq", 0) * 31 + seed) % 17), str(tab, "title"));
            case 7: {
                Set<Integer> tags = new HashSet<>();
                if (c.params.has("tags") && c.params.get("tags").isJsonArray()) c.params.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsInt()));
                return cells(c, byType(type), Comparator.comparingLong((JsonObject i) -> ints(i, "tags").stream().filter(tags::contains).count())
                        .reversed().thenComparing(POPULAR), str(tab, "title"));
            }
            default:
                return cells(c, byType(type), POPULAR, str(tab, "title"));
        }
    }

    private Object collectionDetail(Call c, JsonObject col) {
        Map<String, Object> page = cells(c, collectionItems(col), POPULAR, str(col, "title"));
        return m("collectionSeq", num(col, "seq", 0), "title", str(col, "title"), "desc", str(col, "desc"),
                "headImagePath", img(720, 360, str(col, "color")), "headImageWidth", 720, "headImageHeight", 360,
                "shareThumbnailUrl", img(600, 315, str(col, "color")),
                "tagNames", ints(col, "tags").stream().map(t -> str(find(data.getAsJsonArray("tags"), t), "name")).collect(Collectors.toList()),
                "useAllOS", true, "columnCount", num(col, "itemType", 0) == 18 ? 3 : 2, "totalCount", all(collectionItems(col), POPULAR).size(),
                "randomSeed", num(c.params, "randomSeed", 0), "hasMore", page.get("hasMore"), "pagingList", page.get("pagingList"),
                "relatedCollectionList", data.getAsJsonArray("collections").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(o -> num(o, "seq", 0) != num(col, "seq", 0) && num(o, "itemType", 0) == num(col, "itemType", 0))
                        .map(this::collectionCell).collect(Collectors.toList()));
    }

    private Object tagDetail(Call c) throws ApiError {
        String name = str(c.params, "tagName");
        JsonObject tag = data.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(t -> str(t, "name").equalsIgnoreCase(String.valueOf(name).replace("#", ""))).findFirst().orElse(null);
        need(tag);
        int type = num(c.params, "itemType", 2);
        Map<String, Object> page = cells(c, byType(type).and(hasTag(num(tag, "seq", 0))), POPULAR, "#" + str(tag, "name"));
        return m("collectionSeq", num(tag, "seq", 0), "title", "#" + str(tag, "name"), "tagNames", Collections.singletonList(str(tag, "name")),
                "useAllOS", true, "columnCount", 3, "totalCount", countMatches(type, str(tag, "name")), "randomSeed", num(c.params, "randomSeed", 0),
                "hasMore", page.get("hasMore"), "pagingList", page.get("pagingList"));
    }

    /**
     * The home sub tab (tabType 8): the home banners rolling on top, a limited sale of the paid items, and every
     * collection in one group (group seq 0, each collection named by its order in the group).
     */
    private Object homeCells(Call c) {
        List<Object> rows = new ArrayList<>();
        if (num(c.params, "pageNo", 1) <= 1) {
            List<Object> top = banners("home").stream().map(this::bannerCell).collect(Collectors.toList());
            if (!top.isEmpty()) rows.add(m("itemSeq", 1, "itemType", 27, "title", "Top", "subItems", top));
            List<Object> sale = page(all(i -> !sale(i).isEmpty(), POPULAR), 1, 6).stream().map(this::cell).collect(Collectors.toList());
            if (!sale.isEmpty()) rows.add(m("itemSeq", 2, "itemType", 145, "title", "Limited sale", "itemCount", sale.size(), "subItems", sale));
            List<Object> group = new ArrayList<>();
            JsonArray cols = data.getAsJsonArray("collections");
            for (int order = 1; order <= cols.size(); order++) {
                Map<String, Object> cell = collectionCell(cols.get(order - 1).getAsJsonObject());
                cell.put("itemOrder", order);
                group.add(cell);
            }
            rows.add(m("itemSeq", 0, "itemType", 23, "title", "Collections", "itemCount", group.size(), "subItems", group));
        }
        return m("pagingList", rows, "hasMore", false);
    }

    private Object unifiedCollection(Call c) throws ApiError {
        JsonArray cols = data.getAsJsonArray("collections");
        JsonObject col = find(cols, num(c.params, "groupSeq", 0));
        int order = num(c.params, "itemOrder", 0);
        if (col == null && order >= 1 && order <= cols.size()) col = cols.get(order - 1).getAsJsonObject();
        need(col);
        Map<String, Object> page = cells(c, collectionItems(col), POPULAR, str(col, "title"));
        // the collection's own cell, the bridge's title card, comes with page 1 only
        return m("detail", num(c.params, "pageNo", 1) <= 1 ? collectionCell(col) : null, "collectionSeq", num(col, "seq", 0),
                "title", str(col, "title"), "pagingList", page.get("pagingList"), "hasMore", page.get("hasMore"));
    }

    private Object saleWidgets(Call c) {
        Map<String, Object> page = cells(c, byType(4).and(i -> !sale(i).isEmpty()), POPULAR, "Limited sale");
        page.put("nonPagingList", page.get("pagingList"));
        return page;
    }

    private Object popups() {
        return m("popupBannerList", data.getAsJsonArray("popups").asList().stream().map(JsonElement::getAsJsonObject)
                        .map(p -> m("popupSeq", num(p, "seq", 0), "thumbnailUrl", img(600, 800, str(p, "color")),
                                "endpage", str(p, "endpage"), "dismissDays", num(p, "dismissDays", 1))).collect(Collectors.toList()),
                "eventWebViewList", runningEvents().map(e -> m("eventSeq", num(e, "seq", 0), "loginRequired", true)).collect(Collectors.toList()));
    }

    private Object weatherWallpapers() {
        Map<String, Object> states = new LinkedHashMap<>();
        List<JsonObject> walls = all(byType(2), NEWEST);
        int n = 0;
        for (String state : data.getAsJsonObject("weatherStates").keySet()) {
            JsonObject w = walls.get(n++ % walls.size());
            states.put(state, Collections.singletonList(m("weatherState", state, "itemSeq", num(w, "seq", 0), "itemType", 2,
                    "downloadUrl", img(720, 1280, str(w, "color")), "color", "#" + str(w, "color"))));
        }
        return states;
    }

    private Object launcherTabs(Call c) {
        List<Map<String, Object>> categories = data.getAsJsonArray("categories").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(cat -> items.stream().anyMatch(i -> num(i, "type", 0) == 1 && num(i, "category", 0) == num(cat, "seq", 0)))
                .map(cat -> m("categorySeq", num(cat, "seq", 0), "displayName", str(cat, "name"),
                        "thumbnailUrl", img(200, 200, colorOf(str(cat, "name"))))).collect(Collectors.toList());
        return m("subTabs", categories, "categories", categories, "defaultTabIndex", 0);
    }

    /** The app of each icon that stands for one, keyed by the icon's iconId as the app looks it up. */
    private Object iconMapping() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (JsonObject icon : all(byType(1).and(i -> i.has("app")), NEWEST)) {
            JsonObject app = find(data.getAsJsonArray("apps"), num(icon, "app", 0));
            String iconId = "icon" + num(icon, "seq", 0);
            map.put(iconId, m("appName", str(app, "name"), "appKeyword", str(app, "keyword"), "notKeyword", "",
                    "searchExcept", "", "androidPackage", str(app, "package"), "iconId", iconId));
        }
        return m("iconMappingListTime", millis(20170601), "iconMappingList", map);
    }

    private Object iconPush(Call c) {
        JsonObject app = data.getAsJsonArray("apps").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(a -> str(a, "package").equals(str(c.params, "packageName"))).findFirst().orElse(null);
        if (app == null) return m("pushSeq", 0, "use", 0);
        long icons = items.stream().filter(i -> num(i, "app", -1) == num(app, "seq", 0)).count();
        return m("pushSeq", 100 + num(app, "seq", 0), "use", icons > 0 ? 1 : 0, "notiType", 1, "silent", 0,
                "title", icons + " icons for " + str(app, "name"), "headline", "New icons for " + str(app, "name"),
                "xhdpiNotiIcon", img(96, 96, str(app, "color")), "xhdpiNotiDetail", img(720, 360, str(app, "color")),
                "xhdpiPopup", img(600, 800, str(app, "color")), "scheme", "linedeco://icon/app/" + num(app, "seq", 0));
    }

    private Map<String, Object> push(JsonObject p) throws ApiError {
        need(p);
        return m("pushSeq", num(p, "seq", 0), "use", 1, "notiType", 1, "silent", 0, "title", str(p, "title"),
                "headline", str(p, "headline"), "xhdpiNotiIcon", img(96, 96, str(p, "color")),
                "xhdpiNotiDetail", img(720, 360, str(p, "color")), "xhdpiPopup", img(600, 800, str(p, "color")), "scheme", str(p, "scheme"));
    }

    // ---------------------------------------------------------------- search

    private boolean matches(JsonObject i, String query) {
        String q = String.valueOf(query).trim().toLowerCase().replace("#", "");
        return !q.isEmpty() && (str(i, "name").toLowerCase().contains(q)
                || ints(i, "tags").stream().anyMatch(t -> str(find(data.getAsJsonArray("tags"), t), "name").toLowerCase().contains(q)));
    }

    private Object search(Call c) {
        String query = str(c.params, "query");
        int type = num(c.params, "itemType", -1);
        Map<String, Object> page = cells(c, byType(type).and(i -> matches(i, query)), POPULAR, query);
        if (c.params.has("itemCounts") && c.params.get("itemCounts").getAsBoolean()) {
            page.put("itemCounts", m("iconPack", countMatches(0, query), "icon", countMatches(1, query),
                    "wallpaper", countMatches(2, query), "widgetPack", countMatches(4, query)));
        }
        return page;
    }

    private int countMatches(int type, String query) {
        return (int) items.stream().filter(byType(type)).filter(i -> matches(i, query)).count();
    }

    private Object suggestions(String query) {
        String q = String.valueOf(query).trim().toLowerCase();
        Set<String> words = new java.util.TreeSet<>();
        data.getAsJsonArray("tags").forEach(t -> words.add(str(t.getAsJsonObject(), "name")));
        items.forEach(i -> words.add(str(i, "name")));
        return m("query", query, "suggestions", words.stream().filter(w -> !q.isEmpty() && w.toLowerCase().startsWith(q)).limit(10).collect(Collectors.toList()));
    }

    private Object popularQueries() {
        return m("query", data.getAsJsonArray("queries").asList().stream().map(JsonElement::getAsString)
                .sorted(Comparator.comparingInt((String q) -> -items.stream().filter(i -> matches(i, q)).mapToInt(this::downloads).sum()))
                .collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- users and events

    private Object signIn(Call c) throws ApiError {
        String sns = str(c.params, "snsCode"), openId = str(c.params, "openId");
        // LINE and Facebook send no open id: their server would learn the owner of the token from
        // the SNS. The stand-ins have one local account each, which is taken as this install's own.
        if (openId == null && c.params.has("installStatus") && c.params.get("installStatus").isJsonObject()) {
            openId = "install:" + str(c.params.getAsJsonObject("installStatus"), "uuid");
        }
        if (sns == null || openId == null || str(c.params, "accessToken") == null) throw new ApiError(3001, "no credentials");
        String key = sns + ":" + openId;
        Account a = accounts.get(key);
        int reward = 0;
        if (a == null) {
            if ("login".equals(c.group(1))) throw new ApiError(3001, "not joined");
            a = new Account(key);
            a.userSeq = ++nextSeq;
            a.snsCode = sns;
            a.openId = openId;
            Account before = c.account;
            a.favorites.putAll(before.favorites);
            a.downloads.putAll(before.downloads);
            reward = num(data, "firstLoginReward", 0);
            a.freeCoin += reward;
            accounts.put(key, a);
        }
        if (c.params.has("nickname")) a.nickname = str(c.params, "nickname");
        if (c.params.has("profile")) a.profile = str(c.params, "profile");
        c.session = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.userSeq;
        sessions.put(c.session, key);
        Map<String, Object> user = user(a);
        user.put("firstLoginReward", reward);
        return user;
    }

    private Map<String, Object> user(Account a) {
        return m("billingId", "B" + a.userSeq, "tags", a.tags, "firstLoginReward", 0);
    }

    private Object accessToken(Call c) throws ApiError {
        String code = str(c.params, "code");
        if (code == null || code.isEmpty()) throw new ApiError(3001, "no code");
        String openId = "wx" + Integer.toHexString(code.hashCode());
        return m("accessToken", "token-" + code, "refreshToken", "refresh-" + code, "openId", openId, "expiresIn", 7200L);
    }

    private Object event(Call c) throws ApiError {
        List<String> friends = new ArrayList<>();
        if (c.params.has("lineFriends") && c.params.get("lineFriends").isJsonArray())
            c.params.getAsJsonArray("lineFriends").forEach(f -> friends.add(f.getAsString()));
        Account a = c.account;
        // the friends' status needs no event: the invite without a running event asks it with eventSeq 0
        if ("getFriendStatus".equals(c.group(1))) {
            return m("joined", friends.stream().filter(f -> accounts.values().stream().anyMatch(x -> f.equals(x.openId))).collect(Collectors.toList()),
                    "invited", friends.stream().filter(a.invitedFriends::contains).collect(Collectors.toList()));
        }
        JsonObject e = need(find(data.getAsJsonArray("events"), num(c.params, "eventSeq", 0)));
        if ("doEvent".equals(c.group(1))) {
            signedIn(c);
            for (String f : friends) {
                if (a.invitedFriends.size() < num(e, "totalInviteCount", 0) && a.invitedFriends.add(f)) a.freeCoin += num(e, "reward", 0);
            }
        }
        int invited = a.invitedFriends.size(), reward = num(e, "reward", 0);
        return m("eventSeq", num(e, "seq", 0), "eventType", num(e, "eventType", 0), "reward", reward, "totalReward", num(e, "totalReward", 0),
                "eventStartDatetime", millis(num(e, "start", 0)), "eventEndDatetime", millis(num(e, "end", 0)), "enabled", true,
                "totalInviteCount", num(e, "totalInviteCount", 0), "currentInviteCount", invited, "friendCount", invited,
                "missions", Arrays.asList(m("friendCount", 1, "reward", reward),
                        m("friendCount", (num(e, "totalInviteCount", 0) + 1) / 2, "reward", reward * ((num(e, "totalInviteCount", 0) + 1) / 2)),
                        m("friendCount", num(e, "totalInviteCount", 0), "reward", num(e, "totalReward", 0))));
    }

    private String eventPage(Call c) throws ApiError {
        JsonObject e = need(find(data.getAsJsonArray("events"), num(c.params, "eventSeq", 0)));
        return html(str(e, "title"), str(e, "body") + " You invited " + c.account.invitedFriends.size() + " friends.");
    }

    /** A plain page of the catalogue's notices or help topics (the one whose seq is given, else all): each title and its contents. */
    private String textPage(String title, String list, String seq) {
        StringBuilder body = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject n = e.getAsJsonObject();
            if (seq == null || seq.equals(String.valueOf(num(n, "seq", 0)))) {
                body.append("<h2>").append(str(n, "title")).append("</h2>").append(str(n, "contents"));
            }
        }
        return html(title, body.toString());
    }

    private static long millis(int yyyymmdd) {
        return yyyymmdd <= 0 ? 0L :  java.time.LocalDate.of(yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100).atStartOfDay(java.time.ZoneOffset.UTC)
                .toInstant().toEpochMilli();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    private Map<String, Object> notice(JsonObject n) {
        return m("contents", str(n, "contents"), "show", n.get("show").getAsBoolean());
    }

    // ---------------------------------------------------------------- coins, orders, purchases, offerwall

    private Object products() {
        return m("list", data.getAsJsonArray("products").asList().stream().map(JsonElement::getAsJsonObject)
                .map(p -> m("itemId", str(p, "productId"), "title", num(p, "coin", 0) + " coins", "currency", str(p, "currency"),
                        "price", str(p, "price"), "coin", num(p, "coin", 0), "bonusCoin", num(p, "bonus", 0),
                        "bounsCoinsPercentage", num(p, "bonus", 0) * 100 / Math.max(1, num(p, "coin", 1)))).collect(Collectors.toList()));
    }

    private JsonObject product(String productId) {
        return data.getAsJsonArray("products").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(p -> str(p, "productId").equals(productId)).findFirst().orElse(null);
    }

    private Object reserve(Call c) throws ApiError {
        String productId = str(c.params, "productId");
        if (product(productId) == null) throw new ApiError(2001, "no product " + productId);
        String orderId = "ORD" + (++nextSeq);
        orders.put(orderId, new Order(orderId, productId, c.account));
        return m("status", "0", "orderId", orderId);
    }

    /** The billing confirm: status 0 only for an order in paidOrders; the first such confirm credits the coins. */
    private Map<String, Object> confirm(String orderId, Map<String, String> fields) {
        Order order = orders.get(orderId);
        // the confirm's own status codes: 0 paid, 1 not paid, 2 no such order (the app shows them as 401 and 402)
        if (order == null) return m("status", 2, "msg", "no such order", "errorCode", "ORDER_NOT_FOUND", "retriable", false);
        if (!paidOrders.contains(orderId)) return m("status", 1, "msg", "not paid", "errorCode", "NOT_PAID", "retriable", false);
        synchronized (order) {
            if (!order.credited) {
                JsonObject p = product(order.productId);
                order.credited = true;
                order.account.paidCoin += num(p, "coin", 0) + num(p, "bonus", 0);
                order.account.paidUsd += p.get("price").getAsDouble();
                order.account.paymentHistory.add(0, m("title", num(p, "coin", 0) + " coins", "memo", str(p, "price") + " " + str(p, "currency"),
                        "chargeType", 1, "cancel", false, "paymentDate", System.currentTimeMillis(),
                        "expireDate", System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
            }
        }
        return m("status", 0, "msg", "confirmed", "errorCode", "", "returnParam", orderId, "retriable", false);
    }

    private Map<String, Object> coinBalance(Account a) {
        return m("coin", m("freeCoin", a.freeCoin, "paidCoin", a.paidCoin, "totalCoin", a.freeCoin + a.paidCoin));
    }

    /** purchase/purchase: spends free coins first, then paid ones; the answer's own code 2002 tells the coins still needed. */
    private Object purchase(Call c) throws ApiError {
        Account a = c.account;
        JsonObject i = need(item(num(c.params, "itemSeq", 0)));
        int seq = num(i, "seq", 0), price = priceNow(i);
        if (price == 0) throw new ApiError(FREE_ITEM, "free item");
        if (a.purchased.containsKey(seq)) throw new ApiError(ALREADY_PURCHASED, "already purchased");
        if (a.snsCode == null) return m("code", INVALID_USER, "needCoin", price);
        synchronized (a) {
            if (a.freeCoin + a.paidCoin < price) return m("code", NEED_MORE_COIN, "needCoin", price - a.freeCoin - a.paidCoin);
            int fromFree = Math.min(a.freeCoin, price);
            a.freeCoin -= fromFree;
            a.paidCoin -= price - fromFree;
            a.purchased.put(seq, System.currentTimeMillis());
            a.purchaseHistory.add(0, m("paymentDate", System.currentTimeMillis(), "title", str(i, "name"), "itemType", num(i, "type", 0),
                    "seq", a.purchaseHistory.size() + 1, "itemSeq", seq, "useCoin", price, "paySeq", "P" + (++nextSeq),
                    "cancel", false, "expired", false, "chargeType", fromFree == price ? 0 : 1));
        }
        counters.merge("purchase:" + seq, 1, Integer::sum);
        return m("code", 0, "needCoin", 0);
    }

    private Object history(Call c) {
        List<Map<String, Object>> list = "purchase".equals(c.group(1)) ? c.account.purchaseHistory : c.account.paymentHistory;
        int pageNo = num(c.params, "pageNo", 1), pageSize = num(c.params, "pageSize", 25);
        return m("purchase".equals(c.group(1)) ? "purchaseHistory" : "paymentHistory", page(list, pageNo, pageSize),
                "hasMore", list.size() > pageNo * pageSize);
    }

    private Object campaigns(Call c) {
        Account a = c.account;
        return m("campaigns", data.getAsJsonArray("campaigns").asList().stream().map(JsonElement::getAsJsonObject).map(x -> m(
                        "campaignTitle", str(x, "title"), "campaignDescription", str(x, "description"), "missionDescription", str(x, "mission"),
                        "rewardQuantity", num(x, "reward", 0), "rewardUnit", "coin", "campaignType", str(x, "type"), "servicePaidType", "FREE",
                        "installComplete", a.campaignsDone.contains(String.valueOf(num(x, "seq", 0))),
                        "landingUrl", "market://details?id=" + str(x, "package"), "packageName", str(x, "package"), "packageName", str(x, "package"),
                        "images", Collections.singletonList(m("imageType", "ICON", "url", img(144, 144, str(x, "color")))),
                        "userCampaignTicket", m("campaignSeq", num(x, "seq", 0))))
                        .collect(Collectors.toList()),
                "cacheDuration", 600000L, "eventCompleteLimit", 86400000L, "randomFrontCampaignSize", 0);
    }

    private Object campaignDone(Call c) throws ApiError {
        JsonObject ticket = c.params.has("userCampaignTicket") ? c.params.getAsJsonObject("userCampaignTicket") : new JsonObject();
        JsonObject campaign = need(find(data.getAsJsonArray("campaigns"), num(ticket, "campaignSeq", 0)));
        if (c.account.campaignsDone.add(String.valueOf(num(campaign, "seq", 0)))) c.account.freeCoin += num(campaign, "reward", 0);
        // an app recommendation's install (rewardType ITEM) also gives the recommended item named by rewardValue
        JsonObject i = "ITEM".equals(str(c.params, "rewardType")) ? item(num(c.params, "rewardValue", 0)) : null;
        if (i != null && appRecommend(i)) c.account.purchased.putIfAbsent(num(i, "seq", 0), System.currentTimeMillis());
        return m();
    }

    // ---------------------------------------------------------------- WeChat's web API

    /**
     * WeChat's token refresh and user info for the tokens user/getAccessToken made from a sign-in code: "refresh-CODE"
     * gives a new "token-CODE.TIME"; a "token-CODE" token belongs to the open id getAccessToken gave; any other token
     * gets WeChat's error answer.
     */
    private Map<String, Object> wechat(String what, Map<String, String> query) {
        boolean refresh = what.startsWith("oauth2");
        // WeChat's refresh endpoint also needs appid and grant_type and checks them, and its user
        // info endpoint also takes lang; this stub reads only refresh_token, or access_token and
        // openid, and ignores every other query parameter.
        String prefix = refresh ? "refresh-" : "token-", token = query.getOrDefault(refresh ? "refresh_token" : "access_token", "");
        String code = token.substring(Math.min(prefix.length(), token.length())).replaceFirst("\\..*$", "");
        if (!token.startsWith(prefix) || code.isEmpty()) return m("errcode", 40001, "errmsg", "invalid credential");
        // WeChat gives one stable open id per user and app whatever the code; this stub derives
        // the open id from the sign-in code's hash, so two sign-ins with different codes get two
        // different open ids.
        String openId = "wx" + Integer.toHexString(code.hashCode());
        if (refresh) {
            // WeChat sends expires_in as a JSON number and issues a token it can later revoke or
            // let expire; this stub sends it as the string "7200" and never expires the tokens it
            // makes, since user info accepts any "token-CODE" form.
            return m("access_token", "token-" + code + "." + System.currentTimeMillis(), "expires_in", "7200", "refresh_token", token, "openid", openId, "scope", "snsapi_userinfo");
        }
        if (!openId.equals(query.get("openid"))) return m("errcode", 40003, "errmsg", "invalid openid");
        // WeChat answers with the signed-in user's own profile and also a privilege list; this
        // stub gives the same nickname, sex and place for every open id, leaves privilege out, and
        // makes only the avatar link depend on the open id.
        return m("openid", openId, "nickname", "WeChat User", "sex", 1, "province", "Guangdong", "city", "Shenzhen", "country", "CN",
                "headimgurl", img(132, 132, colorOf(openId)));
    }

    // ---------------------------------------------------------------- weather

    /** The towel weather API: the nearest city of the catalogue, its weather now and a forecast built from it. */
    private Map<String, Object> weather(String what, Map<String, String> query) {
        double lat = Double.parseDouble(query.getOrDefault("lat", "0")), lon = Double.parseDouble(query.getOrDefault("lon", "0"));
        JsonObject city = data.getAsJsonArray("cities").asList().stream().map(JsonElement::getAsJsonObject)
                .min(Comparator.comparingDouble(x -> Math.hypot(x.get("lat").getAsDouble() - lat, x.get("lon").getAsDouble() - lon))).get();
        Map<String, Object> cityBean = m("name", str(city, "name"), "enName", str(city, "enName"),
                "latitude", city.get("lat").getAsDouble(), "longitude", city.get("lon").getAsDouble());
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        if ("current".equals(what)) {
            return m("code", 0, "message", "OK", "result", m("city", cityBean, "weather", weatherOf(city, now.format(format), 0)));
        }
        boolean daily = what.endsWith("daily");
        List<Object> list = new ArrayList<>();
        for (int n = 0; n < (daily ? 7 : 8); n++) {
            list.add(weatherOf(city, (daily ? now.plusDays(n) : now.plusHours(3L * n)).format(format), n));
        }
        return m("code", 0, "message", "OK", "result", m("city", cityBean, "weathers", list));
    }

    private Map<String, Object> weatherOf(JsonObject city, String dateTime, int step) {
        double swing = Math.sin(step) * 2;
        return m("weatherId", num(city, "weatherId", 800), "temperature", city.get("temp").getAsDouble() + swing,
                "minTemperature", city.get("min").getAsDouble() + swing, "maxTemperature", city.get("max").getAsDouble() + swing,
                "dateTime", dateTime);
    }

    // ---------------------------------------------------------------- files

    private static byte[] png(int w, int h, String color) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048)), BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color, 16);
        int[] row = new int[image.getWidth()];
        Arrays.fill(row, rgb);
        for (int y = 0; y < image.getHeight(); y++) image.setRGB(0, y, image.getWidth(), 1, row, 0, image.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String colorOf(String text) {
        return String.format("%06X", (text.hashCode() & 0x7F7F7F) | 0x404040);
    }

    /** A widget file (.ldw): a zip of info.ini, data.json (the widget's objects), its background image and the images its further objects name. */
    private byte[] widgetFile(int widgetSeq) throws IOException, ApiError {
        JsonObject pack = null, widget = null;
        for (JsonObject i : items) {
            if (!i.has("widgets")) continue;
            for (JsonElement w : i.getAsJsonArray("widgets")) {
                if (num(w.getAsJsonObject(), "seq", 0) == widgetSeq) {
                    pack = i;
                    widget = w.getAsJsonObject();
                }
            }
        }
        need(widget);
        int w = num(widget, "width", 200), h = num(widget, "height", 200);
        List<Object> objects = new ArrayList<>(Arrays.asList(
                        m("name", "background", "type", "image", "position", m("left", 0, "top", 0, "right", w, "bottom", h),
                                "resources", m("image", "bg.png")),
                        m("name", "text", "type", "text", "position", m("left", 0, "top", 0, "right", w, "bottom", h),
                                "gravity", Collections.singletonList("center"), "textSize", h / 3, "text", str(widget, "text"),
                                "color", str(widget, "textColor"), "custom", Collections.singletonList("color"), "resources", m())));
        // further objects of the catalogue's widget (calendar arrows, cleaner animation...), each image they name made here
        Set<String> images = new java.util.TreeSet<>();
        for (JsonElement o : widget.has("objects") ? widget.getAsJsonArray("objects") : new JsonArray()) {
            objects.add(o);
            if (o.getAsJsonObject().has("resources"))
                o.getAsJsonObject().getAsJsonObject("resources").entrySet().forEach(r -> images.add(r.getValue().getAsString()));
        }
        images.remove("bg.png");
        Map<String, Object> data = m("version", 1, "width", w, "height", h, "title", str(pack, "name"), "type", str(widget, "kind"),
                "customOpacity", 1, "objects", objects);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("info.ini"));
            zip.write(("# Widget file Info\ntype=" + str(widget, "kind") + "\nmin_widget_version=1").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("data.json"));
            zip.write(gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("bg.png"));
            zip.write(png(w, h, str(pack, "color")));
            for (String image : images) {
                zip.putNextEntry(new ZipEntry(image));
                zip.write(png(40, 40, colorOf(image)));
            }
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return map;
    }

    private static <T> T need(T found) throws ApiError {
        if (found == null) throw new ApiError(NOT_FOUND, "no such item");
        return found;
    }

    private static JsonObject find(JsonArray list, int seq) {
        for (JsonElement e : list) if (num(e.getAsJsonObject(), "seq", 0) == seq) return e.getAsJsonObject();
        return null;
    }

    private static int num(JsonObject o, String key, int fallback) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return fallback;
        try {
            return o.get(key).getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : str(o.get(key));
    }

    private static String str(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> list.add(e.getAsInt()));
        return list;
    }
}
