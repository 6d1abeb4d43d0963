/*
 * Connects OkHttp's cookie hooks to a java.net CookieManager: response cookies are stored as
 * Set-Cookie header strings, and each request gets whatever the manager returns as its Cookie
 * header, parsed back into OkHttp cookies.
 */
package com.taltetix.ndfocrtest

import java.net.CookieManager
import java.net.URI
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class JavaNetCookieJarCompat(private val cookieManager: CookieManager) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieManager.put(URI.create(url.toString()), mapOf("Set-Cookie" to cookies.map { it.toString() }.toMutableList()))
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Passing an empty request-header map means a missing Cookie entry returns no cookies.
        val headers = cookieManager.get(URI.create(url.toString()), emptyMap()).get("Cookie") ?: return emptyList()
        // Each "Cookie" header may hold several "name=value" pairs separated by ';'
        return headers.flatMap { value ->
            value.split(";").mapNotNull { cookie ->
                Cookie.parse(url, cookie.trim())
            }
        }
    }
}
