package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

/**
 * Stand-in for the news app's back end: the content, config, live, activity, integral,
 * operation, statistics, message-board and politics APIs of the base URL and the example hosts, and the
 * static JSON and media files they point to. It answers on a loopback port from the seed file
 * {@code stubs/server/seed.json} (read from the working directory; "{server}/" in it becomes the
 * server's own URL), keeps what the app sends in memory and serves it back. API bodies are flat:
 * {@code {"status":200,"msg":"ok", ...payload}}; static JSON files are the payload alone.
 * Point the app at it with the system property {@code gansu.server=<the URL it prints>}.
 */
public final class NewsServer {

    /** One API path: the payload answering the request's parameters. */
    interface Route {
        JsonObject answer(Map<String, String> p);
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, JsonElement> FILES = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> STORE = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String url;
    private static JsonObject seed;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private NewsServer() {
    }

    /** Starts the server on the given port (0: a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println("News back-end stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on a free loopback port, once; returns its URL, ending in "/". */
    public static String start() throws IOException {
        return start(0);
    }

    static synchronized String start(int port) throws IOException {
        if (server == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            String host = loopback.getHostAddress();
            url = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
            load();
            server.createContext("/", NewsServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return url;
    }

    /** What the app has sent of one kind (comment, praise, collect, upload, statistic, ...). */
    public static List<JsonObject> stored(String kind) {
        return STORE.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    private static void load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{server}/", url)).getAsJsonObject();
        seed.getAsJsonObject("files").entrySet().forEach(e -> FILES.put(e.getKey(), e.getValue()));
        JsonObject site = seed.getAsJsonObject("site");
        FILES.put("json/config/site.sitejson", site);
        for (JsonObject other : list(seed, "otherSites")) {
            FILES.put("json/config/" + str(other, "code") + "/site.sitejson", other);
        }
        FILES.put("json/channel/channel.json", obj("id", str(site, "id"), "list", seed.get("channels")));
        FILES.put("json/linkage/stickyTask.linkageContentjson", obj("list", contents(c -> c.has("sticky"))));
        for (JsonObject live : contents(c -> type(c) == 7)) {
            FILES.put("json/live/" + str(live, "id") + "/detail.json", live);
            FILES.put("json/live/" + str(live, "id") + "/report.json", obj("data", reports(str(live, "id"))));
        }
        stored("comment").addAll(list(seed, "comments"));
        stored("liveComment").addAll(list(seed, "liveComments"));
        stored("board").addAll(list(seed.getAsJsonObject("board"), "posts"));
        stored("user").addAll(list(seed, "users"));
        stored("unit").addAll(list(seed, "units"));
        routes();
    }

    private static void routes() {
        String contentApi = "contentapi/api/content/";
        String live = "sceneapi/api/scene/live/";
        String gov = "govapi/api/";
        for (String path : new String[]{contentApi + "getSiteChannelListByCode", contentApi + "getContentList",
                contentApi + "getStyleCardListByChannelIdV2", "contentapi/api/sharechannel/getStyleCardList",
                "contentapi/api/sharechannel/getShareCarouselList", contentApi + "search", contentApi + "getRecommendContentList",
                contentApi + "getCarouselList", contentApi + "getBreakingNews", contentApi + "getRelatedContent",
                contentApi + "getContentListByPublishTime", contentApi + "getChannelAllContents", contentApi + "getIsTopContentList",
                "contentapi/api/styleCard/getTopicInfo"}) {
            contentList(path);
        }
        ROUTES.put("contentapi/api/styleCard/getStyleCardContentList",
                p -> page(p, contents(i -> str(i, "styleCardId").equals(p.get("styleCardId")))));
        contentList(contentApi + "getAudioListBySort", 5, 15);
        contentList("contentapi/api/topic/getTopicAudioContents", 5, 15);
        contentList("contentapi/api/video/getVideoList", 2);
        contentList("mpapi/api/mp/content/searchLiveByCode", 14);
        contentList(live + "getAllList", 7);
        contentList("rftapi/api/rft/getChannelLivingProgram", 7);
        contentList("entryapi/api/entry/getUserEntryList", 10);
        ROUTES.put("recommend/v2/getRecommendList", p -> {
            save("statistic", p).addProperty("data", data(p));
            return page(p, contents(i -> true));
        });
        ROUTES.put(contentApi + "getContentDetail", p -> detail(p.get("id")));
        String mp = "mpapi/api/mp/";
        ROUTES.put(mp + "content/getContentDetail", p -> detail(p.get("contentId")));
        contentList(mp + "content/getAudiosByAttention", 15, 11);
        contentList(mp + "content/getAudiosAround", 15);
        ROUTES.put(mp + "content/addPraise", p -> praise("praise", p.get("contentId"), true));
        ROUTES.put(mp + "content/delPraise", p -> praise("praise", p.get("contentId"), false));
        ROUTES.put(mp + "content/getContentListByType", p -> page(p, contents(i -> str(i, "mediaId").equals(p.get("mediaId"))
                && (!p.containsKey("contentTypes") || Arrays.asList(p.get("contentTypes").split(",")).contains(String.valueOf(type(i)))))));
        // Only a suspended cast (state 3 or 4) that was not ended can be resumed.
        ROUTES.put(mp + "live/getPushUrl", p -> {
            JsonObject cast = content(p.get("id"));
            return cast.has("castState") && cast.get("castState").getAsInt() > 2 && records("finishCast", "id", p.get("id")).isEmpty()
                    ? obj("pushUrl", "rtmp://push.media-platform.example/live/" + p.get("id")) : obj("status", 400, "msg", "该直播无法继续");
        });
        ROUTES.put(mp + "comment/getCommentList", p -> obj("list", records("comment", "contentId", p.get("id"))));
        ROUTES.put(mp + "comment/addComment", p -> saved("comment", Map.of("contentId", p.get("id"),
                "txt", p.get("content")), "username", p.getOrDefault("userName", "读者")));
        ROUTES.put(contentApi + "getContentProperties", p -> obj("praiseCount", praiseCount("praise", p.get("id")),
                "commentCount", records("comment", "contentId", p.get("id")).size()));
        ROUTES.put(contentApi + "addPraise", p -> praise("praise", p.get("id"), true));
        ROUTES.put(contentApi + "delPraise", p -> praise("praise", p.get("id"), false));
        ROUTES.put(live + "addPraise", p -> praise("livePraise", p.get("liveId"), true));
        ROUTES.put(live + "delPraise", p -> praise("livePraise", p.get("liveId"), false));
        ROUTES.put(live + "getLiveStatistics", p -> obj("praiseCount", praiseCount("livePraise", p.get("liveId"))));
        ROUTES.put(contentApi + "addComment", p -> saved("comment", p, "username", "读者"));
        ROUTES.put(contentApi + "getCommentList", p -> page(p, records("comment", "contentId", p.get("contentId"))));
        ROUTES.put(live + "doComment", p -> saved("liveComment", Map.of("liveId", p.get("liveId"), "txt", p.get("comment"),
                "isVerif", p.get("isVerif")), "username", "读者"));
        // A comment sent with isVerif "0" waits for review, so it is not listed.
        ROUTES.put(live + "getCommentList", p -> obj("list", records("liveComment", "liveId", p.get("liveId")).stream()
                .filter(r -> str(r, "isVerif").equals("1")).collect(Collectors.toList())));
        ROUTES.put(contentApi + "collect", p -> saved("collect", p));
        ROUTES.put(contentApi + "deleteCollect", p -> {
            List<String> ids = Arrays.asList(p.get("contentIds").split(","));
            stored("collect").removeIf(r -> ids.contains(str(r, "contentId")));
            return obj();
        });
        ROUTES.put(contentApi + "getCollectList", p -> page(p, contents(i -> !records("collect", "contentId", str(i, "id")).isEmpty())));
        ROUTES.put("auxiliaryapi/api/content/getPraisesAndCollect", p -> obj("praises", ids("praise", "id"), "collects", ids("collect", "contentId")));
        ROUTES.put(contentApi + "getArticlesTxtInfo", p -> obj("list", Arrays.stream(p.get("ids").split(","))
                .map(id -> content(id.split("_")[0])).map(i -> obj("id", str(i, "id"), "title", str(i, "title"), "txt", str(i, "txt")))
                .collect(Collectors.toList())));
        for (String path : new String[]{"addReadCountByLog", contentApi + "addReadCountByLog", contentApi + "addShareCount", contentApi + "addPraiseCount",
                "operationapi/api/operation/statistics/save", "operationapi/api/operation/statistics/openApp"}) {
            ROUTES.put(path, p -> saved("statistic", p, "path", path));
        }
        for (String api : new String[]{"surveyapi", "voteapi", "entryapi"}) {
            ROUTES.put(api + "/api/func/getTimestamp", p -> obj("timestamp", System.currentTimeMillis()));
        }
        ROUTES.put("voteapi/api/vote/getVote", p -> content(p.get("voteId")));
        ROUTES.put("entryapi/api/entry/getEntry", p -> content(p.get("entryId")));
        ROUTES.put("surveyapi/api/survey/getSurvey", p -> content(p.get("surveyId")));
        ROUTES.put(live + "doAdvance", p -> saved("advance", p));
        ROUTES.put(live + "cancelAdvance", p -> {
            stored("advance").removeIf(r -> str(r, "liveId").equals(p.get("liveId")) && str(r, "userId").equals(p.get("userId")));
            return obj();
        });
        ROUTES.put(live + "getAdvanceCount", p -> obj("count", stored("advance").size()));
        // Activities of type 1 (vote), 2 (entry) or 3 (survey): the contents of that kind.
        ROUTES.put(live + "getLiveActivityList", p -> page(p, contents(i -> type(i) == new int[]{0, 8, 10, 9}[Integer.parseInt(p.get("type"))])
                .stream().map(i -> obj("activityId", str(i, "id"), "type", p.get("type"), "title", str(i, "title"))).collect(Collectors.toList())));
        ROUTES.put(live + "getLiveReportList", p -> obj("list", reports(p.get("liveId"))));
        ROUTES.put(live + "getNoLiveReportList", p -> obj("list", contents(i -> type(i) == 7 && i.get("state").getAsInt() == 1)));
        ROUTES.put("integralapi/api/integral/event/add", p -> {
            int integral = list(seed, "integralRules").stream().filter(r -> str(r, "code").equals(p.get("code")))
                    .mapToInt(r -> r.get("integral").getAsInt()).sum();
            stored("user").stream().filter(u -> str(u, "id").equals(p.get("userId"))).forEach(u -> u.addProperty(
                    "integral", (u.has("integral") ? u.get("integral").getAsInt() : 0) + integral));
            return saved("integral", p, "integral", integral);
        });
        ROUTES.put("integralapi/api/integral/user/query", p -> obj("integral", records("integral", "userId", p.get("userId"))
                .stream().mapToInt(r -> r.get("integral").getAsInt()).sum()));
        ROUTES.put("integralapi/api/integral/detail/list", p -> page(p, records("integral", "userId", p.get("userId"))));
        ROUTES.put("integralapi/api/integral/rule/display", p -> obj("list", seed.get("integralRules")));
        String config = "configapi/api/config/";
        ROUTES.put(config + "channel/getChannelList", p -> FILES.get("json/channel/channel.json").getAsJsonObject().deepCopy());
        ROUTES.put(config + "channel/getChannelById", p -> find(list(seed, "channels"), p.get("id")));
        ROUTES.put(config + "channel/getChildChannelListByCode", p -> obj("children", list(seed, "channels").stream()
                .filter(ch -> ch.has("children") && (!p.containsKey("code") || str(ch, "code").equals(p.get("code"))))
                .flatMap(ch -> list(ch, "children").stream()).collect(Collectors.toList())));
        ROUTES.put(config + "site/getSiteInfo", p -> seed.getAsJsonObject("site").deepCopy());
        ROUTES.put(config + "appTpl/getClienttplData", p -> seed.getAsJsonObject("appTemplate").deepCopy());
        ROUTES.put("memberapi/api/member/subscribe", p -> saved("subscribe", p));
        ROUTES.put("memberapi/api/member/getUserInfo", p -> find(stored("user"), p.get("userId")));
        memberRoutes("memberapi/api/member/");
        for (String path : new String[]{"statistic/v2/userInfo", "statistic/v2/behavior", "statistic/v2/customEvent"}) {
            ROUTES.put(path, p -> saved("statistic", Map.of("path", path, "data", data(p))));
        }
        ROUTES.put("statistic/v2/labels", p -> {
            JsonObject query = JsonParser.parseString(data(p)).getAsJsonObject();
            return page(Map.of("pageNum", query.get("pageIndex").getAsString(), "pageSize", "4"), list(seed, "labels"));
        });
        ROUTES.put(gov + "app/image/upload", p -> obj("url", p.get("file")));
        ROUTES.put(gov + "getAppMessageBoradContent", p -> find(stored("board"), p.get("id")));
        ROUTES.put(gov + "getAppMessageBoradDomain", p -> obj("list", seed.getAsJsonObject("board").get("domains")));
        ROUTES.put(gov + "getAppMessageBoradLeaderList", p -> obj("list", seed.getAsJsonObject("board").get("leaders")));
        ROUTES.put(gov + "getAppMessageBoradDeptList", p -> obj("list", seed.get("units")));
        ROUTES.put(gov + "getAppMessageBoardType", p -> obj("list", seed.getAsJsonObject("board").get("types")));
        ROUTES.put(gov + "appMessageBoradStatistics", p -> obj("total", stored("board").size()));
        ROUTES.put(gov + "getAppMessageBoradList", p -> page(p, stored("board")));
        ROUTES.put(gov + "getAppMessageBoradSearchList", p -> page(p, stored("board").stream()
                .filter(b -> str(b, "title").contains(p.getOrDefault("keyword", ""))).collect(Collectors.toList())));
        ROUTES.put(gov + "addAppMessageBorad", p -> saved("board", p));
        ROUTES.put(gov + "editAppMessageBorad", p -> {
            stored("board").stream().filter(b -> str(b, "id").equals(p.get("id"))).forEach(b -> p.forEach(b::addProperty));
            return obj();
        });
        ROUTES.put(gov + "deleteAppMessageBorad", p -> {
            stored("board").removeIf(b -> str(b, "id").equals(p.get("id")));
            return obj();
        });
        String politics = "politicsapi/api/politics/";
        ROUTES.put(politics + "getUnitList", p -> obj("list", stored("unit")));
        ROUTES.put(politics + "getCodeList", p -> obj("list", seed.get("codes")));
        ROUTES.put(politics + "addQa", p -> saved("qa", p));
        ROUTES.put(politics + "addQuestion", p -> {
            JsonObject qa = find(stored("qa"), p.get("qaId"));
            return qa.has("status") ? qa : saved("question", p);
        });
    }

    /** Login by phone, phone binding, profile and password; codes sent to a phone are kept. */
    private static void memberRoutes(String member) {
        ROUTES.put(member + "sendCode", p -> {
            save("code", Map.of("phone", p.get("phone"), "code", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000))));
            return obj("status", 200, "msg", "验证码已发送");
        });
        ROUTES.put(member + "isNeedMerge", p -> obj("isReg", byPhone(p.get("phone")) == null ? 0 : 1));
        ROUTES.put(member + "loginByPhone", p -> withCode(p, () -> {
            JsonObject user = byPhone(p.get("phone"));
            return user != null ? user.deepCopy() : saved("user", Map.of("phone", p.get("phone"), "username", "用户" + p.get("phone").substring(7)), "mediaList", List.of());
        }));
        // A registered phone merges the accounts into the phone's owner.
        ROUTES.put(member + "bindPhone", p -> withCode(p, () -> {
            JsonObject user = byPhone(p.get("phone"));
            if (user == null) {
                user = user(p.get("userId"));
                user.addProperty("phone", p.get("phone"));
            }
            return obj("userInfo", user);
        }));
        ROUTES.put(member + "changePhone", p -> withCode(p, () -> {
            user(p.get("userId")).addProperty("phone", p.get("phone"));
            return obj();
        }));
        ROUTES.put(member + "modifyUserInfo", p -> {
            JsonObject user = user(p.get("userId"));
            for (String key : new String[]{"username", "sex", "headimg"}) {
                if (p.containsKey(key)) {
                    user.addProperty(key, p.get(key));
                }
            }
            return obj();
        });
        ROUTES.put(member + "modifyPassword", p -> {
            user(p.get("userId")).addProperty("password", p.get("password"));
            return obj();
        });
        ROUTES.put(member + "uploadHeadImg", p -> {
            user(p.get("userId")).addProperty("headimg", p.get("file"));
            return obj("url", p.get("file"));
        });
        ROUTES.put("mpapi/api/mp/live/finishCast", p -> saved("finishCast", p));
    }

    /** The answer when the request's nonce is a code sent to its phone, else a status-400 body. */
    private static JsonObject withCode(Map<String, String> p, Supplier<JsonObject> answer) {
        boolean sent = stored("code").stream().anyMatch(c -> str(c, "phone").equals(p.get("phone")) && str(c, "code").equals(p.get("nonce")));
        return sent ? answer.get() : obj("status", 400, "msg", "验证码错误");
    }

    private static JsonObject byPhone(String phone) {
        return stored("user").stream().filter(u -> str(u, "phone").equals(phone)).findFirst().orElse(null);
    }

    /** The kept user record itself (not a copy). */
    private static JsonObject user(String id) {
        return stored("user").stream().filter(u -> str(u, "id").equals(id)).findFirst().orElseThrow();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = params(ex);
            Route route = ROUTES.get(path);
            if (route != null) {
                JsonObject body = route.answer(p);
                if (!body.has("status")) {
                    body.addProperty("status", 200);
                    body.addProperty("msg", "ok");
                }
                send(ex, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (FILES.containsKey(path)) {
                send(ex, 200, "application/json", FILES.get(path).toString().getBytes(StandardCharsets.UTF_8));
            } else if (UPLOADS.containsKey(path)) {
                send(ex, 200, "application/octet-stream", UPLOADS.get(path));
            } else if (path.startsWith("media/")) {
                send(ex, 200, "application/octet-stream", media(path));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query, form, JSON or multipart parameters; an uploaded file's parameter is its URL. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else if (type.contains("json")) {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> p.put(e.getKey(), e.getValue().getAsString()));
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    /** The request's "data" parameter, which the statistics APIs send as Base64 of UTF-8 text, decoded. */
    private static String data(Map<String, String> p) {
        return new String(Base64.getDecoder().decode(p.get("data")), StandardCharsets.UTF_8);
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String path = "uploads/" + NEXT_ID.incrementAndGet() + "/" + file;
                UPLOADS.put(path, value.getBytes(StandardCharsets.ISO_8859_1));
                save("upload", Map.of("name", file, "size", String.valueOf(UPLOADS.get(path).length), "url", url + path));
                p.put(name, url + path);
            } else {
                p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A small generated file: a page for .html, an image for .png/.jpg, else 32 KB of bytes. */
    private static byte[] media(String path) throws IOException {
        if (path.endsWith(".html")) {
            return ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, new Color(path.hashCode()).getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        byte[] bytes = new byte[32 * 1024];
        Arrays.fill(bytes, (byte) path.hashCode());
        return bytes;
    }

    private static void contentList(String path, int... types) {
        ROUTES.put(path, p -> page(p, contents(i -> (types.length == 0 || Arrays.stream(types).anyMatch(t -> t == type(i)))
                && (!p.containsKey("channelId") || str(i, "channelId").equals(p.get("channelId")))
                && (!p.containsKey("mediaId") || str(i, "mediaId").equals(p.get("mediaId")))
                && str(i, "title").contains(p.getOrDefault("keyword", ""))
                && (!p.containsKey("liveType") || str(i, "liveType").equals(p.get("liveType"))))));
    }

    /** One page (pageNum from 1, pageSize 10 unless given) of the items. */
    private static JsonObject page(Map<String, String> p, List<JsonObject> items) {
        int num = Integer.parseInt(p.getOrDefault("pageNum", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        List<JsonObject> list = items.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList());
        return obj("list", list, "pageNum", num, "pageSize", size, "total", items.size(), "pages", (items.size() + size - 1) / size);
    }

    private static JsonObject praise(String kind, String id, boolean add) {
        if (add) {
            save(kind, Map.of("id", id));
        } else {
            stored(kind).stream().filter(r -> str(r, "id").equals(id)).findFirst().ifPresent(stored(kind)::remove);
        }
        return obj("id", id, "praiseCount", praiseCount(kind, id));
    }

    private static int praiseCount(String kind, String id) {
        return praiseCount(kind, id, content(id));
    }

    /** The content's own praise count and the praise of the kind the app has sent for the id. */
    private static int praiseCount(String kind, String id, JsonObject content) {
        return (content.has("praiseCount") ? content.get("praiseCount").getAsInt() : 0) + records(kind, "id", id).size();
    }

    private static JsonObject save(String kind, Map<String, String> p) {
        JsonObject record = new JsonObject();
        p.forEach(record::addProperty);
        if (!record.has("id")) {
            record.addProperty("id", kind + NEXT_ID.incrementAndGet());
        }
        record.addProperty("createtime", System.currentTimeMillis());
        stored(kind).add(record);
        return record;
    }

    /** Keeps the parameters as a record of the kind, with the extra key and value, and answers it. */
    private static JsonObject saved(String kind, Map<String, String> p, Object... extra) {
        JsonObject record = save(kind, p);
        for (int i = 0; i < extra.length; i += 2) {
            record.add((String) extra[i], json(extra[i + 1]));
        }
        return record.deepCopy();
    }

    private static List<JsonObject> records(String kind, String key, String value) {
        return stored(kind).stream().filter(r -> str(r, key).equals(value)).collect(Collectors.toList());
    }

    private static List<String> ids(String kind, String key) {
        return stored(kind).stream().map(r -> str(r, key)).collect(Collectors.toList());
    }

    private static List<JsonObject> contents(Predicate<JsonObject> filter) {
        return list(seed, "contents").stream().filter(filter).collect(Collectors.toList());
    }

    private static JsonObject content(String id) {
        return find(contents(c -> true), id);
    }

    /** A content with the praise, comment, collect and booking state of what the app has sent. */
    private static JsonObject detail(String id) {
        JsonObject content = content(id);
        String praise = str(content, "contentType").equals("7") ? "livePraise" : "praise";
        obj("praiseCount", praiseCount(praise, id, content), "commentCount", records("comment", "contentId", id).size(),
                "isPraise", records(praise, "id", id).isEmpty() ? 0 : 1, "isAppointment", records("advance", "liveId", id).isEmpty() ? 0 : 1,
                "isCollect", records("collect", "contentId", id).isEmpty() ? 0 : 1).entrySet().forEach(e -> content.add(e.getKey(), e.getValue()));
        return content;
    }

    private static List<JsonObject> reports(String liveId) {
        return list(seed, "liveReports").stream().filter(r -> str(r, "liveId").equals(liveId)).collect(Collectors.toList());
    }

    /** The item with the id (a copy), or a status-404 body. */
    private static JsonObject find(List<JsonObject> items, String id) {
        return items.stream().filter(i -> str(i, "id").equals(id)).findFirst().map(JsonObject::deepCopy)
                .orElseGet(() -> obj("status", 404, "msg", "no such item: " + id));
    }

    private static List<JsonObject> list(JsonObject parent, String key) {
        JsonArray array = parent.has(key) ? parent.getAsJsonArray(key) : new JsonArray();
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static int type(JsonObject item) {
        return item.get("contentType").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    private static JsonElement json(Object value) {
        if (value instanceof JsonElement) {
            return ((JsonElement) value).deepCopy();
        }
        if (value instanceof List) {
            JsonArray array = new JsonArray();
            ((List<?>) value).forEach(v -> array.add(json(v)));
            return array;
        }
        return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value));
    }
}
