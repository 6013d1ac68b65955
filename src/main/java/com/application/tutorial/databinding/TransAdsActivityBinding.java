package com.application.tutorial.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a root LinearLayout. Callers assign it directly, since this class has no constructor,
 * inflate or bind.
 */
public final class TransAdsActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
