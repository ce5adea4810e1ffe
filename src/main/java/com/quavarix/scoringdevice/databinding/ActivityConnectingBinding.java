/*
 * Binds the activity_connecting layout to typed fields for its preferences and retry buttons and
 * four text views. inflate() builds the tree from the layout, and bind() resolves each child by id
 * in turn. The first absent child aborts with a NullPointerException naming its resource, so a
 * returned binding never holds a null view.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ActivityConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPreferences;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvConnectingMessage;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvServerUrl;

  private ActivityConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreferences, @NonNull Button btnRetry, @NonNull TextView tvBuildNumber,
      @NonNull TextView tvConnectingMessage, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvServerUrl) {
    this.rootView = rootView;
    this.btnPreferences = btnPreferences;
    this.btnRetry = btnRetry;
    this.tvBuildNumber = tvBuildNumber;
    this.tvConnectingMessage = tvConnectingMessage;
    this.tvErrorMessage = tvErrorMessage;
    this.tvServerUrl = tvServerUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind() always receives the inflated
    // root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectingBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code below, with
    // id still set to the view it was seeking.
    missingId: {
      id = R.id.btnPreferences;
      Button btnPreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnPreferences == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tvBuildNumber;
      TextView tvBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNumber == null) {
        break missingId;
      }

      id = R.id.tvConnectingMessage;
      TextView tvConnectingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvServerUrl;
      TextView tvServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element has to be one.
      return new ActivityConnectingBinding((LinearLayout) rootView, btnPreferences, btnRetry,
          tvBuildNumber, tvConnectingMessage, tvErrorMessage, tvServerUrl);
    }
    // Example: with btnRetry missing, btnPreferences has already been found, id equals
    // R.id.btnRetry, and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
