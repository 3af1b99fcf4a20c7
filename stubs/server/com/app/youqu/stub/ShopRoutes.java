package com.app.youqu.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop part of the app's backend (banners, goods, specs, cart, orders,
 * collections, browsing history, search words, book orders and service appointments), working on
 * the in-memory state seeded from stubs/server/data/shop.json.
 */
public final class ShopRoutes {

    private static final String[] INDEX_PLACES = {"zyk", "yfw", "rollbanner", "ycm", "hjcs"};

    private ShopRoutes() {
    }

    public static void register(StandInServer s) {
        rebase(s, "banners", "goods", "cases");

        // ---- banners ----
        s.route("data/json/getIndexBanner", f -> {
            JSONObject r = new JSONObject(true);
            for (String place : INDEX_PLACES) {
                r.put(place + "List", banners(s, place, f.get("rpType")));
            }
            return StandInServer.ok(r);
        });
        s.route("data/json/getHomePage", f -> {
            JSONObject r = new JSONObject(true);
            r.put("rollbannerList", banners(s, "rollbanner", f.get("rpType")));
            r.put("homebannerList", banners(s, "homebanner", f.get("rpType")));
            return StandInServer.ok(r);
        });
        s.route("data/json/getAppBannerPic", f -> StandInServer.okList(banners(s, "app", f.get("rpType"))));
        s.route("data/json/updateClickStatistics", f -> {
            for (Object o : arr(s, "banners")) {
                JSONObject b = (JSONObject) o;
                if (!str(f, "advtCode").isEmpty() && f.get("advtCode").equals(b.getString("advtCode"))
                        || !str(f, "id").isEmpty() && f.get("id").equals(b.getString("id"))) {
                    b.put("clickCount", b.getIntValue("clickCount") + 1);
                    JSONObject r = new JSONObject(true);
                    r.put("advtCode", b.getString("advtCode"));
                    r.put("clickCount", b.getIntValue("clickCount"));
                    return StandInServer.ok(r);
                }
            }
            return StandInServer.fail(20000, "广告不存在");
        });

        // ---- goods lists ----
        s.route("goods/json/getHomeGoods", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "goods")) {
                if ("Y".equals(((JSONObject) o).getString("recommend"))) {
                    list.add(goodsView(s, (JSONObject) o));
                }
            }
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("goods/json/getRecommendBook", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "goods")) {
                JSONObject g = (JSONObject) o;
                if ("Y".equals(g.getString("recommend")) && g.getString("goodsType").equals(f.get("ctype"))) {
                    JSONObject b = new JSONObject(true);
                    b.put("id", g.getString("id"));
                    b.put("cname", g.getString("name"));
                    b.put("type", g.getString("goodsType"));
                    b.put("img", g.getString("courseShowImg"));
                    b.put("goodsDetailLink", g.getString("goodsDetailLink"));
                    list.add(b);
                }
            }
            return StandInServer.okList(StandInServer.page(list, f));
        });
        s.route("goods/json/getEnvironmentCreationList", f -> {
            // name "gnjs" asks for the purchase guides, "" for the cases, "all" for a search over
            // every entry by content.
            String name = str(f, "name");
            String key = name.isEmpty() ? "zxal" : name;
            String content = str(f, "content");
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "cases")) {
                JSONObject c = (JSONObject) o;
                if ("all".equals(key) ? c.getString("name").contains(content) || c.getString("cdesc").contains(content)
                        : key.equals(c.getString("ctype"))) {
                    list.add(c);
                }
            }
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"gnjs", "zxal", "snsj", "all"}) {
                r.put(k, k.equals(key) ? StandInServer.page(list, f) : new JSONArray());
            }
            return StandInServer.ok(r);
        });
        s.route("goods/json/getDictionaryLists", f -> {
            boolean admin = "true".equals(f.get("isAdmin"));
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "goodsFilters")) {
                JSONObject g = (JSONObject) o;
                JSONArray tabs = g.getJSONArray("tabs");
                if (g.getString("goodsType").equals(f.get("goodsType"))
                        && (tabs == null || tabs.contains(f.get("dataCode")))
                        && (admin || !g.getBooleanValue("adminOnly"))) {
                    list.add(g);
                }
            }
            return StandInServer.ok(list);
        });
        s.route("goods/json/getGoodsList", f -> StandInServer.ok(StandInServer.page(goodsList(s, f), f)));

        // ---- one goods item ----
        s.route("goods/json/queryGoodsSpec", f -> {
            JSONObject g = find(arr(s, "goods"), "id", f.get("goodsId"));
            if (g == null) {
                return StandInServer.fail(20000, "商品不存在");
            }
            // New-format goods carry tag groups, sent as a JSON string in detail.remark; old ones
            // one spec type whose entries are matched by name.
            JSONArray groups = g.getJSONArray("specGroups");
            boolean isNew = groups != null && !groups.isEmpty();
            JSONObject detail = new JSONObject(true);
            detail.put("id", g.getString("id"));
            detail.put("name", g.getString("name"));
            detail.put("goodsDesc", g.getString("goodsDesc"));
            detail.put("remark", isNew ? groups.toJSONString() : "");
            JSONArray oldSpec = new JSONArray();
            if (!isNew) {
                JSONObject old = new JSONObject(true);
                old.put("type", g.getString("specType"));
                // A copy: fastjson would write the same array's second appearance as a "$ref".
                old.put("listGoodsDictionary", JSON.parseArray(g.getJSONArray("specs").toJSONString()));
                oldSpec.add(old);
            }
            JSONObject r = new JSONObject(true);
            r.put("detail", detail);
            r.put("list", g.getJSONArray("specs"));
            r.put("oldSpec", oldSpec);
            return StandInServer.ok(r);
        });
        s.route("goods/json/getGoodsDetail", f -> {
            JSONObject g = find(arr(s, "goods"), "id", f.get("id"));
            if (g == null) {
                return StandInServer.fail(20000, "商品不存在");
            }
            g.put("viewCount", g.getIntValue("viewCount") + 1);
            if (!str(f, "userId").isEmpty()) {
                JSONArray browsings = arr(s, "browsings");
                JSONObject b = row(browsings, f.get("userId"), g.getString("id"));
                if (b == null) {
                    b = new JSONObject(true);
                    b.put("userId", f.get("userId"));
                    b.put("goodsId", g.getString("id"));
                    browsings.add(b);
                }
                b.put("createTime", now());
            }
            JSONObject r = goodsView(s, g);
            r.put("goodsDesc", g.getString("goodsDesc"));
            return StandInServer.ok(r);
        });

        // ---- cart and orders ----
        s.route("shops/json/addShopCar", f -> addToCar(s, f.get("userId"), f.get("goodsId"), str(f, "price"),
                str(f, "number"), str(f, "firstTag")));
        s.route("orders/json/addShopCar", f -> {
            JSONObject g = find(arr(s, "goods"), "id", f.get("id"));
            return addToCar(s, f.get("userId"), f.get("id"), g == null ? "" : minPrice(g), "1", "");
        });
        s.route("orders/json/getShopCarList", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "shopCars")) {
                if (((JSONObject) o).getString("userId").equals(f.get("userId"))) {
                    list.add(0, o);
                }
            }
            return StandInServer.okList(StandInServer.page(list, f));
        });
        s.route("orders/json/submitOrders", f -> {
            JSONArray rows = JSON.parseArray(str(f, "jsonStr"));
            JSONArray cars = arr(s, "shopCars");
            JSONArray items = new JSONArray();
            double total = 0;
            for (Object o : rows == null ? new JSONArray() : rows) {
                JSONObject row = (JSONObject) o;
                JSONObject car = find(cars, "id", row.getString("id"));
                if (car == null || !car.getString("userId").equals(f.get("userId"))) {
                    continue;
                }
                // The quantity may have been changed on the cart screen, so the submitted one wins.
                int number = Integer.parseInt(row.getString("number"));
                if (number < 1) {
                    return StandInServer.fail(20000, "数量不能小于1");
                }
                car.put("number", String.valueOf(number));
                if (!car.getString("price").isEmpty()) {
                    total += Double.parseDouble(car.getString("price")) * number;
                }
                cars.remove(car);
                items.add(car);
            }
            if (items.isEmpty()) {
                return StandInServer.fail(20000, "请至少选择一件商品");
            }
            JSONArray orders = arr(s, "orders");
            JSONObject order = new JSONObject(true);
            order.put("id", nextId(orders));
            order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getString("id"));
            order.put("userId", f.get("userId"));
            order.put("ctype", str(f, "ctype"));
            order.put("ordersStatus", "1");
            order.put("price", String.valueOf(total));
            order.put("createTime", now());
            order.put("goodsList", items);
            orders.add(order);
            return StandInServer.ok(order);
        });
        s.route("orders/json/deleteShopCar", f -> {
            Set<String> ids = ids(f);
            boolean all = "all".equals(f.get("ctype"));
            int removed = 0;
            for (Object o : new ArrayList<>(arr(s, "shopCars"))) {
                JSONObject car = (JSONObject) o;
                if (car.getString("userId").equals(f.get("userId")) && (all || ids.contains(car.getString("id")))) {
                    arr(s, "shopCars").remove(car);
                    removed++;
                }
            }
            return removed == 0 ? StandInServer.fail(20000, "请至少选择一件商品") : StandInServer.ok(null);
        });

        // ---- collections and browsing ----
        s.route("orders/json/saveMyCollection", f -> {
            JSONObject g = find(arr(s, "goods"), "id", f.get("id"));
            if (g == null) {
                return StandInServer.fail(20000, "商品不存在");
            }
            JSONArray collections = arr(s, "collections");
            if (row(collections, f.get("userId"), g.getString("id")) != null) {
                return StandInServer.fail(20000, "已收藏过该商品");
            }
            JSONObject c = new JSONObject(true);
            c.put("userId", f.get("userId"));
            c.put("goodsId", g.getString("id"));
            c.put("createTime", now());
            collections.add(c);
            return StandInServer.ok(null).fluentPut("message", "收藏成功");
        });
        s.route("orders/json/getMyCollectionListDic", f -> StandInServer.okList(arr(s, "goodsTypes")));
        s.route("orders/json/getMyCollectionList", f -> {
            // goodsType picks one category; empty or "all" lists every collected item.
            String type = str(f, "goodsType");
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "collections")) {
                JSONObject c = (JSONObject) o;
                JSONObject g = find(arr(s, "goods"), "id", c.getString("goodsId"));
                if (g != null && c.getString("userId").equals(f.get("userId"))
                        && (type.isEmpty() || "all".equals(type) || type.equals(g.getString("goodsType")))) {
                    list.add(0, collectionView(s, g, c.getString("createTime")));
                }
            }
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("orders/json/deleteMyCollections", f -> removeRows(s, "collections", f));
        s.route("orders/json/saveMyGartenCollection", f -> {
            JSONArray garten = arr(s, "gartenCollections");
            int added = 0;
            for (String id : ids(f)) {
                if (find(arr(s, "goods"), "id", id) != null && row(garten, f.get("userId"), id) == null) {
                    JSONObject c = new JSONObject(true);
                    c.put("userId", f.get("userId"));
                    c.put("goodsId", id);
                    c.put("createTime", now());
                    garten.add(c);
                    added++;
                }
            }
            return added == 0 ? StandInServer.fail(20000, "已在幼加清单中") : StandInServer.ok(null).fluentPut("message", "已加入幼加清单");
        });
        s.route("orders/json/getMyGartenCollectionList", f -> {
            // One row per goods item collected by anyone in the caller's kindergarten, with who did.
            String kid = kindergartenOf(s, f.get("userId"));
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "gartenCollections")) {
                JSONObject c = (JSONObject) o;
                JSONObject g = find(arr(s, "goods"), "id", c.getString("goodsId"));
                if (g == null || kid.isEmpty() || !kid.equals(kindergartenOf(s, c.getString("userId")))) {
                    continue;
                }
                JSONObject row = null;
                for (Object r : list) {
                    if (((JSONObject) r).getString("goodsId").equals(g.getString("id"))) {
                        row = (JSONObject) r;
                    }
                }
                if (row == null) {
                    row = collectionView(s, g, c.getString("createTime"));
                    row.put("userNameList", "");
                    row.put("count", 0);
                    list.add(row);
                }
                JSONObject u = s.user(c.getString("userId"));
                String name = u == null || u.getString("nickName") == null ? "" : u.getString("nickName");
                row.put("userNameList", row.getString("userNameList").isEmpty() ? name : row.getString("userNameList") + "," + name);
                row.put("count", row.getIntValue("count") + 1);
                row.put("userName", row.getIntValue("count") + "人");
                if (c.getString("createTime").compareTo(row.getString("createTime")) > 0) {
                    row.put("createTime", c.getString("createTime"));
                }
            }
            list.sort(Comparator.comparing(r -> ((JSONObject) r).getString("createTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("orders/json/deleteMyGartenCollections", f -> {
            String kid = kindergartenOf(s, f.get("userId"));
            Set<String> ids = ids(f);
            int removed = 0;
            for (Object o : new ArrayList<>(arr(s, "gartenCollections"))) {
                JSONObject c = (JSONObject) o;
                if (!kid.isEmpty() && ids.contains(c.getString("goodsId")) && kid.equals(kindergartenOf(s, c.getString("userId")))) {
                    arr(s, "gartenCollections").remove(c);
                    removed++;
                }
            }
            return removed == 0 ? StandInServer.fail(20000, "请选择要删除的商品") : StandInServer.ok(null);
        });
        s.route("goods/json/getMyBrowsingList", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "browsings")) {
                JSONObject b = (JSONObject) o;
                JSONObject g = find(arr(s, "goods"), "id", b.getString("goodsId"));
                if (g != null && b.getString("userId").equals(f.get("userId"))) {
                    list.add(collectionView(s, g, b.getString("createTime")));
                }
            }
            list.sort(Comparator.comparing(r -> ((JSONObject) r).getString("createTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("goods/json/deleteMyBrowsings", f -> {
            if ("all".equals(f.get("ctype"))) {
                arr(s, "browsings").removeIf(o -> ((JSONObject) o).getString("userId").equals(f.get("userId")));
                return StandInServer.ok(null);
            }
            return removeRows(s, "browsings", f);
        });

        // ---- search words ----
        s.route("data/json/getHotSearch", f -> {
            List<Object> list = new ArrayList<>(arr(s, "hotSearch"));
            list.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("count")));
            return StandInServer.okList(list.subList(0, Math.min(10, list.size())));
        });
        s.route("goods/json/getAssociateWord", f -> {
            String word = str(f, "name");
            List<Object> list = new ArrayList<>();
            for (Object o : arr(s, "goods")) {
                String name = ((JSONObject) o).getString("name");
                if (!word.isEmpty() && name.contains(word) && list.size() < 10) {
                    list.add(new JSONObject(true).fluentPut("name", name));
                }
            }
            return StandInServer.okList(list);
        });

        // ---- book orders and garden services ----
        s.route("course/json/saveBookOrder", f -> saveRequest(s, "bookOrders", "bookOrder", f));
        s.route("course/json/saveRepairAppointmentBuy", f -> saveRequest(s, "repairAppointments", str(f, "type"), f));
    }

    /**
     * Goods of the requested type, tab, name and filter choices, in the requested order.
     */
    private static List<Object> goodsList(StandInServer s, Map<String, String> f) {
        String name = str(f, "name");
        if (!name.isEmpty() && (f.get("pageIndex") == null || "1".equals(f.get("pageIndex")))) {
            countSearch(s, name);
        }
        // A filter group's dataCode is the request key; its value lists the chosen codes.
        List<JSONObject> filters = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Object o : arr(s, "goodsFilters")) {
            JSONObject g = (JSONObject) o;
            if (!str(f, g.getString("dataCode")).isEmpty() && seen.add(g.getString("dataCode"))) {
                filters.add(g);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object o : arr(s, "goods")) {
            JSONObject g = (JSONObject) o;
            if (!str(f, "goodsType").isEmpty() && !f.get("goodsType").equals(g.getString("goodsType"))
                    || !str(f, "dataCode").isEmpty() && !f.get("dataCode").equals(g.getString("dataCode"))
                    || !name.isEmpty() && !(g.getString("name") + g.getString("secondName") + g.getString("brandName")).contains(name)) {
                continue;
            }
            boolean match = true;
            for (JSONObject filter : filters) {
                List<String> chosen = Arrays.asList(f.get(filter.getString("dataCode")).split(","));
                if ("priceRange".equals(filter.getString("dataCode"))) {
                    match &= inPriceRange(Double.parseDouble(minPrice(g)), chosen);
                } else {
                    match &= chosen.contains(g.getString(filter.getString("dataCode")));
                }
            }
            if (match) {
                list.add(g);
            }
        }
        Comparator<JSONObject> order;
        if (!str(f, "priceSort").isEmpty()) {
            order = Comparator.comparingDouble(g -> Double.parseDouble(minPrice(g)));
            order = "desc".equals(f.get("priceSort")) ? order.reversed() : order;
        } else if (!str(f, "useRate").isEmpty()) {
            // The age sort travels in useRate.
            order = Comparator.comparingInt(g -> g.getIntValue("ageStart"));
            order = "desc".equals(f.get("useRate")) ? order.reversed() : order;
        } else if ("Y".equals(f.get("createTime"))) {
            order = Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed();
        } else {
            // Comprehensive: most viewed first, then newest.
            order = Comparator.comparingInt((JSONObject g) -> g.getIntValue("viewCount")).reversed()
                    .thenComparing(Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed());
        }
        list.sort(order);
        List<Object> views = new ArrayList<>();
        for (JSONObject g : list) {
            views.add(goodsView(s, g));
        }
        return views;
    }

    /**
     * Price ranges are "low-high" with either end optional, e.g. "0-50" or "200-".
     */
    private static boolean inPriceRange(double price, List<String> ranges) {
        for (String range : ranges) {
            String[] ends = (range + " ").split("-");
            if ((ends[0].trim().isEmpty() || price >= Double.parseDouble(ends[0].trim()))
                    && (ends.length < 2 || ends[1].trim().isEmpty() || price < Double.parseDouble(ends[1].trim()))) {
                return true;
            }
        }
        return false;
    }

    private static void countSearch(StandInServer s, String name) {
        JSONObject hot = find(arr(s, "hotSearch"), "name", name);
        if (hot == null) {
            hot = new JSONObject(true).fluentPut("name", name).fluentPut("count", 0);
            arr(s, "hotSearch").add(hot);
        }
        hot.put("count", hot.getIntValue("count") + 1);
    }

    private static JSONObject addToCar(StandInServer s, String userId, String goodsId, String price, String number, String firstTag) {
        JSONObject g = find(arr(s, "goods"), "id", goodsId);
        if (g == null) {
            return StandInServer.fail(20000, "商品不存在");
        }
        if (userId == null || userId.isEmpty()) {
            return StandInServer.fail(20000, "请先登录");
        }
        if (!number.matches("[1-9][0-9]*")) {
            return StandInServer.fail(20000, "请填写加购数量");
        }
        JSONArray cars = arr(s, "shopCars");
        // The same goods item with the same spec adds to the existing row.
        for (Object o : cars) {
            JSONObject car = (JSONObject) o;
            if (car.getString("userId").equals(userId) && car.getString("goodsId").equals(goodsId)
                    && car.getString("firstTag").equals(firstTag)) {
                car.put("number", String.valueOf(Integer.parseInt(car.getString("number")) + Integer.parseInt(number)));
                return StandInServer.ok(null).fluentPut("message", "已加入清单");
            }
        }
        JSONObject car = new JSONObject(true);
        car.put("id", nextId(cars));
        car.put("userId", userId);
        car.put("goodsId", goodsId);
        car.put("name", g.getString("name"));
        car.put("showImg", g.getString("courseShowImg"));
        car.put("price", price);
        car.put("number", number);
        car.put("firstTag", firstTag);
        car.put("ctype", g.getString("goodsType"));
        car.put("createTime", now());
        cars.add(car);
        return StandInServer.ok(null).fluentPut("message", "已加入清单");
    }

    private static JSONObject saveRequest(StandInServer s, String key, String kind, Map<String, String> f) {
        if (str(f, "userId").isEmpty() || str(f, "linkPhone").isEmpty()) {
            return StandInServer.fail(20000, "请输入联系方式");
        }
        JSONArray list = arr(s, key);
        JSONObject r = new JSONObject(true);
        r.putAll(f);
        r.put("id", nextId(list));
        r.put("createTime", now());
        r.put("linkUrl", s.baseUrl() + "h5/" + kind + "/" + r.getString("id"));
        list.add(r);
        return StandInServer.ok(new JSONObject(true).fluentPut("id", r.getString("id")).fluentPut("linkUrl", r.getString("linkUrl")));
    }

    /**
     * Removes the caller's rows of a per-user goods list whose goodsId is among the sent ids.
     */
    private static JSONObject removeRows(StandInServer s, String key, Map<String, String> f) {
        Set<String> ids = ids(f);
        boolean removed = arr(s, key).removeIf(o -> ((JSONObject) o).getString("userId").equals(f.get("userId"))
                && ids.contains(((JSONObject) o).getString("goodsId")));
        return removed ? StandInServer.ok(null) : StandInServer.fail(20000, "请选择要删除的商品");
    }

    private static List<Object> banners(StandInServer s, String place, String rpType) {
        List<Object> list = new ArrayList<>();
        for (Object o : arr(s, "banners")) {
            JSONObject b = (JSONObject) o;
            if (place.equals(b.getString("place")) && (rpType == null || rpType.isEmpty() || rpType.equals(b.getString("rpType")))) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("cindex")));
        return list;
    }

    /**
     * A goods item as the goods lists show it. Its price is the lowest and highest spec price,
     * e.g. "30/50", or one price when they are equal.
     */
    static JSONObject goodsView(StandInServer s, JSONObject g) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "name", "secondName", "brandName", "paramName", "ageGroupName",
                "goodsType", "courseShowImg", "goodsDetailLink", "createTime"}) {
            v.put(k, g.getString(k) == null ? "" : g.getString(k));
        }
        String low = minPrice(g);
        String high = low;
        for (Object o : g.getJSONArray("specs")) {
            String p = ((JSONObject) o).getString("price");
            if (Double.parseDouble(p) > Double.parseDouble(high)) {
                high = p;
            }
        }
        v.put("price", low.equals(high) ? low : low + "/" + high);
        JSONObject type = find(arr(s, "goodsTypes"), "dataCode", g.getString("goodsType"));
        v.put("goodsTypeName", type == null ? "" : type.getString("dataName"));
        return v;
    }

    private static JSONObject collectionView(StandInServer s, JSONObject g, String createTime) {
        JSONObject v = new JSONObject(true);
        v.put("id", g.getString("id"));
        v.put("goodsId", g.getString("id"));
        v.put("goodsName", g.getString("name"));
        v.put("goodsType", g.getString("goodsType"));
        v.put("goodsPictureUrl", g.getString("courseShowImg"));
        v.put("goodsShowImg", g.getString("courseShowImg"));
        v.put("goodsDetailLink", g.getString("goodsDetailLink"));
        v.put("price", minPrice(g));
        v.put("createTime", createTime);
        v.put("userName", "");
        v.put("userNameList", "");
        return v;
    }

    private static String minPrice(JSONObject g) {
        String low = null;
        for (Object o : g.getJSONArray("specs")) {
            String p = ((JSONObject) o).getString("price");
            if (low == null || Double.parseDouble(p) < Double.parseDouble(low)) {
                low = p;
            }
        }
        return low == null ? "0" : low;
    }

    private static String kindergartenOf(StandInServer s, String userId) {
        // Only members count; an applicant's kindergartenId is not yet theirs.
        JSONObject u = s.user(userId);
        return u == null || !"pass".equals(u.getString("authStatus")) || u.getString("kindergartenId") == null
                ? "" : u.getString("kindergartenId");
    }

    /**
     * The state list under key, created empty when the data files have none.
     */
    static JSONArray arr(StandInServer s, String key) {
        JSONArray a = s.data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            s.data.put(key, a);
        }
        return a;
    }

    /**
     * The first row whose field equals value.
     */
    static JSONObject find(JSONArray a, String field, String value) {
        for (Object o : a) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * The caller's row for a goods item in a per-user list.
     */
    private static JSONObject row(JSONArray a, String userId, String goodsId) {
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (j.getString("userId").equals(userId) && j.getString("goodsId").equals(goodsId)) {
                return j;
            }
        }
        return null;
    }

    static String nextId(JSONArray a) {
        long max = 0;
        for (Object o : a) {
            String id = ((JSONObject) o).getString("id");
            if (id != null && id.matches("[0-9]{1,18}")) {
                max = Math.max(max, Long.parseLong(id));
            }
        }
        return String.valueOf(max + 1);
    }

    static Set<String> ids(Map<String, String> f) {
        return new HashSet<>(Arrays.asList(str(f, "ids").split(",")));
    }

    static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Seeded links and pictures that start with "{base}" point at this server.
     */
    static void rebase(StandInServer s, String... keys) {
        for (String key : keys) {
            rebaseNode(arr(s, key), s.baseUrl());
        }
    }

    private static void rebaseNode(Object node, String base) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("{base}")) {
                    e.setValue(base + ((String) e.getValue()).substring("{base}".length()));
                } else {
                    rebaseNode(e.getValue(), base);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i) instanceof String && ((String) a.get(i)).startsWith("{base}")) {
                    a.set(i, base + ((String) a.get(i)).substring("{base}".length()));
                } else {
                    rebaseNode(a.get(i), base);
                }
            }
        }
    }
}
