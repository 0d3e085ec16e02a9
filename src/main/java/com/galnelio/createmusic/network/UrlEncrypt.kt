/*
 * One call parses the URL, builds the sorted query string, hashes it and returns the URL with sign
 * appended.
 */
package com.galnelio.createmusic.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import java.security.MessageDigest

/**
 * Signs a GET URL: adds `sign`, the MD5 (hex) of its query parameters sorted by name
 * (`name=value` joined with `&`). Path and parameters stay readable.
 */
class UrlEncrypt {
    fun encryptUrl(url: String): String {
        // toHttpUrl throws IllegalArgumentException for a string that is not an http or https URL.
        val httpUrl = url.toHttpUrl()
        // Repeated names keep each value in order; for example, b=2&a=1&a=3 hashes "a=1&a=3&b=2",
        // and a parameter without a value becomes "name=".
        val query = httpUrl.queryParameterNames.sorted().joinToString("&") { name ->
            httpUrl.queryParameterValues(name).joinToString("&") { "$name=${it ?: ""}" }
        }
        val digest = MessageDigest.getInstance("MD5").digest(query.toByteArray())
        // Each byte becomes two lower-case hex digits, giving 32 characters.
        val sign = digest.joinToString("") { "%02x".format(it) }
        return httpUrl.newBuilder().addQueryParameter("sign", sign).build().toString()
    }
}
