/*
 * Page event kinds; getValue gives the page_type string, so Show sends "show".
 */
package app.report;

public enum StatPageType {
    Show("show"), Close("close");

    private final String value;

    StatPageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
