/*
 * Binds the activity_login layout to fields for the build number text, the change-preferences and
 * login buttons, the error message text, and the password input and its label. inflate() builds
 * the tree from the layout, and bind() resolves the six children by id in field order. It throws a
 * NullPointerException naming the first one absent, so a returned binding holds all six.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildNumber;

  @NonNull
  public final Button changePreferencesButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView buildNumber,
      @NonNull Button changePreferencesButton, @NonNull TextView errorMessage,
      @NonNull Button loginButton, @NonNull EditText passwordInput,
      @NonNull TextView passwordLabel) {
    this.rootView = rootView;
    this.buildNumber = buildNumber;
    this.changePreferencesButton = changePreferencesButton;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards means bind() always works on the layout
    // root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    // Each step overwrites id before searching, so when a lookup fails and jumps out, id names
    // exactly the view that was not found.
    missingId: {
      id = R.id.buildNumber;
      TextView buildNumber = ViewBindings.findChildViewById(rootView, id);
      if (buildNumber == null) {
        break missingId;
      }

      id = R.id.changePreferencesButton;
      Button changePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (changePreferencesButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityLoginBinding((LinearLayout) rootView, buildNumber, changePreferencesButton,
          errorMessage, loginButton, passwordInput, passwordLabel);
    }
    // Example: a layout missing passwordLabel passes the first five checks, and the message ends
    // with passwordLabel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
