/*
 * Holds the URL, HTTP method and query parameters for one call, and turns the parameters into a
 * URL-encoded query string for HttpExecutor.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private String url;
    /**
     * Stays GET until setMethod is called.
     */
    private String method = "GET";
    /**
     * Raw map of String keys to String values; adding a key twice keeps only the last value.
     */
    private Map params = new HashMap();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String buildQuery() {
        StringBuilder query = new StringBuilder();

        // Pairs come out in HashMap iteration order, not insertion order.
        for (Object obj : this.params.keySet()) {
            String key = (String) obj;
            String value = null;

            try {
                if (this.params.get(key) != null) {
                    // Only values are encoded, using UTF-8 form encoding, so a space becomes '+';
                    // keys are appended as given.
                    value = URLEncoder.encode((String) this.params.get(key), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A separator goes before every pair but the first, e.g. {a=1, b=2} gives 'a=1&b=2' in
            // some order.
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(key + "=" + value);
        }

        return query.toString();
    }
}
