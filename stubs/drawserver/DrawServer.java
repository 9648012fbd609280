// Stand-in for the drawing server (a game's Socket.IO server), written for this project: not part
// of the app. It runs in the same JVM as the app (Robolectric tests, the start) on 127.0.0.1 with
// netty-socketio, and answers the events the app's code emits: "search" pairs two searchers of the
// same houseId (none: two random searchers; a houseId with no houses/{id} document is a friend
// room of that name) and sends each "matched" with its session info; a deleted house gets
// "room-not-found"; "search-ghost" matches a ghost
// partner (isGhostMode, user id "ghost" as the galleries tell ghosts), whose half is the last drawing of that part it has seen; "drawing" /
// "drawing-ghost" joins the pair's drawings: it draws both parts' lines in their colours on a
// white canvas into a PNG in a temporary folder, whose file: URI is the drawing's imageUrl, writes
// the drawing to the Firestore stand-in's drawings, adds one to users/{uid}.drawingCount of each
// player whose users document exists (the ghost has none) and sends "drawing-result" to both;
// "reaction" goes to the partner; a partner's disconnect sends "partner-left"; "create-house"
// writes houses/{id} and answers "create-house-success" {houseId} (or "create-house-error").
// Point the app at it: System.setProperty("draw.server.url", url()).
package drawserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class DrawServer {
    /** Built-in themes: title, top part, bottom part. */
    private static final String[][] THEMES = {
            {"Cat", "Head", "Body"}, {"Robot", "Head", "Legs"}, {"House", "Roof", "Walls"},
            {"Snowman", "Head", "Body"}, {"Tree", "Leaves", "Trunk"}};
    public static final String GHOST_NAME = "Ghost";
    /** Pixels of the picture per unit of the lines' points (the app sends hundredths of its canvas width). */
    private static final int SCALE = 8;

    private static final class Player {
        final SocketIOClient client;
        final String name, userId, houseId;
        Player partner;
        String roomId, title, position;
        int time;
        boolean ghost, matched;
        List<?> lines;

        Player(SocketIOClient client, Map<?, ?> data) {
            this.client = client;
            this.name = str(data.get("name"));
            this.userId = str(data.get("userId"));
            this.houseId = str(data.get("houseId"));
        }
    }

    private final SocketIOServer server;
    private final int port;
    private final Random random = new Random();
    private final Map<UUID, Player> players = new HashMap<>();
    private final Map<String, Player> waiting = new HashMap<>(); // houseId ("" random) -> searcher
    private final Map<String, List<?>> lastLines = new HashMap<>(); // part position -> lines
    private final File pictures;

    private DrawServer(int port) {
        this.port = port;
        try {
            pictures = Files.createTempDirectory("drawserver").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("search", Map.class, (client, data, ack) -> search(client, data));
        server.addEventListener("search-ghost", Map.class, (client, data, ack) -> searchGhost(client, data));
        server.addEventListener("drawing", Map.class, (client, data, ack) -> drawing(client, data));
        server.addEventListener("drawing-ghost", Map.class, (client, data, ack) -> drawing(client, data));
        server.addEventListener("reaction", Map.class, (client, data, ack) -> reaction(client, data));
        server.addEventListener("create-house", Map.class, (client, data, ack) -> createHouse(client, data));
        server.addDisconnectListener(this::left);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static DrawServer start() {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return start(port);
    }

    /** Starts a server on the given port of 127.0.0.1 (again on the port of a stopped one). */
    public static DrawServer start(int port) {
        DrawServer drawServer = new DrawServer(port);
        drawServer.server.start();
        return drawServer;
    }

    public int port() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }

    /** How many players wait for a partner. */
    public synchronized int searching() {
        return waiting.size();
    }

    private synchronized void search(SocketIOClient client, Map<?, ?> data) {
        Player player = new Player(client, data);
        String[] theme = THEMES[random.nextInt(THEMES.length)];
        int time = 30;
        if (!player.houseId.isEmpty()) {
            DocumentSnapshot house = FirebaseFirestore.getInstance().collection("houses")
                    .document(player.houseId).get().getResult();
            if (Boolean.TRUE.equals(house.get("isDeleted"))) {
                client.sendEvent("room-not-found", new HashMap<>());
                return;
            }
            Object themes = house.get("themes");
            if (themes instanceof List && !((List<?>) themes).isEmpty()) {
                List<?> list = (List<?>) themes;
                theme = new String[]{str(list.get(random.nextInt(list.size()))), "Upper half", "Lower half"};
            }
            if (house.get("time") instanceof Number) time = ((Number) house.get("time")).intValue();
        }
        players.put(client.getSessionId(), player);
        Player other = waiting.remove(player.houseId);
        if (other == null || other.client == client) {
            waiting.put(player.houseId, player);
            return;
        }
        String roomId = UUID.randomUUID().toString();
        boolean otherOnTop = random.nextBoolean();
        match(other, player, roomId, theme, otherOnTop, time);
        match(player, other, roomId, theme, !otherOnTop, time);
    }

    private synchronized void searchGhost(SocketIOClient client, Map<?, ?> data) {
        Player player = players.get(client.getSessionId());
        if (player == null || player.matched) return;
        waiting.remove(player.houseId, player);
        Player ghost = new Player(null, Map.of("name", GHOST_NAME, "userId", "ghost"));
        player.ghost = true;
        boolean onTop = random.nextBoolean();
        match(player, ghost, UUID.randomUUID().toString(), THEMES[random.nextInt(THEMES.length)], onTop, 30);
        ghost.position = onTop ? "bottom" : "top";
        ghost.lines = lastLines.getOrDefault(ghost.position, new ArrayList<>());
    }

    private void match(Player player, Player partner, String roomId, String[] theme, boolean top, int time) {
        player.partner = partner;
        player.roomId = roomId;
        player.title = theme[0];
        player.position = top ? "top" : "bottom";
        player.time = time;
        player.matched = true;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", theme[0]);
        info.put("part", player.position);
        info.put("partTitle", top ? theme[1] : theme[2]);
        info.put("partPosition", player.position);
        info.put("partPositionTitle", top ? "Top" : "Bottom");
        info.put("partnerName", partner.name);
        info.put("partnerUserId", partner.userId);
        info.put("partnerPartTitle", top ? theme[2] : theme[1]);
        info.put("roomId", roomId);
        info.put("isGhostMode", player.ghost);
        info.put("time", time);
        player.client.sendEvent("matched", info);
    }

    private synchronized void drawing(SocketIOClient client, Map<?, ?> data) {
        Player player = players.get(client.getSessionId());
        if (player == null || player.partner == null || !(data.get("lines") instanceof List)) {
            client.sendEvent("drawing-error", new HashMap<>());
            return;
        }
        player.lines = (List<?>) data.get("lines");
        lastLines.put(player.position, player.lines);
        Player partner = player.partner;
        if (partner.lines == null) return;
        Player top = "top".equals(player.position) ? player : partner;
        Player bottom = top == player ? partner : player;

        String docId = FirebaseFirestore.getInstance().collection("drawings").document().getId();
        String imageUrl = picture(docId, top.lines, bottom.lines);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("createdAt", Timestamp.now());
        doc.put("fromServer", true);
        doc.put("imageUrl", imageUrl);
        doc.put("theme", player.title);
        doc.put("user1Id", top.userId);
        doc.put("user1Name", top.name);
        doc.put("user1PartPosition", "top");
        doc.put("user2Id", bottom.userId);
        doc.put("user2Name", bottom.name);
        doc.put("user2PartPosition", "bottom");
        doc.put("reportCount", 0);
        doc.put("isPublic", true);
        doc.put("isFriend", !player.houseId.isEmpty());
        doc.put("reported", false);
        doc.put("likeCount", 0);
        doc.put("likers", new ArrayList<>());
        doc.put("dailyRanks", new ArrayList<>());
        doc.put("weeklyRanks", new ArrayList<>());
        doc.put("users", new ArrayList<>(Arrays.asList(top.userId, bottom.userId)));
        doc.put("themes", Map.of("en", player.title, "ja", player.title, "zh_cn", player.title, "zh_tw", player.title));
        doc.put("time", player.time);
        doc.put("houseId", player.houseId);
        FirebaseFirestore.getInstance().collection("drawings").document(docId).set(doc);
        for (Player each : new Player[]{top, bottom}) {
            // update() leaves a missing users document (the ghost's) as it is
            FirebaseFirestore.getInstance().collection("users").document(each.userId)
                    .update("drawingCount", FieldValue.increment(1));
        }

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lines1", top.lines);
        result.put("lines2", bottom.lines);
        result.put("uploader", player.userId);
        result.put("imageUrl", imageUrl);
        result.put("docId", docId);
        for (Player each : new Player[]{player, partner}) {
            if (each.client != null) each.client.sendEvent("drawing-result", result);
        }
    }

    /** Draws the lines ({color, points[{x,y}]}) on a white canvas into {docId}.png; returns its file: URI. */
    private String picture(String docId, List<?> topLines, List<?> bottomLines) {
        List<Map<?, ?>> lines = new ArrayList<>();
        for (Object line : topLines) lines.add((Map<?, ?>) line);
        for (Object line : bottomLines) lines.add((Map<?, ?>) line);
        double width = 100, height = 100;
        for (Map<?, ?> line : lines) {
            for (Object point : (List<?>) line.get("points")) {
                width = Math.max(width, coordinate(point, "x"));
                height = Math.max(height, coordinate(point, "y"));
            }
        }
        BufferedImage image = new BufferedImage((int) Math.ceil(width * SCALE), (int) Math.ceil(height * SCALE),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setStroke(new BasicStroke(SCALE, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (Map<?, ?> line : lines) {
            Path2D path = new Path2D.Double();
            for (Object point : (List<?>) line.get("points")) {
                double x = coordinate(point, "x") * SCALE, y = coordinate(point, "y") * SCALE;
                if (path.getCurrentPoint() == null) path.moveTo(x, y); else path.lineTo(x, y);
            }
            graphics.setColor(new Color(Integer.parseInt(str(line.get("color")), 16)));
            graphics.draw(path);
        }
        graphics.dispose();
        File file = new File(pictures, docId + ".png");
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.toURI().toString();
    }

    private synchronized void reaction(SocketIOClient client, Map<?, ?> data) {
        Player player = players.get(client.getSessionId());
        if (player == null || player.partner == null || player.partner.client == null) return;
        Map<String, Object> reaction = new LinkedHashMap<>();
        reaction.put("nickname", str(data.get("nickname")));
        reaction.put("stamp", str(data.get("stamp")));
        player.partner.client.sendEvent("reaction", reaction);
    }

    private synchronized void left(SocketIOClient client) {
        Player player = players.remove(client.getSessionId());
        if (player == null) return;
        waiting.remove(player.houseId, player);
        Player partner = player.partner;
        if (partner != null && partner.client != null && partner.partner == player) {
            partner.partner = null;
            partner.client.sendEvent("partner-left", new HashMap<>());
        }
    }

    private void createHouse(SocketIOClient client, Map<?, ?> data) {
        Object time = data.get("time");
        Object themes = data.get("themes");
        if (str(data.get("userId")).isEmpty() || !(time instanceof Number) || !(themes instanceof List)) {
            client.sendEvent("create-house-error", new HashMap<>());
            return;
        }
        String houseId;
        synchronized (this) {
            do {
                houseId = String.valueOf(100000 + random.nextInt(900000));
            } while (FirebaseFirestore.getInstance().collection("houses").document(houseId).get().getResult().exists());
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("owner", str(data.get("userId")));
            house.put("isDeleted", false);
            house.put("createdAt", Timestamp.now());
            house.put("themes", new ArrayList<>((List<?>) themes));
            house.put("time", ((Number) time).intValue());
            house.put("description", str(data.get("description")));
            house.put("lang", str(data.get("lang")));
            FirebaseFirestore.getInstance().collection("houses").document(houseId).set(house);
        }
        client.sendEvent("create-house-success", Map.of("houseId", houseId));
    }

    private static double coordinate(Object point, String axis) {
        return ((Number) ((Map<?, ?>) point).get(axis)).doubleValue();
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }
}
