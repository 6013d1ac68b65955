package app.quantum.supdate;

import androidx.annotation.Keep;

/**
 * DataBinding artifact carrying information used by data binder. Holds information about Variables
 * in Layouts & Includes in the original project.
 */
@Keep
@SuppressWarnings("unused")
public class DataBindingInfo {

}
