/*
 * Holds one app's display name, which reads null until set.
 */
package model;

public class AppItem {

    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
