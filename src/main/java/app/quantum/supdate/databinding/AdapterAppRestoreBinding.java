/*
 * Holds typed references to the views of one app-restore row, so callers reach each child through
 * a field instead of searching the tree. inflate builds the row from adapter_app_restore and
 * passes it to bind. bind finds nine required children under the root and hands them to the
 * constructor. The constructor sets each field once, and no field is reassigned afterwards.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.card.MaterialCardView;

public final class AdapterAppRestoreBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Found under R.id.ll, not under a name matching this field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView installText;

  /**
   * Found under R.id.ivApp.
   */
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  /**
   * Found under R.id.rl.
   */
  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * The row itself, a LinearLayout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameters come in a different order from the fields, and four of them share the
   * AppCompatTextView type, so swapping two text views in a call still compiles but puts each text
   * in the other's place.
   */
  public AdapterAppRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatImageView appIcon, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout infoLayout, @NonNull AppCompatTextView installText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView sizeText,
      @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.installText = installText;
    this.appIcon = appIcon;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.infoLayout = infoLayout;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAppRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and it
    // returns the row itself; attaching here would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.adapter_app_restore, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppRestoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break lands after this block with id still holding the lookup that failed; e.g. if
    // cardView is found but checkBox is not, id is R.id.checkBox and the message names that
    // resource.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivApp;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvAppInstall;
      AppCompatTextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type throws ClassCastException
      // here, after all the lookups have passed.
      return new AdapterAppRestoreBinding((LinearLayout) rootView, cardView, checkBox, appIcon,
          contentLayout, infoLayout, installText, nameText, sizeText, buttonText);
    }
    // getResourceName turns the int id into its full resource name, so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
