// Stand-in for the management server's framework: posts a body as JSON and parses the answer as
// the callback's return class.
package org.fenlario.header.rest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import com.google.gson.Gson;
import org.fenlario.core.Platform;

public class RESTFacade {
    private static final HttpClient client = HttpClient.newHttpClient();

    public static <T> void asyncJsonPost(String url, Object body, JsonAsyncRESTCallback<T> callback) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(body))).build();
        client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).whenComplete((rsp, e) -> {
            if (e != null) {
                callback.fail(Platform.operr("unable to post %s: %s", url, e));
            } else if (rsp.statusCode() != 200) {
                callback.fail(Platform.operr("unable to post %s, status code: %s, body: %s", url, rsp.statusCode(), rsp.body()));
            } else {
                callback.success(new Gson().fromJson(rsp.body(), callback.getReturnClass()));
            }
        });
    }
}
