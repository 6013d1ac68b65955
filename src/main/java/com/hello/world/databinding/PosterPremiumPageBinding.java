/*
 * Binds the poster_premium_page layout: a LinearLayout root with a toolbar, two text views and a
 * buy button. inflate builds the view tree and hands it to bind. bind looks up the four children
 * in declaration order and either returns a binding whose fields are all non-null or throws.
 * Callers keep the binding and reach each view through its public final field.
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

public final class PosterPremiumPageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView premiumText;

  @NonNull
  public final com.google.android.material.button.MaterialButton buyPremium;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView premiumStatus;

  private PosterPremiumPageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.appcompat.widget.AppCompatTextView premiumText, @NonNull com.google.android.material.button.MaterialButton buyPremium, @NonNull androidx.appcompat.widget.AppCompatTextView premiumStatus) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.premiumText = premiumText;
    this.buyPremium = buyPremium;
    this.premiumStatus = premiumStatus;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterPremiumPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterPremiumPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root that bind casts, not
    // the parent; parent still shapes the layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.poster_premium_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterPremiumPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor. Lookups stop at the
    // first gap, so views declared after it are never searched.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.premiumText;
      androidx.appcompat.widget.AppCompatTextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.buyPremium;
      com.google.android.material.button.MaterialButton buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.premiumStatus;
      androidx.appcompat.widget.AppCompatTextView premiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (premiumStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four views were found.
      return new PosterPremiumPageBinding((android.widget.LinearLayout) rootView, toolbar, premiumText, buyPremium, premiumStatus);
    }
    // If toolbar and premiumText are found but buyPremium is not, id equals R.id.buyPremium at
    // this point and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
