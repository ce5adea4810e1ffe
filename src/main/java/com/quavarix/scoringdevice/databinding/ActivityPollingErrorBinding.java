/*
 * Holds typed references to the views of the activity_polling_error layout: a button, a status
 * line, a build number and two error texts under a RelativeLayout root. inflate builds the view
 * tree and hands it to bind. bind resolves the five children in a fixed order and returns a fully
 * populated instance, or throws naming the first id it could not find. Nothing is nested here, so
 * every field is a plain widget taken straight from the root.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ActivityPollingErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only clickable view in this binding; listeners are attached by the caller, not here.
   */
  @NonNull
  public final Button btnBackToPreferences;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  private ActivityPollingErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBackToPreferences, @NonNull TextView statusIndicator,
      @NonNull TextView tvBuildNumber, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnBackToPreferences = btnBackToPreferences;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone inflate with no parent and no attaching, for example when the root
    // is then handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the root is added at most once, by the addView below. This
    // holds even when a parent is given.
    View root = inflater.inflate(R.layout.activity_polling_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollingErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_back_to_preferences, status_indicator, tv_build_number, tv_error_message,
    // tv_error_title. If both of the last two are missing, only tv_error_message is reported.
    missingId: {
      id = R.id.btn_back_to_preferences;
      Button btnBackToPreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToPreferences == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      TextView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tv_build_number;
      TextView tvBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNumber == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root of the bound view
      // to be a RelativeLayout.
      return new ActivityPollingErrorBinding((RelativeLayout) rootView, btnBackToPreferences,
          statusIndicator, tvBuildNumber, tvErrorMessage, tvErrorTitle);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.quavarix.scoringdevice:id/tv_error_title".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the failure surfaces from inflate or bind without any
    // throws clause for callers to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
