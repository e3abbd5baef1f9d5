/*
 * Keeps two dates in static fields so that every screen in the process shares one pair. They start
 * as null and last until they are reset or the process ends.
 */
package app.user.store;

import java.util.Date;

/** The departure (first) and return (second) dates picked for a flight search. */
public final class DateHolder {
    private static Date firstDate;
    private static Date secondDate;

    private DateHolder() {
    }

    public static Date getFirstDate() {
        return firstDate;
    }

    /**
     * Stores the Date reference itself, so a caller who later changes that Date also changes the
     * held date.
     */
    public static void setFirstDate(Date date) {
        firstDate = date;
    }

    public static Date getSecondDate() {
        return secondDate;
    }

    public static void setSecondDate(Date date) {
        secondDate = date;
    }
}
