/*
 * The replacement for the app's account server, part of StubServer (running on this machine). Sign-in is a
 * plain stand-in; projects are kept for real, per account, while the server runs. Paths under /myaccount/api/,
 * bodies JSON (UTF-8); every error answers {"error": message}.
 *
 *   POST login  {"email","password"}  200 {"token","accountId"}; 401 when either is empty. The same e-mail gets
 *        the same account id; a token lasts stubserver.tokenSeconds (property, default 3600) seconds.
 *   Every other call needs the header "Authorization: Bearer <token>": 401 when missing, unknown or expired.
 *   GET    projects       200 [project, ...] (the account's top-level projects, oldest first)
 *   GET    projects/{id}  200 project; 404 when the account has no top-level project with that id
 *   POST   projects       body edit  201 project (a new id)
 *   PUT    projects/{id}  body edit  200 project (the whole project replaced); 404 as GET
 *   DELETE projects/{id}  204, with its sub-projects and products; 404 as GET
 *   400 for a body that is not JSON or breaks the rules below; 405 for another method.
 *
 * project: {"id","title","parentId":0,"createdAt":"yyyy-MM-dd'T'HH:mm:ss" (UTC),
 *           "subProjects":[{"id","title","parentId":<project id>,"createdAt"}],
 *           "products":[{"projectId":<the project's or a sub-project's id>,"ref":"<product reference>","amount"}]}
 * edit:    {"title","subProjects":[{"id","title"}],"products":[{"projectId","ref","amount"}]}
 *          title non-empty; a sub-project whose id is one of this project's keeps it (id 0, absent or another:
 *          a new id), sub-projects left out are deleted; a product's projectId is the project's id or a kept
 *          sub-project's id, ref non-empty, amount >= 0 (products of the sub-projects this edit deletes are
 *          dropped). New sub-projects can only get products in a later edit.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class AccountApi {
    private final Map<String, Long> accountIds = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Instant> expiries = new HashMap<>();
    private final Map<Long, Map<Long, ObjectNode>> projects = new HashMap<>();
    private long nextId = 1;

    synchronized void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.equals("login")) {
            if (!method.equals("POST")) throw new StubServer.Fail(405, "method not allowed");
            JsonNode body = body(exchange);
            String email = body.path("email").asText("").trim().toLowerCase(Locale.ROOT);
            if (email.isEmpty() || body.path("password").asText("").isEmpty()) throw new StubServer.Fail(401, "wrong e-mail or password");
            Long account = accountIds.computeIfAbsent(email, e -> accountIds.size() + 1L);
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            expiries.put(token, Instant.now().plusSeconds(Long.getLong("stubserver.tokenSeconds", 3600)));
            StubServer.sendJson(exchange, 200, StubServer.JSON.createObjectNode().put("token", token).put("accountId", account));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (!tokens.containsKey(token) || expiries.get(token).isBefore(Instant.now())) throw new StubServer.Fail(401, "session expired");
        Map<Long, ObjectNode> mine = projects.computeIfAbsent(tokens.get(token), a -> new LinkedHashMap<>());
        if (path.equals("projects")) {
            if (method.equals("GET")) {
                StubServer.sendJson(exchange, 200, StubServer.JSON.createArrayNode().addAll(mine.values()));
            } else if (method.equals("POST")) {
                ObjectNode project = edit(null, nextId++, body(exchange));
                mine.put(project.get("id").asLong(), project);
                StubServer.sendJson(exchange, 201, project);
            } else {
                throw new StubServer.Fail(405, "method not allowed");
            }
            return;
        }
        if (!path.matches("projects/\\d{1,18}")) throw new StubServer.Fail(404, "not found");
        long id = Long.parseLong(path.substring("projects/".length()));
        ObjectNode project = mine.get(id);
        if (project == null) throw new StubServer.Fail(404, "no such project");
        if (method.equals("GET")) {
            StubServer.sendJson(exchange, 200, project);
        } else if (method.equals("PUT")) {
            project = edit(project, id, body(exchange));
            mine.put(id, project);
            StubServer.sendJson(exchange, 200, project);
        } else if (method.equals("DELETE")) {
            mine.remove(id);
            StubServer.send(exchange, 204, "application/json", new byte[0]);
        } else {
            throw new StubServer.Fail(405, "method not allowed");
        }
    }

    /** The project that an edit body makes of the old one (null: a new project). */
    private ObjectNode edit(ObjectNode old, long id, JsonNode body) {
        String title = body.path("title").asText("").trim();
        if (title.isEmpty()) throw new StubServer.Fail(400, "title is required");
        String now = StubServer.DOC_DATE.format(Instant.now());
        ObjectNode project = StubServer.JSON.createObjectNode().put("id", id).put("title", title).put("parentId", 0)
                .put("createdAt", old != null ? old.get("createdAt").asText() : now);
        Map<Long, JsonNode> oldSubProjects = new HashMap<>();
        if (old != null) for (JsonNode s : old.get("subProjects")) oldSubProjects.put(s.get("id").asLong(), s);
        Set<Long> ids = new HashSet<>();
        ids.add(id);
        ArrayNode subProjects = project.putArray("subProjects");
        for (JsonNode s : body.path("subProjects")) {
            String subTitle = s.path("title").asText("").trim();
            if (subTitle.isEmpty()) throw new StubServer.Fail(400, "a sub-project title is required");
            JsonNode kept = oldSubProjects.remove(s.path("id").asLong(0));
            long subId = kept != null ? kept.get("id").asLong() : nextId++;
            ids.add(subId);
            subProjects.addObject().put("id", subId).put("title", subTitle).put("parentId", id)
                    .put("createdAt", kept != null ? kept.get("createdAt").asText() : now);
        }
        ArrayNode products = project.putArray("products");
        for (JsonNode p : body.path("products")) {
            String ref = p.path("ref").asText("").trim();
            int amount = p.path("amount").asInt(-1);
            if (oldSubProjects.containsKey(p.path("projectId").asLong(-1))) continue; // a deleted sub-project's
            if (!ids.contains(p.path("projectId").asLong(-1)) || ref.isEmpty() || amount < 0) throw new StubServer.Fail(400, "a product needs a projectId of this project, a ref and an amount >= 0");
            products.addObject().put("projectId", p.get("projectId").asLong()).put("ref", ref).put("amount", amount);
        }
        return project;
    }

    private static JsonNode body(HttpExchange exchange) {
        try {
            JsonNode body = StubServer.JSON.readTree(exchange.getRequestBody());
            if (body == null || !body.isObject()) throw new StubServer.Fail(400, "a JSON object is required");
            return body;
        } catch (IOException e) {
            throw new StubServer.Fail(400, "a JSON object is required");
        }
    }
}
