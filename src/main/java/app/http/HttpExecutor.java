/*
 * Sends the request described by an HttpRequest and returns the response body as text, or null on
 * failure. The query string from HttpRequest.buildQuery is always appended to the URL after a
 * question mark, whatever the method, and the body is read line by line into one string.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpExecutor {
    public static String execute(HttpRequest requestData) {
        // Parameters always travel in the URL; no request body is written even when the method is
        // not GET.
        String targetUrl = requestData.getUrl() + "?" + requestData.buildQuery();
        HttpURLConnection conn = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(targetUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(requestData.getMethod());

            // Read the response
            StringBuilder builder = new StringBuilder();
            // getInputStream throws IOException for error statuses such as 404, which lands in the
            // catch below and yields null. The reader decodes with the platform default charset.
            reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream())
            );
            String line;
            while ((line = reader.readLine()) != null){
                // Each line gains a newline, so a body of 'a\r\nb' comes back as 'a\nb\n'.
                builder.append(line + "\n");
            }
            return builder.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader is still null when the failure came before it was created, so close is
            // skipped.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A failed close discards the response and any pending exception
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return null;
    }
}
