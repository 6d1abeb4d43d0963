// Stand-in for the company's NDF server, which cannot be had here: a plain HTTP server on this machine
// (the JDK's com.sun.net.httpserver), data kept in memory, OCR by Debian's `tesseract` command.
// Start: java stubs/NdfServer.java PORT ADMIN_USERNAME ADMIN_PASSWORD
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NdfServer {
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, String> sessions = new HashMap<>();
    static final List<Map<String, Object>> tickets = new ArrayList<>();
    static final List<Map<String, Object>> trips = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        addUser(args[1], args[2], "", "admin");
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/api/", NdfServer::handle);
        server.start();
        System.out.println("NdfServer listening on port " + args[0]);
    }

    static void addUser(String username, String password, String email, String access) {
        passwords.put(username, password);
        users.put(username, new HashMap<>(Map.of("username", username, "email", email, "access", access, "firstName", "", "lastName", "")));
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(5);
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> form = form(path.startsWith("GET") ? exchange.getRequestURI().getRawQuery()
                    : path.endsWith("ocr") ? null : new String(body, UTF_8));
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String session = cookie == null ? null : cookie.replaceAll(".*session=([^;]*).*", "$1");
            Map<String, Object> user = users.get(sessions.get(session));
            if (path.equals("POST login")) {
                user = users.get(form.get("username"));
                if (user == null || !passwords.get(form.get("username")).equals(form.get("password"))) {
                    throw new Refused(401, "Identifiant ou mot de passe incorrect");
                }
                session = UUID.randomUUID().toString();
                sessions.put(session, form.get("username"));
                exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
                answer = json(user);
            } else if (user == null) {
                throw new Refused(401, "Session absente ou expir\u00e9e");
            } else {
                answer = switch (path) {
                    case "POST logout" -> {
                        sessions.remove(session);
                        yield "{}";
                    }
                    case "POST settings" -> {
                        user.put("firstName", form.get("firstName"));
                        user.put("lastName", form.get("lastName"));
                        yield json(user);
                    }
                    case "GET tickets" -> list(tickets, user, form);
                    case "POST tickets" -> save(tickets, user, form, "amount", "date", "merchant", "category", "comment");
                    case "GET ik" -> list(trips, user, form);
                    case "POST ik" -> save(trips, user, form, "distance", "date", "client");
                    case "POST ocr" -> json(Map.of("text", ocr(body)));
                    case "GET users" -> {
                        admin(user);
                        yield users.values().stream().map(NdfServer::json).collect(Collectors.joining(",", "[", "]"));
                    }
                    case "POST invites" -> {
                        admin(user);
                        String username = form.getOrDefault("username", "");
                        if (username.isEmpty() || users.containsKey(username)) {
                            throw new Refused(409, "L'identifiant " + username + " existe d\u00e9j\u00e0");
                        }
                        String code = UUID.randomUUID().toString().substring(0, 8);
                        addUser(username, code, form.get("email"), form.get("access").equals("admin") ? "admin" : "user");
                        yield json(Map.of("username", username, "code", code));
                    }
                    default -> throw new Refused(404, "Inconnu : " + path);
                };
            }
        } catch (Refused e) {
            status = e.status;
            answer = json(Map.of("error", e.getMessage()));
        } catch (Exception e) {
            status = 400;
            answer = json(Map.of("error", String.valueOf(e)));
        }
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static void admin(Map<String, Object> user) throws Refused {
        if (!user.get("access").equals("admin")) throw new Refused(403, "R\u00e9serv\u00e9 aux administrateurs");
    }

    static String list(List<Map<String, Object>> items, Map<String, Object> user, Map<String, String> query) {
        String month = String.format("%s-%02d-", query.get("year"), Integer.parseInt(query.get("month")));
        return items.stream().filter(i -> i.get("user").equals(user.get("username")) && ((String) i.get("date")).startsWith(month))
                .map(NdfServer::json).collect(Collectors.joining(",", "[", "]"));
    }

    static String save(List<Map<String, Object>> items, Map<String, Object> user, Map<String, String> form, String number, String... fields) {
        Map<String, Object> item = items.stream()
                .filter(i -> i.get("id").equals(form.get("id")) && i.get("user").equals(user.get("username")))
                .findFirst().orElse(null);
        if (item == null) {
            item = new LinkedHashMap<>(Map.of("id", String.valueOf(items.size() + 1), "user", user.get("username")));
            items.add(item);
        }
        item.put(number, Double.parseDouble(form.get(number)));
        for (String field : fields) item.put(field, form.getOrDefault(field, ""));
        return json(item);
    }

    static String ocr(byte[] image) throws IOException {
        Process tesseract = new ProcessBuilder("tesseract", "stdin", "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream input = tesseract.getOutputStream()) {
            input.write(image);
        }
        return new String(tesseract.getInputStream().readAllBytes(), UTF_8);
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return form;
    }

    static String json(Map<String, Object> map) {
        return map.entrySet().stream().map(e -> quote(e.getKey()) + ":" + (e.getValue() instanceof Double ? e.getValue() : quote(String.valueOf(e.getValue()))))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
