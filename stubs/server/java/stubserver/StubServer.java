/*
 * The replacement for the app's outside servers, running on this machine: a small HTTP server on a loopback
 * port (JDK com.sun.net.httpserver), started inside the Robolectric JVM by the README's start command and by
 * tests. Every path below is relative to baseUrl() (http://127.0.0.1:<port>).
 *
 * Catalogue API, /ecat/api/:
 *   GET Sqlite/ZipIsoFileInfo?countryIsoCode=&language=  200 {"LastModification":"yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'"
 *       (UTC),"Size":<zip bytes>}; 400 when a parameter is missing
 *   GET Sqlite/ZipIso?countryIsoCode=&language=  200 application/zip holding ecat-data.db; 400 as above
 *   The database is built once, on first use, by executing stubs/server/ecat-data.sql (property stubserver.sql
 *   names another file) into a fresh SQLite file; then every "{server}" in its text columns becomes baseUrl()
 *   (e.g. ImageBaseUrl '{server}/images/', DocumentBaseUrl '{server}/files/'). LastModification is the build
 *   time, or the ISO instant in property stubserver.lastModification (read on each call: set it later to
 *   offer a newer database).
 * Documents API, /dokuappgroup/api/ (header X-DokuApp-Country required, else 400):
 *   GET documents[?language=]  200 [{"Id","Title","Types":[{"Id","Name","Format"}],"FileName","ActiveFrom",
 *       "PdfHash","SortOrder","NewUntilDate"}] of that country (and language, when given)
 *   GET documents/search?text=[&language=]  200 [ids] whose title contains text, case-insensitive
 *   GET documents/<id>/thumbnail  a placeholder PNG (no header needed: the app loads it as an image)
 * Files: GET /files/<name>.pdf  a one-page PDF, for the documents' files and the Url of the database's
 *   Documents table; else 404. Images: GET /images/<any path>  a placeholder PNG.
 * Account API, /myaccount/api/: see AccountApi.
 */
package stubserver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final ObjectMapper JSON = new ObjectMapper();
    static final DateTimeFormatter ZIP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter DOC_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    /** Document types: id, name, format (1 PDF, 2 video). */
    private static final Object[][] TYPES = {
            {10L, "Catalogues", 1L}, {20L, "Guides d'installation", 1L}, {60L, "Fiches techniques", 1L}, {70L, "Vidéos", 2L}};
    /** Documents: id, type id, country, language, title, days since active, sort order, days still new, video link. */
    private static final Object[][] DOCUMENTS = {
            {101L, 10L, "F2", "fr", "Catalogue général 2026", 40, 1, -10, null},
            {102L, 10L, "F2", "en", "General catalogue 2026", 40, 2, -10, null},
            {103L, 20L, "F2", "fr", "Guide d'installation du tableau électrique", 5, 1, 25, null},
            {104L, 60L, "F2", "fr", "Fiche technique disjoncteur 2 pôles", 12, 1, 18, null},
            {105L, 60L, "F2", "fr", "Fiche technique interrupteur différentiel", 90, 2, -60, null},
            {106L, 70L, "F2", "fr", "Monter un tableau électrique", 3, 1, 27, "https://www.youtube.com/watch?v=M7lc1UVf-VE"},
            {107L, 70L, "F2", "fr", "Raccorder une prise connectée", 30, 2, 0, "https://www.youtube.com/embed/M7lc1UVf-VE"}};

    private final HttpServer http;
    private final Instant started = Instant.now();
    private final Map<String, byte[]> files = new HashMap<>();
    private final byte[] png = png(64, 0xC8C8C8);
    private final AccountApi accounts = new AccountApi();
    private byte[] zip;
    private Instant zipBuilt;

    private StubServer(HttpServer http) {
        this.http = http;
        for (Object[] d : DOCUMENTS) if (d[8] == null) files.put("document-" + d[0] + ".pdf", pdf((String) d[4]));
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** An answer other than 200, with a JSON body {"error": message}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/myaccount/api/")) {
                accounts.handle(exchange, path.substring("/myaccount/api/".length()));
                return;
            }
            if (!exchange.getRequestMethod().matches("GET|HEAD")) throw new Fail(405, "method not allowed");
            if (path.equals("/ecat/api/Sqlite/ZipIsoFileInfo") || path.equals("/ecat/api/Sqlite/ZipIso")) {
                if (empty(query.get("countryIsoCode")) || empty(query.get("language"))) throw new Fail(400, "countryIsoCode and language are required");
                byte[] data = zip();
                if (path.endsWith("/ZipIso")) {
                    send(exchange, 200, "application/zip", data);
                } else {
                    String setting = System.getProperty("stubserver.lastModification");
                    Instant modified = empty(setting) ? zipBuilt : Instant.parse(setting);
                    ObjectNode info = JSON.createObjectNode().put("LastModification", ZIP_DATE.format(modified)).put("Size", data.length);
                    sendJson(exchange, 200, info);
                }
            } else if (path.equals("/dokuappgroup/api/documents") || path.equals("/dokuappgroup/api/documents/search")) {
                String country = exchange.getRequestHeaders().getFirst("X-DokuApp-Country");
                if (empty(country)) throw new Fail(400, "X-DokuApp-Country is required");
                String text = query.get("text");
                boolean search = path.endsWith("/search");
                if (search && empty(text)) throw new Fail(400, "text is required");
                ArrayNode result = JSON.createArrayNode();
                for (Object[] d : DOCUMENTS) {
                    if (!d[2].equals(country) || (!empty(query.get("language")) && !d[3].equals(query.get("language")))) continue;
                    if (!search) {
                        result.add(document(d));
                    } else if (((String) d[4]).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                        result.add((Long) d[0]);
                    }
                }
                sendJson(exchange, 200, result);
            } else if (path.matches("/dokuappgroup/api/documents/\\d+/thumbnail")) {
                send(exchange, 200, "image/png", png);
            } else if (path.startsWith("/files/") && path.endsWith(".pdf")) {
                byte[] pdf = file(path.substring("/files/".length()));
                if (pdf == null) throw new Fail(404, "no such file");
                send(exchange, 200, "application/pdf", pdf);
            } else if (path.startsWith("/images/") && path.length() > "/images/".length()) {
                send(exchange, 200, "image/png", png);
            } else {
                throw new Fail(404, "not found");
            }
        } catch (Fail f) {
            sendJson(exchange, f.status, JSON.createObjectNode().put("error", f.getMessage()));
        } catch (Exception e) {
            sendJson(exchange, 500, JSON.createObjectNode().put("error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private ObjectNode document(Object[] d) throws IOException {
        ObjectNode doc = JSON.createObjectNode().put("Id", (Long) d[0]).put("Title", (String) d[4]);
        for (Object[] type : TYPES) {
            if (type[0].equals(d[1])) doc.putArray("Types").addObject().put("Id", (Long) type[0]).put("Name", (String) type[1]).put("Format", (Long) type[2]);
        }
        String name = "document-" + d[0] + ".pdf";
        doc.put("FileName", d[8] != null ? (String) d[8] : baseUrl() + "/files/" + name);
        doc.put("ActiveFrom", DOC_DATE.format(started.minus((Integer) d[5], ChronoUnit.DAYS)));
        doc.put("PdfHash", d[8] != null ? null : md5(file(name)));
        doc.put("SortOrder", (Integer) d[6]);
        return doc.put("NewUntilDate", DOC_DATE.format(started.plus((Integer) d[7], ChronoUnit.DAYS)));
    }

    /** The PDF of a document of the documents API or of the database's Documents table; null for another name. */
    private synchronized byte[] file(String name) throws IOException {
        if (!files.containsKey(name) && zip == null && new File(sqlPath()).isFile()) zip();
        return files.get(name);
    }

    /** Builds the database zip once, from the SQL file. */
    private synchronized byte[] zip() throws IOException {
        if (zip != null) return zip;
        File sqlFile = new File(sqlPath());
        if (!sqlFile.isFile()) throw new Fail(500, "no database sample at " + sqlFile);
        File dir = Files.createTempDirectory("stubserver").toFile();
        File db = new File(dir, "ecat-data.db");
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        try {
            sql.beginTransaction();
            for (String statement : statements(new String(Files.readAllBytes(sqlFile.toPath()), StandardCharsets.UTF_8))) {
                if (statement.matches("(?is)(BEGIN|COMMIT|END)\\b.*")) continue;
                if (!statement.matches("(?is)PRAGMA\\b.*")) sql.execSQL(statement);
                else try (Cursor c = sql.rawQuery(statement, null)) {
                    c.moveToFirst();
                }
            }
            List<String[]> columns = new ArrayList<>();
            try (Cursor tables = sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
                while (tables.moveToNext()) {
                    try (Cursor c = sql.rawQuery("SELECT name, type FROM pragma_table_info(?)", new String[]{tables.getString(0)})) {
                        while (c.moveToNext()) if (c.getString(1).toUpperCase(Locale.ROOT).contains("TEXT")) columns.add(new String[]{tables.getString(0), c.getString(0)});
                    }
                }
            }
            for (String[] tc : columns) {
                String column = "\"" + tc[1] + "\"";
                sql.execSQL("UPDATE \"" + tc[0] + "\" SET " + column + " = replace(" + column + ", ?, ?) WHERE instr(" + column + ", ?) > 0",
                        new Object[]{"{server}", baseUrl(), "{server}"});
                if (tc[0].equals("Documents") && tc[1].equals("Url")) {
                    try (Cursor c = sql.rawQuery("SELECT Url FROM Documents WHERE Url LIKE ?", new String[]{"%.pdf"})) {
                        while (c.moveToNext()) files.put(c.getString(0), pdf(c.getString(0)));
                    }
                }
            }
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            sql.close();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zipOut = new ZipOutputStream(out)) {
            zipOut.putNextEntry(new ZipEntry("ecat-data.db"));
            Files.copy(db.toPath(), zipOut);
        }
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
        zipBuilt = Instant.now();
        return zip = out.toByteArray();
    }

    private static String sqlPath() {
        return System.getProperty("stubserver.sql", "stubs/server/ecat-data.sql");
    }

    /** Splits an SQL script at the semicolons outside quotes and comments. */
    static List<String> statements(String script) {
        List<String> result = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (quote == 0 && c == '-' && script.startsWith("--", i)) {
                int end = script.indexOf('\n', i);
                i = end < 0 ? script.length() : end;
                continue;
            }
            if (quote == 0 && c == ';') {
                if (!current.toString().trim().isEmpty()) result.add(current.toString().trim());
                current.setLength(0);
                continue;
            }
            if (quote == 0 && (c == '\'' || c == '"' || c == '`')) quote = c;
            else if (c == quote) quote = 0;
            current.append(c);
        }
        if (!current.toString().trim().isEmpty()) result.add(current.toString().trim());
        return result;
    }

    /** A one-page A4 PDF showing the title. */
    static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 20 Tf 60 770 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A square PNG of one RGB colour. */
    static byte[] png(int size, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[raw.size() + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        byte[] ihdr = {0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0};
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        int[] words = {data.length, (int) crc.getValue()};
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(words[0]).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(words[1]).array());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        boolean none = status == 204 || exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, none ? -1 : body.length);
        if (!none) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
