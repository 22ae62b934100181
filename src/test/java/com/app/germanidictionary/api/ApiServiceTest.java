/*
 * Checks the request path and query that the translate call builds. A loopback HTTP server echoes
 * back the raw path and query of whatever it receives, as a one-element JSON array, and the API
 * base URL is pointed at that server before translate is called.
 */
package com.app.germanidictionary.api;

import static org.junit.Assert.assertEquals;

import com.app.germanidictionary.AppRunner;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.Response;

@RunWith(AppRunner.class)
public class ApiServiceTest {

    @Test
    public void translateGoesToTheBaseUrlWithLanguagesAndQuery() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the base URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("[\"" + exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery() + "\"]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Response<JsonElement> response = ApiConfig.Companion.createApiService().translate("en", "de", "good day").execute();
            // The expected query puts the fixed client and dt parameters ahead of the languages,
            // and the space in the query is encoded as %20.
            assertEquals("/translate_a/single?client=gtx&dt=t&sl=en&tl=de&q=good%20day",
                    response.body().getAsJsonArray().get(0).getAsString());
        } finally {
            server.stop(0);
        }
    }
}
