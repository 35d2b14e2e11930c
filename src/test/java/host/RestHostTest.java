/*
 * Starts RestHost on a free port and sends real HTTP requests below /kd/bos/sample, checking each
 * answer as its status code and body joined by a space. The tests cover routing by method and
 * path, and binding and converting path, query, header and body values. They also cover the
 * permission check and how each kind of handler result is written.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class RestHostTest {
    private static HttpServer server;

    @BeforeAll
    static void start() throws Exception {
        // This is set before start so that the single user holds these two permission items;
        // RestHost reads the property again on each request.
        System.setProperty("kwc.permissions", "bos_user/47150e89000000ac,bos_user/4715a0df000000ac");
        // Port 0 lets the system pick a free port, which send reads back from the server's
        // address.
        server = RestHost.start(0);
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /** "status body" of the answer to a request on /kd/bos/sample + path. */
    private static String send(String method, String path, String body) throws Exception {
        URI uri = URI.create("http://localhost:" + server.getAddress().getPort() + "/kd/bos/sample" + path);
        HttpRequest.BodyPublisher publisher = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        // The accept header goes with every request, so the header-binding test sees text/plain.
        HttpRequest request = HttpRequest.newBuilder(uri).method(method, publisher).header("accept", "text/plain").build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        return response.statusCode() + " " + response.body();
    }

    @Test
    void mapsEachHttpMethod() throws Exception {
        assertEquals("200 GET: id=42", send("GET", "/httpmethod/users/42", null));
        assertEquals("200 POST: data:{name=a}", send("POST", "/httpmethod/users", "{\"name\":\"a\"}"));
        assertEquals("200 PUT: id=3, data:{name=a}", send("PUT", "/httpmethod/users/3", "{\"name\":\"a\"}"));
        assertEquals("200 DELETE: id=3", send("DELETE", "/httpmethod/users/3", null));
        assertEquals("200 PATCH: id=3", send("PATCH", "/httpmethod/users/3/audit", null));
        // This path matches a route but not for POST, which gives 405; a path that no route
        // matches gets 404.
        assertEquals("405 method not allowed", send("POST", "/httpmethod/users/3", null));
        assertEquals("404 not found", send("GET", "/httpmethod/nothing", null));
    }

    @Test
    void bindsAndConvertsParameters() throws Exception {
        assertEquals("200 User ID: 7, Accept Header: text/plain", send("GET", "/param/users/7", null));
        // %20 is decoded to a space, and the unset query parameters must be optional, since they
        // take their defaults instead of failing.
        assertEquals("200 Searching users: fields: a b, filter-billno: , sort: , page: 0, size: 10.",
                send("GET", "/param/users?fields=a%20b", null));
        // An absent required query parameter gives 400 with "missing" and its name.
        assertEquals("400 missing fields", send("GET", "/param/users?page=2", null));
        String modified = send("PATCH", "/param/users/7/modify?name=a&age=3&height=1.75&weight=60.5&birthday=2000-01-02&gender=true", null);
        // The birthday is printed in the default time zone, so only the text before and after the
        // zone name is checked.
        assertTrue(modified.startsWith("200 Modify users, id: 7, name: a, age: 3, hight: 1.75, weight: 60.5, birthday: Sun Jan 02 00:00:00 "), modified);
        assertTrue(modified.endsWith(" 2000, gender:true."), modified);
        // An age that does not convert to the handler's parameter type fails binding with 400.
        assertEquals("400 bad age: x", send("PATCH", "/param/users/7/modify?name=a&age=x&height=1&weight=1&birthday=2000-01-02&gender=true", null));
        assertEquals("200 Modify user: 5, b, Data: {k=1}", send("PUT", "/param/users/5?name=b", "{\"k\":1}"));
        // A JSON array cannot be read into the body parameter's type, so binding fails with 400.
        assertEquals("400 bad body: [1]", send("PUT", "/param/users/5?name=b", "[1]"));
        // The host refuses this handler with 403 under the two permission items set in start.
        assertEquals("403 permission denied", send("POST", "/param/users?name=x", "raw"));
    }

    @Test
    void writesEachResponseShape() throws Exception {
        // A null result is written as an empty body.
        assertEquals("200 ", send("GET", "/resp/null", null));
        assertEquals("200 hello world", send("GET", "/resp/hello", null));
        assertEquals("200 {\"data\":\"object\"}", send("GET", "/resp/dto", null));
        assertEquals("200 [{\"data\":\"object 1.\"},{\"data\":\"object 2.\"}]", send("GET", "/resp/listdto", null));
        // A map's key order is not fixed, so the pattern accepts its two entries in either order.
        assertTrue(send("GET", "/resp/map", null).matches("200 \\{\"obj[34]\":\"object [34]\",\"obj[34]\":\"object [34]\"}"));
        assertTrue(send("GET", "/resp/listmap", null).matches("200 \\[\\{\"obj[34]\":\"object [34]\",\"obj[34]\":\"object [34]\"}]"));
        assertEquals("200 {\"status\":true,\"data\":{\"data\":\"hello world.\"}}", send("GET", "/resp/restapiresponse", null));
        // The handler throws an exception carrying status 501, and its message becomes the body.
        assertEquals("501 oo, I'm sorry, throw an error.", send("GET", "/resp/error", null));
    }

    @Test
    void servesPurchaseOrders() throws Exception {
        assertEquals("200 {\"a\":1}", send("POST", "/pur_orders", "{\"a\":1}"));
        // Malformed JSON in the body fails binding with 400.
        assertEquals("400 bad body: {bad", send("POST", "/pur_orders", "{bad"));
        assertTrue(send("GET", "/pur_orders", null).startsWith("200 [{\n  \"baseInfo\""));
        assertTrue(send("GET", "/pur_orders/5", null).matches("200 \\{\"(baseInfo|purchaseInfo)\".*"));
        assertTrue(send("GET", "/pur_orders/objectInfo", null).contains("\"title\": \"基本信息\""));
    }

    @Test
    void findsUsersById() throws Exception {
        assertEquals("200 GET: id=9", send("GET", "/fromdb/users/9", null));
    }
}
