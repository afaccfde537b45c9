package contentserver;

import com.google.gson.JsonObject;

/** The tests' own catalogue: a test changes the running server's catalogue, as a catalogue of its own would say. */
public final class Catalogue {

    public static JsonObject of(ContentServer server) {
        return server.data;
    }
}
