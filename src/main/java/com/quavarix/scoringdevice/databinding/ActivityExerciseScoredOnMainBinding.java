/*
 * Binds the activity_exercise_scored_on_main layout. inflate() builds the view tree, and bind()
 * locates the competitor card, status indicator, build number and device type views by id, in that
 * order. The card's view is wrapped in a CompetitorInfoCardBinding, and the first missing view
 * aborts with a NullPointerException naming its resource. getRoot() returns the top
 * RelativeLayout.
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

public final class ActivityExerciseScoredOnMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompetitorInfoCardBinding competitorInfoCard;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvDeviceType;

  private ActivityExerciseScoredOnMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CompetitorInfoCardBinding competitorInfoCard,
      @NonNull TextView statusIndicator, @NonNull TextView tvBuildNumber,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.competitorInfoCard = competitorInfoCard;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseScoredOnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseScoredOnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding the root afterwards, when asked, keeps
    // the returned value the inflated root. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_exercise_scored_on_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseScoredOnMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.competitor_info_card;
      // Looked up as a plain View because the card is bound through its own binding class just
      // below.
      View competitorInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (competitorInfoCard == null) {
        break missingId;
      }
      CompetitorInfoCardBinding binding_competitorInfoCard = CompetitorInfoCardBinding.bind(competitorInfoCard);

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

      // Needs the layout's root to be a RelativeLayout; any other type throws a ClassCastException
      // here.
      return new ActivityExerciseScoredOnMainBinding((RelativeLayout) rootView,
          binding_competitorInfoCard, statusIndicator, tvBuildNumber, tvDeviceType);
    }
    // Example: if only tv_device_type is missing, the three earlier lookups succeed and the
    // message names tv_device_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
