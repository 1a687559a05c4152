/* Stand-in for the app's own server (not to be had): a small HTTP server on 127.0.0.1 that runs in
 * the test JVM. The app reaches it through its base URL setting. It keeps what the requests tell it
 * (activated devices, action records, version reports, ad reports, users) and answers from that.
 *
 * Requests it tells apart:
 *  - POST {base}device/activate, JSON {"deviceId","channel","intentSource"}: device activation,
 *    answered {"code":200,"data":{"isNature","activityChannel","attributionCount"}}.
 *  - POST {base}ad/position/config, JSON {"positionId"}: the ad position's sources, see AdPositions.
 *  - POST {base}user/login/head, the SDK's request head: the SDK's user login, answered
 *    {"code":200,"data":{"userId","currentIp","currentCity"}}.
 *  - Every other call of the app's JSON API goes to {base} + a query-like tail whose names are hidden
 *    strings (all ""), so the path carries nothing but a flag and a time stamp. Its body is
 *    {"": {"": v}}: the common parameters and the call's own fields all share the key "", so only
 *    the last value put survives. What kind of value v is tells the calls apart:
 *      boolean  - user info (ConfigRequester.requestSigned) or gift info (ApiRequestManager
 *                 .requestWithUserInfo): the nature flag is the last field both put;
 *      number   - below 0: a version marker report (VersionChecker's -4..-1 through
 *                 ConfigRequester.requestWithCode); 0 and up: an action record
 *                 (ApiRequestManager.requestWithIntParam, i.e. IMainService.setMode);
 *      object   - a call that sends only the common parameters (scene config requestWithDefaults,
 *                 requestBasic, requestUnsigned);
 *      string   - Base64 of zlib data: a signed ad report (SignedRequestClient); other text: a call
 *                 keyed by a string (login, key lookup, launch by user id).
 *    A body {"": text} is a support request (game account, coins), answered by SupportServer.
 *    A body {"": [..]} is a batch of the SDK's cached statistics (StatBatches keeps it).
 *    A GET of a path given to serveFile answers that file (an APK to download); any other GET with no
 *    body is the device-id lookup (ApiRequestManager.requestWithDeviceId).
 *    Answers are {"": {"": 1, ...}}: the envelope the app's parser reads under "" with the status
 *    code 1 it looks for; the user/gift answer adds the fields the app's beans read by name.
 */
package com.syvetor.stubs.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class AppServer {

    public static final String ACTIVATE_PATH = "/device/activate";
    public static final String USER_LOGIN_PATH = "/user/login/head";

    /** The kinds of request the server tells apart (see the comment at the top). */
    public enum Kind {
        ACTIVATE, USER_LOGIN, AD_POSITION, FILE, SUPPORT, STAT_BATCH, USER_INFO, ACTION_RECORD, VERSION_REPORT, COMMON_PARAMS, AD_REPORT, KEYED, DEVICE_LOOKUP, UNKNOWN
    }

    /** One request as it arrived. */
    public static final class RecordedRequest {
        public final String method;
        public final String path;
        public final String body;
        public final Kind kind;

        RecordedRequest(String method, String path, String body, Kind kind) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.kind = kind;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + kind + " " + body;
        }
    }

    /** A device the server activated: its last activation's channel and intent source, and count. */
    public static final class Device {
        public final String deviceId;
        public final String userId;
        public String channel;
        public int intentSource;
        public int activations;

        Device(String deviceId, String userId) {
            this.deviceId = deviceId;
            this.userId = userId;
        }
    }

    private final Set<String> paidChannels = new HashSet<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<Integer> actionRecords = new ArrayList<>();
    private final List<Integer> versionReports = new ArrayList<>();
    private final List<String> adReports = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Game accounts and coins (see SupportServer): requests with a body {"": text}. */
    public final SupportServer support = new SupportServer();
    private final AdServer ads = new AdServer();
    private Device lastActivated;
    /** The statistics batches the SDK uploads. */
    public final StatBatches statBatches = new StatBatches();
    private final AdPositions adPositions = new AdPositions();
    private int nextUserId = 1;

    private HttpServer server;
    private ExecutorService executor;

    /** Starts listening on 127.0.0.1 at the port (0: any free port) and answers the port used. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        ads.setBaseUrl(baseUrl());
        return server.getAddress().getPort();
    }

    /** The base URL the app is to use; it ends with '/'. */
    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The ad side of the server: positions, ad tracker events, bids and notices (see AdServer). */
    public AdServer ads() {
        return ads;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Serves the bytes (an APK, say) to a GET of the path. */
    public synchronized void serveFile(String path, byte[] bytes) {
        files.put(path, bytes.clone());
    }

    /** Tells the server that installs from this channel are paid traffic (not natural). */
    public synchronized void addPaidChannel(String channel) {
        paidChannels.add(channel);
    }

    /** The ad positions the server configures (see AdPositions). */
    public AdPositions adPositions() {
        return adPositions;
    }

    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<RecordedRequest> requests(Kind kind) {
        List<RecordedRequest> result = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.kind == kind) {
                result.add(request);
            }
        }
        return result;
    }

    public synchronized Set<String> activatedDevices() {
        return Collections.unmodifiableSet(new HashSet<>(devices.keySet()));
    }

    /** The device's record, or null when it was never activated. */
    public synchronized Device device(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized List<Integer> actionRecords() {
        return new ArrayList<>(actionRecords);
    }

    public synchronized List<Integer> versionReports() {
        return new ArrayList<>(versionReports);
    }

    /** The decoded (inflated) payloads of the signed ad reports. */
    public synchronized List<String> adReports() {
        return new ArrayList<>(adReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readBytes(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            AdServer.Answer adAnswer = ads.answer(method, exchange.getRequestURI(), raw);
            if (adAnswer != null) {
                exchange.getResponseHeaders().set("Content-Type", adAnswer.contentType);
                exchange.sendResponseHeaders(adAnswer.status, adAnswer.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(adAnswer.body);
                }
                return;
            }
            byte[] file;
            synchronized (this) {
                file = "GET".equals(method) ? files.get(path) : null;
                if (file != null) {
                    requests.add(new RecordedRequest(method, path, "", Kind.FILE));
                }
            }
            if (file != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            int status;
            JSONObject answer;
            synchronized (this) {
                if (ACTIVATE_PATH.equals(path)) {
                    answer = activate(method, path, body);
                } else if (USER_LOGIN_PATH.equals(path)) {
                    requests.add(new RecordedRequest(method, path, body, Kind.USER_LOGIN));
                    answer = userLogin(exchange.getRemoteAddress().getAddress().getHostAddress());
                } else if (adPositions.handles(path)) {
                    requests.add(new RecordedRequest(method, path, body, Kind.AD_POSITION));
                    answer = ads.addSourceConfigs(adPositions.answer(body));
                } else {
                    answer = api(method, path, body);
                }
                status = answer.optInt("code", 200) == 400 ? 400 : 200;
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private JSONObject activate(String method, String path, String body) throws JSONException {
        JSONObject json = parseObject(body);
        String deviceId = json == null ? null : json.optString("deviceId", null);
        if (!"POST".equals(method) || deviceId == null || deviceId.isEmpty()) {
            requests.add(new RecordedRequest(method, path, body, Kind.UNKNOWN));
            return badRequest("device activation needs a POST with a deviceId");
        }
        requests.add(new RecordedRequest(method, path, body, Kind.ACTIVATE));
        String channel = json.optString("channel", "");
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device(deviceId, String.valueOf(nextUserId++));
            devices.put(deviceId, device);
        }
        device.channel = channel;
        device.intentSource = json.optInt("intentSource");
        device.activations++;
        lastActivated = device;

        JSONObject data = new JSONObject();
        data.put("isNature", isNature(device));
        data.put("activityChannel", device.channel);
        data.put("attributionCount", device.activations);
        JSONObject answer = new JSONObject();
        answer.put("code", 200);
        answer.put("data", data);
        return answer;
    }

    /**
     * The SDK's login by its request head (UserService.loginByAdHead): the head's fields are keyed by
     * hidden strings, so it names no device; the user is the last activated device's, else a new one.
     */
    private JSONObject userLogin(String ip) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("userId", lastActivated != null ? lastActivated.userId : String.valueOf(nextUserId++));
        user.put("currentIp", ip);
        user.put("currentCity", "");
        return new JSONObject().put("code", 200).put("data", user);
    }

    /** A device is natural traffic unless the channel of its last activation is a paid one. */
    private boolean isNature(Device device) {
        return !paidChannels.contains(device.channel);
    }

    private JSONObject api(String method, String path, String body) throws JSONException {
        if ("GET".equals(method) && body.isEmpty()) {
            requests.add(new RecordedRequest(method, path, body, Kind.DEVICE_LOOKUP));
            return envelope();
        }
        JSONObject root = parseObject(body);
        if ("POST".equals(method) && statBatches.accept(root)) {
            requests.add(new RecordedRequest(method, path, body, Kind.STAT_BATCH));
            return envelope();
        }
        Object inner = root == null ? null : root.opt("");
        if ("POST".equals(method) && inner instanceof String) {
            requests.add(new RecordedRequest(method, path, body, Kind.SUPPORT));
            return support.handle((String) inner);
        }
        Object value = inner instanceof JSONObject ? ((JSONObject) inner).opt("") : null;
        if (!"POST".equals(method) || value == null) {
            requests.add(new RecordedRequest(method, path, body, Kind.UNKNOWN));
            return badRequest("unknown request");
        }
        if (value instanceof Boolean) {
            requests.add(new RecordedRequest(method, path, body, Kind.USER_INFO));
            return userInfo();
        }
        if (value instanceof Number) {
            int number = ((Number) value).intValue();
            if (number < 0) {
                requests.add(new RecordedRequest(method, path, body, Kind.VERSION_REPORT));
                versionReports.add(number);
            } else {
                requests.add(new RecordedRequest(method, path, body, Kind.ACTION_RECORD));
                actionRecords.add(number);
            }
            return envelope();
        }
        if (value instanceof JSONObject) {
            requests.add(new RecordedRequest(method, path, body, Kind.COMMON_PARAMS));
            return envelope();
        }
        String text = String.valueOf(value);
        String report = inflateBase64(text);
        if (report != null) {
            requests.add(new RecordedRequest(method, path, body, Kind.AD_REPORT));
            adReports.add(report);
        } else {
            requests.add(new RecordedRequest(method, path, body, Kind.KEYED));
        }
        return envelope();
    }

    /**
     * The user and gift fields the app's beans read by name (UserAccountInfo.userId; GiftBean a =
     * the user the gift info is for, e = the device's activation count, f = its natural-traffic
     * flag) for the device activated last; the request itself names no device.
     */
    private JSONObject userInfo() throws JSONException {
        JSONObject answer = envelope();
        JSONObject data = answer.getJSONObject("");
        if (lastActivated != null) {
            data.put("userId", lastActivated.userId);
            data.put("a", lastActivated.userId);
            data.put("e", lastActivated.activations);
            data.put("f", isNature(lastActivated));
        }
        return answer;
    }

    private static JSONObject envelope() throws JSONException {
        JSONObject status = new JSONObject();
        status.put("", 1);
        JSONObject answer = new JSONObject();
        answer.put("", status);
        return answer;
    }

    private static JSONObject badRequest(String message) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("code", 400);
        answer.put("msg", message);
        return answer;
    }

    private static JSONObject parseObject(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The text of Base64-coded zlib data, or null when the text is not such data. */
    private static String inflateBase64(String text) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.getDecoder().decode(text));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
