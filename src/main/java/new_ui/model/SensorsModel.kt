/*
 * Pairs a sensor name with an Int viewType that is 1 unless the caller passes another value.
 */
package new_ui.model

data class SensorsModel(val sensorName: String, val viewType: Int = 1)
