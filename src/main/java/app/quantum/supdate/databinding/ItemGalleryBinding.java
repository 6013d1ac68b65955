/*
 * Wraps a CardView root with no child fields and no bind method; because rootView is not final,
 * getRoot returns whatever was last assigned.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  public ItemGalleryBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
