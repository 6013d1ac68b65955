/*
 * Wraps the inflated poster download sheet, which holds three buttons: download,
 * downloadWithDetails and downloadHd. inflate builds it from R.layout.poster_bottom_sheet_download
 * and bind finds each button by id, throwing with the first missing id's name. No model or other
 * mutable state is kept.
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

public final class PosterBottomSheetDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so that root type is
   * required.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton download;

  @NonNull
  public final com.google.android.material.button.MaterialButton downloadWithDetails;

  @NonNull
  public final com.google.android.material.button.MaterialButton downloadHd;

  private PosterBottomSheetDownloadBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton download, @NonNull com.google.android.material.button.MaterialButton downloadWithDetails, @NonNull com.google.android.material.button.MaterialButton downloadHd) {
    this.rootView = rootView;
    this.download = download;
    this.downloadWithDetails = downloadWithDetails;
    this.downloadHd = downloadHd;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.poster_bottom_sheet_download, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBottomSheetDownloadBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the button that was not found.
    int id;
    // A missing button breaks out to the error path; reaching the return means all three were
    // found.
    missingId: {
      id = R.id.download;
      com.google.android.material.button.MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadWithDetails;
      com.google.android.material.button.MaterialButton downloadWithDetails = ViewBindings.findChildViewById(rootView, id);
      if (downloadWithDetails == null) {
        break missingId;
      }

      id = R.id.downloadHd;
      com.google.android.material.button.MaterialButton downloadHd = ViewBindings.findChildViewById(rootView, id);
      if (downloadHd == null) {
        break missingId;
      }

      // Runs only once all three buttons were found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new PosterBottomSheetDownloadBinding((android.widget.LinearLayout) rootView, download, downloadWithDetails, downloadHd);
    }
    // The numeric id is converted to its resource name so the exception message names the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
