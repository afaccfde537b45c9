package com.peldatia.android.linedeco;

import contentserver.ContentServer;

import org.junit.BeforeClass;

/** Base of the tests that talk to the content server replacement: it runs before the application class loads. */
public abstract class WithContentServer {
    protected static ContentServer server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.start();
        System.setProperty("linedeco.server", "127.0.0.1:" + server.port());
    }
}
