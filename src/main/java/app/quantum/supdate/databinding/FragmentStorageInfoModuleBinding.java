/*
 * Holds typed references to the views of a storage screen whose root is a NestedScrollView, and
 * builds them from a view tree that has already been inflated. The static bind method looks up
 * sixteen child views by resource id in a fixed order, then hands them with the root to the
 * constructor, which only stores them in public final fields. getRoot returns the stored root so a
 * caller can attach it. If any lookup finds nothing, the build stops and throws, so a caller gets
 * either a fully filled binding or an exception.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;
import app.quantum.supdate.new_ui.storage.Graph;

public final class FragmentStorageInfoModuleBinding implements ViewBinding {
  /**
   * The root given to bind, kept as the NestedScrollView it was cast to; unlike the other fields
   * it is not looked up by id.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final AppCompatButton btnRemoveAds;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final ConstraintLayout clGraph;

  @NonNull
  public final ConstraintLayout clShowDataInGb;

  @NonNull
  public final ConstraintLayout clStorageUsage;

  /**
   * The lookup does not check types, so a view under this id that is not a Graph fails with a
   * ClassCastException at the assignment in bind rather than with the missing-view error.
   */
  @NonNull
  public final Graph graph;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ProgressBar progressInternal;

  @NonNull
  public final AppCompatTextView textGbUsed;

  @NonNull
  public final AppCompatTextView textStorageUsageLarge;

  @NonNull
  public final AppCompatTextView textStorageUsageSmall;

  @NonNull
  public final AppCompatTextView textTotalSize;

  @NonNull
  public final AppCompatTextView usedSizeGraph;

  @NonNull
  public final AppCompatTextView usedStorage;

  /**
   * Declared as a plain TextView, so a view of any TextView subclass under this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView fileManagerButton;

  /**
   * Stores each argument without checks. The parameter order must match the call at the end of
   * bind, and because many parameters share a type, swapping two of them still compiles but wires
   * the wrong views.
   */
  public FragmentStorageInfoModuleBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout adsbanner, @NonNull AppCompatButton btnRemoveAds,
      @NonNull ConstraintLayout clAds, @NonNull ConstraintLayout clGraph,
      @NonNull ConstraintLayout clShowDataInGb, @NonNull ConstraintLayout clStorageUsage,
      @NonNull Graph graph, @NonNull RecyclerView mRecyclerView,
      @NonNull ProgressBar progressInternal, @NonNull AppCompatTextView textGbUsed,
      @NonNull AppCompatTextView textStorageUsageLarge,
      @NonNull AppCompatTextView textStorageUsageSmall, @NonNull AppCompatTextView textTotalSize,
      @NonNull AppCompatTextView usedSizeGraph, @NonNull AppCompatTextView usedStorage, @NonNull TextView fileManagerButton) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.btnRemoveAds = btnRemoveAds;
    this.clAds = clAds;
    this.clGraph = clGraph;
    this.clShowDataInGb = clShowDataInGb;
    this.clStorageUsage = clStorageUsage;
    this.graph = graph;
    this.mRecyclerView = mRecyclerView;
    this.progressInternal = progressInternal;
    this.textGbUsed = textGbUsed;
    this.textStorageUsageLarge = textStorageUsageLarge;
    this.textStorageUsageSmall = textStorageUsageSmall;
    this.textTotalSize = textTotalSize;
    this.usedSizeGraph = usedSizeGraph;
    this.usedStorage = usedStorage;
    this.fileManagerButton = fileManagerButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id in turn with ViewBindings.findChildViewById, which does
   * not match rootView itself, and stops at the first id not found. Only that first missing view
   * is reported, because the later ids are never searched once one fails.
   */
  @NonNull
  public static FragmentStorageInfoModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break happens it holds exactly the id that
      // failed.
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      AppCompatButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.cl_ads;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.cl_graph;
      ConstraintLayout clGraph = ViewBindings.findChildViewById(rootView, id);
      if (clGraph == null) {
        break missingId;
      }

      id = R.id.cl_show_data_in_gb;
      ConstraintLayout clShowDataInGb = ViewBindings.findChildViewById(rootView, id);
      if (clShowDataInGb == null) {
        break missingId;
      }

      id = R.id.cl_storage_usage;
      ConstraintLayout clStorageUsage = ViewBindings.findChildViewById(rootView, id);
      if (clStorageUsage == null) {
        break missingId;
      }

      id = R.id.graph;
      Graph graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_internal;
      ProgressBar progressInternal = ViewBindings.findChildViewById(rootView, id);
      if (progressInternal == null) {
        break missingId;
      }

      id = R.id.text_gb_used;
      AppCompatTextView textGbUsed = ViewBindings.findChildViewById(rootView, id);
      if (textGbUsed == null) {
        break missingId;
      }

      id = R.id.text_storage_usage_large;
      AppCompatTextView textStorageUsageLarge = ViewBindings.findChildViewById(rootView, id);
      if (textStorageUsageLarge == null) {
        break missingId;
      }

      id = R.id.text_storage_usage_small;
      AppCompatTextView textStorageUsageSmall = ViewBindings.findChildViewById(rootView, id);
      if (textStorageUsageSmall == null) {
        break missingId;
      }

      id = R.id.text_total_size;
      AppCompatTextView textTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSize == null) {
        break missingId;
      }

      id = R.id.used_size_graph;
      AppCompatTextView usedSizeGraph = ViewBindings.findChildViewById(rootView, id);
      if (usedSizeGraph == null) {
        break missingId;
      }

      id = R.id.used_storage;
      AppCompatTextView usedStorage = ViewBindings.findChildViewById(rootView, id);
      if (usedStorage == null) {
        break missingId;
      }

      id = R.id.fileManagerButton;
      TextView fileManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (fileManagerButton == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found, so a root that is not a
      // NestedScrollView throws ClassCastException here rather than the missing-view error.
      return new FragmentStorageInfoModuleBinding((NestedScrollView) rootView, adsbanner,
          btnRemoveAds, clAds, clGraph, clShowDataInGb, clStorageUsage, graph, mRecyclerView,
          progressInternal, textGbUsed, textStorageUsageLarge, textStorageUsageSmall, textTotalSize,
          usedSizeGraph, usedStorage, fileManagerButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; for
    // example, a missing graph view gives a message ending in id/graph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
