/*
 * Binds the activity_change_preferences layout. inflate() builds the view tree, and bind()
 * resolves the cancel and save buttons, the device name and server URL fields, and their error
 * labels by id. It stops at the first missing view with a NullPointerException that names its
 * resource. The root LinearLayout is exposed twice, as getRoot() and as
 * sdgChangePreferencesLayout.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ActivityChangePreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sdgCancelChangePreferencesButton;

  /**
   * Same object as rootView, because bind() casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout sdgChangePreferencesLayout;

  @NonNull
  public final EditText sdgDeviceName;

  @NonNull
  public final TextView sdgDeviceNameError;

  @NonNull
  public final Button sdgSavePreferencesButton;

  @NonNull
  public final EditText sdgServerUrl;

  @NonNull
  public final TextView sdgServerUrlError;

  private ActivityChangePreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull Button sdgCancelChangePreferencesButton,
      @NonNull LinearLayout sdgChangePreferencesLayout, @NonNull EditText sdgDeviceName,
      @NonNull TextView sdgDeviceNameError, @NonNull Button sdgSavePreferencesButton,
      @NonNull EditText sdgServerUrl, @NonNull TextView sdgServerUrlError) {
    this.rootView = rootView;
    this.sdgCancelChangePreferencesButton = sdgCancelChangePreferencesButton;
    this.sdgChangePreferencesLayout = sdgChangePreferencesLayout;
    this.sdgDeviceName = sdgDeviceName;
    this.sdgDeviceNameError = sdgDeviceNameError;
    this.sdgSavePreferencesButton = sdgSavePreferencesButton;
    this.sdgServerUrl = sdgServerUrl;
    this.sdgServerUrlError = sdgServerUrlError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root. Passing
    // attachToParent true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_change_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePreferencesBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    // Lookups run in field order, and later views are not checked once one is missing, so a layout
    // lacking two views reports only the first.
    missingId: {
      id = R.id.sdgCancelChangePreferencesButton;
      Button sdgCancelChangePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (sdgCancelChangePreferencesButton == null) {
        break missingId;
      }

      // The root view itself is used for this field. The cast needs the layout's root to be a
      // LinearLayout; otherwise a ClassCastException is thrown before any later lookup runs.
      LinearLayout sdgChangePreferencesLayout = (LinearLayout) rootView;

      id = R.id.sdgDeviceName;
      EditText sdgDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (sdgDeviceName == null) {
        break missingId;
      }

      id = R.id.sdgDeviceNameError;
      TextView sdgDeviceNameError = ViewBindings.findChildViewById(rootView, id);
      if (sdgDeviceNameError == null) {
        break missingId;
      }

      id = R.id.sdgSavePreferencesButton;
      Button sdgSavePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (sdgSavePreferencesButton == null) {
        break missingId;
      }

      id = R.id.sdgServerUrl;
      EditText sdgServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (sdgServerUrl == null) {
        break missingId;
      }

      id = R.id.sdgServerUrlError;
      TextView sdgServerUrlError = ViewBindings.findChildViewById(rootView, id);
      if (sdgServerUrlError == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null views.
      return new ActivityChangePreferencesBinding((LinearLayout) rootView,
          sdgCancelChangePreferencesButton, sdgChangePreferencesLayout, sdgDeviceName,
          sdgDeviceNameError, sdgSavePreferencesButton, sdgServerUrl, sdgServerUrlError);
    }
    // Example: a layout without sdgServerUrlError leaves id at R.id.sdgServerUrlError.
    // getResourceName turns it into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
