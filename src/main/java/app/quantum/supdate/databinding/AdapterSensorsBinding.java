/*
 * Binds one sensor entry. inflate builds adapter_sensors, and bind finds an icon under
 * R.id.img_sensors and a label under R.id.text_sensors beneath a LinearLayout root. Both views are
 * required. If one is absent, binding stops with a NullPointerException that names its id, so a
 * layout that drops either view fails at bind time instead of leaving a null field.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterSensorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView sensorIcon;

  @NonNull
  public final AppCompatTextView sensorText;

  public AdapterSensorsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView sensorIcon, @NonNull AppCompatTextView sensorText) {
    this.rootView = rootView;
    this.sensorIcon = sensorIcon;
    this.sensorText = sensorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params and the entry itself is
    // returned.
    View root = inflater.inflate(R.layout.adapter_sensors, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSensorsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If the icon is found but the label is not, id is left as R.id.text_sensors and the error
    // names that resource.
    missingId: {
      id = R.id.img_sensors;
      AppCompatImageView sensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (sensorIcon == null) {
        break missingId;
      }

      id = R.id.text_sensors;
      AppCompatTextView sensorText = ViewBindings.findChildViewById(rootView, id);
      if (sensorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AdapterSensorsBinding((LinearLayout) rootView, sensorIcon, sensorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
