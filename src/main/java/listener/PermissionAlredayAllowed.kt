/*
 * Declares an empty interface with no members, so implementers gain nothing.
 */
package listener

interface PermissionAlredayAllowed
