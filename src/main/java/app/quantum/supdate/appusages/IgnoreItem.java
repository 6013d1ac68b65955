package app.quantum.supdate.appusages;

/**
 * Declares no members, so instances carry no state.
 */
public class IgnoreItem {
}
