/*
 * Declares an empty class with no fields or methods.
 */
package appusages;

public class IgnoreItem {
}
