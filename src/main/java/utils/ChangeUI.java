/*
 * Lazily created, process-wide holder for a single state listener. setListener replaces any
 * earlier one.
 */
package utils;

/** Holds the listener told when the update list must switch its state. */
public class ChangeUI {

    public interface OnCustomStateListener {
        /**
         * The callbacks default to doing nothing, so a listener overrides only the states it
         * handles.
         */
        default void onCustomUpdateState() {
        }

        default void onCustomFixedState() {
        }

        default void onCustomTentativeState() {
        }
    }

    private static ChangeUI instance;
    private OnCustomStateListener listener;

    public static synchronized ChangeUI getInstance() {
        if (instance == null) instance = new ChangeUI();
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }
}
