package dictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the dictionary site that ContentActivity, SrcFetcher and WebActivity name, which
 * can't be reached from here: an HTTP server on 127.0.0.1 that the app reaches, its code unchanged,
 * through the JVM's http.proxyHost and http.proxyPort. GET /<word> answers a UTF-8 XHTML page made
 * from the word's line in words.txt beside this file (word, ranges, UK and US phonetics,
 * translation rows, tab-separated): each range and phonetic a text node of its own, each row a
 * table row. A word that isn't listed gets a page with none of these.
 */
public final class DictionarySite implements HttpHandler {
    final Map<String, String[]> words = new HashMap<>();
    final HttpServer server;

    /** Starts the site on a free port of 127.0.0.1; the word list is read from the working folder. */
    public DictionarySite() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/dictionary/words.txt"))) {
            String[] fields = line.split("\t");
            words.put(fields[0], fields);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] entry = words.get(exchange.getRequestURI().getPath().substring(1));
        StringBuilder page = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<body>\n");
        if (entry != null) {
            page.append("<p>");
            for (String range : entry[1].split(" ")) {
                page.append("<span>").append(range).append("</span>");
            }
            page.append("</p>\n<p><span>英 [").append(entry[2]).append("]</span>")
                    .append("<span>美 [").append(entry[3]).append("]</span></p>\n<table>\n");
            for (String row : entry[4].split("\\|")) {
                page.append("<tr><td>").append(row).append("</td></tr>\n");
            }
            page.append("</table>\n");
        }
        byte[] body = page.append("</body>\n</html>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xhtml+xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
