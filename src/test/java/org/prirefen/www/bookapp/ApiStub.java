package org.prirefen.www.bookapp;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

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

    /** Sends the app's requests to a closed port, so that they fail, until the handle is closed. */
    static AutoCloseable offline() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        return () -> System.setProperty("http.proxyPort", port);
    }
}
