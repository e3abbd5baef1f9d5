/*
 * Keeps two strings in static fields, so every caller in the process reads and writes the same
 * pair. The set and reset methods assign in exactly the same way, and each getter returns null
 * until its setter has run.
 */
package app.user.store;

/** The origin (first) and destination (second) cities picked for a flight search, as "CODE - Name". */
public final class StringHolder {
    private static String firstText;
    private static String secondText;

    private StringHolder() {
    }

    public static String getFirstText() {
        return firstText;
    }

    public static void setFirstText(String text) {
        firstText = text;
    }

    public static void resetFirstText(String text) {
        firstText = text;
    }

    public static String getSecondText() {
        return secondText;
    }

    public static void setSecondText(String text) {
        secondText = text;
    }

    public static void resetSecondText(String text) {
        secondText = text;
    }
}
