package com.app.youqu.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the community part of the app's backend (topics, posts with pictures and likes,
 * reports, and the resource bank's articles), working on the in-memory state seeded from
 * stubs/server/data/circle.json. Authors are looked up in the users of the account data.
 */
public final class CircleRoutes {

    private CircleRoutes() {
    }

    public static void register(StandInServer s) {
        ShopRoutes.rebase(s, "topics", "posts", "news");

        s.route("course/json/getCircleTopicList", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : topics(s)) {
                list.add(topicView(s, (JSONObject) o));
            }
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("course/json/searchCircleTopic", f -> {
            String name = ShopRoutes.str(f, "searchName");
            List<Object> list = new ArrayList<>();
            for (Object o : topics(s)) {
                JSONObject t = (JSONObject) o;
                if (t.getString("title").contains(name)) {
                    JSONObject v = new JSONObject(true);
                    v.put("topicId", t.getString("id"));
                    v.put("title", t.getString("title"));
                    v.put("hotCount", hotCount(s, t.getString("id")));
                    list.add(v);
                }
            }
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("course/json/getCircleTopicDetail", f -> {
            JSONObject t = ShopRoutes.find(ShopRoutes.arr(s, "topics"), "id", f.get("topicId"));
            return t == null ? StandInServer.fail(20000, "话题不存在") : StandInServer.ok(topicView(s, t));
        });

        s.route("course/json/getCircleDynamicList", f -> {
            // A topic's posts, or one author's posts (pubUserId), newest first, as seen by userId.
            String topicId = ShopRoutes.str(f, "topicId");
            String pubUserId = ShopRoutes.str(f, "pubUserId");
            String auth = ShopRoutes.str(f, "authStatus");
            List<Object> list = new ArrayList<>();
            for (Object o : ShopRoutes.arr(s, "posts")) {
                JSONObject p = (JSONObject) o;
                if ((topicId.isEmpty() || topicId.equals(p.getString("topicId")))
                        && (pubUserId.isEmpty() || pubUserId.equals(p.getString("userId")))
                        && (auth.isEmpty() || auth.equals(p.getString("authStatus")))) {
                    list.add(postView(s, p, f.get("userId")));
                }
            }
            list.sort(Comparator.comparing(p -> ((JSONObject) p).getString("createTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("course/json/updateCircleDynamicLike", f -> {
            // No state is sent: each call flips the caller's like.
            JSONObject p = ShopRoutes.find(ShopRoutes.arr(s, "posts"), "id", f.get("dynamicId"));
            if (p == null) {
                return StandInServer.fail(20000, "该幼圈已删除");
            }
            if (ShopRoutes.str(f, "userId").isEmpty()) {
                return StandInServer.fail(20000, "请先登录");
            }
            JSONArray likes = likes(p);
            if (!likes.remove(f.get("userId"))) {
                likes.add(f.get("userId"));
            }
            JSONObject r = new JSONObject(true);
            r.put("dynamicId", p.getString("id"));
            r.put("isLike", likes.contains(f.get("userId")) ? "Y" : "N");
            r.put("likeCount", likes.size());
            return StandInServer.ok(r);
        });
        s.route("course/json/deleteCircleDynamic", f -> {
            JSONObject p = ShopRoutes.find(ShopRoutes.arr(s, "posts"), "id", f.get("dynamicId"));
            if (p == null) {
                return StandInServer.fail(20000, "该幼圈已删除");
            }
            if (!p.getString("userId").equals(f.get("userId"))) {
                return StandInServer.fail(20000, "只能删除自己发布的幼圈");
            }
            ShopRoutes.arr(s, "posts").remove(p);
            return StandInServer.ok(null).fluentPut("message", "删除成功");
        });
        s.route("course/json/saveAccusation", f -> {
            JSONObject p = ShopRoutes.find(ShopRoutes.arr(s, "posts"), "id", f.get("dynamicId"));
            if (p == null) {
                return StandInServer.fail(20000, "该幼圈已删除");
            }
            if (ShopRoutes.str(f, "content").isEmpty()) {
                return StandInServer.fail(20000, "请选择举报原因");
            }
            JSONArray list = ShopRoutes.arr(s, "accusations");
            JSONObject a = new JSONObject(true);
            a.put("id", ShopRoutes.nextId(list));
            a.put("userId", ShopRoutes.str(f, "userId"));
            a.put("dynamicId", p.getString("id"));
            a.put("byAccusationerId", p.getString("userId"));
            a.put("content", f.get("content"));
            a.put("createTime", ShopRoutes.now());
            list.add(a);
            return StandInServer.ok(null);
        });
        s.route("course/json/saveCircleDynamic", f -> {
            // A post holds its text, its pictures (comma-joined URLs in "picture") and a topic.
            String content = ShopRoutes.str(f, "content");
            String picture = ShopRoutes.str(f, "picture");
            String topicId = ShopRoutes.str(f, "topicId");
            if (ShopRoutes.str(f, "userId").isEmpty()) {
                return StandInServer.fail(20000, "请先登录");
            }
            if (content.isEmpty() && picture.isEmpty()) {
                return StandInServer.fail(20000, "请输入内容或添加图片");
            }
            if (!topicId.isEmpty() && ShopRoutes.find(ShopRoutes.arr(s, "topics"), "id", topicId) == null) {
                return StandInServer.fail(20000, "话题不存在");
            }
            JSONArray posts = ShopRoutes.arr(s, "posts");
            JSONObject p = new JSONObject(true);
            p.put("id", ShopRoutes.nextId(posts));
            p.put("userId", f.get("userId"));
            p.put("topicId", topicId);
            p.put("content", content);
            JSONArray pics = new JSONArray();
            for (String url : picture.split(",")) {
                if (!url.trim().isEmpty()) {
                    pics.add(url.trim());
                }
            }
            p.put("picUrlList", pics);
            p.put("authStatus", "Y");
            p.put("createTime", ShopRoutes.now());
            p.put("likes", new JSONArray());
            posts.add(p);
            return StandInServer.ok(postView(s, p, f.get("userId")));
        });

        s.route("data/json/getHotRecommend", f -> {
            List<Object> list = new ArrayList<>();
            for (Object o : ShopRoutes.arr(s, "news")) {
                list.add(newsView((JSONObject) o));
            }
            list.sort(Comparator.comparingInt(n -> -Integer.parseInt(((JSONObject) n).getString("viewCnt"))));
            return StandInServer.ok(StandInServer.page(list, f));
        });
        s.route("course/json/getNewsList", f -> {
            String ctype = ShopRoutes.str(f, "ctype");
            String cname = ShopRoutes.str(f, "cname");
            List<Object> list = new ArrayList<>();
            for (Object o : ShopRoutes.arr(s, "news")) {
                JSONObject n = (JSONObject) o;
                if ((ctype.isEmpty() || ctype.equals(n.getString("ctype"))) && n.getString("title").contains(cname)) {
                    list.add(newsView(n));
                }
            }
            list.sort(Comparator.comparing(n -> ((JSONObject) n).getString("createTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, f));
        });
    }

    private static List<Object> topics(StandInServer s) {
        List<Object> list = new ArrayList<>(ShopRoutes.arr(s, "topics"));
        list.sort(Comparator.comparing(t -> ((JSONObject) t).getString("createTime")).reversed());
        return list;
    }

    private static JSONObject topicView(StandInServer s, JSONObject t) {
        JSONObject v = new JSONObject(true);
        v.putAll(t);
        v.put("hotCount", hotCount(s, t.getString("id")));
        return v;
    }

    /**
     * The number of approved posts in a topic.
     */
    private static int hotCount(StandInServer s, String topicId) {
        int n = 0;
        for (Object o : ShopRoutes.arr(s, "posts")) {
            JSONObject p = (JSONObject) o;
            if (topicId.equals(p.getString("topicId")) && "Y".equals(p.getString("authStatus"))) {
                n++;
            }
        }
        return n;
    }

    private static JSONArray likes(JSONObject p) {
        JSONArray likes = p.getJSONArray("likes");
        if (likes == null) {
            likes = new JSONArray();
            p.put("likes", likes);
        }
        return likes;
    }

    /**
     * A post with its author's name and portrait, its topic's title and the viewer's like.
     */
    private static JSONObject postView(StandInServer s, JSONObject p, String viewerId) {
        JSONObject v = new JSONObject(true);
        v.put("id", p.getString("id"));
        v.put("userId", p.getString("userId"));
        JSONObject u = s.user(p.getString("userId"));
        v.put("nickname", u == null || u.getString("nickName") == null ? "" : u.getString("nickName"));
        v.put("portrait", u == null || u.getString("portrait") == null ? "" : u.getString("portrait"));
        v.put("content", p.getString("content"));
        v.put("picUrlList", p.getJSONArray("picUrlList") == null ? new JSONArray() : p.getJSONArray("picUrlList"));
        v.put("topicId", p.getString("topicId"));
        JSONObject t = ShopRoutes.find(ShopRoutes.arr(s, "topics"), "id", p.getString("topicId"));
        v.put("topicTitle", t == null ? "" : t.getString("title"));
        v.put("authStatus", p.getString("authStatus"));
        v.put("createTime", p.getString("createTime"));
        v.put("likeCount", likes(p).size());
        v.put("isLike", viewerId != null && likes(p).contains(viewerId) ? "Y" : "N");
        return v;
    }

    /**
     * An article; its category doubles as the artType the resource bank's list reads.
     */
    private static JSONObject newsView(JSONObject n) {
        JSONObject v = new JSONObject(true);
        v.putAll(n);
        v.put("artType", n.getString("ctype"));
        return v;
    }
}
