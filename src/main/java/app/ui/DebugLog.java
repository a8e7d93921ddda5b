/*
 * Accepts a debug message and discards it, since log has an empty body.
 */
package app.ui;

public class DebugLog {
    public static void log(String msg) {
    }
}
