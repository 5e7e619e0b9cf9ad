/*
 * Stand-in for the app's backend: the mtop.* operations of POST/GET m/, worked on the in-memory
 * data of Store. Replies use the envelope that HttpResult/HttpResultFunc read:
 * {"meta":{"api","v","ttid","mat",...},"result":{"success","code","message","data"}}; a new session
 * token travels in meta.mat. Keys follow the app's entity getters (getFooBar -> "fooBar").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Ops {

    /** A shop's status once open, as the app reads it (0 under review, 1 refused, 2 open). */
    static final String OPEN = "2";

    /** A refused operation: its code and message go to result.code / result.message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Op {
        Object run(Call c);
    }

    /** One request: its business JSON, the signed-in user (if any) and the token to hand out. */
    class Call {
        final String api;
        final JsonObject d;
        final JsonObject user;
        String newToken;

        Call(String api, JsonObject d, JsonObject user) {
            this.api = api;
            this.d = d;
            this.user = user;
        }

        JsonObject me() {
            if (user == null) {
                throw new Fail("not_login", "Please log in");
            }
            return user;
        }

        String s(String key) {
            String v = Store.str(d, key);
            return v == null || v.isEmpty() ? null : v;
        }

        int i(String key, int def) {
            try {
                return s(key) == null ? def : (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject myShop() {
            JsonObject shop = store.byId("shops", Store.str(me(), "shopId"));
            if (shop == null) {
                throw new Fail("shop_not_exist", "No shop opened");
            }
            return shop;
        }
    }

    private final Store store;
    private final String baseUrl;
    /** host:port of the stand-in's HTTPS port, where the OSS SDK puts files. */
    String ossHost;
    private final Map<String, Op> ops = new HashMap<>();
    /** The running call's language ("zh_CN", "en", "ru", ...) and currency, as the app sends them. */
    private String lang;
    private String currency;

    Ops(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        accountOps();
        buyerOps();
        sellerOps();
        commonOps();
    }

    synchronized JsonObject call(Map<String, String> params) {
        String api = params.get("api");
        lang = params.get("lang");
        currency = params.get("currency");
        JsonObject meta = new JsonObject();
        for (String key : new String[]{"api", "v", "ttid", "lang", "currency"}) {
            meta.addProperty(key, params.get(key));
        }
        meta.addProperty("terminal", "android");
        JsonObject result = new JsonObject();
        try {
            JsonElement parsed = params.get("data") == null || params.get("data").isEmpty() ? null : JsonParser.parseString(params.get("data"));
            JsonObject data = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String userId = params.get("mat") == null ? null : store.tokens.get(params.get("mat"));
            Call c = new Call(api, data, store.byId("users", userId));
            Op op = ops.get(api);
            if (op == null) {
                throw new Fail("api_not_exist", "Unknown operation " + api);
            }
            Object reply = op.run(c);
            result.addProperty("success", true);
            result.addProperty("code", "success");
            result.addProperty("message", "");
            // An operation with nothing to hand back answers an empty object, never a null data.
            result.add("data", reply == null ? new JsonObject() : StubServer.GSON.toJsonTree(reply));
            meta.addProperty("mat", c.newToken);
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail("system_error", String.valueOf(e));
            result.addProperty("success", false);
            result.addProperty("code", f.code);
            result.addProperty("message", f.getMessage());
            result.add("data", JsonNull.INSTANCE);
        }
        JsonObject envelope = new JsonObject();
        envelope.add("meta", meta);
        envelope.add("result", result);
        return envelope;
    }

    // ---------------------------------------------------------------- accounts

    /** Digits of a phone number (without "+"), or the mail in lower case. */
    static String normalize(String account) {
        if (account == null) {
            return "";
        }
        return account.contains("@") ? account.trim().toLowerCase(Locale.ROOT) : account.replaceAll("[^0-9A-Za-z:]", "");
    }

    /** The forms an account may be written in: as given, and with the country code in front. */
    private static List<String> forms(String account, String countryCode) {
        List<String> out = new ArrayList<>();
        out.add(normalize(account));
        if (countryCode != null && !account.contains("@")) {
            out.add(normalize(countryCode + account));
        }
        return out;
    }

    private JsonObject findUser(String account, String countryCode) {
        if (account == null) {
            return null;
        }
        List<String> forms = forms(account, countryCode);
        for (JsonObject u : store.all("users", u -> true)) {
            String mobile = Store.str(u, "mobile");
            if (forms.contains(normalize(Store.str(u, "email"))) && Store.str(u, "email") != null
                    || mobile != null && (forms.contains(normalize(mobile)) || forms.contains(normalize(Store.str(u, "countryCode") + mobile)))
                    || Store.str(u, "thirdId") != null && forms.contains(normalize("third:" + Store.str(u, "thirdId")))) {
                return u;
            }
        }
        return null;
    }

    /** Checks a code sent to the account; a used code is dropped when consume is set. */
    private void checkCode(Call c, boolean consume) {
        String code = c.s("code");
        for (String form : forms(c.s("account") == null ? "" : c.s("account"), c.s("countryCode"))) {
            if (code != null && code.equals(store.codes.get(form))) {
                if (consume) {
                    store.codes.remove(form);
                }
                return;
            }
        }
        throw new Fail("auth_code_error", "Wrong verification code");
    }

    private void accountOps() {
        ops.put("mtop.user.login.check", c -> {
            if (findUser(c.s("account"), c.s("countryCode")) == null) {
                throw new Fail("user_not_exist", "Account not registered");
            }
            return null;
        });
        ops.put("mtop.user.getAuthCode", c -> {
            if (c.s("account") == null) {
                throw new Fail("param_error", "Account missing");
            }
            store.newCode(normalize(c.s("account")));
            return null;
        });
        ops.put("mtop.user.checkAuthCode", c -> {
            checkCode(c, false);
            return null;
        });
        ops.put("mtop.user.register", c -> {
            String account = c.s("account");
            if (account == null || c.s("pwd") == null) {
                throw new Fail("param_error", "Account and password required");
            }
            if (findUser(account, c.s("countryCode")) != null) {
                throw new Fail("user_exist", "Account already registered");
            }
            checkCode(c, true);
            JsonObject u = new JsonObject();
            u.addProperty("id", store.newId("u"));
            if (account.contains("@")) {
                u.addProperty("email", account.trim());
            } else {
                u.addProperty("mobile", normalize(account));
                u.addProperty("countryCode", c.s("countryCode") == null ? "" : normalize(c.s("countryCode")));
            }
            u.addProperty("pwd", c.s("pwd"));
            u.addProperty("firstName", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
            u.addProperty("lastName", "");
            u.addProperty("inviteCode", "INV" + Store.str(u, "id").toUpperCase(Locale.ROOT));
            u.addProperty("createTime", now());
            JsonObject inviter = c.s("inviteCode") == null ? null : store.find("users", "inviteCode", c.s("inviteCode"));
            if (inviter != null) {
                u.addProperty("invitedBy", Store.str(inviter, "id"));
            }
            store.add("users", u);
            c.newToken = store.newToken(Store.str(u, "id"));
            return null;
        });
        ops.put("mtop.user.login", c -> {
            JsonObject u = findUser(c.s("account"), c.s("countryCode"));
            if (u == null) {
                throw new Fail("user_not_exist", "Account not registered");
            }
            if (!String.valueOf(c.s("pwd")).equals(Store.str(u, "pwd"))) {
                throw new Fail("pwd_error", "Wrong account or password");
            }
            c.newToken = store.newToken(Store.str(u, "id"));
            return null;
        });
        // Third-party sign-in is not rebuilt: its code stands for an account of its own.
        ops.put("mtop.user.third.login", c -> {
            if (c.s("account") == null) {
                throw new Fail("param_error", "Sign-in code missing");
            }
            JsonObject u = store.find("users", "thirdId", c.s("account"));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("id", store.newId("u"));
                u.addProperty("thirdId", c.s("account"));
                u.addProperty("firstName", "User");
                u.addProperty("lastName", Store.str(u, "id"));
                u.addProperty("inviteCode", "INV" + Store.str(u, "id").toUpperCase(Locale.ROOT));
                store.add("users", u);
            }
            c.newToken = store.newToken(Store.str(u, "id"));
            return null;
        });
        ops.put("mtop.user.resetPwd", c -> {
            JsonObject u = findUser(c.s("account"), c.s("countryCode"));
            if (u == null) {
                throw new Fail("user_not_exist", "Account not registered");
            }
            checkCode(c, true);
            u.addProperty("pwd", c.s("pwd"));
            return null;
        });
        ops.put("mtop.user.changePwd", c -> {
            JsonObject u = c.me();
            checkCode(c, true);
            u.addProperty("pwd", c.s("pwd"));
            return null;
        });
        ops.put("mtop.user.modifyMobile", c -> {
            JsonObject u = c.me();
            checkCode(c, true);
            JsonObject other = findUser(c.s("account"), c.s("countryCode"));
            if (other != null && other != u) {
                throw new Fail("user_exist", "Number already used");
            }
            u.addProperty("mobile", normalize(c.s("account")));
            u.addProperty("countryCode", normalize(c.s("countryCode")));
            return null;
        });
        ops.put("mtop.user.modifyEmail", c -> {
            JsonObject u = c.me();
            checkCode(c, true);
            JsonObject other = findUser(c.s("account"), null);
            if (other != null && other != u) {
                throw new Fail("user_exist", "Mail already used");
            }
            u.addProperty("email", c.s("account"));
            return null;
        });
        // Deletes the signed-in account after its code is checked.
        ops.put("mtop.user.logout", c -> {
            JsonObject u = c.me();
            // The account sent is the one the code went to: the mail, or the number and its country code.
            if (findUser(c.s("account"), c.s("countryCode")) != u) {
                throw new Fail("auth_code_error", "Wrong verification code");
            }
            checkCode(c, true);
            store.remove("users", u);
            store.tokens.values().removeIf(id -> id.equals(Store.str(u, "id")));
            return null;
        });
        // The pickers index the list by letter, so it comes sorted by its letter and name.
        ops.put("mtop.user.countryCode", c -> {
            JsonArray list = new JsonArray();
            store.all("countries", x -> true).stream()
                    .sorted(java.util.Comparator.comparing((JsonObject x) -> Store.str(x, "alpha") + Store.str(x, "name")))
                    .forEach(list::add);
            return list;
        });
        ops.put("mtop.user.i18n.updateCountry", c -> {
            c.me().addProperty("countryCode", c.s("countryCode"));
            return null;
        });
        ops.put("mtop.user.sys.rcmd.set", c -> {
            c.me().add("rcmd", c.d.get("rcmd"));
            return null;
        });
        ops.put("mtop.buyer.user.baseInfo", c -> buyerInfo(c.me()));
        ops.put("mtop.buyer.user.modifyUserProfile", c -> {
            JsonObject u = c.me();
            for (String key : new String[]{"firstName", "lastName", "photo", "businessType", "countryRegion", "countryName",
                    "sourcingCategory", "sourcingCategoryName", "name"}) {
                if (c.d.has(key) && !c.d.get(key).isJsonNull()) {
                    u.add(key, c.d.get(key));
                }
            }
            return null;
        });
        ops.put("mtop.user.myInviteUsers", c -> {
            JsonObject u = c.me();
            JsonArray list = new JsonArray();
            for (JsonObject f : store.all("users", f -> Store.str(u, "id").equals(Store.str(f, "invitedBy")))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", displayName(f));
                o.addProperty("icon", portrait(f));
                o.addProperty("email", Store.str(f, "email"));
                o.addProperty("mobil", Store.str(f, "mobile"));
                o.addProperty("countryCode", Store.str(f, "countryCode"));
                o.addProperty("createTime", Store.str(f, "createTime"));
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("inviteCode", Store.str(u, "inviteCode"));
            r.addProperty("inviteContent", displayName(u) + " invites you to B2B Adnur. Sign up with the invitation code "
                    + Store.str(u, "inviteCode") + ".");
            r.addProperty("name", displayName(u));
            r.addProperty("icon", portrait(u));
            r.addProperty("inviteCount", list.size());
            r.add("inviteInfoList", list);
            return r;
        });
        ops.put("mtop.im.user.getToken", c -> {
            JsonObject u = c.me();
            JsonObject r = new JsonObject();
            r.addProperty("token", store.newToken(Store.str(u, "id")));
            r.addProperty("name", displayName(u));
            r.addProperty("pic", portrait(u));
            return r;
        });
    }

    JsonObject buyerInfo(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Store.str(u, "id"));
        r.addProperty("name", displayName(u));
        r.addProperty("firstName", Store.str(u, "firstName"));
        r.addProperty("lastName", Store.str(u, "lastName"));
        r.addProperty("photo", portrait(u));
        r.addProperty("email", Store.str(u, "email"));
        r.addProperty("mobileNumber", Store.str(u, "mobile"));
        r.addProperty("countryCode", Store.str(u, "countryCode"));
        JsonObject country = store.find("countries", "unit", Store.str(u, "countryRegion"));
        country = country != null ? country : store.find("countries", "code", Store.str(u, "countryCode"));
        r.addProperty("countryName", country == null || u.has("countryName") ? Store.str(u, "countryName") : Store.str(country, "name"));
        r.addProperty("countryRegion", Store.str(u, "countryRegion"));
        r.addProperty("businessType", Store.str(u, "businessType"));
        r.add("sourcingCategory", u.get("sourcingCategory"));
        r.addProperty("sourcingCategoryName", Store.str(u, "sourcingCategoryName"));
        r.addProperty("shopId", Store.str(u, "shopId"));
        r.addProperty("inviteCode", Store.str(u, "inviteCode"));
        return r;
    }

    String displayName(JsonObject u) {
        String name = ((Store.str(u, "firstName") == null ? "" : Store.str(u, "firstName")) + " "
                + (Store.str(u, "lastName") == null ? "" : Store.str(u, "lastName"))).trim();
        return name.isEmpty() ? Store.str(u, "id") : name;
    }

    String portrait(JsonObject u) {
        return Store.str(u, "photo") == null ? baseUrl + "placeholder/9e9e9e.png" : Store.str(u, "photo");
    }

    // ---------------------------------------------------------------- products and shops

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String firstPic(JsonObject p) {
        JsonArray pics = p.has("pics") && p.get("pics").isJsonArray() ? p.getAsJsonArray("pics") : new JsonArray();
        return pics.size() == 0 ? "" : picUrl(pics.get(0));
    }

    private static String picUrl(JsonElement pic) {
        return pic.isJsonObject() ? (Store.str(pic.getAsJsonObject(), "url") != null ? Store.str(pic.getAsJsonObject(), "url")
                : Store.str(pic.getAsJsonObject(), "p")) : pic.getAsString();
    }

    /** Price steps {n: minimum quantity, p: price, u: unit} of a product. */
    private static JsonArray priceList(JsonObject p) {
        if (p.has("priceList") && p.get("priceList").isJsonArray()) {
            return p.getAsJsonArray("priceList");
        }
        JsonArray list = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("n", Store.str(p, "minQuantity") == null ? "1" : Store.str(p, "minQuantity"));
        step.addProperty("p", Store.str(p, "price") == null ? "0" : Store.str(p, "price"));
        step.addProperty("u", Store.str(p, "priceUnit") == null ? "USD" : Store.str(p, "priceUnit"));
        list.add(step);
        return list;
    }

    /** The app's form of the price steps, "count,price:count,price" (EnProductPriceView.getPriceSteps), as JSON steps. */
    private JsonArray priceSteps(String grads) {
        JsonArray list = new JsonArray();
        for (String step : grads.split(":")) {
            String[] np = step.split(",");
            if (np.length == 2) {
                JsonObject o = new JsonObject();
                o.addProperty("n", np[0].trim());
                o.addProperty("p", np[1].trim());
                o.addProperty("u", currency == null || currency.isEmpty() ? "USD" : currency);
                list.add(o);
            }
        }
        return list;
    }

    /** The price steps in the app's form, "count,price:count,price". */
    private static String priceGrads(JsonObject p) {
        List<String> steps = new ArrayList<>();
        priceList(p).forEach(e -> steps.add(Store.str(e.getAsJsonObject(), "n") + "," + Store.str(e.getAsJsonObject(), "p")));
        return String.join(":", steps);
    }

    /** A product's or shop's name in the call's language (nameEn, nameRu; name for Chinese), else its name. */
    private String name(JsonObject o) {
        String v = Store.str(o, "en".equals(lang) ? "nameEn" : "ru".equals(lang) ? "nameRu" : "name");
        return v == null || v.isEmpty() ? Store.str(o, "name") : v;
    }

    /** The price, or its range: the lowest step's price, then the highest's. */
    private static String priceText(JsonObject p) {
        JsonArray steps = priceList(p);
        JsonObject first = steps.get(0).getAsJsonObject();
        List<String> prices = new ArrayList<>();
        steps.forEach(e -> prices.add(Store.str(e.getAsJsonObject(), "p")));
        prices.sort(java.util.Comparator.comparingDouble(Double::parseDouble));
        String unit = Store.str(first, "u") == null ? "" : Store.str(first, "u") + " ";
        return steps.size() == 1 ? unit + Store.str(first, "p") : unit + prices.get(0) + "-" + prices.get(prices.size() - 1);
    }

    private static double minPrice(JsonObject p) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : priceList(p)) {
            try {
                min = Math.min(min, Double.parseDouble(Store.str(e.getAsJsonObject(), "p")));
            } catch (NumberFormatException ignored) {
            }
        }
        return min;
    }

    private String unitName(JsonObject p) {
        JsonObject unit = store.byId("units", Store.str(p, "unitId"));
        return unit == null ? (Store.str(p, "prodUnit") == null ? "" : Store.str(p, "prodUnit")) : Store.str(unit, "name");
    }

    /** A product as the lists show it (Product, CollectProduct, TikTokBean). */
    JsonObject productCard(JsonObject p, JsonObject viewer) {
        JsonObject shop = store.byId("shops", Store.str(p, "shopId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("productId", Store.str(p, "id"));
        o.addProperty("name", name(p));
        o.addProperty("title", name(p));
        o.addProperty("pic", firstPic(p));
        o.addProperty("picUrl", firstPic(p));
        o.addProperty("price", priceText(p));
        o.addProperty("priceDisp", priceText(p));
        String minQuantity = Store.str(priceList(p).get(0).getAsJsonObject(), "n");
        o.addProperty("minOrder", minQuantity);
        o.addProperty("minOrderQuantity", minQuantity);
        o.addProperty("prodUnit", unitName(p));
        o.addProperty("unitName", unitName(p));
        o.addProperty("videoUrl", Store.str(p, "video"));
        o.addProperty("link", baseUrl + "product/" + Store.str(p, "id"));
        o.addProperty("status", Store.str(p, "status"));
        o.addProperty("shopId", Store.str(p, "shopId"));
        o.addProperty("shopName", shop == null ? "" : Store.str(shop, "name"));
        o.addProperty("shopIcon", shop == null ? "" : Store.str(shop, "iconUrl"));
        o.addProperty("isMain", Store.str(p, "isMain"));
        o.addProperty("createTime", Store.str(p, "createTime"));
        if (viewer != null) {
            o.addProperty("isCollection", contains(Store.userList(viewer, "favorites"), Store.str(p, "id")) ? "1" : "0");
            o.addProperty("isAttention", contains(Store.userList(viewer, "follows"), Store.str(p, "shopId")) ? "1" : "0");
        }
        return o;
    }

    /** A shop as the supplier lists show it (FollowSeller, RecommendSeller). */
    JsonObject shopCard(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(s, "id"));
        o.addProperty("shopId", Store.str(s, "id"));
        o.addProperty("name", Store.str(s, "name"));
        o.addProperty("shopName", Store.str(s, "name"));
        o.addProperty("iconUrl", Store.str(s, "iconUrl"));
        o.addProperty("shopPic", Store.str(s, "iconUrl"));
        o.addProperty("shopIcon", Store.str(s, "iconUrl"));
        o.addProperty("mainSell", Store.str(s, "mainSell"));
        JsonArray products = new JsonArray();
        JsonArray pics = new JsonArray();
        for (JsonObject p : visibleProducts(p -> Store.str(s, "id").equals(Store.str(p, "shopId")))) {
            if (products.size() < 3) {
                products.add(productCard(p, null));
                JsonObject pic = new JsonObject();
                pic.addProperty("prodId", Store.str(p, "id"));
                pic.addProperty("prodPic", firstPic(p));
                pics.add(pic);
            }
        }
        o.add("products", products);
        o.add("productPic", pics);
        return o;
    }

    /** Products that buyers may see: on the shelf and public. */
    List<JsonObject> visibleProducts(java.util.function.Predicate<JsonObject> filter) {
        return store.all("products", p -> "1".equals(Store.str(p, "status")) && filter.test(p));
    }

    private static boolean contains(JsonArray list, String value) {
        return value != null && list.contains(new JsonPrimitive(value));
    }

    private static boolean toggle(JsonArray list, String value, boolean on) {
        JsonPrimitive v = new JsonPrimitive(value);
        list.remove(v);
        if (on) {
            list.add(v);
        }
        return on;
    }

    private static boolean truthy(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        String v = e.getAsString();
        return v.equals("true") || v.equals("1");
    }

    /** One page of a list: pageNo (or pageNum) from 1, pageSize. */
    static <T> List<T> page(List<T> all, Call c) {
        int pageNo = Math.max(1, c.i("pageNo", c.i("pageNum", 1)));
        int size = Math.max(1, c.i("pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** PageData / ResponsePagaData: {list, page:{currentPage, totalPage, pageSize, total}}. */
    static JsonObject pageData(List<JsonObject> all, Call c) {
        int pageNo = Math.max(1, c.i("pageNo", c.i("pageNum", 1)));
        int size = Math.max(1, c.i("pageSize", 10));
        JsonArray list = new JsonArray();
        page(all, c).forEach(list::add);
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", pageNo);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.add("page", page);
        return r;
    }

    private JsonObject products(List<JsonObject> list, Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : page(list, c)) {
            out.add(productCard(p, c.user));
        }
        JsonObject r = new JsonObject();
        r.add("products", out);
        return r;
    }

    private List<JsonObject> cards(List<JsonObject> products, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        products.forEach(p -> out.add(productCard(p, viewer)));
        return out;
    }

    private static boolean matches(JsonObject o, String word, String... keys) {
        if (word == null) {
            return true;
        }
        for (String key : keys) {
            String v = Store.str(o, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** The category and every category under it. */
    private boolean inCategory(String cateId, String wanted) {
        for (String id = cateId; id != null; ) {
            if (id.equals(wanted)) {
                return true;
            }
            JsonObject cate = store.byId("categories", id);
            id = cate == null ? null : Store.str(cate, "parentId");
        }
        return false;
    }

    private JsonObject product(Call c, String key) {
        JsonObject p = store.byId("products", c.s(key));
        if (p == null || "-1".equals(Store.str(p, "status"))) {
            throw new Fail("product_not_exist", "Product not found");
        }
        return p;
    }

    private JsonObject shop(String id) {
        JsonObject s = store.byId("shops", id);
        if (s == null) {
            throw new Fail("shop_not_exist", "Shop not found");
        }
        return s;
    }

    /** A buyer's visit to a shop: shown to the seller as a visitor. */
    private void visit(JsonObject user, String shopId) {
        if (user == null || shopId == null || shopId.equals(Store.str(user, "shopId"))) {
            return;
        }
        for (JsonObject v : store.all("visitors", v -> shopId.equals(Store.str(v, "shopId")) && Store.str(user, "id").equals(Store.str(v, "unionid")))) {
            store.remove("visitors", v);
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", store.newId("v"));
        v.addProperty("shopId", shopId);
        v.addProperty("unionid", Store.str(user, "id"));
        v.addProperty("modifyTime", now());
        v.addProperty("time", System.currentTimeMillis());
        store.list("visitors").add(v);
    }

    private void buyerOps() {
        ops.put("mtop.deal.common.prodDetailV51", c -> {
            JsonObject p = product(c, "prodId");
            JsonObject shop = shop(Store.str(p, "shopId"));
            boolean own = c.user != null && Store.str(shop, "id").equals(Store.str(c.user, "shopId"));
            if (!own && !OPEN.equals(Store.str(shop, "status"))) {
                throw new Fail("shop_closed", "The shop is closed");
            }
            if (!own && !"1".equals(Store.str(p, "status"))) {
                throw new Fail("product_not_exist", "Product not on sale");
            }
            if (c.user != null && !own) {
                JsonArray footprints = Store.userList(c.user, "footprints");
                toggle(footprints, Store.str(p, "id"), false);
                footprints.add(Store.str(p, "id"));
                visit(c.user, Store.str(shop, "id"));
            }
            JsonObject seller = store.find("users", "shopId", Store.str(shop, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(p, "id"));
            o.addProperty("name", name(p));
            JsonArray pics = new JsonArray();
            if (p.has("pics")) {
                p.getAsJsonArray("pics").forEach(e -> pics.add(picUrl(e)));
            }
            o.add("pics", pics);
            o.addProperty("video", Store.str(p, "video"));
            o.addProperty("shopId", Store.str(shop, "id"));
            o.addProperty("shopIcon", Store.str(shop, "iconUrl"));
            o.addProperty("shopName", Store.str(shop, "name"));
            o.addProperty("model", Store.str(p, "model"));
            o.addProperty("priceType", c.i("priceType", p.has("priceType") ? p.get("priceType").getAsInt() : 1));
            o.addProperty("status", Store.str(p, "status"));
            o.addProperty("numberPerBox", Store.str(p, "number"));
            o.addProperty("boxWeight", Store.str(p, "weight"));
            o.addProperty("boxVolumn", Store.str(p, "volumn"));
            o.addProperty("description", Store.str(p, "desc"));
            o.add("priceList", priceList(p));
            o.addProperty("minQuantity", (int) Double.parseDouble(Store.str(priceList(p).get(0).getAsJsonObject(), "n")));
            o.addProperty("marketableCountry", Store.str(p, "marketableCountryName"));
            o.addProperty("prodNoticePic", "");
            o.addProperty("favor", c.user != null && contains(Store.userList(c.user, "favorites"), Store.str(p, "id")));
            o.addProperty("mainSell", Store.str(shop, "mainSell"));
            o.addProperty("follow", c.user != null && contains(Store.userList(c.user, "follows"), Store.str(shop, "id")) ? "1" : "0");
            o.addProperty("miUid", seller == null ? "" : Store.str(seller, "id"));
            o.addProperty("prodUnit", unitName(p));
            return o;
        });
        ops.put("mtop.search.getRecommendProductList", c -> products(visibleProducts(p -> true), c));
        ops.put("mtop.app.buyer.view.record", c -> {
            List<JsonObject> seen = new ArrayList<>();
            // The home asks it signed out too: a guest has seen nothing.
            JsonArray footprints = c.user == null ? new JsonArray() : Store.userList(c.user, "footprints");
            for (int i = footprints.size() - 1; i >= 0; i--) {
                JsonObject p = store.byId("products", footprints.get(i).getAsString());
                if (p != null) {
                    seen.add(p);
                }
            }
            return products(seen, c);
        });
        ops.put("mtop.app.buyer.view.record.del", c -> {
            c.me().add("footprints", new JsonArray());
            return null;
        });
        ops.put("mtop.search.searchProduct", c -> {
            String word = c.s("searchKeyword");
            if (word != null && c.user != null) {
                JsonArray keywords = Store.userList(c.user, "keywords");
                toggle(keywords, word, false);
                keywords.add(word);
            }
            String cate = c.s("catIdFilter") != null ? c.s("catIdFilter") : c.s("catId");
            double minPrice = c.s("minPrice") == null ? 0 : Double.parseDouble(c.s("minPrice"));
            double maxPrice = c.s("maxPrice") == null ? Double.MAX_VALUE : Double.parseDouble(c.s("maxPrice"));
            int minOrder = c.i("minOrder", Integer.MAX_VALUE);
            return products(visibleProducts(p -> matches(p, word, "name", "nameEn", "nameRu", "model", "desc", "sysCateName")
                    && (cate == null || inCategory(Store.str(p, "sysCateId"), cate))
                    && minPrice(p) >= minPrice && minPrice(p) <= maxPrice
                    && Double.parseDouble(Store.str(priceList(p).get(0).getAsJsonObject(), "n")) <= minOrder), c);
        });
        ops.put("mtop.search.searchShop", c -> {
            String word = c.s("searchKeyword");
            if (word != null && c.user != null) {
                JsonArray keywords = Store.userList(c.user, "keywords");
                toggle(keywords, word, false);
                keywords.add(word);
            }
            String cate = c.s("catId");
            JsonArray shops = new JsonArray();
            for (JsonObject s : page(store.all("shops", s -> OPEN.equals(Store.str(s, "status"))
                    && matches(s, word, "name", "mainSell", "outline")
                    && (cate == null || !visibleProducts(p -> Store.str(s, "id").equals(Store.str(p, "shopId"))
                    && inCategory(Store.str(p, "sysCateId"), cate)).isEmpty())), c)) {
                shops.add(shopCard(s));
            }
            JsonObject r = new JsonObject();
            r.add("shops", shops);
            return r;
        });
        ops.put("mtop.search.getFilterConditions", c -> {
            String word = c.s("searchKeyword");
            JsonArray cates = new JsonArray();
            for (JsonObject cate : store.all("categories", k -> c.s("catId") == null ? "1".equals(Store.str(k, "level"))
                    : c.s("catId").equals(Store.str(k, "parentId")))) {
                String id = Store.str(cate, "id");
                if (!visibleProducts(p -> inCategory(Store.str(p, "sysCateId"), id) && matches(p, word, "name", "nameEn", "nameRu", "model", "desc")).isEmpty()) {
                    cates.add(nv(cate));
                }
            }
            JsonObject r = new JsonObject();
            r.add("cates", cates);
            return r;
        });
        ops.put("mtop.user.search.keyword.list", c -> {
            JsonArray keywords = Store.userList(c.me(), "keywords");
            JsonArray out = new JsonArray();
            for (int i = keywords.size() - 1; i >= 0; i--) {
                out.add(keywords.get(i));
            }
            return out;
        });
        ops.put("mtop.user.search.keyword.del", c -> {
            c.me().add("keywords", new JsonArray());
            return null;
        });
        ops.put("mtop.shop.prod.follow", c -> {
            JsonObject p = product(c, "id");
            toggle(Store.userList(c.me(), "favorites"), Store.str(p, "id"), truthy(c.d.get("favor")));
            return null;
        });
        ops.put("mtop.shop.prod.favorites", c -> {
            List<JsonObject> list = new ArrayList<>();
            JsonArray favorites = Store.userList(c.me(), "favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject p = store.byId("products", favorites.get(i).getAsString());
                if (p != null) {
                    // A favourite's picture is a picture object (p, w, h), not a link.
                    JsonObject card = productCard(p, c.user);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("p", firstPic(p));
                    card.add("pic", pic);
                    list.add(card);
                }
            }
            return pageData(list, c);
        });
        ops.put("mtop.shop.store.changeFollow", c -> {
            JsonObject shop = shop(c.s("shopId"));
            toggle(Store.userList(c.me(), "follows"), Store.str(shop, "id"), truthy(c.d.get("status")));
            return null;
        });
        ops.put("mtop.user.getFollowShopsList", c -> {
            JsonArray shops = new JsonArray();
            List<JsonObject> followed = new ArrayList<>();
            JsonArray follows = Store.userList(c.me(), "follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject s = store.byId("shops", follows.get(i).getAsString());
                if (s != null) {
                    followed.add(s);
                }
            }
            page(followed, c).forEach(s -> shops.add(shopCard(s)));
            JsonObject r = new JsonObject();
            r.add("shops", shops);
            return r;
        });
        ops.put("mtop.shop.store.getShopDetailV5Index", c -> {
            JsonObject s = shop(c.s("shopId"));
            visit(c.user, Store.str(s, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(s, "id"));
            o.addProperty("name", Store.str(s, "name"));
            o.addProperty("iconUrl", Store.str(s, "iconUrl"));
            o.addProperty("outline", Store.str(s, "outline"));
            o.addProperty("businessCope", Store.str(s, "businessCopy"));
            o.addProperty("qualificationPics", Store.str(s, "qualificationPics"));
            o.addProperty("hasFollow", c.user != null && contains(Store.userList(c.user, "follows"), Store.str(s, "id")) ? "1" : "0");
            o.addProperty("status", s.has("status") ? s.get("status").getAsInt() : 1);
            o.add("shopLAPic", shopPictures(s));
            JsonObject manager = new JsonObject();
            for (String key : new String[]{"mgrType", "mgrPeriod", "mainBrand", "mainSell", "buildTime", "employeeNum", "oemProduction"}) {
                manager.addProperty(key, Store.str(s, key));
            }
            manager.add("sysCates", sysCates(s));
            o.add("shopManagerVO", manager);
            o.add("shopContact", contact(s));
            o.addProperty("prodCount", String.valueOf(visibleProducts(p -> Store.str(s, "id").equals(Store.str(p, "shopId"))).size()));
            return o;
        });
        ops.put("mtop.search.app.product.inshop.buyer.search", c -> {
            String shopId = c.s("shopId");
            String cate = c.s("catId");
            String word = c.s("searchWord");
            List<JsonObject> list = visibleProducts(p -> Store.str(p, "shopId").equals(shopId)
                    && (cate == null || inCategory(Store.str(p, "sysCateId"), cate)) && matches(p, word, "name", "model", "desc"));
            int sort = c.i("sortType", 0);
            if (sort == 1 || sort == 2) {
                list.sort((a, b) -> Double.compare(minPrice(a), minPrice(b)) * (sort == 1 ? 1 : -1));
            } else if (sort == 3) {
                list.sort((a, b) -> String.valueOf(Store.str(b, "createTime")).compareTo(String.valueOf(Store.str(a, "createTime"))));
            }
            return products(list, c);
        });
        ops.put("mtop.search.app.product.inshop.cateList", c -> {
            String shopId = c.s("sid") != null ? c.s("sid") : c.s("shopId");
            List<JsonObject> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : visibleProducts(p -> Store.str(p, "shopId").equals(shopId))) {
                if (!seen.contains(Store.str(p, "sysCateId"))) {
                    seen.add(Store.str(p, "sysCateId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("sysCateId", Store.str(p, "sysCateId"));
                    JsonObject cate = store.byId("categories", Store.str(p, "sysCateId"));
                    o.addProperty("sysCateName", cate == null ? Store.str(p, "sysCateName") : Store.str(cate, "name"));
                    list.add(o);
                }
            }
            return pageData(list, c);
        });
        ops.put("mtop.index.buyer.config.get", c -> store.db.get("homeConfig"));
        ops.put("mtop.index.buyer.openScreen.get", c -> store.db.get("openScreen"));
        ops.put("mtop.index.buyer.rcmShop.get", c -> {
            JsonArray out = new JsonArray();
            store.all("shops", s -> OPEN.equals(Store.str(s, "status"))).forEach(s -> out.add(shopCard(s)));
            return out;
        });
        ops.put("mtop.cat.sysCates", c -> {
            String level = c.s("level") == null ? "1" : c.s("level");
            String parent = c.s("id");
            JsonArray out = new JsonArray();
            for (JsonObject cate : store.all("categories", k -> level.equals(Store.str(k, "level"))
                    && (parent == null || parent.equals(Store.str(k, "parentId"))))) {
                JsonObject o = nv(cate);
                o.addProperty("id", Store.str(cate, "id"));
                o.addProperty("name", Store.str(cate, "name"));
                o.addProperty("icon", Store.str(cate, "icon"));
                out.add(o);
            }
            return out;
        });
        ops.put("mtop.cat.subSysCates", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cate : store.all("categories", k -> String.valueOf(c.s("id")).equals(Store.str(k, "parentId")))) {
                out.add(categoryTree(cate));
            }
            return out;
        });
        ops.put("mtop.buyer.prod.inquiryInit", c -> {
            JsonObject p = product(c, "prodId");
            JsonObject shop = shop(Store.str(p, "shopId"));
            JsonObject u = c.me();
            JsonObject o = new JsonObject();
            o.addProperty("prodId", Store.str(p, "id"));
            o.addProperty("prodName", name(p));
            o.addProperty("prodPic", firstPic(p));
            o.addProperty("prodPrice", priceText(p));
            o.addProperty("shopId", Store.str(shop, "id"));
            o.addProperty("shopName", Store.str(shop, "name"));
            o.addProperty("email", Store.str(u, "email"));
            o.addProperty("mobile", Store.str(u, "mobile"));
            o.addProperty("countryCode", Store.str(u, "countryCode"));
            o.addProperty("quantity", Store.str(priceList(p).get(0).getAsJsonObject(), "n"));
            return o;
        });
        ops.put("mtop.buyer.prod.inquiryNew", c -> {
            JsonObject p = product(c, "prodId");
            JsonObject u = c.me();
            if (c.s("content") == null) {
                throw new Fail("param_error", "Please write your inquiry");
            }
            JsonObject q = new JsonObject();
            String no = store.newId("IQ");
            q.addProperty("inquiryNo", no);
            q.addProperty("buyerId", Store.str(u, "id"));
            q.addProperty("prodId", Store.str(p, "id"));
            q.addProperty("shopId", Store.str(p, "shopId"));
            for (String key : new String[]{"content", "fileUrl", "quantity", "shipTo", "email", "countryCode", "mobile"}) {
                q.addProperty(key, c.s(key));
            }
            q.addProperty("createTime", now());
            q.addProperty("sellerRead", "0");
            q.addProperty("status", "0");
            store.add("inquiries", q);
            return no;
        });
        ops.put("mtop.buyer.prod.inquiryList", c -> {
            String me = Store.str(c.me(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : store.all("inquiries", q -> me.equals(Store.str(q, "buyerId")))) {
                list.add(0, inquiryView(q));
            }
            return pageData(list, c);
        });
        ops.put("mtop.buyer.prod.inquiryDetail", c -> {
            JsonObject q = store.find("inquiries", "inquiryNo", c.s("inquiryNo"));
            if (q == null || !Store.str(c.me(), "id").equals(Store.str(q, "buyerId"))) {
                throw new Fail("inquiry_not_exist", "Inquiry not found");
            }
            return inquiryView(q);
        });
        ops.put("mtop.buyer.order.sendSubject", c -> {
            JsonObject u = c.me();
            if (c.s("pn") == null) {
                throw new Fail("param_error", "Please name the product");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", store.newId("RQ"));
            r.addProperty("buyerId", Store.str(u, "id"));
            for (String key : new String[]{"pn", "q", "wd", "pics", "desc", "unitId"}) {
                r.addProperty(key, c.s(key));
            }
            r.addProperty("createTime", now());
            r.addProperty("status", "1");
            r.add("bids", new JsonArray());
            store.add("subjects", r);
            return Store.str(r, "id");
        });
        ops.put("mtop.buyer.order.listSubject", c -> {
            String me = Store.str(c.me(), "id");
            String status = c.s("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.all("subjects", r -> me.equals(Store.str(r, "buyerId"))
                    && (status == null || "0".equals(status) || status.equals(Store.str(r, "status"))))) {
                list.add(0, quotationInfo(r));
            }
            return pageData(list, c);
        });
        ops.put("mtop.buyer.order.detailSubject", c -> quotationInfo(mySubject(c)));
        ops.put("mtop.buyer.order.closeSubject", c -> {
            mySubject(c).addProperty("status", "2");
            return null;
        });
        ops.put("mtop.app.recommend.listDetail", c -> {
            JsonObject r = store.byId("recommends", c.s("recommendId"));
            if (r == null) {
                throw new Fail("recommend_not_exist", "Not found");
            }
            return r;
        });
        ops.put("mtop.app.recommend.detail", c -> {
            JsonObject r = store.byId("recommends", c.s("recommendId"));
            if (r == null) {
                throw new Fail("recommend_not_exist", "Not found");
            }
            JsonObject cate = null;
            for (JsonElement e : r.getAsJsonArray("cateList")) {
                // The app sends the tab's category id under "cateName".
                if (c.s("cateName") == null || c.s("cateName").equals(Store.str(e.getAsJsonObject(), "name"))
                        || c.s("cateName").equals(Store.str(e.getAsJsonObject(), "id"))) {
                    cate = e.getAsJsonObject();
                    break;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            if (cate != null) {
                boolean shops = "shop".equals(Store.str(r, "type"));
                for (JsonElement id : cate.getAsJsonArray("ids")) {
                    JsonObject o = store.byId(shops ? "shops" : "products", id.getAsString());
                    if (o != null) {
                        list.add(shops ? shopCard(o) : productCard(o, c.user));
                    }
                }
            }
            return pageData(list, c);
        });
        ops.put("mtop.search.product.crm.video", c -> {
            JsonArray out = new JsonArray();
            page(visibleProducts(p -> Store.str(p, "video") != null && !Store.str(p, "video").isEmpty()), c)
                    .forEach(p -> out.add(productCard(p, c.user)));
            return out;
        });
    }

    private JsonObject mySubject(Call c) {
        JsonObject r = store.byId("subjects", c.s("subjectId"));
        if (r == null || !Store.str(c.me(), "id").equals(Store.str(r, "buyerId"))) {
            throw new Fail("subject_not_exist", "Request not found");
        }
        return r;
    }

    private static JsonObject nv(JsonObject cate) {
        JsonObject o = new JsonObject();
        o.addProperty("n", Store.str(cate, "name"));
        o.addProperty("v", Store.str(cate, "id"));
        return o;
    }

    private JsonObject categoryTree(JsonObject cate) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(cate, "id"));
        o.addProperty("name", Store.str(cate, "name"));
        o.addProperty("icon", Store.str(cate, "icon"));
        JsonArray children = new JsonArray();
        for (JsonObject k : store.all("categories", k -> Store.str(cate, "id").equals(Store.str(k, "parentId")))) {
            children.add(categoryTree(k));
        }
        o.add("children", children);
        return o;
    }

    /** The categories named in a text of ids ("11,12", or any JSON holding them). */
    private List<JsonObject> categories(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : String.valueOf(ids).split("[^A-Za-z0-9_-]+")) {
            JsonObject cate = store.byId("categories", id);
            if (cate != null && !out.contains(cate)) {
                out.add(cate);
            }
        }
        return out;
    }

    private JsonArray sysCates(JsonObject shop) {
        JsonArray out = new JsonArray();
        categories(Store.str(shop, "sysCates")).forEach(cate -> out.add(nv(cate)));
        return out;
    }

    /** A shop's pictures and video (ShopLAPic), as the seller last saved them. */
    private static JsonObject shopPictures(JsonObject s) {
        if (s.has("shopLAPic") && s.get("shopLAPic").isJsonObject()) {
            return s.getAsJsonObject("shopLAPic");
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("piclaOthers", Store.str(s, "piclaOthers"));
        pic.addProperty("video", Store.str(s, "shopVideo"));
        return pic;
    }

    private static JsonObject contact(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("shopId", Store.str(s, "id"));
        for (String key : new String[]{"phoneCountry", "sellerName", "sellerNameI18n", "sellerPhone", "tel", "email", "whatsApp", "wechat"}) {
            o.addProperty(key, Store.str(s, key));
        }
        return o;
    }

    /** An inquiry as both sides read it (ForeignInquiryDetail, InquiryList item, InquiryDetailsResponse). */
    JsonObject inquiryView(JsonObject q) {
        JsonObject o = q.deepCopy();
        JsonObject p = store.byId("products", Store.str(q, "prodId"));
        JsonObject shop = store.byId("shops", Store.str(q, "shopId"));
        JsonObject buyer = store.byId("users", Store.str(q, "buyerId"));
        o.addProperty("prodName", p == null ? "" : name(p));
        o.addProperty("prodPic", p == null ? "" : firstPic(p));
        o.addProperty("prodPrice", p == null ? "" : priceText(p));
        o.addProperty("shopName", shop == null ? "" : Store.str(shop, "name"));
        o.addProperty("buyerName", buyer == null ? "" : displayName(buyer));
        o.addProperty("buyerIcon", buyer == null ? "" : portrait(buyer));
        o.addProperty("translation", Store.str(q, "content"));
        JsonObject country = store.find("countries", "unit", Store.str(q, "shipTo"));
        if (country != null) { // stored as the country's code, shown by its name
            o.addProperty("shipTo", Store.str(country, "name"));
        }
        return o;
    }

    /** A buyer's request for quotation with the sellers' bids (QuotationInfo). */
    JsonObject quotationInfo(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("subjectId", Store.str(r, "id"));
        o.addProperty("prodName", Store.str(r, "pn"));
        o.addProperty("quantity", Store.str(r, "q"));
        o.addProperty("withinDays", Store.str(r, "wd"));
        o.addProperty("desc", Store.str(r, "desc"));
        o.addProperty("fileUrl", Store.str(r, "pics"));
        o.addProperty("unitId", Store.str(r, "unitId"));
        JsonObject unit = store.byId("units", Store.str(r, "unitId"));
        o.addProperty("unitName", unit == null ? "" : Store.str(unit, "name"));
        o.addProperty("createTime", Store.str(r, "createTime"));
        o.addProperty("status", Store.str(r, "status"));
        o.addProperty("refuseReason", Store.str(r, "refuseReason"));
        JsonArray bids = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("bids")) {
            JsonObject bid = e.getAsJsonObject().deepCopy();
            JsonObject shop = store.byId("shops", Store.str(bid, "shopId"));
            bid.addProperty("shopName", shop == null ? "" : Store.str(shop, "name"));
            bid.addProperty("shopIcon", shop == null ? "" : Store.str(shop, "iconUrl"));
            bid.addProperty("shopMain", shop == null ? "" : Store.str(shop, "mainSell"));
            bid.addProperty("translate", Store.str(bid, "remark"));
            bids.add(bid);
        }
        o.add("bids", bids);
        o.addProperty("bidNum", bids.size());
        return o;
    }

    // ---------------------------------------------------------------- sellers

    private JsonObject myProduct(Call c, String id) {
        JsonObject p = store.byId("products", id);
        if (p == null || !Store.str(c.myShop(), "id").equals(Store.str(p, "shopId"))) {
            throw new Fail("product_not_exist", "Product not found");
        }
        return p;
    }

    /** Sets a field on each of the seller's products named in "id" (comma separated). */
    private Op setOnProducts(String field, String value) {
        return c -> {
            for (String id : String.valueOf(c.s("id")).split(",")) {
                JsonObject p = myProduct(c, id.trim());
                if (field.equals("isMain") && value.equals("1")) {
                    String shopId = Store.str(p, "shopId");
                    int limit = store.db.has("mainProdLimit") ? store.db.get("mainProdLimit").getAsInt() : 5;
                    if (store.all("products", o -> shopId.equals(Store.str(o, "shopId")) && "1".equals(Store.str(o, "isMain"))).size() >= limit) {
                        throw new Fail("main_prod_limited", "At most " + limit + " main products");
                    }
                }
                p.addProperty(field, value);
            }
            return null;
        };
    }

    /** Saves what the seller sent (AddProductRequest) into a product of their shop. */
    private JsonObject saveProduct(Call c, JsonObject p, int status) {
        JsonObject shop = c.myShop();
        if (c.s("name") == null && c.s("nameEn") == null) {
            throw new Fail("param_error", "Please name the product");
        }
        for (Map.Entry<String, JsonElement> e : c.d.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        if (Store.str(p, "name") == null) {
            p.addProperty("name", c.s("nameEn"));
        }
        p.remove("priceList");
        String grads = c.s("priceGrads");
        if (grads != null && priceSteps(grads).size() > 0) {
            p.add("priceList", priceSteps(grads));
        }
        JsonObject cate = store.byId("categories", Store.str(p, "sysCateId"));
        if (cate != null) {
            p.addProperty("sysCateName", Store.str(cate, "name"));
        }
        p.addProperty("shopId", Store.str(shop, "id"));
        p.addProperty("status", String.valueOf(status));
        if (Store.str(p, "id") == null) {
            p.addProperty("id", store.newId("p"));
            p.addProperty("createTime", now());
            store.add("products", p);
        }
        return p;
    }

    private void sellerOps() {
        ops.put("mtop.shop.store.shopHome", c -> {
            JsonObject shop = store.byId("shops", Store.str(c.me(), "shopId"));
            JsonObject o = new JsonObject();
            JsonObject counts = new JsonObject();
            if (shop == null) { // no shop yet: an empty shop id, the user's own name, nothing counted
                o.addProperty("shopId", "");
                o.addProperty("shopIcon", portrait(c.user));
                o.addProperty("shopName", displayName(c.user));
                counts.addProperty("fans", 0);
                counts.addProperty("visitors", 0);
                counts.addProperty("todayInquiry", 0);
                o.add("fansAndVisitors", counts);
                return o;
            }
            String shopId = Store.str(shop, "id");
            o.addProperty("shopId", shopId);
            o.addProperty("shopIcon", Store.str(shop, "iconUrl"));
            o.addProperty("shopName", name(shop));
            o.addProperty("status", Store.str(shop, "status"));
            o.addProperty("authType", 0);
            counts.addProperty("fans", fans(shopId).size());
            counts.addProperty("visitors", store.all("visitors", v -> shopId.equals(Store.str(v, "shopId"))).size());
            String today = now().substring(0, 10);
            counts.addProperty("todayInquiry", store.all("inquiries", q -> shopId.equals(Store.str(q, "shopId"))
                    && String.valueOf(Store.str(q, "createTime")).startsWith(today)).size());
            o.add("fansAndVisitors", counts);
            JsonObject tag = new JsonObject();
            tag.addProperty("s", Store.str(shop, "name") != null);
            tag.addProperty("m", Store.str(shop, "mainSell") != null);
            tag.addProperty("c", Store.str(shop, "sellerPhone") != null || Store.str(shop, "email") != null);
            tag.addProperty("q", Store.str(shop, "qualificationPics") != null);
            o.add("shopInfoFinishTag", tag);
            return o;
        });
        ops.put("mtop.shop.store.shopOpenInfo", c -> {
            JsonObject shop = store.byId("shops", Store.str(c.me(), "shopId"));
            return shop == null ? new JsonObject() : shop;
        });
        Op openShop = c -> {
            JsonObject u = c.me();
            if (c.s("name") == null && c.s("nameEn") == null) {
                throw new Fail("param_error", "Please name the shop");
            }
            JsonObject shop = store.byId("shops", Store.str(u, "shopId"));
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("id", store.newId("s"));
                shop.addProperty("status", OPEN); // no reviewer here: a new shop opens at once
                shop.addProperty("createTime", now());
                store.add("shops", shop);
                u.addProperty("shopId", Store.str(shop, "id"));
            }
            for (Map.Entry<String, JsonElement> e : c.d.entrySet()) {
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                    shop.add(e.getKey(), e.getValue());
                }
            }
            if (Store.str(shop, "name") == null) {
                shop.addProperty("name", c.s("nameEn"));
            }
            return null;
        };
        ops.put("mtop.shop.store.createShopInfo", openShop);
        ops.put("mtop.shop.store.modifyShopOpenInfo", openShop);
        Op modifyShop = c -> {
            JsonObject shop = c.myShop();
            for (Map.Entry<String, JsonElement> e : c.d.entrySet()) {
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                    shop.add(e.getKey(), e.getValue());
                }
            }
            return null;
        };
        ops.put("mtop.shop.store.modifyShopInfo", modifyShop);
        ops.put("mtop.shop.store.modifyShopContact", modifyShop);
        ops.put("mtop.shop.store.modifyShopManagerInfo", modifyShop);
        ops.put("mtop.shop.store.getShopDetail", c -> {
            JsonObject shop = c.myShop().deepCopy();
            shop.add("shopLAPic", shopPictures(shop));
            return shop;
        });
        ops.put("mtop.shop.store.getShopContact", c -> contact(c.myShop()));
        ops.put("mtop.shop.store.getShopManagerInfo", c -> {
            JsonObject shop = c.myShop();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"buildTime", "employeeNum", "mainSell", "mainBrand", "mgrPeriod", "mgrType",
                    "factoryPics", "oemProduction", "sellChannel"}) {
                o.addProperty(key, Store.str(shop, key));
            }
            o.add("sysCates", sysCates(shop));
            return o;
        });
        ops.put("mtop.shop.store.sysCateQualificationCheck", c -> {
            JsonObject o = new JsonObject();
            int notice = 0;
            for (JsonObject cate : categories(c.s("sysCates"))) {
                if ("1".equals(Store.str(cate, "needQualification"))) {
                    notice = 1;
                }
            }
            o.addProperty("needNotice", notice);
            return o;
        });
        ops.put("mtop.shop.prod.newProdBefore", c -> {
            JsonObject shop = c.myShop();
            JsonObject o = new JsonObject();
            o.addProperty("needComplete", Store.str(shop, "name") != null && Store.str(shop, "mainSell") != null ? 0 : 1);
            return o;
        });
        ops.put("mtop.shop.prod.init4new", c -> {
            JsonObject shop = c.myShop();
            JsonObject o = new JsonObject();
            o.addProperty("picLimit", 6);
            o.add("labels", new JsonArray());
            int capacity = shop.has("prodCapacity") ? shop.get("prodCapacity").getAsInt() : 50;
            int used = store.all("products", p -> Store.str(shop, "id").equals(Store.str(p, "shopId")) && !"-1".equals(Store.str(p, "status"))).size();
            o.addProperty("timesLeft", Math.max(0, capacity - used));
            o.addProperty("totalTimes", capacity);
            o.addProperty("ifRadioDisplay", true);
            JsonArray latest = new JsonArray();
            for (JsonObject p : store.all("products", p -> Store.str(shop, "id").equals(Store.str(p, "shopId")))) {
                JsonObject cate = store.byId("categories", Store.str(p, "sysCateId"));
                if (cate != null && latest.size() < 3) {
                    JsonObject k = new JsonObject();
                    k.addProperty("id", Store.str(cate, "id"));
                    k.addProperty("name", Store.str(cate, "name"));
                    k.addProperty("sysCateId", Store.str(cate, "id"));
                    k.addProperty("sysCateName", Store.str(cate, "name"));
                    if (!latest.contains(k)) {
                        latest.add(k);
                    }
                }
            }
            o.add("latestSysCates", latest);
            return o;
        });
        ops.put("mtop.shop.prod.newprod", c -> Store.str(saveProduct(c, new JsonObject(), c.d.has("isOnshelve") && !truthy(c.d.get("isOnshelve")) ? 0 : 1), "id"));
        ops.put("mtop.shop.prod.mdprod", c -> {
            JsonObject p = myProduct(c, c.s("id"));
            return Store.str(saveProduct(c, p, c.d.has("isOnshelve") && !truthy(c.d.get("isOnshelve")) ? 0 : Integer.parseInt(Store.str(p, "status"))), "id");
        });
        ops.put("mtop.shop.foreign.prod.modifyProd", c -> Store.str(saveProduct(c, myProduct(c, c.s("id")), 1), "id"));
        ops.put("mtop.shop.prod.shelveProductDraft", c -> {
            JsonObject p = c.s("id") == null ? new JsonObject() : myProduct(c, c.s("id"));
            return Store.str(saveProduct(c, p, 1), "id");
        });
        ops.put("mtop.shop.prod.get", c -> {
            JsonObject p = myProduct(c, c.s("id")).deepCopy();
            p.addProperty("status", p.has("status") ? p.get("status").getAsInt() : 1);
            p.addProperty("isOnshelve", p.get("status").getAsInt() == 1);
            p.addProperty("sysCateName", Store.str(store.byId("categories", Store.str(p, "sysCateId")), "name"));
            JsonArray pics = new JsonArray();
            if (p.has("pics")) {
                for (JsonElement e : p.getAsJsonArray("pics")) {
                    JsonObject pic = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    if (!e.isJsonObject()) {
                        pic.addProperty("p", e.getAsString());
                    }
                    pic.addProperty("url", picUrl(e));
                    pics.add(pic);
                }
            }
            p.add("pics", pics);
            p.addProperty("priceGrads", priceGrads(p));
            p.addProperty("desc", Store.str(p, "desc"));
            return p;
        });
        ops.put("mtop.shop.prod.topublic", setOnProducts("status", "1"));
        ops.put("mtop.shop.prod.tounshelve", setOnProducts("status", "0"));
        ops.put("mtop.shop.prod.toprotected", setOnProducts("status", "2"));
        ops.put("mtop.shop.prod.toinvisible", setOnProducts("status", "-1"));
        ops.put("mtop.shop.toMainProd", setOnProducts("isMain", "1"));
        ops.put("mtop.shop.cancelMainProd", setOnProducts("isMain", "0"));
        ops.put("mtop.shop.prod.myprod", c -> {
            String shopId = Store.str(c.myShop(), "id");
            String status = c.s("status") == null ? "1" : c.s("status");
            List<JsonObject> mine = store.all("products", p -> shopId.equals(Store.str(p, "shopId")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : mine) {
                if (status.equals(Store.str(p, "status")) || status.equals("0") && "2".equals(Store.str(p, "status"))) {
                    // The seller's list reads the picture as an object (p, w, h), not a link.
                    JsonObject card = productCard(p, null);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("p", firstPic(p));
                    card.add("pic", pic);
                    list.add(0, card);
                }
            }
            JsonObject r = pageData(list, c);
            JsonObject counts = new JsonObject();
            counts.addProperty("sellingNum", (int) mine.stream().filter(p -> "1".equals(Store.str(p, "status"))).count());
            counts.addProperty("offSellNum", (int) mine.stream().filter(p -> "0".equals(Store.str(p, "status")) || "2".equals(Store.str(p, "status"))).count());
            r.add("myProdNumVO", counts);
            return r;
        });
        ops.put("mtop.shop.prod.prodCapacity", c -> {
            JsonObject shop = c.myShop();
            JsonObject o = new JsonObject();
            o.addProperty("prodCapacity", shop.has("prodCapacity") ? shop.get("prodCapacity").getAsInt() : 50);
            o.addProperty("sellingProdCount", store.all("products", p -> Store.str(shop, "id").equals(Store.str(p, "shopId")) && "1".equals(Store.str(p, "status"))).size());
            o.addProperty("buyVIPLink", "");
            return o;
        });
        // The uploaded picture is used as it is: no watermark is drawn.
        ops.put("mtop.shop.prod.uploadGetWaterMarkPic", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("wmPicUrl", c.s("picUrl"));
            o.addProperty("useWm", 0);
            return o;
        });
        ops.put("mtop.search.autoCompleteSearchSyscate", c -> {
            String word = c.s("word");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject cate : store.all("categories", k -> matches(k, word, "name") && store.all("categories",
                    sub -> Store.str(k, "id").equals(Store.str(sub, "parentId"))).isEmpty())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(cate, "id"));
                o.addProperty("sysCateId", Store.str(cate, "id"));
                o.addProperty("name", Store.str(cate, "name"));
                o.addProperty("sysCateName", Store.str(cate, "name"));
                list.add(o);
            }
            return pageData(list, c);
        });
        ops.put("mtop.user.getUserUnitList", c -> {
            JsonArray list = new JsonArray();
            store.all("units", u -> matches(u, c.s("searchUnit"), "name")).forEach(u -> {
                JsonObject o = u.deepCopy();
                o.addProperty("nameEn", Store.str(u, "name"));
                list.add(o);
            });
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        ops.put("mtop.seller.order.inquirySellerList", c -> {
            String shopId = Store.str(c.myShop(), "id");
            String read = c.s("read");
            String reply = c.s("reply");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : store.all("inquiries", q -> shopId.equals(Store.str(q, "shopId"))
                    && (read == null || read.equals(Store.str(q, "sellerRead")))
                    && (reply == null || reply.equals(Store.str(q, "status"))))) {
                list.add(0, inquiryView(q));
            }
            JsonObject r = pageData(list, c);
            r.addProperty("count", list.size());
            return r;
        });
        ops.put("mtop.seller.order.inquirySellerCount", c -> {
            String shopId = Store.str(c.myShop(), "id");
            String reply = c.s("reply");
            JsonObject r = new JsonObject();
            r.addProperty("count", store.all("inquiries", q -> shopId.equals(Store.str(q, "shopId"))
                    && "0".equals(Store.str(q, "sellerRead")) && (reply == null || reply.equals(Store.str(q, "status")))).size());
            return r;
        });
        ops.put("mtop.seller.order.inquirySellerDetail", c -> {
            JsonObject q = store.find("inquiries", "inquiryNo", c.s("inquiryNo"));
            JsonObject u = c.me();
            boolean buyer = q != null && Store.str(u, "id").equals(Store.str(q, "buyerId"));
            boolean seller = q != null && Store.str(q, "shopId").equals(Store.str(u, "shopId"));
            if (!buyer && !seller) {
                throw new Fail("inquiry_not_exist", "Inquiry not found");
            }
            if (seller) {
                q.addProperty("sellerRead", "1");
            }
            return inquiryView(q);
        });
        ops.put("mtop.seller.order.inquirySellerReply", c -> {
            JsonObject q = store.find("inquiries", "inquiryNo", c.s("inquiryNo"));
            if (q == null || !Store.str(q, "shopId").equals(Store.str(c.myShop(), "id"))) {
                throw new Fail("inquiry_not_exist", "Inquiry not found");
            }
            if (c.s("sellerReply") == null) {
                throw new Fail("param_error", "Please write your reply");
            }
            q.addProperty("sellerReply", c.s("sellerReply"));
            q.addProperty("replyFile", c.s("replyFile"));
            q.addProperty("replyTime", now());
            q.addProperty("status", "1");
            return null;
        });
        ops.put("mtop.seller.order.sellerSjList", c -> {
            String shopId = Store.str(c.myShop(), "id");
            boolean mine = c.i("status", 0) == 2;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.all("subjects", r -> mine ? hasBid(r, shopId) : "1".equals(Store.str(r, "status")))) {
                list.add(0, opportunity(r, shopId));
            }
            JsonObject out = pageData(list, c);
            out.addProperty("responseId", store.newId("R"));
            out.addProperty("hasAuth", true);
            return out;
        });
        ops.put("mtop.seller.order.subjectDetail", c -> {
            JsonObject r = store.byId("subjects", c.s("id"));
            if (r == null) {
                throw new Fail("subject_not_exist", "Request not found");
            }
            return opportunity(r, Store.str(c.myShop(), "id"));
        });
        ops.put("mtop.order.enquiry.bbs", c -> {
            JsonObject r = store.byId("subjects", c.s("sid"));
            if (r == null) {
                throw new Fail("subject_not_exist", "Request not found");
            }
            JsonObject o = new JsonObject();
            boolean open = "1".equals(Store.str(r, "status")) && !hasBid(r, Store.str(c.myShop(), "id"));
            o.addProperty("pl", open ? 1 : 0);
            o.addProperty("ds", open ? "" : "You can't quote on this request");
            return o;
        });
        ops.put("mtop.seller.order.bidSubject", c -> {
            JsonObject r = store.byId("subjects", c.s("subjectId"));
            String shopId = Store.str(c.myShop(), "id");
            if (r == null) {
                throw new Fail("subject_not_exist", "Request not found");
            }
            if (!"1".equals(Store.str(r, "status"))) {
                throw new Fail("subject_completed", "The request is closed");
            }
            if (hasBid(r, shopId)) {
                throw new Fail("bid_exists", "Already quoted");
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("shopId", shopId);
            for (String key : new String[]{"remark", "sourceType", "price", "fileUrl", "minQuantity", "unitId"}) {
                bid.add(key, c.d.get(key));
            }
            JsonObject unit = store.byId("units", c.s("unitId"));
            bid.addProperty("unitName", unit == null ? "" : Store.str(unit, "name"));
            bid.addProperty("createTime", now());
            r.getAsJsonArray("bids").add(bid);
            return null;
        });
        ops.put("mtop.order.bid.times.left", c -> {
            String shopId = Store.str(c.myShop(), "id");
            int limit = store.db.has("bidLimit") ? store.db.get("bidLimit").getAsInt() : 20;
            int left = Math.max(0, limit - store.all("subjects", r -> hasBid(r, shopId)).size());
            JsonObject o = new JsonObject();
            o.addProperty("msg", "You have " + left + " of " + limit + " quotes left.");
            o.addProperty("btn2", "OK");
            return o;
        });
        ops.put("mtop.im.getChatUserIMInfo", c -> {
            JsonObject r = store.byId("subjects", c.s("id"));
            if (r == null) {
                throw new Fail("subject_not_exist", "Request not found");
            }
            return imInfo(store.byId("users", Store.str(r, "buyerId")));
        });
        ops.put("mtop.shop.store.getFansList", c -> {
            String shopId = Store.str(c.myShop(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : fans(shopId)) {
                list.add(visitorView(u, null));
            }
            JsonObject r = pageData(list, c);
            r.addProperty("fansCount", list.size());
            return r;
        });
        ops.put("mtop.shop.store.getVisitorsList", c -> {
            String shopId = Store.str(c.myShop(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : store.all("visitors", v -> shopId.equals(Store.str(v, "shopId")))) {
                JsonObject u = store.byId("users", Store.str(v, "unionid"));
                if (u != null) {
                    list.add(0, visitorView(u, v));
                }
            }
            JsonObject r = pageData(list, c);
            r.addProperty("fansCount", fans(shopId).size());
            return r;
        });
        ops.put("mtop.shop.store.getPurchaser", c -> {
            JsonObject shop = c.myShop();
            JsonObject u = store.byId("users", c.s("unionid"));
            if (u == null) {
                throw new Fail("user_not_exist", "Buyer not found");
            }
            JsonObject o = new JsonObject();
            o.addProperty("nickname", displayName(u));
            o.addProperty("iconUrl", portrait(u));
            JsonObject country = store.find("countries", "code", Store.str(u, "countryCode"));
            o.addProperty("address", country == null ? "" : Store.str(country, "name"));
            o.addProperty("business", Store.str(u, "businessType"));
            o.addProperty("cates", Store.str(u, "sourcingCategoryName"));
            JsonObject v = null;
            for (JsonObject x : store.all("visitors", x -> Store.str(shop, "id").equals(Store.str(x, "shopId")) && Store.str(u, "id").equals(Store.str(x, "unionid")))) {
                v = x;
            }
            o.addProperty("time", v == null ? "" : Store.str(v, "modifyTime"));
            JsonArray last = new JsonArray();
            JsonArray footprints = Store.userList(u, "footprints");
            for (int i = footprints.size() - 1; i >= 0; i--) {
                JsonObject p = store.byId("products", footprints.get(i).getAsString());
                if (p != null && Store.str(shop, "id").equals(Store.str(p, "shopId"))) {
                    last.add(name(p)); // VisitorInfo.lastProducts: product names
                }
            }
            o.add("lastProducts", last);
            return o;
        });
        ops.put("mtop.im.app.sendProd.list", c -> {
            JsonObject u = c.me();
            List<JsonObject> list;
            JsonObject buyer = u;
            boolean ownShop = "2".equals(c.s("roleType"));
            if (ownShop) { // a supplier asks with the purchaser's role: its own products
                String shopId = Store.str(u, "shopId");
                list = visibleProducts(p -> Store.str(p, "shopId").equals(shopId));
                buyer = store.byId("users", c.s("identityId"));
            } else {
                JsonObject shop = store.byId("shops", c.s("identityId"));
                JsonObject seller = shop == null ? store.byId("users", c.s("identityId")) : null;
                String shopId = shop != null ? Store.str(shop, "id") : seller == null ? null : Store.str(seller, "shopId");
                list = visibleProducts(p -> Store.str(p, "shopId").equals(shopId));
            }
            // type 1: the buyer's browsing history, 3: the buyer's favourites (newest first); else all products
            String kept = "1".equals(c.s("type")) ? "footprints" : "3".equals(c.s("type")) ? "favorites" : null;
            if (kept != null) {
                JsonArray ids = buyer == null ? new JsonArray() : Store.userList(buyer, kept);
                List<JsonObject> picked = new ArrayList<>();
                for (int i = ids.size() - 1; i >= 0; i--) {
                    for (JsonObject p : list) {
                        if (ids.get(i).getAsString().equals(Store.str(p, "id"))) {
                            picked.add(p);
                        }
                    }
                }
                list = picked;
            }
            return pageData(cards(list, ownShop ? null : u), c);
        });
        ops.put("mtop.im.user.getTalkImAcc", c -> {
            String id = c.s("id");
            JsonObject user;
            if ("2".equals(c.s("type"))) {
                user = store.find("users", "shopId", id);
                if (user == null) {
                    JsonObject p = store.byId("products", id);
                    user = p == null ? null : store.find("users", "shopId", Store.str(p, "shopId"));
                }
            } else {
                user = store.byId("users", id);
            }
            if (user == null) {
                throw new Fail("user_not_exist", "No one to talk to");
            }
            return imInfo(user);
        });
    }

    /** Who the other side of a chat is (ImUserInfo). */
    private JsonObject imInfo(JsonObject u) {
        if (u == null) {
            throw new Fail("user_not_exist", "No one to talk to");
        }
        JsonObject shop = store.byId("shops", Store.str(u, "shopId"));
        JsonObject o = new JsonObject();
        o.addProperty("imAcc", Store.str(u, "id"));
        o.addProperty("buyerId", Store.str(u, "id"));
        o.addProperty("shopId", Store.str(u, "shopId"));
        o.addProperty("name", shop != null ? Store.str(shop, "name") : displayName(u));
        o.addProperty("icon", shop != null ? Store.str(shop, "iconUrl") : portrait(u));
        return o;
    }

    private List<JsonObject> fans(String shopId) {
        return store.all("users", u -> contains(Store.userList(u, "follows"), shopId));
    }

    private JsonObject visitorView(JsonObject u, JsonObject visit) {
        JsonObject o = new JsonObject();
        o.addProperty("id", visit == null ? Store.str(u, "id") : Store.str(visit, "id"));
        o.addProperty("unionid", Store.str(u, "id"));
        o.addProperty("nickName", displayName(u));
        o.addProperty("headIcon", portrait(u));
        JsonObject country = store.find("countries", "code", Store.str(u, "countryCode"));
        o.addProperty("ipArea", country == null ? "" : Store.str(country, "name"));
        o.addProperty("modifyTime", visit == null ? "" : Store.str(visit, "modifyTime"));
        return o;
    }

    private static boolean hasBid(JsonObject subject, String shopId) {
        for (JsonElement e : subject.getAsJsonArray("bids")) {
            if (shopId.equals(Store.str(e.getAsJsonObject(), "shopId"))) {
                return true;
            }
        }
        return false;
    }

    /** A buyer's request as sellers see it (Opportunity, OpportunityDetail), with this shop's quote. */
    private JsonObject opportunity(JsonObject r, String shopId) {
        JsonObject o = quotationInfo(r);
        o.addProperty("id", Store.str(r, "id"));
        o.addProperty("buyerId", Store.str(r, "buyerId"));
        o.addProperty("translation", Store.str(r, "desc"));
        JsonObject buyer = store.byId("users", Store.str(r, "buyerId"));
        JsonObject b = new JsonObject();
        if (buyer != null) {
            o.addProperty("buyerName", displayName(buyer));
            o.addProperty("buyerIcon", portrait(buyer));
            b.addProperty("nickName", displayName(buyer));
            b.addProperty("avatar", portrait(buyer));
            b.addProperty("countryCode", Store.str(buyer, "countryCode"));
            // How many requests the buyer has posted (OpporDetailBuyerView: "Purchased %s times").
            b.addProperty("totalNiches", String.valueOf(store.all("subjects", x -> Store.str(buyer, "id").equals(Store.str(x, "buyerId"))).size()));
        }
        o.add("buyerInfo", b);
        for (JsonElement e : r.getAsJsonArray("bids")) {
            JsonObject bid = e.getAsJsonObject();
            if (shopId.equals(Store.str(bid, "shopId"))) {
                o.add("price", bid.get("price"));
                o.add("remark", bid.get("remark"));
                o.add("minQuantity", bid.get("minQuantity"));
                o.add("replyFileUrl", bid.get("fileUrl"));
                o.add("replyUnitName", bid.get("unitName"));
                o.add("sourceType", bid.get("sourceType"));
            }
        }
        o.remove("bids");
        return o;
    }

    // ---------------------------------------------------------------- app-wide

    private void commonOps() {
        ops.put("mtop.app.getSeoUrls", c -> store.db.get("seoUrls"));
        ops.put("mtop.app.lastVersion.get", c -> store.db.get("version"));
        // Translation is an outside service that isn't rebuilt: the text comes back as it was sent.
        ops.put("mtop.i18n.app.base.translate", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("translation", c.s("source"));
            o.addProperty("srcLang", c.s("srcLang"));
            o.addProperty("destLang", c.s("destLang"));
            return o;
        });
        ops.put("mtop.oss.getSts", c -> {
            c.me();
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS." + store.newId("K"));
            o.addProperty("accessKeySecret", store.newId("S"));
            o.addProperty("securityToken", store.newToken(Store.str(c.user, "id")));
            o.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + 3600_000L)));
            o.addProperty("bucketDomain", "oss." + ossHost);
            return o;
        });
        ops.put("mtop.shop.txAddress.get", c -> store.db.get("addresses"));
        ops.put("mtop.external.base.getMarketsNew", c -> {
            JsonArray out = new JsonArray();
            store.all("markets", m -> c.s("city") == null || c.s("city").equals(Store.str(m, "city"))).forEach(out::add);
            return out;
        });
        // Call logs: the seller (receivePhone) or buyer (callPhone) side of a phone call.
        Op phoneLog = c -> {
            JsonObject log = c.d.deepCopy();
            log.addProperty("api", c.api);
            log.addProperty("userId", c.user == null ? null : Store.str(c.user, "id"));
            log.addProperty("time", now());
            store.add("phoneLogs", log);
            return null;
        };
        ops.put("mtop.shop.store.callPhone", phoneLog);
        ops.put("mtop.shop.store.receivePhone", phoneLog);
    }}
