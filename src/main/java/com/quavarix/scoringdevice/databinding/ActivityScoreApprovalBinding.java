/*
 * Holds typed references to the views of the activity_score_approval layout under a RelativeLayout
 * root. These are two buttons with their container, a score text with its container, a loading
 * overlay, a status line, a build number and the nested competitor card. inflate builds the tree,
 * and bind resolves the nine children in declaration order, binding the card through
 * CompetitorInfoCardBinding on the way. A missing child ends bind with an exception naming that
 * id, and any child after it is not looked up. The instance is immutable once built, and its
 * fields stay tied to the one view tree it was bound from.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ActivityScoreApprovalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnModifyScore;

  @NonNull
  public final Button btnSendScore;

  /**
   * The container and its two buttons are exposed separately, so a caller can act on the group as
   * a whole or on one button alone.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * A nested binding; its widgets are reached through this field, and its root through getRoot().
   */
  @NonNull
  public final CompetitorInfoCardBinding competitorInfoCard;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView scoreDisplay;

  /**
   * Separate from scoreDisplay, which is looked up on its own below, even though it may sit inside
   * this container.
   */
  @NonNull
  public final LinearLayout scoreDisplayContainer;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView tvBuildNumber;

  private ActivityScoreApprovalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnModifyScore, @NonNull Button btnSendScore,
      @NonNull LinearLayout buttonContainer, @NonNull CompetitorInfoCardBinding competitorInfoCard,
      @NonNull FrameLayout loadingOverlay, @NonNull TextView scoreDisplay,
      @NonNull LinearLayout scoreDisplayContainer, @NonNull TextView statusIndicator,
      @NonNull TextView tvBuildNumber) {
    this.rootView = rootView;
    this.btnModifyScore = btnModifyScore;
    this.btnSendScore = btnSendScore;
    this.buttonContainer = buttonContainer;
    this.competitorInfoCard = competitorInfoCard;
    this.loadingOverlay = loadingOverlay;
    this.scoreDisplay = scoreDisplay;
    this.scoreDisplayContainer = scoreDisplayContainer;
    this.statusIndicator = statusIndicator;
    this.tvBuildNumber = tvBuildNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the root carries no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only LayoutParams here. Attaching, if requested, is done explicitly next,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_score_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreApprovalBinding bind(@NonNull View rootView) {
    int id;
    // Each block records its id before searching, so on break the code below reports exactly the
    // view that was missing. Ordering matters for that report: with both btn_send_score and
    // score_display absent, btn_send_score is named.
    missingId: {
      id = R.id.btn_modify_score;
      Button btnModifyScore = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyScore == null) {
        break missingId;
      }

      id = R.id.btn_send_score;
      Button btnSendScore = ViewBindings.findChildViewById(rootView, id);
      if (btnSendScore == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The card is located in this layout by its include id, then handed to its own bind, which
      // searches only inside the card.
      id = R.id.competitor_info_card;
      View competitorInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (competitorInfoCard == null) {
        break missingId;
      }
      // If the card is found but one of its inner views is missing, the exception comes from the
      // nested bind and names that inner id. The lookups after this point are then never reached.
      CompetitorInfoCardBinding binding_competitorInfoCard = CompetitorInfoCardBinding.bind(competitorInfoCard);

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.score_display;
      TextView scoreDisplay = ViewBindings.findChildViewById(rootView, id);
      if (scoreDisplay == null) {
        break missingId;
      }

      id = R.id.score_display_container;
      LinearLayout scoreDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreDisplayContainer == null) {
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

      // All nine children were found; the cast needs the bound root to be a RelativeLayout, or
      // ClassCastException is thrown.
      return new ActivityScoreApprovalBinding((RelativeLayout) rootView, btnModifyScore,
          btnSendScore, buttonContainer, binding_competitorInfoCard, loadingOverlay, scoreDisplay,
          scoreDisplayContainer, statusIndicator, tvBuildNumber);
    }
    // The message shows the full resource name, for example
    // "com.quavarix.scoringdevice:id/loading_overlay".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates from bind and from either inflate overload to whatever set up
    // the screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
