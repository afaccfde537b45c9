package com.peldatia.android.linedeco;

import contentserver.ContentServer;

import android.provider.Settings;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Random;

/** Base of the tests that talk to the content server replacement: it runs before the application class loads. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class WithContentServer {
    protected static ContentServer server;
    /** The device's ANDROID_ID, which Robolectric leaves unset: one per run, as one install. */
    private static final String ANDROID_ID = String.format("%016x", new Random().nextLong());

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.start();
        System.setProperty("linedeco.server", "127.0.0.1:" + server.port());
    }

    /** A device has its ANDROID_ID before the application class starts: set it, then start the application. */
    protected WithContentServer() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        RuntimeEnvironment.getApplication();
    }
}
