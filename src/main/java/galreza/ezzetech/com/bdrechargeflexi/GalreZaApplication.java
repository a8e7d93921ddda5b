/*
 * Application-wide holder for the server URL and domain strings; MainActivity sets the server URL
 * in its onCreate.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.Application;

public class GalreZaApplication extends Application {

    private String serverUrl, domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
