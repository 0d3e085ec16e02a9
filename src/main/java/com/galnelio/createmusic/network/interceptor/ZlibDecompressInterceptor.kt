/*
 * Inflates zlib-compressed response bodies that the server marks with the header Yk-Encode set to
 * 1. The whole body is read into memory, decoded as UTF-8 text and wrapped again with the original
 * content type.
 */
package com.galnelio.createmusic.network.interceptor

import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class ZlibDecompressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val responseBody = response.body
        // Responses without a body or without that exact header value pass through untouched.
        if (responseBody == null || response.header("Yk-Encode") != "1") {
            return response
        }
        val mediaType: MediaType? = responseBody.contentType()
        // The body is consumed here, so only the rebuilt response may be read afterwards.
        val body: ResponseBody =
            zlibDecompress(responseBody.bytes()).toByteArray().toResponseBody(mediaType)
        response = response.newBuilder().body(body).build()
        return response
    }


    fun zlibDecompress(bytes: ByteArray): String {
        val decompresser = Inflater()
        return ByteArrayOutputStream().use { output ->
            val buf = ByteArray(1024)
            decompresser.setInput(bytes)
            var i = -1
            // Output is produced in 1024-byte chunks, and the loop ends as soon as an inflate call
            // yields zero bytes.
            while (i != 0) {
                i = decompresser.inflate(buf)
                output.write(buf, 0, i)
            }
            decompresser.end()
            output.toString("UTF-8")
        }
    }
}
