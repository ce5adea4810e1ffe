/*
 * Holds typed references to the views of the activity_no_score_required layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up each required child by id and
 * throws if any child is absent, so a returned object has every field filled. The competitor card
 * is bound a second time through CompetitorInfoCardBinding, so its inner views are reached as
 * competitorInfoCard.competitorName and the like. The card's own missing children fail inside that
 * nested bind.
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

public final class ActivityNoScoreRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View; the card's root view itself is
   * competitorInfoCard.getRoot().
   */
  @NonNull
  public final CompetitorInfoCardBinding competitorInfoCard;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvDeviceType;

  private ActivityNoScoreRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull CompetitorInfoCardBinding competitorInfoCard, @NonNull TextView statusIndicator,
      @NonNull TextView tvBuildNumber, @NonNull TextView tvDeviceType) {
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
  public static ActivityNoScoreRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root is inflated with no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoScoreRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build LayoutParams and is never attached by the inflater;
    // attaching happens below through addView. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_no_score_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoScoreRequiredBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The checks
    // stop at the first missing view, and later ones are never tried.
    missingId: {
      id = R.id.competitor_info_card;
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

      // The cast needs the layout root to be a RelativeLayout; any other root fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityNoScoreRequiredBinding((RelativeLayout) rootView,
          binding_competitorInfoCard, statusIndicator, tvBuildNumber, tvDeviceType);
    }
    // Turns the numeric id into its resource name so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
