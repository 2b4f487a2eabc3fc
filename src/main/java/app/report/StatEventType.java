/*
 * Event types mapped to the string sent in reports; Default sends "default".
 */
package app.report;

public enum StatEventType {
    Default("default");

    private final String value;

    StatEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
