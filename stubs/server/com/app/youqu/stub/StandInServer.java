/*
 * Runs a local HTTP server that answers form requests through routes other classes register with
 * route, reading and changing the shared JSON state. Multipart requests go to a file upload, and
 * GET files/<key> serves stored files back. All request handling runs under one lock on this
 * object.
 */
package com.app.youqu.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, whose address is unknown: an HTTP server on 127.0.0.1 that
 * answers the app's form POSTs ("user/json/login", ...) with the JSON envelope
 * {code, message, resultObject | resultList} from the in-memory state {@link #data}, seeded from
 * stubs/server/data/*.json. It also stands in for Qiniu's form upload (multipart token, key, file
 * answered with {key, hash}) and serves the stored files back under "files/<key>".
 */
public class StandInServer {
    public static final int SUCCESS = 10000;

    /** The whole mutable state, seeded from the data files. */
    public final JSONObject data = new JSONObject();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Uploaded files: key -> {content type, bytes}. */
    private final Map<String, Object[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public interface Route {
        JSONObject handle(Map<String, String> form) throws Exception;
    }

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Binds 127.0.0.1:port (0 picks a free port), loads the data files, registers all routes and starts. */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer s = new StandInServer(http);
            s.load(new File("stubs/server/data"));
            if (s.data.getString("qiniuToken") == null) {
                // Qiniu's client accepts only tokens shaped accessKey:sign:urlsafeBase64(putPolicy)
                String policy = "{\"scope\":\"youqu\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 86400) + "}";
                Base64.Encoder b64 = Base64.getUrlEncoder();
                s.data.put("qiniuToken", "standin:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                        + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            }
            AccountRoutes.register(s);
            MessageRoutes.register(s);
            ShopRoutes.register(s);
            CircleRoutes.register(s);
            http.createContext("/", s::serve);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8960);
        System.out.println("[stand-in] listening on " + s.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static JSONObject ok(Object resultObject) {
        JSONObject reply = fail(SUCCESS, "成功");
        reply.put("resultObject", resultObject);
        return reply;
    }

    public static JSONObject okList(List<?> resultList) {
        JSONObject reply = fail(SUCCESS, "成功");
        reply.put("resultList", resultList);
        return reply;
    }

    public static JSONObject fail(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** One page of the list: pageIndex is 1-based; without pageSize the whole list. */
    public static List<Object> page(List<?> all, Map<String, String> form) {
        int size = number(form.get("pageSize"), 0);
        if (size <= 0) {
            return new ArrayList<>(all);
        }
        int from = Math.min(all.size(), (Math.max(1, number(form.get("pageIndex"), 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The last SMS code issued for a phone, or null. */
    public String codeFor(String phone) {
        return codes().getString(phone);
    }

    /** Makes, remembers, logs and returns a 6-digit code; no SMS is sent. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes().put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(codeFor(phone));
    }

    private JSONObject codes() {
        JSONObject codes = data.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            data.put("smsCodes", codes);
        }
        return codes;
    }

    /** A user from data.users by userId, or null. */
    public JSONObject user(String userId) {
        for (Object o : list("users")) {
            JSONObject u = (JSONObject) o;
            if (userId != null && userId.equals(u.getString("userId"))) {
                return u;
            }
        }
        return null;
    }

    /** The array data[key], made empty when absent. */
    JSONArray list(String key) {
        JSONArray list = data.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.put(key, list);
        }
        return list;
    }

    private void load(File dir) throws IOException {
        File[] jsons = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (jsons == null) {
            System.out.println("[stand-in] no data directory at " + dir.getAbsolutePath());
            return;
        }
        Arrays.sort(jsons);
        for (File f : jsons) {
            data.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().substring(1);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                    Object[] file = files.get(path.substring("files/".length()));
                    if (file == null) {
                        send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, (String) file[0], (byte[]) file[1]);
                    }
                } else if (type != null && type.startsWith("multipart/form-data")) {
                    upload(ex, body, type);
                } else {
                    Map<String, String> form = new HashMap<>();
                    parseForm(ex.getRequestURI().getRawQuery(), form);
                    if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                        parseForm(new String(body, StandardCharsets.UTF_8), form);
                    }
                    Route route = routes.get(path);
                    if (route == null) {
                        System.out.println("[stand-in] no route for " + path);
                    }
                    JSONObject reply = route == null ? fail(404, "no such path") : route.handle(form);
                    send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String encoded, Map<String, String> form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Qiniu form upload: fields token, key (optional: the hash then), file. */
    private void upload(HttpExchange ex, byte[] body, String contentType) throws Exception {
        Map<String, Object[]> parts = multipart(body, contentType);
        JSONObject reply = new JSONObject();
        int status = 200;
        Object[] token = parts.get("token");
        Object[] file = parts.get("file");
        // Qiniu checks a token's signature against the secret key, and also checks its deadline.
        // Here the token only has to equal data.qiniuToken, whose middle part (made above from a
        // random UUID) is not a signature, and the deadline is never read.
        if (token == null || !data.getString("qiniuToken").equals(text(token))) {
            status = 401;
            reply.put("error", "bad token");
        } else if (file == null) {
            status = 400;
            reply.put("error", "file is missing");
        } else {
            byte[] bytes = (byte[]) file[1];
            String hash = etag(bytes);
            String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
            files.put(key, new Object[]{file[0] == null ? "application/octet-stream" : file[0], bytes});
            reply.put("key", key);
            reply.put("hash", hash);
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Object[] part) {
        return new String((byte[]) part[1], StandardCharsets.UTF_8);
    }

    /** Parts of a multipart/form-data body by name: {content type or null, bytes}. */
    private static Map<String, Object[]> multipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        if (boundary.contains(";")) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        boundary = boundary.replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object[]> parts = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = line.indexOf("name=\"");
                    name = line.substring(n + 6, line.indexOf('"', n + 6));
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                parts.put(name, new Object[]{type, Arrays.copyOfRange(body, headEnd + blank.length, next - 2)});
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag: SHA-1 of the file (of the 4 MB blocks' SHA-1s when larger), URL-safe Base64 with a 1-byte prefix. */
    private static String etag(byte[] bytes) throws Exception {
        int block = 4 * 1024 * 1024;
        byte[] sha;
        byte prefix;
        if (bytes.length <= block) {
            sha = MessageDigest.getInstance("SHA-1").digest(bytes);
            prefix = 0x16;
        } else {
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                blocks.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + block))));
            }
            sha = MessageDigest.getInstance("SHA-1").digest(blocks.toByteArray());
            prefix = (byte) 0x96;
        }
        byte[] tagged = new byte[sha.length + 1];
        tagged[0] = prefix;
        System.arraycopy(sha, 0, tagged, 1, sha.length);
        return Base64.getUrlEncoder().encodeToString(tagged);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
