/*
 * Maps the children of a speed-check layout onto typed fields, one per looked-up id. There is no
 * inflate method: the caller inflates the layout itself and passes its root to bind. bind checks
 * each required id in a fixed order and feeds the views it finds to the constructor. A missing id
 * ends the lookup at once with a NullPointerException that names it, so a returned instance never
 * holds a null field.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.github.anastr.speedviewlib.PointerSpeedometer;

/**
 * The snake_case ids looked up in bind map onto camelCase fields; for example,
 * R.id.btn_begin_start fills btnBeginStart and R.id.rl_ripple_layout fills rlRippleLayout.
 */
public final class ActivitySpeedCheckBinding implements ViewBinding {
  /**
   * rootView is the only field that is not looked up by id; bind casts the view it was given to
   * ConstraintLayout and stores that.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBeginStart;

  @NonNull
  public final AppCompatButton btnCheckHistory;

  @NonNull
  public final AppCompatButton btnTestAgain;

  /**
   * The nested ConstraintLayouts are found by id like any other child, so they must sit beneath
   * the root rather than be the root.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clConnectedNet;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final AppCompatTextView connectedNetwork;

  @NonNull
  public final AppCompatTextView connectedNetworkMobile;

  @NonNull
  public final AppCompatTextView connectedNetworkWifi;

  @NonNull
  public final AppCompatTextView countDownloadMbps;

  @NonNull
  public final AppCompatTextView countUploadMbps;

  @NonNull
  public final AppCompatImageView iconDownload;

  @NonNull
  public final AppCompatImageView iconUpload;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlRippleLayout;

  /**
   * bind requires the view with R.id.speedView to be a PointerSpeedometer from the speedviewlib
   * library, or a subclass of it; any other class fails at the cast.
   */
  @NonNull
  public final PointerSpeedometer speedView;

  @NonNull
  public final AppCompatTextView textConnectedNetwork;

  @NonNull
  public final AppCompatTextView textDownload;

  @NonNull
  public final AppCompatTextView textDownloadMbps;

  @NonNull
  public final AppCompatTextView textUpload;

  @NonNull
  public final AppCompatTextView textUploadMbps;

  /**
   * Because the declared type is TextView, any TextView subclass carrying this id, such as an
   * AppCompatTextView, satisfies the lookup.
   */
  @NonNull
  public final TextView type;

  /**
   * Because the declared type is plain View, whatever widget carries R.id.view binds here without
   * any type mismatch.
   */
  @NonNull
  public final View view;

  /**
   * The parameters are positional, and many share a type (AppCompatTextView, ConstraintLayout,
   * AppCompatButton, LinearLayoutCompat). bind's call must keep exactly this order, or views land
   * in the wrong fields with no compile error.
   */
  public ActivitySpeedCheckBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBeginStart, @NonNull AppCompatButton btnCheckHistory, @NonNull AppCompatButton btnTestAgain, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clConnectedNet, @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clWifi, @NonNull AppCompatTextView connectedNetwork, @NonNull AppCompatTextView connectedNetworkMobile, @NonNull AppCompatTextView connectedNetworkWifi, @NonNull AppCompatTextView countDownloadMbps, @NonNull AppCompatTextView countUploadMbps, @NonNull AppCompatImageView iconDownload, @NonNull AppCompatImageView iconUpload, @NonNull LinearLayout ll, @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2, @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlRippleLayout, @NonNull PointerSpeedometer speedView, @NonNull AppCompatTextView textConnectedNetwork, @NonNull AppCompatTextView textDownload, @NonNull AppCompatTextView textDownloadMbps, @NonNull AppCompatTextView textUpload, @NonNull AppCompatTextView textUploadMbps, @NonNull TextView type, @NonNull View view) {
    this.rootView = rootView;
    this.btnBeginStart = btnBeginStart;
    this.btnCheckHistory = btnCheckHistory;
    this.btnTestAgain = btnTestAgain;
    this.clBottom = clBottom;
    this.clConnectedNet = clConnectedNet;
    this.clTop = clTop;
    this.clWifi = clWifi;
    this.connectedNetwork = connectedNetwork;
    this.connectedNetworkMobile = connectedNetworkMobile;
    this.connectedNetworkWifi = connectedNetworkWifi;
    this.countDownloadMbps = countDownloadMbps;
    this.countUploadMbps = countUploadMbps;
    this.iconDownload = iconDownload;
    this.iconUpload = iconUpload;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.nestedScrollView = nestedScrollView;
    this.rlRippleLayout = rlRippleLayout;
    this.speedView = speedView;
    this.textConnectedNetwork = textConnectedNetwork;
    this.textDownload = textDownload;
    this.textDownloadMbps = textDownloadMbps;
    this.textUpload = textUpload;
    this.textUploadMbps = textUploadMbps;
    this.type = type;
    this.view = view;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root already inflated from the matching layout. findChildViewById searches only
   * beneath rootView, so the root itself can never satisfy an id. Each result is cast to the
   * local's declared type, so an id on the wrong widget class fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static ActivitySpeedCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null result breaks out of this labeled block. That skips the constructor call and falls
    // through to the throw below.
    missingId: {
      // The lookups run in this order and the first missing id wins: if btn_begin_start and cl_top
      // are both absent, the message names only btn_begin_start.
      id = R.id.btn_begin_start;
      AppCompatButton btnBeginStart = ViewBindings.findChildViewById(rootView, id);
      if (btnBeginStart == null) {
        break missingId;
      }

      id = R.id.btn_check_history;
      AppCompatButton btnCheckHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckHistory == null) {
        break missingId;
      }

      id = R.id.btn_test_again;
      AppCompatButton btnTestAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTestAgain == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_connected_net;
      ConstraintLayout clConnectedNet = ViewBindings.findChildViewById(rootView, id);
      if (clConnectedNet == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_wifi;
      ConstraintLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      id = R.id.connected_network;
      AppCompatTextView connectedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (connectedNetwork == null) {
        break missingId;
      }

      id = R.id.connected_network_mobile;
      AppCompatTextView connectedNetworkMobile = ViewBindings.findChildViewById(rootView, id);
      if (connectedNetworkMobile == null) {
        break missingId;
      }

      id = R.id.connected_network_wifi;
      AppCompatTextView connectedNetworkWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectedNetworkWifi == null) {
        break missingId;
      }

      id = R.id.count_download_mbps;
      AppCompatTextView countDownloadMbps = ViewBindings.findChildViewById(rootView, id);
      if (countDownloadMbps == null) {
        break missingId;
      }

      id = R.id.count_upload_mbps;
      AppCompatTextView countUploadMbps = ViewBindings.findChildViewById(rootView, id);
      if (countUploadMbps == null) {
        break missingId;
      }

      id = R.id.icon_download;
      AppCompatImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_upload;
      AppCompatImageView iconUpload = ViewBindings.findChildViewById(rootView, id);
      if (iconUpload == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_ripple_layout;
      RelativeLayout rlRippleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRippleLayout == null) {
        break missingId;
      }

      id = R.id.speedView;
      PointerSpeedometer speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.text_connected_network;
      AppCompatTextView textConnectedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textConnectedNetwork == null) {
        break missingId;
      }

      id = R.id.text_download;
      AppCompatTextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_download_mbps;
      AppCompatTextView textDownloadMbps = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadMbps == null) {
        break missingId;
      }

      id = R.id.text_upload;
      AppCompatTextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      id = R.id.text_upload_mbps;
      AppCompatTextView textUploadMbps = ViewBindings.findChildViewById(rootView, id);
      if (textUploadMbps == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is applied only after every child lookup has succeeded, so a
      // root of the wrong type surfaces as ClassCastException here, not as a missing-view error.
      return new ActivitySpeedCheckBinding((ConstraintLayout) rootView, btnBeginStart,
          btnCheckHistory, btnTestAgain, clBottom, clConnectedNet, clTop, clWifi,
          connectedNetwork, connectedNetworkMobile, connectedNetworkWifi, countDownloadMbps,
          countUploadMbps, iconDownload, iconUpload, ll, ll1, ll2, nestedScrollView,
          rlRippleLayout, speedView, textConnectedNetwork, textDownload, textDownloadMbps,
          textUpload, textUploadMbps, type, view);
    }
    // id still holds the value from the failed lookup. getResourceName renders it as
    // package:id/entry, for example package:id/speedView when the speedometer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
