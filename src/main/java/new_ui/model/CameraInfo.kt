/*
 * Holds one immutable pair of strings, key and value, with equality and hashing based on both.
 */
package new_ui.model

data class CameraInfo(val key: String, val value: String)
