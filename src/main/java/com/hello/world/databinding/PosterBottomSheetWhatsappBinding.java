/*
 * Holds the views of the poster_bottom_sheet_whatsapp layout: a LinearLayout root with two
 * Material buttons. Both inflate overloads end in bind, and bind is the only path to an instance.
 * A binding therefore exists only when both buttons were found, and its public final fields and
 * getRoot give callers the views without further lookups.
 */
package com.hello.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hello.world.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class PosterBottomSheetWhatsappBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareWithDetails;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareWithoutDetails;

  private PosterBottomSheetWhatsappBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton shareWithDetails, @NonNull com.google.android.material.button.MaterialButton shareWithoutDetails) {
    this.rootView = rootView;
    this.shareWithDetails = shareWithDetails;
    this.shareWithoutDetails = shareWithoutDetails;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBottomSheetWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBottomSheetWhatsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent only supplies layout params. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.poster_bottom_sheet_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBottomSheetWhatsappBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareWithDetails;
      com.google.android.material.button.MaterialButton shareWithDetails = ViewBindings.findChildViewById(rootView, id);
      if (shareWithDetails == null) {
        break missingId;
      }

      id = R.id.shareWithoutDetails;
      com.google.android.material.button.MaterialButton shareWithoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (shareWithoutDetails == null) {
        break missingId;
      }

      return new PosterBottomSheetWhatsappBinding((android.widget.LinearLayout) rootView, shareWithDetails, shareWithoutDetails);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if shareWithDetails is found but shareWithoutDetails is not, it reports that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
