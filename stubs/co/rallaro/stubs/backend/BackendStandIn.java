// Stand-in for the app's backends: the SDK's identity/OAuth API (sign-in by e-mailed code, user, orgs, cards, timeline, readers, health, Color lab), passes, health pass documents, mobile ID (Veriff credentials), remote config and telemetry receipts.
package co.rallaro.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * One small HTTP server on 127.0.0.1 that answers, from state kept in memory, the calls the app
 * makes to its backends. Sign-in codes are not mailed: they wait in an outbox that a person or a
 * test reads at {@code GET /__stub/outbox?email=}. Run it with
 * {@code java stubs/co/rallaro/stubs/backend/BackendStandIn.java [port]} and point the app at it
 * with the system property {@code rallaro.api.baseUrl=http://127.0.0.1:<port>/}; tests use
 * {@link #start(int)} with port 0 (a free port).
 */
public final class BackendStandIn {
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    private static final int CODE_TRIES = 5;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Map<String, Object>> usersById = new HashMap<>();
    private final Map<String, String> userIdByEmail = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, Map<String, Object>> orgs = new LinkedHashMap<>();
    /** Per org: user id → "admin" or "member". */
    private final Map<String, Map<String, String>> members = new HashMap<>();
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    private final Map<String, String> cardOwner = new HashMap<>();
    private final Map<String, Map<String, Object>> fixtures = new LinkedHashMap<>();
    /** Per reader and user ("fixtureId|userId"): "allowed" (the default for members) or "denied". */
    private final Map<String, String> grants = new HashMap<>();
    /** Reader command tokens handed out with the presences: token → fixtureId, command, userId, expiresAt. */
    private final Map<String, Map<String, Object>> readerTokens = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> photoTypes = new HashMap<>();
    private final Set<String> documentPhotos = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> timelines = new HashMap<>();
    private final List<Object> traces = new ArrayList<>();
    private final Map<String, Map<String, Object>> healthByUser = new HashMap<>();
    private final Map<String, Map<String, Object>> colorResults = new HashMap<>();
    private final Map<String, Map<String, Object>> credentials = new HashMap<>();
    private final List<Object> receipts = new ArrayList<>();
    private List<Object> autoReportingOrgs = new ArrayList<>();
    /** The OSS bucket's objects by key: the older app's remote config and uploaded logs. */
    private final Map<String, byte[]> ossObjects = new HashMap<>();
    private static final String OSS_BUCKET = "proxy-log-and-config";

    private static final class Code {
        String value;
        long expiresAt;
        int triesLeft;
    }

    private static final class Session {
        String userId;
        String access;
        String refresh;
        long expiresAt;
    }

    /** An answer: status, content type and body. */
    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + standIn.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last sign-in code sent to the address, or null: what GET /__stub/outbox shows. */
    public synchronized String lastCode(String email) {
        Code code = codes.get(normalise(email));
        return code != null ? code.value : null;
    }

    /** Ends the access tokens' lifetime now, so the next call gets a 401. */
    public synchronized void expireAccessTokens() {
        for (Session session : sessionsByAccess.values()) {
            session.expiresAt = 0;
        }
    }

    /** A copy of the health documents and org records the stand-in holds for the address (empty when none). */
    public synchronized Map<String, Object> healthOf(String email) {
        String userId = userIdByEmail.get(normalise(email));
        return userId == null ? new HashMap<>() : new HashMap<>(health(userId));
    }

    /** Invites the address to the organisation (made when new) with a card of the type; answers the card id. */
    public synchronized String invite(String email, String orgName, String type) {
        return (String) invite(mapOf("email", email, "org", orgName, "type", type), baseUrl()).get("cardId");
    }

    /** Installs a reader (its advertised 12-hex device id) in the organisation of the card; answers its fixture id. */
    public synchronized String installReader(String cardId, String deviceId, String name, boolean unlockAuto) {
        Map<String, Object> card = cards.get(cardId);
        fixtures.put(deviceId, mapOf("id", deviceId, "deviceId", deviceId, "orgId", card.get("orgId"),
                "name", nameOf(mapOf("formatted", name)), "status", "ACTIVE", "photo", null,
                "unlockAuto", unlockAuto, "unlockAutoRange", -80));
        return deviceId;
    }

    /** Makes the card's holder "admin" or "member" of the card's organisation. */
    public synchronized void setRole(String cardId, String role) {
        members.get(cards.get(cardId).get("orgId")).put(cardOwner.get(cardId), role);
    }

    /** Sets the user's grant on the reader: "allowed", "denied" or "restricted" (outside its hours for the next hour). */
    public synchronized void setGrant(String fixtureId, String email, String grant) {
        grants.put(fixtureId + "|" + userIdByEmail.get(normalise(email)), grant);
    }

    /**
     * What a reader asks when a phone writes it a command: whether the token was handed out for
     * this reader and command, is not expired, and its user still may pass. An accepted unlock is
     * recorded in the user's timeline.
     */
    public synchronized boolean acceptReaderCommand(String fixtureId, String command, String token) {
        Map<String, Object> issued = readerTokens.get(token);
        if (issued == null || !fixtureId.equals(issued.get("fixtureId")) || !command.equals(issued.get("command"))
                || (Long) issued.get("expiresAt") < System.currentTimeMillis()) {
            return false;
        }
        String userId = (String) issued.get("userId");
        Map<String, Object> fixture = fixtures.get(fixtureId);
        if (fixture == null || !"allowed".equals(grant(fixture, userId))) {
            return false;
        }
        if (command.startsWith("unlock")) {
            timelines.computeIfAbsent(userId, k -> new ArrayList<>()).add(mapOf("type", "trigger",
                    "target", mapOf("id", fixtureId, "name", fixture.get("name")), "ts", now()));
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------

    /** The telemetry receipts posted so far, each as its JSON object ({tag, name, attrs}). */
    public synchronized List<Object> receipts() {
        return new ArrayList<>(receipts);
    }

    /** Sets the organisations GET config.json lists under "auto-reporting". */
    public synchronized void autoReporting(String... orgIds) {
        autoReportingOrgs = new ArrayList<>(java.util.Arrays.asList(orgIds));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            // A path that starts with "//" (as OSS clients send it) reads as an authority in a URI.
            java.net.URI uri = exchange.getRequestURI();
            String path = ((uri.getAuthority() != null ? uri.getAuthority() : "") + uri.getPath()).replaceAll("^/+", "");
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, query, body, contentType,
                        "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/", auth);
            }
        } catch (RuntimeException e) {
            answer = error(400, "invalid_request", String.valueOf(e.getMessage()));
        }
        if (answer.type != null) {
            exchange.getResponseHeaders().set("Content-Type", answer.type);
        }
        // For bucket objects this is a hex hash of the bytes, not the MD5 that OSS gives as an
        // object's ETag.
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(answer.body)) + "\"");
        boolean empty = answer.body == null || answer.body.length == 0;
        exchange.sendResponseHeaders(answer.status, empty ? -1 : answer.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private Answer route(String method, String path, Map<String, String> query, byte[] body, String contentType,
                         String base, String auth) {
        String[] p = path.split("/");
        String route = method + " " + path;

        // Stand-in only: what a person or a test reads or sets.
        if (route.equals("GET __stub/outbox")) {
            String code = lastCode(query.get("email"));
            return code == null ? error(404, "not_found", "No code for that address")
                    : json(200, mapOf("email", normalise(query.get("email")), "code", code));
        }
        if (route.equals("POST __stub/expire-tokens")) {
            expireAccessTokens();
            return noContent();
        }
        if (route.equals("POST __stub/invite")) {
            return json(200, invite(object(body), base));
        }
        if (route.equals("POST __stub/color")) {
            Map<String, Object> seed = object(body);
            colorResults.put(seed.get("dob") + "|" + seed.get("barcode"), seed);
            return noContent();
        }
        if (method.equals("POST") && p.length == 4 && p[0].equals("__stub") && p[1].equals("credentials") && p[3].equals("decide")) {
            Map<String, Object> credential = credentials.get(p[2]);
            if (credential == null) return error(404, "not_found", "No such credential");
            decide(credential, object(body), base);
            return noContent();
        }
        if (route.equals("PUT __stub/config")) {
            autoReportingOrgs = list(object(body).get("auto-reporting"));
            return noContent();
        }

        // The OSS host of the older app (util/RemoteConfigManager, sdk/util/FileUploadUtil): temporary
        // credentials from the STS server, then the bucket's objects by key, the bucket named by the
        // host (bucket.host/key) or first in the path (host/bucket/key).
        if (route.equals("GET sts/auth")) {
            // The keys are random and the bucket routes below never check them, whereas OSS
            // accepts only STS-issued credentials.
            return json(200, mapOf("StatusCode", 200, "AccessKeyId", "STS." + randomToken(), "AccessKeySecret", randomToken(),
                    "SecurityToken", randomToken(), "Expiration", Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()));
        }
        boolean bucketHost = base.startsWith("http://" + OSS_BUCKET + ".");
        // The Authorization header is never read for the bucket, while OSS checks the request
        // signature on each call to a private bucket.
        if (bucketHost || (p.length >= 2 && p[0].equals(OSS_BUCKET))) {
            String key = bucketHost ? path : path.substring(OSS_BUCKET.length() + 1);
            if (method.equals("PUT")) {
                ossObjects.put(key, body);
                // OSS answers an upload with the object's ETag. Here the body is null, so the ETag
                // set in exchange is always the hash of null, "0".
                return new Answer(200, null, null);
            }
            byte[] object = ossObjects.get(key);
            // The Content-Type given at upload is not kept: every object comes back as
            // application/octet-stream, while OSS returns the type it stored. HEAD gets the 404
            // below even for a stored key, where OSS answers 200.
            if (method.equals("GET") && object != null) return new Answer(200, "application/octet-stream", object);
            // Every other method, DELETE included, gets this 404. OSS deletes with 204 even when
            // the key is absent, and its NoSuchKey body has a fixed message plus the key and
            // request ids in their own elements.
            return new Answer(404, "application/xml", ("<Error><Code>NoSuchKey</Code><Message>" + key
                    + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
        }

        // Sign-in.
        if (route.equals("POST identity/auth/verification")) {
            return requestCode(object(body));
        }
        if (route.equals("POST oauth/token")) {
            return token(contentType != null && contentType.startsWith("application/json")
                    ? stringMap(object(body)) : parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        if (route.equals("POST oauth/revoke")) {
            String token = String.valueOf(object(body).get("token"));
            Session session = sessionsByAccess.containsKey(token) ? sessionsByAccess.get(token) : sessionsByRefresh.get(token);
            if (session != null) {
                sessionsByAccess.remove(session.access);
                sessionsByRefresh.remove(session.refresh);
            }
            return noContent();
        }
        if (route.equals("GET config.json")) {
            return json(200, mapOf("auto-reporting", autoReportingOrgs));
        }

        // Photos are public, as the app's image loaders fetch them without a token; ID documents only for a signed-in caller.
        if (method.equals("GET") && p.length == 2 && p[0].equals("photos")) {
            byte[] bytes = photos.get(p[1]);
            if (documentPhotos.contains(p[1]) && userFor(auth) == null) return error(401, "invalid_token", "Missing access token");
            return bytes == null ? error(404, "not_found", "No such photo") : new Answer(200, photoTypes.get(p[1]), bytes);
        }

        // A user who has added no e-mail asks for its passes without a token: it holds none and is offered to add one.
        if (route.equals("GET identity/me/passes") && auth == null) {
            List<Object> items = new ArrayList<>(List.of(promotion("login", "promotional", "Add your e-mail",
                    "Sign in with your e-mail to get your organisations' passes.")));
            return json(200, mapOf("items", promotions(items, query)));
        }

        // Everything else acts for the signed-in user.
        String userId = userFor(auth);
        if (userId == null) {
            return error(401, "invalid_token", "Missing, unknown or expired access token");
        }
        Map<String, Object> user = usersById.get(userId);

        if (route.equals("GET identity/me")) return json(200, userJson(user));
        if (route.equals("PATCH identity/me")) {
            Map<String, Object> name = nameOf(object(body).get("name"));
            if (name == null) return error(400, "invalid_name", "A name is needed");
            user.put("name", name);
            return json(200, userJson(user));
        }
        if (route.equals("PUT identity/me/photo")) {
            user.put("photo", storePhoto(body, contentType, base));
            return json(200, mapOf("photo", user.get("photo")));
        }

        // Organisations.
        if (route.equals("GET identity/me/orgs")) {
            List<Object> items = new ArrayList<>();
            for (String orgId : orgs.keySet()) {
                if (members.get(orgId).containsKey(userId)) items.add(orgs.get(orgId));
            }
            return json(200, mapOf("items", items));
        }
        if (route.equals("POST identity/orgs")) {
            Map<String, Object> name = nameOf(object(body).get("name"));
            if (name == null) return error(400, "invalid_name", "A name is needed");
            Map<String, Object> org = newOrg(name, base);
            members.get(org.get("id")).put(userId, "admin");
            Map<String, Object> card = newCard("access", (String) org.get("id"), userId, new HashMap<>());
            card.put("owner", true);
            card.put("admin", true);
            card.put("acceptedAt", now());
            return json(200, org);
        }
        if (p.length >= 3 && p[0].equals("identity") && p[1].equals("orgs")) {
            Map<String, Object> org = orgs.get(p[2]);
            if (org == null || !members.get(p[2]).containsKey(userId)) return error(404, "not_found", "No such organisation");
            boolean admin = "admin".equals(members.get(p[2]).get(userId));
            if (method.equals("GET") && p.length == 3) return json(200, org);
            if (!admin) return error(403, "forbidden", "Only the organisation's admins may change it");
            if (method.equals("PATCH") && p.length == 3) {
                Map<String, Object> name = nameOf(object(body).get("name"));
                if (name == null) return error(400, "invalid_name", "A name is needed");
                org.put("name", name);
                return noContent();
            }
            if (method.equals("PUT") && p.length == 4 && p[3].equals("photo")) {
                org.put("photo", storePhoto(body, contentType, base));
                return json(200, mapOf("photo", org.get("photo")));
            }
        }

        // Cards.
        if (route.equals("GET identity/me/cards")) {
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
            List<Object> items = new ArrayList<>();
            // A declined invitation is no card of the user's: the card lists drop what this no longer names.
            for (Map<String, Object> card : cardsOf(userId)) {
                if (items.size() < limit && card.get("rejectedAt") == null) items.add(cardJson(card));
            }
            return json(200, mapOf("items", items));
        }
        if (p.length >= 3 && p[0].equals("identity") && p[1].equals("cards")) {
            Map<String, Object> card = cards.get(p[2]);
            if (card == null || !userId.equals(cardOwner.get(p[2]))) return error(404, "not_found", "No such card");
            if (method.equals("GET") && p.length == 3) return json(200, cardJson(card));
            if (method.equals("PATCH") && p.length == 3) {
                Object enabled = object(body).get("enabled");
                if (!(enabled instanceof Boolean)) return error(400, "invalid_enabled", "enabled must be true or false");
                card.put("enabled", enabled);
                return noContent();
            }
            if (method.equals("POST") && p.length == 4 && (p[3].equals("accept") || p[3].equals("reject"))) {
                return decideCard(card, p[3].equals("accept"), userId);
            }
        }

        // Passes: one organisational pass per card, promotions for what the user lacks.
        if (route.equals("GET identity/me/passes")) {
            return json(200, mapOf("items", passes(user, query, base)));
        }
        if (method.equals("POST") && p.length == 5 && p[0].equals("identity") && p[1].equals("passes") && p[3].equals("action")) {
            Map<String, Object> card = cards.get(p[2]);
            if (card == null || !userId.equals(cardOwner.get(p[2]))) return error(404, "not_found", "No such pass");
            if (p[4].equals("accept") && Boolean.TRUE.equals(card.get("healthRequired"))) {
                Map<String, Object> health = health(userId);
                if (health.get("vaccination") == null && health.get("negativeTest") == null) {
                    return error(400, "health_documents_missing", "The pass needs a vaccination or a negative test");
                }
            }
            // The passes API answers a decision with a JSON body (the app's client reads one), not 204.
            Answer decided = decideCard(card, p[4].equals("accept"), userId);
            return decided.status == 204 ? json(200, mapOf()) : decided;
        }

        // Timeline, traces and readers.
        if (route.equals("GET identity/me/timeline")) {
            List<Object> items = new ArrayList<>(timelines.getOrDefault(userId, Collections.emptyList()));
            Collections.reverse(items);
            return json(200, mapOf("items", items));
        }
        if (route.equals("POST traces")) {
            traces.add(object(body));
            return noContent();
        }
        if (route.equals("GET identity/me/presences")) {
            return json(200, mapOf("items", presences(userId)));
        }
        if (route.equals("POST fixtures")) {
            Map<String, Object> request = object(body);
            String orgId = (String) request.get("orgId");
            if (orgId == null || !"admin".equals(members.getOrDefault(orgId, Collections.emptyMap()).get(userId))) {
                return error(403, "forbidden", "Only an organisation's admins may add readers to it");
            }
            String fixtureId = (String) request.get("fixtureId");
            if (fixtureId == null || fixtures.containsKey(fixtureId)) return error(409, "conflict", "Reader already claimed");
            Map<String, Object> fixture = mapOf("id", fixtureId, "deviceId", fixtureId, "orgId", orgId,
                    "name", nameOf(request.get("name")), "status", "ACTIVE", "photo", null,
                    "unlockAuto", false, "unlockAutoRange", -60);
            fixtures.put(fixtureId, fixture);
            return json(200, fixtureJson(fixture, userId));
        }
        if (p.length >= 2 && p[0].equals("fixtures")) {
            Map<String, Object> fixture = fixtures.get(p[1]);
            if (fixture == null || !members.get(fixture.get("orgId")).containsKey(userId)) {
                return error(404, "not_found", "No such reader");
            }
            boolean admin = "admin".equals(members.get(fixture.get("orgId")).get(userId));
            if (method.equals("GET") && p.length == 2) return json(200, fixtureJson(fixture, userId));
            if (method.equals("GET") && p.length == 3 && p[2].equals("software")) {
                if (!admin) return error(403, "forbidden", "Only admins may update readers");
                return new Answer(200, "application/octet-stream", softwareImage(p[1], query.get("type")));
            }
            if (method.equals("POST") && p.length == 3 && p[2].equals("receipts")) {
                String event = String.valueOf(object(body).getOrDefault("event", "trigger"));
                timelines.computeIfAbsent(userId, k -> new ArrayList<>()).add(mapOf("type", event,
                        "target", mapOf("id", fixture.get("id"), "name", fixture.get("name")), "ts", now()));
                return noContent();
            }
            if (method.equals("PATCH") && p.length == 2) {
                Map<String, Object> change = object(body);
                if (change.containsKey("name") && !admin) return error(403, "forbidden", "Only admins may rename readers");
                for (String key : new String[]{"unlockAuto", "unlockAutoRange"}) {
                    if (change.containsKey(key)) fixture.put(key, change.get(key));
                }
                if (change.containsKey("name")) fixture.put("name", nameOf(change.get("name")));
                return json(200, fixtureJson(fixture, userId));
            }
            if (method.equals("DELETE") && p.length == 2) {
                if (!admin) return error(403, "forbidden", "Only admins may remove readers");
                fixtures.remove(p[1]);
                return noContent();
            }
        }

        // Health.
        if (route.equals("GET health/self-report-questions")) return json(200, survey());
        if (route.equals("POST health/exposure/reports/self")) {
            Map<String, Object> report = object(body);
            Map<String, Object> details = object(report.get("details"));
            boolean highRisk = details.containsValue("yes");
            health(userId).put("selfReport", report);
            health(userId).put("riskLevel", highRisk ? 2 : 0);
            return noContent();
        }
        if (route.equals("PUT health/exposure/reports/documents")) {
            Map<String, Object> documents = object(body);
            for (String key : new String[]{"vaccination", "negativeTest", "positiveTest"}) {
                if (documents.containsKey(key)) health(userId).put(key, documents.get(key));
            }
            // 200 with no body, as for the uploads: the health API's Retrofit calls return Unit.
            return new Answer(200, null, null);
        }
        if (method.equals("PATCH") && p.length == 3 && p[0].equals("health")
                && (p[1].equals("vaccinations") || p[1].equals("negative-tests"))) {
            String kind = p[1].equals("vaccinations") ? "vaccination" : "negativeTest";
            Map<String, Object> record;
            switch (p[2]) {
                case "uploadFile":
                    if (body.length == 0) return error(400, "empty_file", "No document");
                    record = mapOf("orgId", query.get("orgId"), "photo", storePhoto(body, "image/jpeg", base), "status", "uploaded");
                    break;
                case "uploadQR":
                    Map<String, Object> qr = object(body);
                    record = mapOf("orgId", qr.get("coreOrgId"), "qr", qr.get("qr"), "metadata", qr.get("metadata"), "status", "uploaded");
                    break;
                case "accept":
                case "reject":
                    record = mapOf("orgId", object(body).get("coreOrgId"), "status", p[2] + "ed");
                    break;
                default:
                    return error(404, "not_found", "No such call");
            }
            health(userId).put(kind + ":" + record.get("orgId"), record);
            return new Answer(200, null, null);
        }
        if (route.equals("GET health/color/results") || route.equals("GET health/color/results/pdf")) {
            Map<String, Object> result = colorResults.get(query.get("dob") + "|" + query.get("barcode"));
            if (result == null) return error(404, "not_found", "No result for that barcode and date of birth");
            if (route.endsWith("pdf")) return new Answer(200, "application/pdf", pdf(result));
            return json(200, mapOf("collectedAt", result.get("collectedAt"), "covidPositive", result.get("covidPositive")));
        }

        // Mobile ID.
        if (route.equals("POST identity/me/credentials")) {
            String id = UUID.randomUUID().toString();
            Map<String, Object> credential = mapOf("id", id, "decision", "pending", "userId", userId,
                    "verifier", object(body).getOrDefault("verifier", "veriff"));
            credentials.put(id, credential);
            return json(201, mapOf("credentialId", id, "sessionUrl", base + "veriff/session/" + id));
        }
        if (method.equals("GET") && p.length == 3 && p[0].equals("identity") && p[1].equals("credentials")) {
            Map<String, Object> credential = credentials.get(p[2]);
            if (credential == null || !userId.equals(credential.get("userId"))) return error(404, "not_found", "No such credential");
            Map<String, Object> answer = new LinkedHashMap<>(credential);
            answer.remove("userId");
            answer.remove("verifier");
            return json(200, answer);
        }

        // Telemetry.
        if (route.equals("POST telemetry/receipts")) {
            Map<String, Object> event = object(body);
            if (event.get("tag") == null || event.get("name") == null) {
                return error(400, "unparseable", "An event needs a tag and a name");
            }
            receipts.add(event);
            return new Answer(202, null, null);
        }
        return error(404, "not_found", "No such call: " + route);
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in

    private Answer requestCode(Map<String, Object> request) {
        String email = normalise((String) request.get("email"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(400, "invalid_email", "A valid e-mail address is needed");
        }
        if (!userIdByEmail.containsKey(email)) {
            String id = UUID.randomUUID().toString();
            usersById.put(id, mapOf("id", id, "email", email, "name", mapOf("formatted", "", "givenName", "", "familyName", ""),
                    "photo", null));
            userIdByEmail.put(email, id);
        }
        Code code = new Code();
        code.value = String.format("%04d", random.nextInt(10_000)); // the app's code field takes four digits
        code.expiresAt = System.currentTimeMillis() + CODE_MILLIS;
        code.triesLeft = CODE_TRIES;
        codes.put(email, code);
        return noContent();
    }

    private Answer token(Map<String, String> form) {
        String grant = form.get("grant_type");
        if ("verification_code".equals(grant)) {
            String email = normalise(form.get("email"));
            Code code = codes.get(email);
            if (code == null || code.expiresAt < System.currentTimeMillis() || code.triesLeft <= 0) {
                codes.remove(email);
                return error(400, "invalid_grant", "No valid code for that address; ask for a new one");
            }
            if (!code.value.equals(form.get("code"))) {
                code.triesLeft--;
                return error(400, "invalid_grant", "Wrong code");
            }
            codes.remove(email);
            return json(200, issue(userIdByEmail.get(email)));
        }
        if ("refresh_token".equals(grant)) {
            Session old = sessionsByRefresh.remove(String.valueOf(form.get("refresh_token")));
            if (old == null) return error(400, "invalid_grant", "Unknown refresh token");
            sessionsByAccess.remove(old.access);
            return json(200, issue(old.userId));
        }
        return error(400, "unsupported_grant_type", "Unsupported grant type " + grant);
    }

    private Map<String, Object> issue(String userId) {
        Session session = new Session();
        session.userId = userId;
        session.access = randomToken();
        session.refresh = randomToken();
        session.expiresAt = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000;
        sessionsByAccess.put(session.access, session);
        sessionsByRefresh.put(session.refresh, session);
        return mapOf("access_token", session.access, "refresh_token", session.refresh, "token_type", "bearer",
                "expires_in", ACCESS_TOKEN_SECONDS, "user", userJson(usersById.get(userId)));
    }

    private String userFor(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Session session = sessionsByAccess.get(authorization.substring(7).trim());
        return session != null && session.expiresAt > System.currentTimeMillis() ? session.userId : null;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------------------------------------
    // Users, organisations, cards

    private Map<String, Object> userJson(Map<String, Object> user) {
        Map<String, Object> json = new LinkedHashMap<>(user);
        // A user who never gave a name has none (the older sign-in then asks for it).
        if ("".equals(((Map<?, ?>) user.get("name")).get("formatted"))) json.put("name", null);
        List<Object> memberOf = new ArrayList<>();
        for (String orgId : orgs.keySet()) {
            if (members.get(orgId).containsKey(user.get("id"))) memberOf.add(orgs.get(orgId));
        }
        json.put("memberOfOrg", memberOf);
        return json;
    }

    /** A new organisation starts with a plain one-pixel picture as its photo. */
    private Map<String, Object> newOrg(Map<String, Object> name, String base) {
        String id = UUID.randomUUID().toString();
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaPhfDwAEBwIAUlSMNQAAAABJRU5ErkJggg==");
        Map<String, Object> org = mapOf("id", id, "name", name, "photo", storePhoto(png, "image/png", base));
        orgs.put(id, org);
        members.put(id, new HashMap<>());
        return org;
    }

    private Map<String, Object> invite(Map<String, Object> request, String base) {
        String email = normalise((String) request.get("email"));
        if (!userIdByEmail.containsKey(email)) requestCode(mapOf("email", email));
        codes.remove(email);
        String userId = userIdByEmail.get(email);
        String orgName = String.valueOf(request.getOrDefault("org", "Organisation"));
        Map<String, Object> org = null;
        for (Map<String, Object> candidate : orgs.values()) {
            if (orgName.equals(((Map<?, ?>) candidate.get("name")).get("formatted"))) org = candidate;
        }
        if (org == null) org = newOrg(mapOf("formatted", orgName), base);
        String type = String.valueOf(request.getOrDefault("type", "access"));
        Map<String, Object> card = newCard(type, (String) org.get("id"), userId, object(request.get("details")));
        card.put("healthRequired", Boolean.TRUE.equals(request.get("health")));
        return mapOf("cardId", card.get("id"), "orgId", org.get("id"));
    }

    private Map<String, Object> newCard(String type, String orgId, String userId, Map<String, Object> details) {
        String id = UUID.randomUUID().toString();
        Map<String, Object> card = mapOf("type", type, "id", id, "orgId", orgId, "owner", false, "admin", false,
                "enabled", true, "acceptedAt", null, "rejectedAt", null, "createdAt", now(), "details", details);
        cards.put(id, card);
        cardOwner.put(id, userId);
        return card;
    }

    private List<Map<String, Object>> cardsOf(String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> card : cards.entrySet()) {
            if (userId.equals(cardOwner.get(card.getKey()))) mine.add(card.getValue());
        }
        return mine;
    }

    private Map<String, Object> cardJson(Map<String, Object> card) {
        Map<String, Object> org = orgs.get(card.get("orgId"));
        Map<String, Object> user = usersById.get(cardOwner.get(card.get("id")));
        Map<String, Object> details = new LinkedHashMap<>(object(card.get("details")));
        details.put("org", mapOf("name", org.get("name"), "photo", org.get("photo")));
        switch (String.valueOf(card.get("type"))) {
            case "access":
                details.putIfAbsent("name", ((Map<?, ?>) user.get("name")).get("formatted"));
                details.putIfAbsent("email", user.get("email"));
                details.putIfAbsent("photo", user.get("photo"));
                break;
            case "health":
                details.put("riskLevel", health(cardOwner.get(card.get("id"))).getOrDefault("riskLevel", 0));
                break;
            default:
                break;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : new String[]{"type", "id", "orgId", "owner", "admin", "enabled", "acceptedAt", "rejectedAt"}) {
            json.put(key, card.get(key));
        }
        json.put("name", org.get("name"));
        json.put("photo", org.get("photo"));
        json.put("details", details);
        return json;
    }

    private Answer decideCard(Map<String, Object> card, boolean accept, String userId) {
        if (card.get("acceptedAt") != null || card.get("rejectedAt") != null) {
            return error(409, "already_decided", "The invitation was already answered");
        }
        card.put(accept ? "acceptedAt" : "rejectedAt", now());
        if (accept) {
            members.get(card.get("orgId")).putIfAbsent(userId, "member");
        }
        return noContent();
    }

    private String grant(Map<String, Object> fixture, String userId) {
        String role = members.getOrDefault(fixture.get("orgId"), Collections.emptyMap()).get(userId);
        if (role == null) return "none";
        return grants.getOrDefault(fixture.get("id") + "|" + userId, "allowed");
    }

    /** A presence for each reader of the organisations where the user holds an accepted, enabled card. */
    private List<Object> presences(String userId) {
        long now = System.currentTimeMillis();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> card : cardsOf(userId)) {
            if (card.get("acceptedAt") == null || !Boolean.TRUE.equals(card.get("enabled"))) continue;
            for (Map<String, Object> fixture : fixtures.values()) {
                if (!fixture.get("orgId").equals(card.get("orgId"))) continue;
                String grant = grant(fixture, userId);
                boolean admin = "admin".equals(members.get(fixture.get("orgId")).get(userId));
                Map<String, Object> commands = new LinkedHashMap<>();
                if ("allowed".equals(grant)) {
                    issue(commands, fixture, "unlock", userId, now + 3600_000L);
                    if (Boolean.TRUE.equals(fixture.get("unlockAuto"))) {
                        issue(commands, fixture, "unlock-auto", userId, now + 86_400_000L);
                    }
                    if (admin) {
                        for (String command : new String[]{"identify", "reset", "read-health", "reset-to-factory-sw",
                                "reset-to-factory-fw", "clear-cache", "configure-network"}) {
                            issue(commands, fixture, command, userId, now + 3600_000L);
                        }
                    }
                }
                items.add(mapOf("id", fixture.get("id"), "stickyId", fixture.get("id"), "name", fixture.get("name"),
                        "target", fixtureJson(fixture, userId), "cardId", card.get("id"), "type", "fixture",
                        "admin", admin, "owner", admin, "grant", grant,
                        "unlockAuto", fixture.get("unlockAuto"), "unlockAutoRange", fixture.get("unlockAutoRange"),
                        "restrictedEndAt", "restricted".equals(grant) ? java.time.Instant.ofEpochMilli(now + 3600_000L).toString() : "",
                        "commands", commands,
                        "autoTokenLifespan", 86_400_000L, "manualTokenLifespan", 3600_000L, "refreshedAt", now));
            }
        }
        return items;
    }

    private void issue(Map<String, Object> commands, Map<String, Object> fixture, String command, String userId, long expiresAt) {
        String token = UUID.randomUUID().toString();
        readerTokens.put(token, mapOf("fixtureId", fixture.get("id"), "command", command, "userId", userId, "expiresAt", expiresAt));
        commands.put(command, mapOf("type", command, "token", token, "expiresAt", expiresAt));
    }

    /** A software image for the reader: a version line, then bytes made from the reader's id. */
    private static byte[] softwareImage(String fixtureId, String type) {
        byte[] head = ("software " + type + " for " + fixtureId + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] image = java.util.Arrays.copyOf(head, 8192);
        for (int i = head.length; i < image.length; i++) image[i] = (byte) (fixtureId.hashCode() + i);
        return image;
    }

    private Map<String, Object> fixtureJson(Map<String, Object> fixture, String userId) {
        Map<String, Object> json = new LinkedHashMap<>(fixture);
        String role = members.get(fixture.get("orgId")).get(userId);
        json.put("admin", "admin".equals(role));
        json.put("owner", "admin".equals(role));
        for (Map<String, Object> card : cardsOf(userId)) {
            if (fixture.get("orgId").equals(card.get("orgId"))) json.put("cardId", card.get("id"));
        }
        return json;
    }

    /** An organisation's request for a document: pending until the user shares (accepted) or declines (rejected). */
    private String requestState(String userId, String key) {
        Object record = health(userId).get(key);
        if (record == null) return "pending";
        return "rejected".equals(((Map<?, ?>) record).get("status")) ? "rejected" : "accepted";
    }

    private String storePhoto(byte[] bytes, String contentType, String base) {
        if (bytes.length == 0) throw new IllegalArgumentException("No image");
        String id = UUID.randomUUID().toString();
        photos.put(id, bytes);
        photoTypes.put(id, contentType != null ? contentType : "image/jpeg");
        return base + "photos/" + id;
    }

    // ---------------------------------------------------------------------------------------------
    // Passes, health, mobile ID

    private List<Object> passes(Map<String, Object> user, Map<String, String> query, String base) {
        List<Object> items = new ArrayList<>();
        String userId = (String) user.get("id");
        String userName = String.valueOf(((Map<?, ?>) user.get("name")).get("formatted"));
        for (Map<String, Object> card : cardsOf(userId)) {
            Map<String, Object> org = orgs.get(card.get("orgId"));
            String orgName = String.valueOf(((Map<?, ?>) org.get("name")).get("formatted"));
            String status = card.get("acceptedAt") != null ? "active" : card.get("rejectedAt") != null ? "rejected" : "pending";
            boolean health = Boolean.TRUE.equals(card.get("healthRequired"));
            Map<String, Object> data = mapOf("org_id", org.get("id"), "org_name", orgName,
                    "shared_items", health ? List.of("personal-data", "health-pass") : List.of("personal-data"),
                    "required_user_data", mapOf("health", health));
            if (health) {
                data.put("health_document_requests", mapOf("vaccination", requestState(userId, "vaccination:" + org.get("id")),
                        "negative_test", requestState(userId, "negativeTest:" + org.get("id"))));
            }
            // The pass's sites are the organisation's readers; its badge shows the holder for the organisation.
            List<Object> sites = new ArrayList<>();
            for (Map<String, Object> fixture : fixtures.values()) {
                if (org.get("id").equals(fixture.get("orgId"))) {
                    sites.add(mapOf("name", ((Map<?, ?>) fixture.get("name")).get("formatted"), "address", null, "coordinates", null));
                }
            }
            Map<String, Object> badge = mapOf("modal_title", mapOf("value_type", "text", "value", orgName + " badge"),
                    "header_background", mapOf("value_type", "color", "value", "#2E5BFF"),
                    "header_title", mapOf("value_type", "text", "value", orgName),
                    "avatar", user.get("photo"), "sub_title", mapOf("value_type", "text", "value", card.get("type")),
                    "title", mapOf("value_type", "text", "value", userName), "description", null, "footer", null);
            items.add(mapOf("id", card.get("id"), "type", "organizational", "version", 1, "data", data, "badge", badge,
                    "fallback", mapOf("title", orgName, "description", "Update the app to see this pass.", "image", null),
                    "invitation", mapOf("org_name", orgName, "org_icon", org.get("photo"), "title", orgName + " invites you",
                            "shared", mapOf("title", "You share", "items", List.of(mapOf("label", "Your name and photo", "icon", null))),
                            "received", mapOf("title", "You receive", "items", List.of(mapOf("label", "Access to " + orgName, "icon", null)))),
                    "status", status, "status_updated_at", firstNonNull(card.get("acceptedAt"), card.get("rejectedAt"), card.get("createdAt")),
                    "created_at", card.get("createdAt"), "updated_at", now(),
                    "cover", mapOf("background", mapOf("value_type", "color", "value", "#2E5BFF"),
                            "top_left", mapOf("value_type", "text", "value", orgName),
                            "top_right", List.of(),
                            "bottom_pane", mapOf("title", mapOf("value_type", "text", "value", userName),
                                    "sub_title", mapOf("value_type", "text", "value", card.get("type")), "avatar", user.get("photo"))),
                    "content", List.of(mapOf("component_type", "access-widget", "content",
                            mapOf("sites", sites, "admin_email", adminEmail((String) org.get("id")), "access_email", user.get("email"))))));
        }
        return promotions(items, query);
    }

    /** Adds the promotions for what the user lacks to the items. */
    private List<Object> promotions(List<Object> items, Map<String, String> query) {
        // The mobile-ID pass is the ID card's place on Home: the app shows its promo while it holds no ID, the ID after.
        items.add(promotion("mobile-id", "mobile-id", "Mobile ID", "Verify your identity once and show it anywhere."));
        if (!"true".equals(query.get("hasHealthPass"))) {
            items.add(promotion("health", "health", "Health pass", "Keep your vaccination and test results at hand."));
        }
        return items;
    }

    /** The address of the organisation's first admin, or null when it has none. */
    private String adminEmail(String orgId) {
        for (Map.Entry<String, String> member : members.get(orgId).entrySet()) {
            if ("admin".equals(member.getValue())) return (String) usersById.get(member.getKey()).get("email");
        }
        return null;
    }

    private Map<String, Object> promotion(String id, String type, String title, String description) {
        // The button's action names the flow the app opens (health_flow, mobile_id_flow, login_flow).
        Map<String, Object> button = mapOf("title", "Set up", "action", id.replace('-', '_') + "_flow");
        return mapOf("id", id, "type", type, "version", 1,
                "promo", mapOf("title", title, "description", description, "image", null, "button", button),
                "fallback", mapOf("title", title, "description", description, "image", null));
    }

    private Map<String, Object> health(String userId) {
        return healthByUser.computeIfAbsent(userId, k -> new HashMap<>());
    }

    private Map<String, Object> survey() {
        Map<String, Object> steps = new LinkedHashMap<>();
        steps.put("symptoms", step("symptoms", "contact"));
        steps.put("contact", step("contact", null));
        Map<String, Object> texts = mapOf("symptoms.title", "Do you have any symptoms?",
                "symptoms.description", "Fever, cough, loss of taste or smell.",
                "contact.title", "Have you been in close contact with someone who tested positive?",
                "contact.description", "In the last 14 days.",
                "yes", "Yes", "no", "No", "next", "Next", "done", "Done");
        return mapOf("start", "symptoms", "steps", steps, "texts", texts,
                "responses", List.of(mapOf("condition", "symptoms.yes", "status", false),
                        mapOf("condition", "contact.yes", "status", false)));
    }

    private Map<String, Object> step(String id, String next) {
        return mapOf("id", id, "type", "single-option", "title", id + ".title", "description", id + ".description",
                "options", List.of(mapOf("title", "yes", "value", "yes"), mapOf("title", "no", "value", "no")),
                "defaultNextStep", next, "defaultButtonTitle", next != null ? "next" : "done");
    }

    /**
     * The ID check's decision {decision, subject?, documentFront?, documentBack?}: subject holds what the check read
     * from the document (birthDate, documentCountry, documentValidUntil, ...), the two sides are the document's images
     * (base64), kept as photos that only a signed-in caller may fetch.
     */
    private void decide(Map<String, Object> credential, Map<String, Object> request, String base) {
        String decision = String.valueOf(request.get("decision"));
        credential.put("decision", decision);
        if (!"approved".equals(decision)) {
            credential.put("failureReason", decision);
            credential.put("verifiableCredential", null);
            return;
        }
        Map<String, Object> user = usersById.get(credential.get("userId"));
        Map<?, ?> name = (Map<?, ?>) user.get("name");
        // ISO-8601 with milliseconds, as the credential service writes its dates.
        String created = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC).format(Instant.now());
        Map<String, Object> subject = mapOf("id", user.get("id"), "givenName", name.get("givenName"),
                "familyName", name.get("familyName"), "image", user.get("photo"), "verifier", credential.get("verifier"),
                "documentType", "ID_CARD", "documentNumber", credential.get("id").toString().substring(0, 8).toUpperCase());
        subject.putAll(object(request.get("subject")));
        for (String side : List.of("documentFront", "documentBack")) {
            if (request.get(side) != null) {
                String url = storePhoto(Base64.getDecoder().decode(String.valueOf(request.get(side))), "image/png", base);
                documentPhotos.add(url.substring(url.lastIndexOf('/') + 1));
                subject.put(side, url);
            }
        }
        credential.put("verifiableCredential", mapOf(
                "issuanceDate", created, "issuer", base + "issuer", "type", List.of("VerifiableCredential", "IdentityCredential"),
                "credentialSubject", subject,
                "proof", mapOf("created", created, "jws", randomToken(), "proofPurpose", "assertionMethod",
                        "type", "JsonWebSignature2020", "verificationMethod", base + "issuer#key-1")));
    }

    private static byte[] pdf(Map<String, Object> result) {
        String text = "Color test collected " + result.get("collectedAt") + ": "
                + (Boolean.TRUE.equals(result.get("covidPositive")) ? "positive" : "negative");
        String stream = "BT /F1 12 Tf 72 720 Td (" + text.replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---------------------------------------------------------------------------------------------
    // Plumbing

    private static String now() {
        return Instant.now().toString();
    }

    private static Object firstNonNull(Object... values) {
        for (Object value : values) {
            if (value != null) return value;
        }
        return null;
    }

    private static String normalise(String email) {
        return email == null ? null : email.trim().toLowerCase();
    }

    /** A name from {"formatted"} or {"givenName","familyName"}, trimmed; null when empty. */
    private static Map<String, Object> nameOf(Object value) {
        if (!(value instanceof Map)) return null;
        Map<?, ?> in = (Map<?, ?>) value;
        String given = in.get("givenName") != null ? in.get("givenName").toString().trim() : "";
        String family = in.get("familyName") != null ? in.get("familyName").toString().trim() : "";
        String formatted = in.get("formatted") != null ? in.get("formatted").toString().trim() : "";
        if (formatted.isEmpty()) formatted = (given + " " + family).trim();
        if (formatted.isEmpty()) return null;
        return mapOf("formatted", formatted, "givenName", given, "familyName", family);
    }

    private static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            value = bytes.length == 0 ? null : Json.parse(new String(bytes, StandardCharsets.UTF_8));
        }
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static Map<String, String> stringMap(Map<String, Object> map) {
        Map<String, String> out = new HashMap<>();
        map.forEach((k, v) -> out.put(k, v != null ? v.toString() : null));
        return out;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> out = new HashMap<>();
        if (form == null || form.isEmpty()) return out;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Answer json(int status, Object value) {
        return new Answer(status, "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer noContent() {
        return new Answer(204, null, null);
    }

    private static Answer error(int status, String code, String message) {
        return json(status, mapOf("error", code, "message", message));
    }

    /** Just enough JSON: objects, arrays, strings, numbers, booleans and null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) throw new IllegalArgumentException("Trailing characters in JSON");
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return map; }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("Bad JSON object");
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return list; }
                do {
                    list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("Bad JSON array");
                return list;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw new IllegalArgumentException("Bad JSON value at " + start);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected " + c + " at " + (i - 1));
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
            return sb.toString();
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) sb.append(',');
                    first = false;
                    write(item, sb);
                }
                sb.append(']');
            } else if (value instanceof String) {
                sb.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                sb.append(((Double) value).longValue());
            } else {
                sb.append(value);
            }
        }
    }
}
