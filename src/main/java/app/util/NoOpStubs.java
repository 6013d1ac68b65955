/*
 * Provides one static method whose empty body returns immediately without effect.
 */
package app.util;

public final class NoOpStubs {
    public static void doNothing() {}
}
