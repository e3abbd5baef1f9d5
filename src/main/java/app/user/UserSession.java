/*
 * Plain string holder for a notification row. Only the first two values can be read back; the four
 * reserved values are set but have no getters here.
 */
package app.user;

/**
 * One notification row: the topic (first value) as its heading and the message (second value) as
 * its body; the reserved values keep the notification's add time, created date, id and status.
 */
public class UserSession {
    /**
     * Fields start as null, so a row without a topic or message returns null from its getter.
     */
    private String firstValue;
    private String secondValue;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;

    public String getFirstValue() {
        return firstValue;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * The reserved setters only store values. Nothing in this class reads those fields back.
     */
    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }
}
