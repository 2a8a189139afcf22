/*
 * Stand-in for the 天龙博弈 app backend (the servers behind Constants.HOST_URL, MARKET_URL and VERSION_HOST_URL).
 * A small HTTP server (the JDK's com.sun.net.httpserver) on loopback that answers every path of
 * com.norvaza.tlby.http.ApiService: JSON body in, {"status","message","data"} out (status 1 = success, other
 * statuses use the app's own error codes from http/ApiException). It does the real work over the JSON files in
 * stubs/data/backend/: registered users and their passwords, image captcha and SMS codes it issues and checks (it
 * stands in for the SMS gateway too: each code "sent" is printed on standard output), tokens, user info and columns,
 * the profile photo uploaded (served back at the URL answered as "photo"), each user's 自选 groups and their stocks
 * (kept in memory while it runs), stock search over the securities and plates of the quote data (stubs/data/quote/securities.csv, plates.csv,
 * one source for both stand-ins), the unlock counts of the VIP indicators, norms, decision ambush, classroom
 * banners/notices/past lessons, news per stock and the app version; any *.html path (the H5 pages under WEB_HOST_URL) gets a plain page; the update package (*.apk) is a few plain bytes;
 * the data's pictures (*.png) are files under the data folder.
 * Phone and password are accepted as plain text or as Base64 of it (the app sends CryptoUtils.encrypt(...)).
 * Billing: every user has bought nothing; only a test's own call to grantProduct(...) gives a user a product.
 * Start: java stubs.backend.BackendServer [port] (port 0 or none = any free port); it prints its base URLs.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final int MAX_GROUPS = 10;
    private static final int MAX_GROUP_STOCKS = 100;
    /** Security types of the quote data (stubs/data/quote/securities.csv): index, 创业板, 科创板; the rest are A shares. */
    private static final int INDEX = 268435456, GEM = 537001984, STAR = 537067520;

    /** A business error: the app's status code and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Group {
        String id;
        String name;
        String defaultGroup;
        List<String> stocks = new ArrayList<>();
    }

    static class User {
        String phone;
        String password;
        int userId;
        String nickname;
        String photo = "";
        int uploads;
        List<Group> groups = new ArrayList<>();
        List<JsonObject> products = new ArrayList<>();
        Map<String, List<String>> unlocked = new HashMap<>();
    }

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, JsonObject> stocks = new LinkedHashMap<>();
    private final JsonObject market;
    private final JsonObject app;
    private final JsonObject classroom;
    private final JsonObject news;
    private final Random random = new Random();
    private int nextGroupId = 1;

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.userId = o.get("userId").getAsInt();
            u.nickname = o.get("nickname").getAsString();
            for (JsonElement g : o.getAsJsonArray("groups")) {
                Group group = newGroup(u, g.getAsJsonObject().get("groupName").getAsString(),
                        g.getAsJsonObject().get("defaultGroup").getAsString());
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("stocks")) {
                    group.stocks.add(s.getAsString());
                }
            }
            users.put(u.phone, u);
        }
        List<String> lines = Files.readAllLines(new File(dataDir.getParentFile(), "quote/securities.csv").toPath(), StandardCharsets.UTF_8);
        List<String> head = List.of(lines.get(0).split(","));
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",");
            String exchange = f[head.indexOf("exchange")];
            int type = Integer.parseInt(f[head.indexOf("type")]);
            JsonObject s = new JsonObject();
            s.addProperty("stockCode", f[head.indexOf("code")] + ("SH".equals(exchange) ? ".XSHG" : ".XSHE"));
            s.addProperty("stockName", f[head.indexOf("name")]);
            s.addProperty("pinyin", f[head.indexOf("abbr")]);
            s.addProperty("marketCode", exchange);
            s.addProperty("codeType", type == INDEX ? "index" : "stock");
            s.addProperty("hqTypeLabel", type == INDEX ? "指数" : type == GEM ? "创业板" : type == STAR ? "科创板"
                    : "SH".equals(exchange) ? "沪A" : "深A");
            stocks.put(s.get("stockCode").getAsString(), s);
        }
        lines = Files.readAllLines(new File(dataDir.getParentFile(), "quote/plates.csv").toPath(), StandardCharsets.UTF_8);
        head = List.of(lines.get(0).split(","));
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",");
            JsonObject s = new JsonObject();
            s.addProperty("stockCode", f[head.indexOf("id")].substring(3) + ".BLOCK");
            s.addProperty("stockName", f[head.indexOf("name")]);
            s.addProperty("pinyin", f[head.indexOf("abbr")]);
            s.addProperty("codeType", "block");
            stocks.put(s.get("stockCode").getAsString(), s);
        }
        market = read("market.json").getAsJsonObject();
        app = read("app.json").getAsJsonObject();
        classroom = read("classroom.json").getAsJsonObject();
        news = read("news.json").getAsJsonObject();
        // Bound to the loopback address only, so unlike the servers it imitates it cannot be
        // reached from another machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on loopback; port 0 = any free port. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer backend = new BackendServer(port, dataDir);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/data/backend");
        BackendServer backend = start(port, data);
        System.out.println("backend stand-in: HOST_URL=" + backend.hostUrl() + " HOST_URL1=" + backend.marketUrl()
                + " VERSION_HOST_URL=" + backend.hostUrl() + " WEB_HOST_URL=" + backend.webUrl());
    }

    public String hostUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public String webUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String marketUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/market/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing is outside the stand-in: only a test's own call gives a user a bought product. */
    public synchronized void grantProduct(String phone, String checkCode, long endTime) {
        JsonObject p = new JsonObject();
        p.addProperty("checkCode", checkCode);
        p.addProperty("endTime", endTime);
        users.get(phone).products.add(p);
    }

    /** The code shown on the last captcha image issued for this phone (what a user reads off the image). */
    public synchronized String captchaOf(String phone) {
        return captchas.get(phone);
    }

    /** The last SMS code sent to this phone (what a user reads off the message). */
    public synchronized String smsCodeOf(String phone) {
        return smsCodes.get(phone);
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().endsWith(".html")) {
            page(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/photo/")) {
            photo(ex);
            return;
        }
        if (ex.getRequestURI().getPath().endsWith(".png")) {
            picture(ex);
            return;
        }
        if (ex.getRequestURI().getPath().endsWith(".apk")) {
            // Unlike a real update package, these bytes are no APK archive, so a client can
            // exercise the download but not an install.
            byte[] apk = "stand-in update package".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
            return;
        }
        JsonObject out = new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (!req.has("token") && ex.getRequestHeaders().getFirst("token") != null) {
                req.addProperty("token", ex.getRequestHeaders().getFirst("token"));
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/(app|market)/", "");
            JsonElement data;
            synchronized (this) {
                data = route(path, req);
            }
            out.addProperty("status", 1);
            out.addProperty("message", "成功");
            out.add("data", data == null ? JsonNull.INSTANCE : pictureUrls(data.deepCopy()));
        } catch (Fail f) {
            out.addProperty("status", f.status);
            out.addProperty("message", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            out.addProperty("status", 200003);
            out.addProperty("message", "系统错误");
            out.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(out.get("status").getAsInt() == 404 ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The H5 pages (WEB_HOST_URL, news details): a plain page naming what was asked for. */
    private void page(HttpExchange ex) throws IOException {
        byte[] bytes = ("<html><head><title>天龙博弈</title></head><body><h1>" + ex.getRequestURI().getPath()
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A picture of the data (banners, lesson covers, columns), a PNG file under the data folder. */
    private void picture(HttpExchange ex) throws IOException {
        File file = new File(dataDir, ex.getRequestURI().getPath().substring(1));
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The data names its pictures by their path under the data folder: the app gets them as URLs of this server. */
    private JsonElement pictureUrls(JsonElement e) {
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, pictureUrls(e.getAsJsonArray().get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(pictureUrls(m.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png") && !e.getAsString().contains("://")) {
            return new JsonPrimitive(webUrl() + e.getAsString());
        }
        return e;
    }

    /** An uploaded profile photo, at the URL user/info answers as "photo". */
    private void photo(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = photos.get(ex.getRequestURI().getPath());
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject r) {
        switch (path) {
            // account
            case "user/login": return login(r);
            case "user/login/sms": return smsLogin(r);
            case "user/captcha": return captcha(r);
            case "user/sms/send": return sendSms(r);
            case "user/password/reset": return resetPassword(r);
            case "user/info": return userInfo(auth(r), null);
            case "user/info/update": return updatePhoto(auth(r), str(r, "dataImg"));
            case "user/feedback": auth(r); feedbacks.add(r); return ok();
            case "user/password/change": return changePassword(r);
            case "user/products": return products(auth(r));
            case "user/columns": auth(r); return columns();
            case "app/version": return version();
            // classroom
            case "classroom/banners": return classroom.get("banners");
            case "classroom/notices": return classroom.get("notices");
            case "classroom/notice/status": return new JsonPrimitive(notice(str(r, "liveId")).get("textStatus").getAsString());
            case "classroom/notice/detail": return noticeDetail(str(r, "liveId"));
            case "classroom/channels": return channels(intOr(r, "limit", 2));
            case "classroom/videos": return videos(str(r, "configId"), intOr(r, "limit", 10), str(r, "startTime"));
            case "classroom/video/config": return channel(str(r, "configId"));
            // K-line unlock counts
            case "user/stockNums": return stockNums(auth(r));
            case "user/dataStockNum": return dataStockNum(empty(str(r, "token")) ? null : auth(r), str(r, "keywords"));
            case "user/stockNums/save": return saveStockNum(auth(r), str(r, "keywords"), str(r, "stockCode"));
            case "user/unlock": auth(r); return new JsonArray();
            // market data
            case "stock/search": return search(tokens.containsKey(str(r, "token")) ? auth(r) : null, str(r, "content"),
                    intOr(r, "limit", 20), !"0".equals(str(r, "needIndex")));
            case "stock/norms": return market.get("norms");
            case "stock/ambush": return ambush(intOr(r, "pageSize", 1), intOr(r, "limit", 20));
            case "stock/hot": return hotStocks(r);
            case "stock/mark": return new JsonPrimitive(stock(str(r, "stockCode")).get("hqTypeLabel").getAsString());
            case "stock/extra": return new JsonPrimitive(stock(str(r, "stockCode")).get("stockName").getAsString());
            case "market/object": return stock(str(r, "stockCode"));
            case "news/list": return news(r, "news");
            case "news/announcements": return news(r, "announcements");
            case "news/reports": return news(r, "reports");
            // 自选 groups
            case "choice/groups":
            case "choice/groups/list": return groupList(auth(r).groups);
            case "choice/group/create": return new JsonPrimitive(createGroup(auth(r), str(r, "groupName"), str(r, "defaultGroup")).id);
            case "choice/group/save": return saveGroup(auth(r), r);
            case "choice/group/update": rename(auth(r), str(r, "groupId"), str(r, "groupName")); return ok();
            case "choice/groups/edit": return editGroups(auth(r), str(r, "groupStr"));
            case "choice/groups/sort": return sortGroups(auth(r), str(r, "groupIdStr"));
            case "choice/group/stocks": return groupStocks(group(auth(r), str(r, "groupId")));
            case "choice/groups/stocks": return allGroupStocks(auth(r));
            case "choice/default/stocks": return appStocks(auth(r));
            case "choice/stocks/sort": return sortStocks(auth(r), str(r, "groupStockStr"));
            case "choice/stock/add": return addStock(auth(r), r);
            case "choice/stock/remove": return removeStock(auth(r), r);
            case "choice/stock/optional": return new JsonPrimitive(groupsOf(auth(r), code(r)).isEmpty() ? "0" : "1");
            case "choice/stock/groups": return groupList(groupsOf(auth(r), code(r)));
            case "choice/stock/groups/set": return changeStockGroups(auth(r), code(r), null, str(r, "groupIdStr"));
            case "choice/stock/groups/change": return changeStockGroups(auth(r), code(r), str(r, "addGroupStr"), str(r, "delGroupIdStr"));
            default: throw new Fail(404, "no such path: " + path);
        }
    }

    // ---------- helpers ----------

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intOr(JsonObject r, String key, int def) {
        String v = str(r, key);
        return empty(v) || "0".equals(v) ? def : Integer.parseInt(v);
    }

    private static JsonElement ok() {
        return new JsonPrimitive("1");
    }

    private String code(JsonObject r) {
        String c = str(r, "stockCode");
        return stock(empty(c) ? str(r, "optinalStockId") : c).get("stockCode").getAsString();
    }

    /** The app may send phone/password through CryptoUtils.encrypt: accept plain text or Base64 of it. */
    private static List<String> readings(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        list.add(value);
        try {
            list.add(new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        return list;
    }

    private User userByPhone(String sentPhone) {
        if (empty(sentPhone)) {
            throw new Fail(200007, "手机号为空");
        }
        for (String phone : readings(sentPhone)) {
            if (users.containsKey(phone)) {
                return users.get(phone);
            }
        }
        throw new Fail(200019, "手机号未注册");
    }

    private User auth(JsonObject r) {
        String phone = tokens.get(str(r, "token"));
        if (phone == null) {
            throw new Fail(100042, "登录失效，请重新登录");
        }
        return users.get(phone);
    }

    /** A stock by the app's code ("600519.XSHG", "880475.BLOCK") or by its six digits. */
    private JsonObject stock(String code) {
        JsonObject s = stocks.get(code);
        for (JsonObject each : stocks.values()) {
            if (s == null && code != null && code.length() >= 6 && each.get("stockCode").getAsString().startsWith(code.substring(0, 6))) {
                s = each;
            }
        }
        if (s == null) {
            throw new Fail(100001, "参数为空");
        }
        return s;
    }

    // ---------- account ----------

    private JsonElement login(JsonObject r) {
        User u = userByPhone(str(r, "phoneNumber"));
        if (!readings(str(r, "password")).contains(u.password)) {
            throw new Fail(200002, "手机号或密码错误");
        }
        return signIn(u);
    }

    private JsonElement smsLogin(JsonObject r) {
        User u = userByPhone(str(r, "phoneNumber"));
        String code = smsCodes.get(u.phone);
        if (code == null || !code.equals(str(r, "phoneAuthCode"))) {
            throw new Fail(200005, "手机验证码错误或失效");
        }
        smsCodes.remove(u.phone);
        return signIn(u);
    }

    private JsonElement signIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.phone);
        return userInfo(u, token);
    }

    private JsonElement userInfo(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("phone", u.phone);
        o.addProperty("phone_mask", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        o.addProperty("ephone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        o.addProperty("nickname", u.nickname);
        o.addProperty("username", u.nickname);
        o.addProperty("photo", u.photo);
        if (token != null) {
            o.addProperty("centralToken", token);
        }
        o.addProperty("isBuyProduct", !u.products.isEmpty());
        o.add("userBuyProduct", new Gson().toJsonTree(u.products));
        return o;
    }

    /** Keeps the uploaded image (Base64) and answers it from then on as the user's photo URL (a new one per upload). */
    private JsonElement updatePhoto(User u, String dataImg) {
        String path = "/photo/" + u.userId + "-" + (++u.uploads);
        photos.put(path, Base64.getDecoder().decode(dataImg.trim()));
        u.photo = webUrl() + path.substring(1);
        return ok();
    }

    private JsonElement products(User u) {
        JsonObject o = new JsonObject();
        o.add("userBuyProduct", new Gson().toJsonTree(u.products));
        return o;
    }

    private JsonElement captcha(JsonObject r) {
        User u = userByPhone(str(r, "phoneNumber"));
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(u.phone, code);
        JsonObject o = new JsonObject();
        o.addProperty("imageStr", Base64.getEncoder().encodeToString(png(code)));
        return o;
    }

    private JsonElement sendSms(JsonObject r) {
        User u = userByPhone(str(r, "phoneNumber"));
        String image = str(r, "imageAuthcode");
        if (empty(image)) {
            throw new Fail(200020, "图片验证码为空");
        }
        if (!image.equals(captchas.get(u.phone))) {
            throw new Fail(200008, "图片验证码错误");
        }
        captchas.remove(u.phone);
        smsCodes.put(u.phone, String.format("%06d", random.nextInt(1000000)));
        System.out.println("SMS to " + u.phone + ": 验证码 " + smsCodes.get(u.phone));
        return ok();
    }

    private JsonElement resetPassword(JsonObject r) {
        User u = userByPhone(str(r, "phoneNumber"));
        String code = smsCodes.get(u.phone);
        if (code == null || !code.equals(str(r, "phoneAuthCode"))) {
            throw new Fail(200005, "手机验证码错误或失效");
        }
        if (empty(str(r, "password"))) {
            throw new Fail(100015, "新密码为空");
        }
        smsCodes.remove(u.phone);
        u.password = str(r, "password");
        return new JsonObject();
    }

    private JsonElement changePassword(JsonObject r) {
        User u = auth(r);
        String a = str(r, "newPassword");
        if (empty(a)) {
            throw new Fail(100015, "新密码为空");
        }
        if (!a.equals(str(r, "newPasswordAgain"))) {
            throw new Fail(200017, "两次输入的密码不一致");
        }
        u.password = a;
        return ok();
    }

    /** The columns of 我的; a link that is a path of the H5 pages (WEB_HOST_URL) is answered whole. */
    private JsonElement columns() {
        JsonArray out = new JsonArray();
        for (JsonElement e : app.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.get("jumpUrl").getAsString().contains("://")) {
                c.addProperty("jumpUrl", webUrl() + c.get("jumpUrl").getAsString());
            }
            out.add(c);
        }
        return out;
    }

    private JsonElement version() {
        JsonObject v = app.getAsJsonObject("version").deepCopy();
        v.addProperty("downloadUrlApp", hostUrl() + v.get("downloadUrlApp").getAsString());
        return v;
    }

    /** Unlock counts come with a bought product: a user who bought nothing has none. */
    private JsonElement stockNums(User u) {
        JsonArray list = new JsonArray();
        int allowance = market.getAsJsonObject("dataStockNums").get("default").getAsInt();
        for (JsonObject p : u.products) {
            JsonObject o = new JsonObject();
            o.addProperty("product_id", p.get("checkCode").getAsInt());
            o.addProperty("stockNum", allowance);
            o.addProperty("useStockNum", 0);
            list.add(o);
        }
        return list;
    }

    /** Unlock counts of a VIP indicator; a visitor (no token) has none left, like a user who bought nothing. */
    private JsonElement dataStockNum(User u, String keywords) {
        if (!market.getAsJsonObject("dataStockNums").getAsJsonArray("keywords").contains(new JsonPrimitive(String.valueOf(keywords)))) {
            throw new Fail(100001, "该指标无需解锁");
        }
        List<String> done = u == null ? new ArrayList<>() : u.unlocked.getOrDefault(keywords, new ArrayList<>());
        JsonObject o = new JsonObject();
        o.addProperty("keywords", keywords);
        o.addProperty("stockNum", u == null || u.products.isEmpty() ? 0 : market.getAsJsonObject("dataStockNums").get("default").getAsInt());
        o.addProperty("useStockNum", done.size());
        JsonArray records = new JsonArray();
        for (String code : done) {
            JsonObject rec = new JsonObject();
            rec.addProperty("stockCode", code);
            records.add(rec);
        }
        o.add("targetRecords", records);
        return o;
    }

    private JsonElement saveStockNum(User u, String keywords, String stockCode) {
        JsonObject now = dataStockNum(u, keywords).getAsJsonObject();
        if (now.get("useStockNum").getAsInt() >= now.get("stockNum").getAsInt()) {
            throw new Fail(60004, "购买失败");
        }
        u.unlocked.computeIfAbsent(keywords, k -> new ArrayList<>()).add(stockCode);
        return new JsonArray();
    }

    // ---------- classroom ----------

    private JsonObject notice(String liveId) {
        for (JsonElement e : classroom.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("liveId").getAsString().equals(liveId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(100022, "当前期刊没有直播");
    }

    private JsonElement noticeDetail(String liveId) {
        notice(liveId);
        return classroom.getAsJsonObject("noticeDetails").get(liveId);
    }

    private JsonObject channel(String configId) {
        for (JsonElement e : classroom.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("configId").getAsString().equals(configId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(100030, "当前直播室不存在");
    }

    private JsonArray videos(String configId, int limit, String before) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : classroom.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("configId").getAsString().equals(configId)
                    && (empty(before) || v.get("recordStartTime").getAsLong() < Long.parseLong(before))) {
                list.add(v);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("recordStartTime").getAsLong(), a.get("recordStartTime").getAsLong()));
        JsonArray out = new JsonArray();
        list.stream().limit(limit).forEach(out::add);
        return out;
    }

    private JsonElement channels(int limit) {
        JsonArray out = new JsonArray();
        for (JsonElement e : classroom.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("configId", c.get("configId"));
            o.add("channelName", c.get("channelName"));
            o.add("videoList", videos(c.get("configId").getAsString(), limit, null));
            out.add(o);
        }
        return out;
    }

    // ---------- market data ----------

    /** Securities whose code, name or initials hold the text; "optional": in one of the user's groups. */
    private JsonElement search(User u, String content, int limit, boolean withIndex) {
        JsonObject out = new JsonObject();
        JsonArray st = new JsonArray();
        JsonArray index = new JsonArray();
        JsonArray block = new JsonArray();
        String q = content == null ? "" : content.trim().toUpperCase();
        for (JsonObject s : stocks.values()) {
            if (q.isEmpty() || !(s.get("stockCode").getAsString().toUpperCase().contains(q)
                    || s.get("stockName").getAsString().contains(q) || s.get("pinyin").getAsString().contains(q))) {
                continue;
            }
            String type = s.get("codeType").getAsString();
            JsonArray to = "index".equals(type) ? index : "block".equals(type) ? block : st;
            if (to.size() < limit && (withIndex || to != index)) {
                JsonObject found = s.deepCopy();
                found.addProperty("optional", u != null && !groupsOf(u, s.get("stockCode").getAsString()).isEmpty());
                to.add(found);
            }
        }
        out.add("stocks", st);
        out.add("index", index);
        out.add("block", block);
        return out;
    }

    private JsonElement ambush(int page, int limit) {
        JsonArray all = market.getAsJsonArray("ambush");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonElement hotStocks(JsonObject r) {
        User u = tokens.containsKey(str(r, "token")) ? auth(r) : null;
        JsonArray out = new JsonArray();
        JsonArray codes = market.getAsJsonObject("hotStocks").getAsJsonArray(str(r, "articleId"));
        for (JsonElement c : codes == null ? new JsonArray() : codes) {
            JsonObject s = stock(c.getAsString());
            JsonObject o = new JsonObject();
            o.add("stockCode", c);
            o.add("stockName", s.get("stockName"));
            o.add("hqTypeLabel", s.get("hqTypeLabel"));
            List<Group> in = u == null ? new ArrayList<>() : groupsOf(u, s.get("stockCode").getAsString());
            o.addProperty("isChoiceSelf", !in.isEmpty());
            if (!in.isEmpty()) {
                o.addProperty("groupName", in.get(0).name);
            }
            out.add(o);
        }
        return out;
    }

    private JsonElement news(JsonObject r, String kind) {
        String code = str(r, "stockCode");
        JsonObject perStock = code == null || code.length() < 6 ? null : news.getAsJsonObject(code.substring(0, 6));
        String since = str(r, "sinceId");
        int limit = intOr(r, "limit", 20);
        JsonArray out = new JsonArray();
        if (perStock == null) {
            return out;
        }
        for (JsonElement e : perStock.getAsJsonArray(kind)) {
            if (out.size() < limit && (empty(since) || e.getAsJsonObject().get("objectId").getAsLong() < Long.parseLong(since))) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("detailUrl", hostUrl() + item.get("detailUrl").getAsString());
                out.add(item);
            }
        }
        return out;
    }

    // ---------- 自选 groups ----------

    private Group newGroup(User u, String name, String defaultGroup) {
        Group g = new Group();
        g.id = String.valueOf(nextGroupId++);
        g.name = name;
        g.defaultGroup = "0".equals(defaultGroup) ? "0" : "1";
        u.groups.add(g);
        return g;
    }

    /** Creating the default group (defaultGroup 0, sent at every sign-in) answers the one the user has. */
    private Group createGroup(User u, String name, String defaultGroup) {
        if (empty(name)) {
            throw new Fail(100001, "参数为空");
        }
        for (Group g : u.groups) {
            if ("0".equals(defaultGroup) && "0".equals(g.defaultGroup)) {
                return g;
            }
        }
        for (Group g : u.groups) {
            if (g.name.equals(name)) {
                throw new Fail(400002, "用户自选股分组名称已存在");
            }
        }
        if (u.groups.size() >= MAX_GROUPS) {
            throw new Fail(400001, "用户自选股分组数超标");
        }
        return newGroup(u, name, defaultGroup);
    }

    /** A group by id; the app also sends a group's name in the groupId field. */
    private Group group(User u, String idOrName) {
        for (Group g : u.groups) {
            if (g.id.equals(idOrName) || g.name.equals(idOrName)) {
                return g;
            }
        }
        throw new Fail(400005, "用户分组不存在");
    }

    private Group defaultGroup(User u) {
        for (Group g : u.groups) {
            if ("0".equals(g.defaultGroup)) {
                return g;
            }
        }
        return createGroup(u, "默认", "0");
    }

    private void rename(User u, String id, String name) {
        Group g = group(u, id);
        for (Group other : u.groups) {
            if (other != g && other.name.equals(name)) {
                throw new Fail(400002, "用户自选股分组名称已存在");
            }
        }
        g.name = name;
    }

    private void delete(User u, String id) {
        Group g = group(u, id);
        if ("0".equals(g.defaultGroup)) {
            throw new Fail(400006, "用户默认分组不能删除");
        }
        u.groups.remove(g);
    }

    private JsonElement saveGroup(User u, JsonObject r) {
        if (!empty(str(r, "groupId"))) {
            rename(u, str(r, "groupId"), str(r, "groupName"));
            return new JsonPrimitive(str(r, "groupId"));
        }
        return new JsonPrimitive(createGroup(u, str(r, "groupName"), str(r, "defaultGroup")).id);
    }

    /** Batch edit: {groupId, groupName} renames, {groupId} alone deletes, {groupName} alone creates. */
    private JsonElement editGroups(User u, String groupStr) {
        for (JsonElement e : JsonParser.parseString(groupStr).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "groupId");
            String name = str(o, "groupName");
            if (empty(id)) {
                createGroup(u, name, "1");
            } else if (empty(name)) {
                delete(u, id);
            } else {
                rename(u, id, name);
            }
        }
        return ok();
    }

    private JsonElement sortGroups(User u, String idStr) {
        List<Group> sorted = new ArrayList<>();
        for (String id : idStr.split(",")) {
            Group g = group(u, id.trim());
            if (!sorted.contains(g)) {
                sorted.add(g);
            }
        }
        for (Group g : u.groups) {
            if (!sorted.contains(g)) {
                sorted.add(g);
            }
        }
        u.groups = sorted;
        return new JsonObject();
    }

    private JsonArray groupList(List<Group> groups) {
        JsonArray out = new JsonArray();
        for (Group g : groups) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("groupName", g.name);
            o.addProperty("defaultGroup", g.defaultGroup);
            o.addProperty("sortNum", String.valueOf(out.size() + 1));
            o.addProperty("dr", "0");
            out.add(o);
        }
        return out;
    }

    private List<Group> groupsOf(User u, String code) {
        List<Group> in = new ArrayList<>();
        for (Group g : u.groups) {
            if (g.stocks.contains(code)) {
                in.add(g);
            }
        }
        return in;
    }

    private JsonObject stockRow(Group g, String code, int sort) {
        JsonObject s = stock(code);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        o.addProperty("stockCode", code);
        o.add("stockName", s.get("stockName"));
        o.add("marketCode", s.get("marketCode"));
        o.add("codeType", s.get("codeType"));
        o.addProperty("uniqueStockCode", s.get("marketCode").getAsString() + code.substring(0, 6));
        o.addProperty("optionalId", code);
        o.addProperty("sortNum", String.valueOf(sort));
        return o;
    }

    private JsonArray groupStocks(Group g) {
        JsonArray out = new JsonArray();
        for (String code : g.stocks) {
            out.add(stockRow(g, code, out.size() + 1));
        }
        return out;
    }

    private JsonElement allGroupStocks(User u) {
        JsonArray out = new JsonArray();
        for (Group g : u.groups) {
            JsonObject o = new JsonObject();
            o.addProperty("groupId", g.id);
            o.add("list", groupStocks(g));
            out.add(o);
        }
        return out;
    }

    private JsonElement appStocks(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : groupStocks(defaultGroup(u))) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("optional", true);
            o.addProperty("hqTypeLabel", stock(o.get("stockCode").getAsString()).get("hqTypeLabel").getAsString());
            out.add(o);
        }
        return out;
    }

    /**
     * Stocks per group: [{optinalStockId: "id,id,...", groupId}]. A group's list becomes its stocks in that order (the
     * ones left out are deleted); no groupId = 全部, which only reorders the default group and goes first. A list the user
     * left as it was changes nothing (全部 and 默认 both come, the one edited counts).
     */
    private JsonElement sortStocks(User u, String groupStockStr) {
        Map<Group, List<String>> before = new HashMap<>();
        for (Group g : u.groups) {
            before.put(g, new ArrayList<>(g.stocks));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(groupStockStr).getAsJsonArray()) {
            entries.add(e.getAsJsonObject());
        }
        entries.sort((a, b) -> Boolean.compare(!empty(str(a, "groupId")), !empty(str(b, "groupId"))));
        for (JsonObject o : entries) {
            boolean all = empty(str(o, "groupId"));
            Group g = all ? defaultGroup(u) : group(u, str(o, "groupId"));
            List<String> codes = new ArrayList<>();
            for (String id : str(o, "optinalStockId").split(",")) {
                String code = id.isEmpty() ? null : stock(id).get("stockCode").getAsString();
                if (code != null && g.stocks.contains(code)) {
                    codes.add(code);
                }
            }
            if (all) {
                List<String> rest = new ArrayList<>(g.stocks);
                rest.removeAll(codes);
                codes.addAll(rest);
            }
            if (!codes.equals(before.get(g))) {
                g.stocks = codes;
            }
        }
        return new JsonObject();
    }

    private void add(Group g, String sent) {
        String code = stock(sent).get("stockCode").getAsString();
        if (g.stocks.contains(code)) {
            return;
        }
        if (g.stocks.size() >= MAX_GROUP_STOCKS) {
            throw new Fail(400003, "该自选分组已满，请新建分组");
        }
        g.stocks.add(0, code);
    }

    private JsonElement addStock(User u, JsonObject r) {
        add(empty(str(r, "groupId")) ? defaultGroup(u) : group(u, str(r, "groupId")), code(r));
        return new JsonObject();
    }

    private JsonElement removeStock(User u, JsonObject r) {
        List<Group> from = empty(str(r, "groupId")) ? new ArrayList<>(u.groups) : List.of(group(u, str(r, "groupId")));
        for (Group g : from) {
            g.stocks.remove(code(r));
        }
        return new JsonObject();
    }

    private JsonElement changeStockGroups(User u, String code, String addIds, String removeIds) {
        if (empty(code)) {
            throw new Fail(100001, "参数为空");
        }
        if (!empty(addIds)) {
            for (String id : addIds.split(",")) {
                add(group(u, id.trim()), code);
            }
        }
        if (!empty(removeIds)) {
            for (String id : removeIds.split(",")) {
                group(u, id.trim()).stocks.remove(code);
            }
        }
        return ok();
    }

    // ---------- captcha image ----------

    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The code drawn as a PNG with a 3x5 digit font (no fonts needed). */
    private static byte[] png(String code) {
        int scale = 6;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    int px = (1 + i * 4 + p % 3) * scale;
                    int py = (1 + p / 3) * scale;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            img.setRGB(px + dx, py + dy, 0x222224);
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
