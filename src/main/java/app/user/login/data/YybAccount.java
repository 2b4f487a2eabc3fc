/*
 * Holds a login's guid; the cloud login test expects it as cloudYybGuid.
 */
package app.user.login.data;

public class YybAccount {
    private final String guid;

    public YybAccount(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }
}
