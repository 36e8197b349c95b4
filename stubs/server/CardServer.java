/*
 * Stand-in for the company's REST server, which can't be had here: a small working server on
 * 127.0.0.1 (JDK only) that answers every call the app makes, keeps its accounts, cards, wallets
 * and uploaded logos in memory, and serves plain placeholder images for the paths it names.
 *
 * Run: java stubs/server/CardServer.java [port]   (default 8090, the port R.string.url names)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public class CardServer {
    public static final int PORT = 8090;
    public static final String USER = "user@card.kw", PASSWORD = "123456";
    /** Fields the app reads as absent when the server sends null. */
    static final Set<String> NULLABLE = Set.of("Email", "Address", "WebsiteUrl");
    static final String[] CARD_FIELDS = {"Name", "CompanyName", "Title", "Email", "WhatsApp", "Address", "FacebookUrl",
            "TwitterUrl", "WebsiteUrl", "InstagramUrl", "YouToube", "FirstPhoneNumber", "SecondPhoneNumber", "Country", "Region"};

    final HttpServer http;
    final Map<String, String> accounts = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    final Map<String, String> owners = new HashMap<>();
    final Map<String, Set<String>> wallets = new HashMap<>();
    final Map<String, Map<String, Object>> templates = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final List<Map<String, Object>> packages = new ArrayList<>();
    final Map<String, Map<String, Object>> pages = new HashMap<>();
    final Map<String, Object> contact = new LinkedHashMap<>();
    int nextId = 200;

    public static void main(String[] args) throws IOException {
        CardServer server = new CardServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        server.start();
        System.out.println("Card server stand-in on http://127.0.0.1:" + server.http.getAddress().getPort() + "/ (account " + USER + " / " + PASSWORD + ")");
    }

    public CardServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        seed();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    void seed() {
        accounts.put(USER, PASSWORD);
        template("1", "#0D47A1", "#1976D2", "#FFFFFF");
        template("2", "#1B5E20", "#43A047", "#FFFFFF");
        template("3", "#FAFAFA", "#E0E0E0", "#212121");
        Map<String, String> ar = new HashMap<>();
        ar.put("Name", "Ahmad Al-Sabah");
        ar.put("CompanyName", "Gulf Vision");
        ar.put("Title", "Manager");
        ar.put("Email", "ahmad@gulfvision.kw");
        ar.put("WhatsApp", "96550000140");
        ar.put("Address", "Hawalli, Block 4");
        ar.put("FacebookUrl", "https://facebook.com/gulfvision");
        ar.put("TwitterUrl", "https://twitter.com/gulfvision");
        ar.put("WebsiteUrl", "https://gulfvision.kw");
        ar.put("InstagramUrl", "https://instagram.com/gulfvision");
        ar.put("YouToube", "https://youtube.com/gulfvision");
        ar.put("FirstPhoneNumber", "22000140");
        ar.put("SecondPhoneNumber", "22000141");
        ar.put("Country", "الكويت");
        ar.put("Region", "Hawalli");
        card("140", "info@gulfvision.kw", ar, "1", null);
        Map<String, String> own = new HashMap<>(ar);
        own.put("Name", "Sara Al-Mutairi");
        own.put("CompanyName", "Kuwait Dates");
        own.put("Title", "Designer");
        own.put("Email", "sara@dates.kw");
        own.put("WhatsApp", "96550000141");
        own.put("Region", "Salmiya");
        card("141", USER, own, "2", null);
        Map<String, String> bare = new HashMap<>();
        bare.put("Name", "Khaled Al-Enezi");
        bare.put("CompanyName", "Enezi Trading");
        bare.put("Title", "Engineer");
        bare.put("WhatsApp", "96550000142");
        bare.put("FirstPhoneNumber", "22000142");
        bare.put("Country", "الكويت");
        bare.put("Region", "Kuwait City");
        card("142", USER, bare, "3", null);
        wallets.computeIfAbsent(USER, k -> new LinkedHashSet<>()).add("140");
        pages.put("1", page("من نحن: بطاقات أعمال الكويت", "About us: Kuwait's business cards, published and shared."));
        pages.put("2", page("شروط الاستخدام: انشر بطاقات صحيحة فقط", "Terms of use: publish only cards that are yours and true."));
        contact.put("FacebookUrl", "https://facebook.com/cardkw");
        contact.put("InstagramUrl", "https://instagram.com/cardkw");
        contact.put("WebsiteUrl", "https://card.kw");
        contact.put("PhoneNumber", "96522000000");
        contact.put("WhatsApp", "96599000000");
        packages.add(pack("1", "الباقة المجانية", "Free package", "96522000001", "بطاقة واحدة", "One card", true, "0 KWD"));
        packages.add(pack("2", "الباقة المميزة", "Premium package", "96522000002", "عشر بطاقات مميزة", "Ten premium cards", false, "10 KWD"));
    }

    void template(String id, String colorOne, String colorTow, String fontColor) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("Image", "Images/template" + id + ".png");
        t.put("ColorOne", colorOne);
        t.put("ColorTow", colorTow);
        t.put("FontColor", fontColor);
        templates.put(id, t);
    }

    /** Stores a card of the given owner built from its fields, template and logo path. */
    Map<String, Object> card(String id, String owner, Map<String, String> fields, String templateId, String logoPath) {
        Map<String, Object> t = templates.getOrDefault(templateId, templates.get("1"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("CardId", id);
        for (String f : CARD_FIELDS) {
            String v = fields.getOrDefault(f, "");
            c.put(f, v.isEmpty() && NULLABLE.contains(f) ? null : v);
        }
        c.put("LogoPath", logoPath != null ? logoPath : "Images/logo" + id + ".png");
        c.put("FinalCardTemplate", t.get("Image"));
        c.put("BackCardTemplate", t.get("Image"));
        c.put("Template", t.get("Image"));
        c.put("ColorOne", t.get("ColorOne"));
        c.put("ColorTow", t.get("ColorTow"));
        c.put("FontColor", t.get("FontColor"));
        c.put("PhoneIcon", "Images/phone.png");
        c.put("MailIcon", "Images/mail.png");
        c.put("AdreesIcon", "Images/address.png");
        c.put("website", "Images/website.png");
        c.put("IsPremium", false);
        cards.put(id, c);
        owners.put(id, owner);
        return c;
    }

    static Map<String, Object> page(String ar, String en) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("ContentAR", ar);
        p.put("ContentEN", en);
        return p;
    }

    static Map<String, Object> pack(String id, String titleAr, String titleEn, String phone, String contentAr, String contentEn, boolean free, String price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("Id", id);
        p.put("TitleAR", titleAr);
        p.put("TitleEN", titleEn);
        p.put("Phone", phone);
        p.put("ContentAR", contentAr);
        p.put("ContentEN", contentEn);
        p.put("IsFree", free);
        p.put("Price", price);
        return p;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.toLowerCase(Locale.ROOT);
            String last = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            boolean post = ex.getRequestMethod().equals("POST");
            Map<String, String> body = post ? form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
            if (route.startsWith("/images/")) {
                image(ex, last);
            } else if (route.startsWith("/api/page/getpagebyid/") && pages.containsKey(last)) {
                send(ex, 200, pages.get(last));
            } else if (route.equals("/api/info/contactinfo")) {
                send(ex, 200, contact);
            } else if (route.equals("/api/packages")) {
                send(ex, 200, packages);
            } else if (route.equals("/api/templates")) {
                List<Object> list = new ArrayList<>();
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                for (Map.Entry<String, Map<String, Object>> t : templates.entrySet()) {
                    list.add(Map.of("Id", t.getKey(), "Image", base + t.getValue().get("Image")));
                }
                send(ex, 200, list);
            } else if (route.equals("/api/cards/search")) {
                String s = query.getOrDefault("Search", "");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> c : cards.values()) {
                    if (matches(c, "Name", s) || matches(c, "CompanyName", s) || matches(c, "Title", s)) found.add(c);
                }
                send(ex, 200, found);
            } else if (route.equals("/api/cards/advancedsearch")) {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> c : cards.values()) {
                    if (matches(c, "Name", query.get("name")) && matches(c, "Title", query.get("title"))
                            && matches(c, "Country", query.get("country")) && matches(c, "Region", query.get("region"))) found.add(c);
                }
                send(ex, 200, found);
            } else if (route.startsWith("/api/cards/getcarddetail/") && cards.containsKey(last)) {
                send(ex, 200, cards.get(last));
            } else if (route.equals("/api/account/login") && post) {
                String password = accounts.get(body.getOrDefault("Email", ""));
                if (password != null && password.equals(body.get("Password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, body.get("Email"));
                    send(ex, 200, Map.of("Token", token));
                } else {
                    send(ex, 400, Map.of("Message", "Wrong e-mail or password"));
                }
            } else if (route.startsWith("/api/")) {
                authorised(ex, route, last, post, body);
            } else {
                send(ex, 404, Map.of("Message", "Not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Map.of("Message", String.valueOf(e)));
        }
    }

    /** The calls that need a valid bearer token. */
    void authorised(HttpExchange ex, String route, String id, boolean post, Map<String, String> body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (user == null) {
            send(ex, 401, Map.of("Message", "Authorization has been denied for this request."));
            return;
        }
        Set<String> wallet = wallets.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (route.equals("/api/cards/getmycards")) {
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : cards.values()) {
                if (user.equals(owners.get(c.get("CardId")))) mine.add(c);
            }
            send(ex, 200, mine);
        } else if (route.equals("/api/wallet/getmywallet")) {
            List<Object> list = new ArrayList<>();
            for (String cardId : wallet) list.add(cards.get(cardId));
            send(ex, 200, list);
        } else if (!post) {
            send(ex, 404, Map.of("Message", "Not found"));
        } else if (route.equals("/api/cards/addcard")) {
            String cardId = String.valueOf(nextId++);
            String logoPath = null;
            if (!body.getOrDefault("Logo", "").isEmpty()) {
                images.put("logo" + cardId + ".jpg", Base64.getMimeDecoder().decode(body.get("Logo")));
                logoPath = "Images/logo" + cardId + ".jpg";
            }
            send(ex, 200, card(cardId, user, body, body.get("TemplateId"), logoPath));
        } else if (!cards.containsKey(id)) {
            send(ex, 404, Map.of("Message", "No such card"));
        } else if (route.startsWith("/api/wallet/addtowallet/")) {
            if (wallet.add(id)) {
                send(ex, 200, Map.of("Message", "Added"));
            } else {
                send(ex, 400, Map.of("Message", "This Card is Already Added"));
            }
        } else if (route.startsWith("/api/wallet/removecardfrommywallet/")) {
            wallet.remove(id);
            send(ex, 200, Map.of("Message", "Removed"));
        } else if (route.startsWith("/api/cards/removemycard/") && user.equals(owners.get(id))) {
            cards.remove(id);
            owners.remove(id);
            for (Set<String> w : wallets.values()) w.remove(id);
            send(ex, 200, Map.of("Message", "Removed"));
        } else {
            send(ex, 404, Map.of("Message", "Not found"));
        }
    }

    /** An empty or missing wanted value matches every card; otherwise a case-blind substring. */
    static boolean matches(Map<String, Object> card, String field, String wanted) {
        Object value = card.get(field);
        return wanted == null || wanted.isEmpty()
                || value != null && value.toString().toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }

    void image(HttpExchange ex, String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".jpg") ? "image/jpeg" : "image/png");
        write(ex, 200, bytes);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange ex, int status, Object value) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StringBuilder json = new StringBuilder();
        json(json, value);
        write(ex, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void write(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void json(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                json(out, e.getKey().toString());
                out.append(':');
                json(out, e.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                out.append(sep);
                json(out, item);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append('"');
            for (char ch : ((String) value).toCharArray()) {
                if (ch == '"' || ch == '\\') out.append('\\').append(ch);
                else if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
                else out.append(ch);
            }
            out.append('"');
        } else {
            out.append(value);
        }
    }
}
