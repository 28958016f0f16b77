package org.prirefen.www.bookapp;

import com.sun.net.httpserver.HttpServer;

import novelapi.NovelApiStub;

/** Starts the novel API stand-in of stubs/ on a free local port and points the app's requests at it. */
final class ApiStub {
    private static HttpServer server;

    static synchronized void start() throws Exception {
        if (server == null) {
            server = NovelApiStub.start("stubs/novels.json", 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }
}
