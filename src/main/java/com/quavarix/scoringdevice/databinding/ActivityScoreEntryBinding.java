/*
 * Holds typed references to the views of the activity_score_entry layout, whose root is a
 * ScrollView. Two of its four children are themselves bound a second time: the competitor card
 * through CompetitorInfoCardBinding and the keypad through ViewNumericKeypadBinding. The score
 * display and digit buttons are therefore reached through numericKeypad rather than held here.
 * bind resolves the children in order and throws on the first one missing, including any missing
 * inside the two nested bindings.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

/**
 * getRoot is narrowed to ScrollView, matching the cast made in bind.
 */
public final class ActivityScoreEntryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CompetitorInfoCardBinding competitorInfoCard;

  /**
   * Nested binding of the keypad; its buttons and displays are fields of this object, for example
   * numericKeypad.btnSubmit.
   */
  @NonNull
  public final ViewNumericKeypadBinding numericKeypad;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  private ActivityScoreEntryBinding(@NonNull ScrollView rootView,
      @NonNull CompetitorInfoCardBinding competitorInfoCard,
      @NonNull ViewNumericKeypadBinding numericKeypad, @NonNull TextView statusIndicator,
      @NonNull TextView tvBuildNumber) {
    this.rootView = rootView;
    this.competitorInfoCard = competitorInfoCard;
    this.numericKeypad = numericKeypad;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for addView
    // to succeed.
    View root = inflater.inflate(R.layout.activity_score_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is competitor_info_card, numeric_keypad, status_indicator, tv_build_number. The
    // first absent one is reported, and the rest are skipped.
    missingId: {
      id = R.id.competitor_info_card;
      View competitorInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (competitorInfoCard == null) {
        break missingId;
      }
      CompetitorInfoCardBinding binding_competitorInfoCard = CompetitorInfoCardBinding.bind(competitorInfoCard);

      id = R.id.numeric_keypad;
      View numericKeypad = ViewBindings.findChildViewById(rootView, id);
      if (numericKeypad == null) {
        break missingId;
      }
      // The keypad's fifteen inner views are all checked here. A failure inside it is thrown
      // before status_indicator is ever looked up.
      ViewNumericKeypadBinding binding_numericKeypad = ViewNumericKeypadBinding.bind(numericKeypad);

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

      // The cast requires the bound root to be a ScrollView.
      return new ActivityScoreEntryBinding((ScrollView) rootView, binding_competitorInfoCard,
          binding_numericKeypad, statusIndicator, tvBuildNumber);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
