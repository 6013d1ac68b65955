/*
 * Holds size and percent as mutable strings, so either can be reassigned after the object is
 * built.
 */
package new_ui.model

data class StorageModel(var size: String, var percent: String)
