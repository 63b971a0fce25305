// Stand-in for the game's own back end (the Starboom SDK server and the CDN holding its config): a
// small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It serves the ConfigBean JSON at
// /config.json (the ConfigURL of base_key) with every URL in it pointing back at itself, and every
// path HttpUtils calls, answering {"Code":0,"Message":"","Data":...} computed from the request.
// Accounts (keyed by FirebaseUserId / ThirdUserId, each with a user id and a token; an e-mail
// account's address is looked up in the Firebase Auth stand-in at its login), e-mail codes,
// rewards and orders live in memory. An e-mail code it "sends" is printed as its mail, on a line of
// its own: "MAIL <email> <code>". "//" in a path is read as "/".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
    public static final int PORT = 18080;
    public static final int APP_ID = 1001;
    public static final int GAME_ID = 2001;
    public static final String CONFIG_VERSION = "1";

    /** The shop: item code, name, price in USD. */
    private static final Object[][] ITEMS = {
            {"gem_60", "60 Gems", 0.99f}, {"gem_330", "330 Gems", 4.99f}, {"gem_1090", "1090 Gems", 14.99f},
            {"gem_2240", "2240 Gems", 29.99f}, {"gem_3880", "3880 Gems", 49.99f}, {"gem_8080", "8080 Gems", 99.99f},
            {"monthly_card", "Monthly Card", 4.99f}};
    /** The pay methods of the pay chooser: method id, channel code, name. */
    private static final Object[][] METHODS = {{1, "googlepay", "Google Play"}, {2, "mycard", "MyCard"}, {3, "mol", "Razer Gold"}};

    private static class Account {
        int userId;
        String firebaseUserId;
        String token;
        String email;
        int regType;
        String regTypeName;
        long regTime;
        int status;      // 0 normal, 1 deletion pending
        int banCode;     // 0 none, else the login answer code
        boolean delVerified;
        Set<Integer> rewards = new HashSet<>();
    }

    private static class Order {
        String orderSn, gameOrderSn, itemCode, itemName, paidBy;
        float amount;
        int userId;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String host;
    private final AtomicInteger pending = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byFirebase = new HashMap<>();
    private final Map<String, Account> byThird = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> mailCodes = new HashMap<>();
    private String lastCode;
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> events = new HashMap<>();
    private int nextUserId = 100001;
    private int nextOrder = 1;
    private boolean payConfigOn;
    private int payRefusals;
    private int forcedUpdateVersion;
    private boolean openServicePopup;
    private String country = "US";
    private final Map<String, Integer> achievements = new LinkedHashMap<>();

    private GameServer(int port) throws IOException {
        host = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "GameServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Requests being answered right now. */
    public int pending() {
        return pending.get();
    }

    /** The code of the last mail sent (what the player reads in his mailbox). */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** Payment config on: api/payment/config/version answers Status 1, so Pay goes through the pay chooser. */
    public synchronized void setPayConfigOn(boolean on) {
        payConfigOn = on;
    }

    /** The next n store callbacks (api/lp1-ra2-y3/callback/...) fail with HTTP 500, as a server that is down. */
    public synchronized void refusePayCallbacks(int n) {
        payRefusals = n;
    }

    /** Versions below this must update (api/sdkConfig/init turns its forced-update popup on); 0 is off. */
    public synchronized void setForcedUpdateVersion(int version) {
        forcedUpdateVersion = version;
    }

    /** The open-service popup switch of api/sdkConfig/getOpenServiceCfg. */
    public synchronized void setOpenServicePopup(boolean on) {
        openServicePopup = on;
    }

    /** The country api/sdkConfig/init answers (CountryIso) when the request names none, as an ISO code. */
    public synchronized void setCountry(String iso) {
        country = iso;
    }

    /** An achievement every player has reached in the game: steps done, or 0 when unlocked outright. */
    public synchronized void addAchievement(String id, int steps) {
        achievements.put(id, steps);
    }

    /** Bans a user: his logins answer the given code (3011, or any other non-zero code). */
    public synchronized void ban(int userId, int code) {
        for (Account a : byFirebase.values()) {
            if (a.userId == userId) a.banCode = code;
        }
        for (Account a : byThird.values()) {
            if (a.userId == userId) a.banCode = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        pending.incrementAndGet();
        try {
            // The request line as sent: a path starting with "//" would read as a host in URI.getPath().
            String path = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]*", "");
            String raw = path.contains("?") ? path.substring(path.indexOf('?') + 1) : null;
            path = decode(path.replaceFirst("\\?.*", "")).replaceAll("/{2,}", "/");
            if (path.startsWith("/")) path = path.substring(1);
            Map<String, String> query = new HashMap<>();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            int status = 200;
            String type = "application/json; charset=utf-8";
            String answer;
            try {
                JSONObject body = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
                synchronized (this) {
                    answer = route(ex.getRequestMethod(), path, query, body, token);
                }
                if (answer == null) {
                    status = 404;
                    answer = envelope(404, "no such path: " + path, "");
                } else if (answer.startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope(500, String.valueOf(e), "");
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            pending.decrementAndGet();
        }
    }

    private String route(String method, String path, Map<String, String> q, JSONObject b, String token) {
        Account me = token == null || token.isEmpty() ? null : byToken.get(token);
        if (path.equals("config.json")) return JSON.toJSONString(config());
        if (path.startsWith("h5/") || path.startsWith("pay/")) {
            return "<html><body><h1>" + path + "</h1></body></html>";
        }
        if (path.startsWith("api/lp1-ra2-y3/callback/")) return payCallback(path.substring(24), b);
        switch (path) {
            // ---- GET
            case "api/sdkConfig/info":
                return ok(map("ServerTime", System.currentTimeMillis()));
            case "api/sdkConfig/getOpenServiceCfg":
                if (!String.valueOf(APP_ID).equals(q.get("AppId"))) return envelope(4004, "unknown app", "");
                return ok(openService());
            case "api/sdkConfig/getPayList": {
                JSONArray list = new JSONArray();
                for (Object[] m : METHODS) {
                    if (m[1].equals(q.get("Channel"))) list.add(method(m));
                }
                return ok(map("Channel", q.get("Channel"), "ThirdPySw", list.isEmpty() ? 0 : 1, "List", list));
            }
            case "api/sdkConfig/getItemList": {
                JSONArray list = new JSONArray();
                for (Object[] it : ITEMS) list.add(map("ItemCode", it[0], "ItemName", it[1], "Amount", it[2], "Currency", "USD"));
                return ok(list);
            }
            case "api/sdkConfig/getAppInfo":
                return ok(map("AppId", q.get("AppId"), "PackageName", q.get("PackageName"), "ConfigURL", host + "config.json", "Version", CONFIG_VERSION));
            // ---- POST, start
            case "api/sdkConfig/init":
                return ok(init(b));
            case "api/event/collect": {
                String action = b.getString("Action");
                events.merge(String.valueOf(action), 1, Integer::sum);
                return ok(map("Action", action, "Count", events.get(String.valueOf(action))));
            }
            case "api/sdk/log/push":
            case "api/preReg/google/push":
            case "api/preReg/gp/callback":
                return ok("");
            // ---- POST, accounts
            case "api/login/firebase": {
                String fid = b.getString("FirebaseUserId");
                if (fid == null || fid.isEmpty()) return envelope(4000, "FirebaseUserId missing", "");
                Account a = byFirebase.get(fid);
                boolean isNew = a == null;
                if (isNew) {
                    a = newAccount(fid, String.valueOf(b.getString("LoginType")));
                    byFirebase.put(fid, a);
                }
                // An e-mail account's address: its Firebase user's, looked up by FirebaseUserId.
                FirebaseUser user = FirebaseAuth.getUser(fid);
                if ("email".equals(b.getString("LoginType")) && user != null) a.email = user.getEmail();
                return login(a, isNew);
            }
            case "api/login/token":
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                return login(me, false);
            case "api/login/third": {
                String key = b.getString("Type") + ":" + b.getString("ThirdUserId");
                if (b.getString("ThirdUserId") == null) return envelope(4000, "ThirdUserId missing", "");
                Account a = byThird.get(key);
                boolean isNew = a == null;
                if (isNew) {
                    a = newAccount("third_" + key.replace(':', '_'), String.valueOf(b.getString("Type")));
                    byThird.put(key, a);
                }
                return login(a, isNew);
            }
            case "api/user/bindThirdUser": {
                Account a = byFirebase.get(b.getString("FirebaseUserId"));
                if (a == null) return envelope(4004, "account not found", "");
                String key = b.getString("Type") + ":" + b.getString("ThirdUserId");
                Account other = byThird.get(key);
                if (other != null && other != a) return envelope(4009, "already bound to another account", "");
                byThird.put(key, a);
                return ok(map("UserId", a.userId));
            }
            case "api/user/sendEmailCode": {
                String email = b.getString("Email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) return envelope(4000, "e-mail address invalid", "");
                if ("bind_email".equals(b.getString("Type")) && emailOwner(email) != null && emailOwner(email) != me) {
                    return envelope(4009, "e-mail already bound to another account", "");
                }
                if ("userdel".equals(b.getString("Type")) && me != null && me.email != null && !me.email.equalsIgnoreCase(email)) {
                    return envelope(4003, "e-mail is not the one of this account", "");
                }
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                mailCodes.put(email.toLowerCase(Locale.US) + "|" + b.getString("Type"), code);
                System.out.println("MAIL " + email + " " + code);
                lastCode = code;
                return ok("");
            }
            case "api/user/checkEmailCode": {
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                String email = String.valueOf(b.getString("Email"));
                String key = email.toLowerCase(Locale.US) + "|" + b.getString("Type");
                String code = mailCodes.get(key);
                if (code == null || !code.equals(b.getString("Code"))) return envelope(4001, "wrong code", "");
                mailCodes.remove(key);
                if ("bind_email".equals(b.getString("Type"))) me.email = email;
                if ("userdel".equals(b.getString("Type"))) me.delVerified = true;
                return ok(map("Email", email, "Type", b.getString("Type")));
            }
            case "api/user/bindEmail": {
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                String email = b.getString("Email");
                if (email == null || !email.contains("@")) return envelope(4000, "e-mail address invalid", "");
                if (emailOwner(email) != null && emailOwner(email) != me) return envelope(4009, "e-mail already bound to another account", "");
                me.email = email;
                return ok(map("UserId", me.userId, "Email", email));
            }
            case "api/user/status":
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                return ok(map("AppId", b.get("AppId"), "Avatar", "", "Email", me.email, "GameId", b.get("GameId"),
                        "NickName", "Player" + me.userId, "RegTime", me.regTime, "RegType", me.regType,
                        "RegTypeName", me.regTypeName, "Status", me.status, "UserId", me.userId, "UserName", "Player" + me.userId));
            case "api/user/cancel":
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                if (!me.delVerified) return envelope(4001, "check the e-mail code first", "");
                me.status = 1;
                return ok(map("UserId", me.userId, "Status", me.status));
            case "api/user/logout":
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                byToken.remove(me.token);
                me.token = null;
                return ok("");
            case "api/award/index": {
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                int type = b.getIntValue("Type");
                boolean received = me.rewards.contains(type);
                if ("query".equals(b.getString("Action"))) {
                    return received ? ok(map("Type", type, "Received", true)) : envelope(4102, "reward not received", "");
                }
                if (received) return envelope(4101, "reward already received", "");
                if (type == 4 && me.email == null) return envelope(4100, "bind an e-mail first", "");
                if (type == 5 && (b.getString("GooglePurchase") == null || b.getString("GooglePurchase").isEmpty())) {
                    return envelope(4100, "no pre-registration purchase", "");
                }
                me.rewards.add(type);
                return ok(map("Type", type, "Received", true));
            }
            case "api/game/achievement/compare": {
                // The achievements the game server holds for the player and Play Games still lacks,
                // as [{Id, Steps}] (it knows nobody before a login).
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> e : me == null ? new HashMap<String, Integer>().entrySet() : achievements.entrySet()) {
                    list.add(map("Id", e.getKey(), "Steps", e.getValue()));
                }
                return ok(list);
            }
            // ---- POST, pay
            case "api/payment/config/version":
                return ok(map("Status", payConfigOn ? 1 : 0, "Version", payVersion()));
            case "api/payment/config/list":
                if (!payVersion().equals(b.getString("PayConfigVersion"))) return envelope(4004, "unknown pay config version", "");
                return ok(payList());
            case "api/lp1-ra2-y3/submit":
                if (me == null) return envelope(403, "token invalid, please log in again", "");
                return submit(me, b);
            default:
                return null;
        }
    }

    private Account newAccount(String fid, String loginType) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.firebaseUserId = fid;
        a.regTypeName = loginType;
        a.regType = Math.max(0, java.util.Arrays.asList("unknown", "guest", "email", "google", "facebook").indexOf(loginType));
        a.regTime = System.currentTimeMillis() / 1000;
        return a;
    }

    /** Answers a login: a pending deletion (3010) or a ban refuses it, else a fresh token. */
    private String login(Account a, boolean isNew) {
        if (a.status == 1) return envelope(3010, "account deletion pending", map("UserId", a.userId));
        if (a.banCode != 0) return envelope(a.banCode, "account banned", map("UserId", a.userId));
        if (a.token == null) {
            a.token = new BigInteger(128, random).toString(16);
            byToken.put(a.token, a);
        }
        return ok(map("UserId", a.userId, "NickName", "Player" + a.userId, "UserName", "Player" + a.userId,
                "UserSign", md5(a.userId + "|" + a.token), "Avatar", "", "Email", a.email, "RegType", a.regType,
                "RegTypeName", a.regTypeName, "IsNewUser", isNew ? 1 : 0, "FirebaseUserId", a.firebaseUserId,
                "UserAuthToken", a.token, "OauthAccount", new JSONArray(), "Status", a.status));
    }

    private Account emailOwner(String email) {
        for (Account a : byThird.values()) {
            if (email.equalsIgnoreCase(a.email)) return a;
        }
        for (Account a : byFirebase.values()) {
            if (email.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    /** A new order for the item, or the unpaid one already made for the same game order. */
    private String submit(Account me, JSONObject b) {
        Object[] item = null;
        for (Object[] it : ITEMS) {
            if (it[0].equals(b.getString("ItemCode"))) item = it;
        }
        if (item == null) return envelope(4004, "unknown item " + b.getString("ItemCode"), "");
        String payWith = b.getString("PayWith");
        if (b.containsKey("PaymentMethodId")) {
            payWith = null;
            for (Object[] m : METHODS) {
                if (m[0].equals(b.getIntValue("PaymentMethodId"))) payWith = (String) m[1];
            }
            if (payWith == null) return envelope(4004, "unknown payment method", "");
        }
        String gameOrderSn = b.getString("GameOrderSn");
        Order o = null;
        for (Order old : orders.values()) {
            if (old.userId == me.userId && gameOrderSn != null && !gameOrderSn.isEmpty() && gameOrderSn.equals(old.gameOrderSn)) o = old;
        }
        if (o != null && o.paidBy != null) return envelope(4009, "order already paid", "");
        if (o == null) {
            o = new Order();
            o.orderSn = "SB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", nextOrder++);
            o.gameOrderSn = gameOrderSn;
            o.userId = me.userId;
            o.itemCode = (String) item[0];
            o.itemName = (String) item[1];
            o.amount = (Float) item[2];
            orders.put(o.orderSn, o);
        }
        // The stores carry it back; Samsung and ONE store take the OrderSn before the "_".
        String payload = o.orderSn + "_" + o.gameOrderSn;
        return ok(map("OrderSn", o.orderSn, "Payload", payload, "PayUrl", host + "pay/" + o.orderSn, "ItemName", o.itemName,
                "ItemCode", o.itemCode, "Currency", "USD", "Amount", o.amount, "AuthCode", md5(o.orderSn + "|" + o.userId)));
    }

    /** A store's purchase for an order: accepted once the order is known (again if already paid). */
    private String payCallback(String store, JSONObject b) {
        if (payRefusals > 0) {
            payRefusals--;
            throw new IllegalStateException("server busy, try again later");
        }
        String sn = b.getString("OrderSn");
        Order o = sn == null ? null : orders.get(sn.split("_")[0]);
        if (o == null) return envelope(6600, "order not found", "");
        if (o.paidBy == null) {
            if (store.equals("google")) {
                String purchase = b.getString("GooglePurchase");
                if (purchase == null || purchase.isEmpty()) return envelope(6600, "purchase missing", "");
                String decoded = decode(purchase);
                JSONObject p = decoded.trim().startsWith("{") ? JSON.parseObject(decoded) : new JSONObject();
                if (p.containsKey("productId") && !o.itemCode.equals(p.getString("productId"))) {
                    return envelope(6600, "purchase does not match the order", "");
                }
            }
            if (store.equals("samsung") && (b.getString("PurchaseId") == null || b.getString("PurchaseId").isEmpty())) {
                return envelope(6600, "purchase missing", "");
            }
            o.paidBy = store;
        }
        return ok(map("OrderSn", o.orderSn, "ItemCode", o.itemCode, "Amount", o.amount, "Currency", "USD", "PaidBy", o.paidBy));
    }

    private Map<String, Object> config() {
        Map<String, Object> naver = map("NaverClientId", "local-naver-client", "NaverClientSecret", "local-naver-secret",
                "NaverLoungeId", "idlerpg_en", "NaverNoticeId", "1001", "NaverPostId", "1002", "NaverPopupCnt", 0, "NaverSwitch", 1);
        Map<String, Object> c = map("ApiHost", host, "AppleStoreId", 0, "AppsflyerKey", "local-af-key",
                "BindEmailH5Url", host + "h5/bindEmail", "ChannelName", "local", "EventCollectHost", host,
                "FacebookAppId", "0", "FacebookHomePage", host + "h5/fbHome", "FacebookPageId", "0",
                "FacebookShareUrl", host + "h5/share", "FacebookShareUrlType", "link", "FacebookSocietyPage", host + "h5/fbSociety",
                "FbCommunityUrl", host + "h5/fbCommunity", "FbH5Url", host + "h5/fbReward", "FbLikeUrl", host + "h5/fbLike",
                "FbRecordPay", "1", "GameId", GAME_ID, "GooglePlayId", "com.tormeto.idlerpg.en",
                "GooglePlayUrl", host + "h5/store", "GuestOauthTypes", "google,facebook,email", "IosWriteReviewUrl", "",
                "IsCheckTerms", "0", "IsShowCompliancePopup", "1", "IsShowPrivacy", 0, "IsShowSplash", 0,
                "LoginTypes", "guest,email,google,facebook", "LoungePopupCnt", 0, "LoungePopupSwitch", 0, "NaverCfg", naver,
                "OfficialPy", 0, "OpenServiceCfg", openService(), "PreRegistrationItemCode", "pre_register_gift",
                "PrivacyUrl", host + "h5/privacy", "SandboxHost", host, "SandboxUniDeviceId", "", "SdkTheme", 0,
                "StoreCommentUrl", host + "h5/store", "SystemId", 1, "ThirdPy", 0, "ThirdPyCfg", new JSONArray(),
                "ThirdPyNotifyUrl", host + "pay/notify", "UserAgreementUrl", host + "h5/terms", "Version", CONFIG_VERSION,
                "WorkOrderUrl", host + "h5/workOrder");
        return c;
    }

    private Map<String, Object> openService() {
        return map("CountDownTime", 5, "CountdownBgImage", "", "GameScreenType", 0, "OpenServiceJumpType", 0,
                "OpenServiceJumpUrl", host + "h5/openService", "OpenServicePopupH5Url", host + "h5/openServicePopup",
                "OpenServicePopupSwitch", openServicePopup ? 1 : 0, "OpenServiceTime", "",
                "OpenServiceTimestamp", System.currentTimeMillis() + 86400000L);
    }

    /** CountryIso from the request's country/locale field (e.g. "en_KR" gives "KR"), else the server's country. */
    private Map<String, Object> init(JSONObject b) {
        String iso = country;
        for (Map.Entry<String, Object> e : b.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.US);
            String v = String.valueOf(e.getValue());
            if ((k.contains("country") || k.contains("locale") || k.contains("region")) && v.matches(".*[A-Za-z]{2}")) {
                iso = v.substring(v.length() - 2).toUpperCase(Locale.US);
            }
        }
        JSONArray rewards = new JSONArray();
        rewards.add(map("icon", host + "h5/gem.png", "text", "x100"));
        return map("CountryIso", iso, "Version", CONFIG_VERSION, "isSandbox", 0,
                "ForcedUpdatePopUpSwitch", forcedUpdateVersion > 0 ? 1 : 0, "ForcedUpdateVersion", forcedUpdateVersion,
                "ForcedUpdateTitle", "New version", "ForcedUpdateRemindText", "Please update the game to go on playing.",
                "ForcedUpdateRewardTitle", "Update reward", "ForcedUpdateButtonText", "Update",
                "ForcedUpdateStoreJumpUrl", host + "h5/store", "ForcedUpdateCsJumpUrl", host + "h5/workOrder",
                "ForcedUpdateRewardConfig", rewards.toJSONString());
    }

    private Map<String, Object> payList() {
        JSONArray codes = new JSONArray();
        for (Object[] it : ITEMS) codes.add(it[0]);
        JSONArray methods = new JSONArray();
        for (Object[] m : METHODS) methods.add(method(m));
        JSONArray countries = new JSONArray();
        countries.add(map("CountryCode", "US", "CountryName", "United States"));
        JSONArray perCountry = new JSONArray();
        perCountry.add(map("CountryCode", "US", "List", methods));
        return map("Status", payConfigOn ? 1 : 0, "ItemCodeList", codes, "CountryDisplayList", countries, "PaymentMethodList", perCountry);
    }

    private Map<String, Object> method(Object[] m) {
        return map("MethodId", m[0], "ChannelCode", m[1], "ChannelName", m[2], "MethodName", m[2], "Title", m[2],
                "Currency", "USD", "IconUrl", host + "h5/" + m[1] + ".png", "IsRebate", 0, "IsRecommend", m[0].equals(1) ? 1 : 0);
    }

    /** The pay config version follows its content. */
    private String payVersion() {
        return md5(JSON.toJSONString(map("Status", payConfigOn ? 1 : 0, "Items", ITEMS.length, "Methods", METHODS.length))).substring(0, 8);
    }

    private static String ok(Object data) {
        return envelope(0, "", data);
    }

    private static String envelope(int code, String message, Object data) {
        return JSON.toJSONString(map("Code", code, "Message", message, "Data", data));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
