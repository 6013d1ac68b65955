/*
 * Inflates the trans_ads_activity layout with no parent and wraps its LinearLayout root in a
 * binding that has no child fields.
 */
package com.application.tutorial.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransAdsActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransAdsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    TransAdsActivityBinding binding = new TransAdsActivityBinding();
    // The root must be a LinearLayout, or this cast throws. Without a parent, the root's XML
    // layout params are not resolved.
    binding.root = (LinearLayout) inflater.inflate(com.application.tutorial.R.layout.trans_ads_activity, null, false);
    return binding;
  }
}
