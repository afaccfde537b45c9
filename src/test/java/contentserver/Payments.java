package contentserver;

/** The tests' own payment: the user pays an order, so the server's next billing confirm of it answers paid. */
public final class Payments {

    public static void pay(ContentServer server, String orderId) {
        server.paidOrders.add(orderId);
    }
}
