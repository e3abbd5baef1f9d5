/*
 * Keeps process-wide static counts shared across screens, starting at 1, 0 and 0.
 */
package app.user.store;

/** The traveller counts picked for a flight search: adults (first, at least 1), children (second), infants (third). */
public final class IntHolder {
    private static int first = 1;
    private static int second;
    private static int third;

    private IntHolder() {
    }

    public static int getFirst() {
        return first;
    }

    /**
     * The setter accepts any int, including 0 or a negative value. The minimum of 1 holds only if
     * callers keep to it.
     */
    public static void setFirst(int count) {
        first = count;
    }

    public static int getSecond() {
        return second;
    }

    /**
     * Stores the count as given, with no check against the other two counts.
     */
    public static void setSecond(int count) {
        second = count;
    }

    public static int getThird() {
        return third;
    }

    public static void setThird(int count) {
        third = count;
    }
}
