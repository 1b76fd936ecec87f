/*
 * Serves the app's endpoints over HTTP on the loopback address. The constructor registers each
 * endpoint in a map keyed by path, and handle looks up the request path without its leading slash,
 * merges the query and form-body parameters into one map, and wraps the endpoint's result or
 * Failure in a JSON envelope of code, msg and data. Users live only in memory, keyed by a
 * 32-hex-digit random access key from newAccount, and Request.user turns a missing or unknown
 * accessKey header into code 401. handle is synchronized, so endpoints change accounts, nextId and
 * gold one request at a time, while media answers /media/ paths with raw file bytes and no
 * envelope.
 */
package com.ralsavan.piggery.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (not available here): an HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) with its own users in memory and its news from news.json. Every answer
 * is the app's envelope {"code":0,"msg":"ok","data":...}; a failure has another code and its msg.
 * Requests carry the user's access key in the "accessKey" header; endpoints that need a user
 * refuse a missing or unknown key with {@link #INVALID_KEY}.
 */
public class BackendServer {

    public static final int OK = 0;
    public static final int FAILED = 1;
    public static final int INVALID_KEY = 401;

    /** One endpoint: returns the envelope's data, or throws a Failure. */
    private interface Endpoint {
        Object answer(Request req) throws Failure;
    }

    private static class Failure extends Exception {
        public final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user of the backend. */
    public static class Account {
        public String id;
        public String accessKey;
        public String nickname;
        public String avatar = "";
        public String wechatCode;
        public String masterId;
        public int gold;
        public long createTime;
    }

    private class Request {
        public final Map<String, String> params;
        public final String accessKey;

        Request(Map<String, String> params, String accessKey) {
            this.params = params;
            this.accessKey = accessKey;
        }

        /** The account of the request's access key, or null. */
        public Account account() {
            return accessKey == null ? null : accounts.get(accessKey);
        }

        /** The account of the request's access key; refuses the request when there is none. */
        public Account user() throws Failure {
            Account account = account();
            if (account == null) {
                throw new Failure(INVALID_KEY, "accessKey无效，请重新登录");
            }
            return account;
        }
    }

    public final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Accounts by access key. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The app config that pig/config/getConfig answers (VmConfig's fields): ad code ids and timings. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** The remote switches that pig/config/getNetSwitch answers (VmNetSwitch's fields); empty: the app's defaults. */
    public final Map<String, Object> switches = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> news = readNews();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    private HttpServer server;

    public BackendServer() {
        add("bp/user/register", req -> accessKey(newAccount("游客")));
        add("bp/user/bindOrLoginByWechat", req -> {
            String code = req.params.get("authCode");
            if (code == null || code.isEmpty()) {
                throw new Failure(FAILED, "微信授权失败");
            }
            for (Account a : accounts.values()) {
                if (code.equals(a.wechatCode)) {
                    return accessKey(a);
                }
            }
            Account account = req.account();
            if (account == null || account.wechatCode != null) {
                account = newAccount("微信用户");
            }
            account.wechatCode = code;
            return accessKey(account);
        });
        add("bp/user/info", req -> {
            Account a = req.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", a.id);
            info.put("nickName", a.nickname);
            info.put("photoUrl", a.avatar);
            info.put("createTime", a.createTime);
            return info;
        });
        add("pig/config/getConfig", req -> config);
        add("pig/config/getNetSwitch", req -> switches);
        config.put("countDown", 3);
        config.put("loopUnitTime", 30);
        config.put("openScreenAd", adType("1001", "887300001"));
        config.put("feedAdIdList", java.util.Arrays.asList(adType("1002", "945000001")));
        add("pig/account/accountInfo", req -> {
            Account a = req.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", a.avatar);
            info.put("gold", a.gold);
            info.put("nickName", a.nickname);
            info.put("hasFillInvitationCode", a.masterId != null);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("userInfo", info);
            return account;
        });
        add("pig/invite/finishInvite", req -> {
            Account a = req.user();
            String masterId = req.params.get("masterId");
            if (a.masterId != null) {
                throw new Failure(FAILED, "已经填写过邀请码");
            }
            if (a.id.equals(masterId)) {
                throw new Failure(FAILED, "不能填写自己的邀请码");
            }
            if (findById(masterId) == null) {
                throw new Failure(FAILED, "邀请码不存在");
            }
            a.masterId = masterId;
            return true;
        });
        add("bp/ad/apiAd", req -> {
            String posId = req.params.get("posId");
            if (posId == null || posId.isEmpty()) {
                throw new Failure(FAILED, "没有广告");
            }
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("title", "Ad " + posId);
            ext.put("content", "Stand-in API ad on " + req.params.get("adPage"));
            ext.put("adSource", "stand-in backend");
            ext.put("imgUrl", new String[0]);
            ext.put("style", 101);
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", req.params.get("adId"));
            ad.put("adId", req.params.get("adId"));
            ad.put("type", 6);
            ad.put("apiType", 1);
            ad.put("ext", ext);
            return ad;
        });
        add("pig/news/getNewsList", req -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> n : news.getOrDefault(req.params.get("channelId"), new ArrayList<>())) {
                Map<String, Object> item = new LinkedHashMap<>(n);
                item.put("url", baseUrl() + n.get("url"));
                item.put("thumbImage", baseUrl() + n.get("thumbImage"));
                result.add(item);
            }
            return Collections.singletonMap("result", result);
        });
        add("pig/invite/inviteLink", req -> {
            Account a = req.user();
            Map<String, Object> conf = new LinkedHashMap<>();
            conf.put("desc", "邀请码：" + a.id + " ");
            conf.put("url", baseUrl() + "raisePig/web/share.html?inviteCode=" + a.id);
            return conf;
        });
        // Gold tasks of the web pages: the page's "gold" (times its "multiple", default 1) joins
        // the user's gold; a fortune gives a random part of it, 1..gold.
        for (String task : new String[]{"gainGold", "gainMultiGold", "gainAutoGold", "gainGoldWithBtn", "gainFortune"}) {
            add("pig/gold/" + task, req -> {
                Account a = req.user();
                int gold = number(req.params.get("gold"));
                if (gold <= 0) {
                    throw new Failure(FAILED, "金币数量无效");
                }
                int amount = task.equals("gainFortune") ? 1 + random.nextInt(gold)
                        : gold * Math.max(1, number(req.params.get("multiple")));
                a.gold += amount;
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("gold", amount);
                result.put("total", a.gold);
                return result;
            });
        }
    }

    /** A number parameter as an int (the page's numbers come as "10" or "10.0"), 0 when absent. */
    private static int number(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** News by channel id, from news.json beside this class; url and thumbImage are paths here. */
    private static Map<String, List<Map<String, Object>>> readNews() {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("news.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public Account newAccount(String nicknamePrefix) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.nickname = nicknamePrefix + a.id;
        a.createTime = System.currentTimeMillis();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        a.accessKey = key.toString();
        accounts.put(a.accessKey, a);
        return a;
    }

    public Account findById(String id) {
        for (Account a : accounts.values()) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> adType(String type, String id) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adType", type);
        ad.put("adId", id);
        return ad;
    }

    private static Map<String, Object> accessKey(Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKey", a.accessKey);
        return data;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/media/", this::media);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL the app's setting piggery.baseUrl takes for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
        if (endpoint == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = endpoint.answer(new Request(params, exchange.getRequestHeaders().getFirst("accessKey")));
            envelope.put("code", OK);
            envelope.put("msg", "ok");
            envelope.put("data", data);
        } catch (Failure f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The news' video files: media/<name> beside this class (placeholders, an MP4 header each). */
    private void media(HttpExchange exchange) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1))) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = in.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
        }
        exchange.close();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Runs the stand-in until killed: {@code BackendServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at http://127.0.0.1:" + port + "/");
    }
}
