/*
 * Binds the activity_already_scored layout to typed fields. inflate() builds the view tree, and
 * bind() looks up each required child by id in a fixed order, wrapping the competitor card in its
 * own binding. The first child not found stops the lookup and throws a NullPointerException naming
 * that id's resource, so a returned binding always holds every view. getRoot() returns the top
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

public final class ActivityAlreadyScoredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompetitorInfoCardBinding competitorInfoCard;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvScore;

  private ActivityAlreadyScoredBinding(@NonNull RelativeLayout rootView,
      @NonNull CompetitorInfoCardBinding competitorInfoCard,
      @NonNull TextView statusIndicator, @NonNull TextView tvBuildNumber,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.competitorInfoCard = competitorInfoCard;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyScoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyScoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and then added by hand. This lets the
    // parent supply layout params while bind() still gets the inflated root rather than the
    // parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_already_scored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyScoredBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.competitor_info_card;
      View competitorInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (competitorInfoCard == null) {
        break missingId;
      }
      // The found child view is handed to CompetitorInfoCardBinding.bind, and the card's inner
      // views are then reached through competitorInfoCard.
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

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAlreadyScoredBinding((RelativeLayout) rootView, binding_competitorInfoCard,
          statusIndicator, tvBuildNumber, tvScore);
    }
    // Example: if tv_score is absent, the three earlier lookups succeed, id still holds
    // R.id.tv_score, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
