/*
 * Stand-in for the novel API, which can't be had here (see README.md). A small HTTP server on the
 * JDK's com.sun.net.httpserver that computes every answer of the five requests the app makes from
 * a JSON data file (stubs/novels.json): tags with their books, books by tag or ids, a book's
 * chapters, one chapter with its neighbours. A book's newest chapter is its last one.
 * The app's hosts stay as written: the JVM's http.proxyHost / http.proxyPort send its requests
 * here, and the server matches them on their path.
 * Run alone: java novelapi.NovelApiStub <data file> <port>
 */
package novelapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class NovelApiStub {

    static class Tag { int tagId; String tagName; String pageid; List<Integer> books; }
    static class Chapter { int id; int zjid; String name; String neirong; }
    static class Book { int id; String name; String zuozhe; String jianjie; List<Chapter> chapters; }
    static class Data { List<Tag> tags; List<Book> books; }

    private final Data data;
    private final Gson gson = new Gson();

    private NovelApiStub(Data data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("novel API stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves the data file on 127.0.0.1:port (0: a free port). */
    public static HttpServer start(String dataFile, int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        NovelApiStub stub = new NovelApiStub(new Gson().fromJson(json, Data.class));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.serve(server, "GetTagDataByPageid", q -> stub.tagsOfPage(q.get("pageid")));
        stub.serve(server, "GetTagDataByTagid", q -> stub.booksOfTag(Integer.parseInt(q.get("tagid"))));
        stub.serve(server, "GetXsinfoByids", q -> stub.booksByIds(q.get("xsids")));
        stub.serve(server, "GetZjListByXsid", q -> stub.chapters(Integer.parseInt(q.get("xsid"))));
        stub.serve(server, "GetZjNeirongByZjid",
                q -> stub.chapter(Integer.parseInt(q.get("xsid")), Integer.parseInt(q.get("id"))));
        server.start();
        return server;
    }

    private void serve(HttpServer server, String name, Function<Map<String, String>, Object> answer) {
        server.createContext("/api/xiaoshuo/" + name, exchange -> {
            int status;
            String body;
            try {
                Object result = answer.apply(query(exchange));
                body = result == null ? "" : gson.toJson(result);
                status = result == null ? 404 : 200;
            } catch (RuntimeException ex) {
                body = "";
                status = 400;
            }
            reply(exchange, status, body);
        });
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Book book(int xsid) {
        for (Book b : data.books) {
            if (b.id == xsid) return b;
        }
        return null;
    }

    private Map<String, Object> info(Book b) {
        Chapter newest = b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("name", b.name);
        m.put("zuozhe", b.zuozhe);
        m.put("jianjie", b.jianjie);
        m.put("newZjid", newest.id);
        m.put("newZjname", newest.name);
        return m;
    }

    private Map<String, Object> zj(Book b, int index, boolean withText) {
        Chapter c = b.chapters.get(index);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("xsid", b.id);
        m.put("xsname", b.name);
        m.put("zjid", c.zjid);
        m.put("zishu", c.neirong.length());
        m.put("name", c.name);
        if (withText) m.put("neirong", c.neirong);
        m.put("BeforeId", index > 0 ? b.chapters.get(index - 1).id : 0);
        m.put("AfterId", index < b.chapters.size() - 1 ? b.chapters.get(index + 1).id : 0);
        return m;
    }

    private List<Object> books(List<Integer> ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Book b = book(id);
            if (b != null) list.add(info(b));
        }
        return list;
    }

    List<Object> tagsOfPage(String pageid) {
        List<Object> list = new ArrayList<>();
        for (Tag t : data.tags) {
            if (t.pageid.equals(pageid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tagId", t.tagId);
                m.put("tagName", t.tagName);
                m.put("books", books(t.books));
                list.add(m);
            }
        }
        return list;
    }

    List<Object> booksOfTag(int tagid) {
        for (Tag t : data.tags) {
            if (t.tagId == tagid) return books(t.books);
        }
        return new ArrayList<>();
    }

    List<Object> booksByIds(String xsids) {
        List<Integer> ids = new ArrayList<>();
        for (String id : xsids.split(",")) {
            ids.add(Integer.parseInt(id.trim()));
        }
        return books(ids);
    }

    List<Object> chapters(int xsid) {
        List<Object> list = new ArrayList<>();
        Book b = book(xsid);
        for (int i = 0; b != null && i < b.chapters.size(); i++) {
            list.add(zj(b, i, false));
        }
        return list;
    }

    Object chapter(int xsid, int id) {
        Book b = book(xsid);
        for (int i = 0; b != null && i < b.chapters.size(); i++) {
            if (b.chapters.get(i).id == id) return zj(b, i, true);
        }
        return null;
    }
}
