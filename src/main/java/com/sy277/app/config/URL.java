/*
 * Reads the server addresses from system properties once, when the class loads. CURRENT_URL
 * defaults to the API path on the first probe address.
 */
package com.sy277.app.config;

public class URL {

    /**
     * The server addresses to probe, in order. A setting: the system property "app.http_urls"
     * (comma separated, no port), http://localhost when unset.
     */
    public static String[] HTTP_URLS = System.getProperty("app.http_urls", "http://localhost").split(",");

    /**
     * The API address in use. The system property "app.current_url" sets it directly.
     */
    public static String CURRENT_URL = System.getProperty("app.current_url", HTTP_URLS[0] + "/index.php/App/index");
}
