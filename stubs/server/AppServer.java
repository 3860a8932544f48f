package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.Okio;

/**
 * Stand-in for the app's server: a JDK HTTP server on 127.0.0.1 with its state in memory, read
 * first from a users file (a JSON array of users; "waiting": true puts an anchor in the quick pool).
 * It answers the actions that the app posts with {m_istatus, m_strMessage, m_object} and tells
 * users of calls and breaks through the IM stand-in.
 */
public class AppServer {
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Deque<Integer> pool = new ArrayDeque<>();
    /** Room id to {user, anchor}. */
    public final Map<Integer, int[]> rooms = new HashMap<>();
    public final Map<Integer, JsonObject> charges = new HashMap<>();
    public final List<JsonObject> posts = new ArrayList<>();
    public int uploads;
    public final Set<String> follows = new HashSet<>();
    private int nextRoom = 1;
    private HttpServer http;
    public String base;

    public AppServer(String usersFile) throws IOException {
        for (JsonElement e : JsonParser.parseReader(Files.newBufferedReader(Paths.get(usersFile))).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("t_id").getAsInt(), user);
            if (user.has("waiting")) pool.add(user.get("t_id").getAsInt());
        }
    }

    /** Starts on a free port and gives the base URL that the app posts to. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app/app/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/app/app/";
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        byte[] body = Okio.buffer(Okio.source(exchange.getRequestBody())).readByteArray();
        JsonObject answer;
        synchronized (this) {
            if (action.equals("upload")) {
                answer = reply(1, "ok", base + "video/" + ++uploads);
            } else {
                String form = new String(body, StandardCharsets.UTF_8);
                String param = URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
                answer = answer(action, JsonParser.parseString(param).getAsJsonObject());
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject answer(String action, JsonObject param) {
        int userId = param.get("userId").getAsInt();
        JsonObject user = users.get(userId);
        switch (action) {
            case "autoCall":
                Integer last = roomOf(userId);
                if (last != null) {
                    rooms.remove(last);
                    return reply(-5, "left the last room, ask again", null);
                }
                if (!user.has("t_cover")) return reply(-4, "no cover", null);
                if (user.get("t_vip").getAsInt() != 1) return reply(-7, "not VIP", null);
                Integer anchor = pool.poll();
                if (anchor == null) return reply(-1, "no anchor is free", null);
                int room = openRoom(userId, anchor);
                tell(userId, call(room, anchor));
                tell(anchor, call(room, userId));
                return reply(1, "ok", room);
            case "breakLink":
                int[] ended = rooms.remove(param.get("roomId").getAsInt());
                if (ended == null) return reply(-1, "no such room", null);
                JsonObject hangup = new JsonObject();
                hangup.addProperty("type", "hangup");
                hangup.addProperty("code", 102);
                hangup.addProperty("extra", param.get("breakType").getAsInt());
                tell(ended[0] == userId ? ended[1] : ended[0], hangup);
                return reply(1, "ok", null);
            case "startQuick":
                if (!pool.contains(userId)) pool.add(userId);
                return reply(1, "ok", null);
            case "quickTime":
                Map<String, JsonElement> times = new HashMap<>();
                times.put("todayTime", user.get("t_today_time"));
                times.put("monthTime", user.get("t_month_time"));
                return reply(1, "ok", times);
            case "follow":
                String follow = userId + ">" + param.get("followId").getAsInt();
                // A second follow unfollows.
                boolean following = follows.add(follow) || !follows.remove(follow);
                return reply(1, "ok", following);
            case "reward":
                int gold = param.get("gold").getAsInt();
                int left = user.get("t_gold").getAsInt() - gold;
                if (left < 0) return reply(-1, "金币不足", null);
                JsonObject other = users.get(param.get("otherId").getAsInt());
                user.addProperty("t_gold", left);
                other.addProperty("t_gold", other.get("t_gold").getAsInt() + gold);
                return reply(1, "ok", left);
            case "setCharge":
                charges.put(userId, param);
                return reply(1, "ok", null);
            case "publish":
                posts.add(param);
                return reply(1, "ok", null);
            default:
                return reply(-1, "unknown action " + action, null);
        }
    }

    /** Opens a room for a user and an anchor, as a match does, and gives its id. */
    public synchronized int openRoom(int userId, int anchorId) {
        rooms.put(nextRoom, new int[]{userId, anchorId});
        return nextRoom++;
    }

    private Integer roomOf(int userId) {
        for (Map.Entry<Integer, int[]> room : rooms.entrySet()) {
            if (room.getValue()[0] == userId || room.getValue()[1] == userId) return room.getKey();
        }
        return null;
    }

    private JsonObject call(int room, int otherId) {
        JsonObject call = new JsonObject();
        call.addProperty("type", "call");
        call.addProperty("roomId", room);
        call.add("user", users.get(otherId));
        return call;
    }

    /** Sends a message to a user through the IM stand-in. */
    public static void tell(int userId, JsonObject message) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(userId)).sendMessage(msg);
    }

    private static JsonObject reply(int status, String message, Object object) {
        JsonObject reply = new JsonObject();
        reply.addProperty("m_istatus", status);
        reply.addProperty("m_strMessage", message);
        reply.add("m_object", new Gson().toJsonTree(object));
        return reply;
    }
}
