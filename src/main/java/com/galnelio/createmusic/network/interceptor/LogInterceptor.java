/*
 * OkHttp interceptor that reads the request body as text and times the network call. It also
 * rebuilds the response body from the bytes it read, so code further down the chain still gets a
 * readable body.
 */
package com.galnelio.createmusic.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private final String TAG;

    {
        TAG = "okhttp";
    }

    /**
     * Decodes the body with the charset named in its content type, or with UTF-8 when there is no
     * content type or it names no charset. A null body, as on a GET, is skipped.
     */
    private void printParams(RequestBody body) {
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            try {
                body.writeTo(requestBuffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String string = requestBuffer.readString(charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        printParams(request.body());
        // nanoTime measures the elapsed interval. A difference of 2,500,000 ns is divided by 1e6
        // and formatted as 2.5ms.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers());
        // bytes() consumes the response body and can be read only once.
        MediaType mediaType = response.body().contentType();
        byte[] content = response.body().bytes();
        // The body is rebuilt from the bytes that were read, so callers can still read it. It is
        // held fully in memory.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
