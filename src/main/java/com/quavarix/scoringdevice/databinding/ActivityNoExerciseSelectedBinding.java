/*
 * Binds the activity_no_exercise_selected layout to four TextViews: status indicator, build
 * number, device type and group name. inflate() builds the tree, and bind() resolves them by id in
 * that order. It stops at the first missing view with a NullPointerException naming its resource,
 * and getRoot() returns the top RelativeLayout.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ActivityNoExerciseSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvGroupName;

  private ActivityNoExerciseSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView statusIndicator, @NonNull TextView tvBuildNumber,
      @NonNull TextView tvDeviceType, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
    this.tvDeviceType = tvDeviceType;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoExerciseSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoExerciseSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives correct layout params while the return
    // value stays the layout root. addView then attaches the root if asked, and throws if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_no_exercise_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoExerciseSelectedBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    // Unlike the already-scored and exercise-scored screens, no competitor card is bound here, so
    // only plain TextView lookups occur.
    missingId: {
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

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Needs a RelativeLayout root for the cast, and is reached only when all four views were
      // found.
      return new ActivityNoExerciseSelectedBinding((RelativeLayout) rootView, statusIndicator,
          tvBuildNumber, tvDeviceType, tvGroupName);
    }
    // Example: a layout lacking tv_group_name passes the first three checks, and the message names
    // tv_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
