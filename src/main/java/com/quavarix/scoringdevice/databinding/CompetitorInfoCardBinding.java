/*
 * Holds typed references to a competitor card: two images and four text views under a GridLayout
 * root. A screen's bind finds the card in its own layout by its include id and passes it to bind
 * here. bind then searches only within the card. The card's layout can also be inflated alone
 * through the inflate overloads. Any missing child ends bind with an exception naming that child's
 * id, so a returned card has all six views.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

/**
 * The ids of this card use camelCase names, such as R.id.clubName, and bind must match them
 * exactly.
 */
public final class CompetitorInfoCardBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * The two ImageView fields hold images only; the text about the competitor is in the four
   * TextView fields.
   */
  @NonNull
  public final ImageView apparatusImage;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView competitorName;

  @NonNull
  public final TextView exerciseInfo;

  @NonNull
  public final ImageView nationFlag;

  @NonNull
  public final TextView nocCode;

  private CompetitorInfoCardBinding(@NonNull GridLayout rootView,
      @NonNull ImageView apparatusImage, @NonNull TextView clubName,
      @NonNull TextView competitorName, @NonNull TextView exerciseInfo,
      @NonNull ImageView nationFlag, @NonNull TextView nocCode) {
    this.rootView = rootView;
    this.apparatusImage = apparatusImage;
    this.clubName = clubName;
    this.competitorName = competitorName;
    this.exerciseInfo = exerciseInfo;
    this.nationFlag = nationFlag;
    this.nocCode = nocCode;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitorInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate; a screen that includes the card uses bind on the included view instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitorInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; the optional addView below does that. It requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.competitor_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitorInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run apparatusImage, clubName, competitorName, exerciseInfo, nationFlag, nocCode.
    // Because id is updated before each search, a break leaves id on the first one missing.
    missingId: {
      id = R.id.apparatusImage;
      ImageView apparatusImage = ViewBindings.findChildViewById(rootView, id);
      if (apparatusImage == null) {
        break missingId;
      }

      id = R.id.clubName;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.competitorName;
      TextView competitorName = ViewBindings.findChildViewById(rootView, id);
      if (competitorName == null) {
        break missingId;
      }

      id = R.id.exerciseInfo;
      TextView exerciseInfo = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInfo == null) {
        break missingId;
      }

      id = R.id.nationFlag;
      ImageView nationFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationFlag == null) {
        break missingId;
      }

      id = R.id.nocCode;
      TextView nocCode = ViewBindings.findChildViewById(rootView, id);
      if (nocCode == null) {
        break missingId;
      }

      // The view passed in, which for the screen bindings is the included card, must be a
      // GridLayout, or this cast throws ClassCastException.
      return new CompetitorInfoCardBinding((GridLayout) rootView, apparatusImage, clubName,
          competitorName, exerciseInfo, nationFlag, nocCode);
    }
    // The message shows the full name, for example "com.quavarix.scoringdevice:id/nocCode".
    String missingId = rootView.getResources().getResourceName(id);
    // When thrown during a screen's bind, this message names the inner card id rather than
    // competitor_info_card.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
