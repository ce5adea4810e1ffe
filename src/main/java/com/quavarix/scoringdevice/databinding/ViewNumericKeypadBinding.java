/*
 * Holds typed references to a numeric keypad laid out in a GridLayout. It has ten digit buttons,
 * decimal, backspace and submit buttons, a score display and a device-type text.
 * ActivityScoreEntryBinding finds the keypad by its include id and passes that view to bind. bind
 * resolves all fifteen children in order and returns an instance only if each one is present. The
 * keypad layout can also be inflated alone. Press handling and the score text are left to callers,
 * which reach these views through the fields.
 */
package com.quavarix.scoringdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavarix.scoringdevice.R;

public final class ViewNumericKeypadBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * The digit, decimal, backspace and submit buttons are each separate fields with no array or
   * lookup by value. A caller that wires them must list each of the ten digits one by one.
   */
  @NonNull
  public final Button btnBackspace;

  @NonNull
  public final Button btnDecimal;

  @NonNull
  public final Button btnDigit0;

  @NonNull
  public final Button btnDigit1;

  @NonNull
  public final Button btnDigit2;

  @NonNull
  public final Button btnDigit3;

  @NonNull
  public final Button btnDigit4;

  @NonNull
  public final Button btnDigit5;

  @NonNull
  public final Button btnDigit6;

  @NonNull
  public final Button btnDigit7;

  @NonNull
  public final Button btnDigit8;

  @NonNull
  public final Button btnDigit9;

  @NonNull
  public final Button btnSubmit;

  /**
   * Reached from the entry screen as numericKeypad.scoreDisplay. It is a different field from
   * ActivityScoreApprovalBinding.scoreDisplay, which is bound in another layout.
   */
  @NonNull
  public final TextView scoreDisplay;

  @NonNull
  public final TextView scoringDeviceType;

  /**
   * Takes the fifteen children in the same order bind finds them. The order matches the parameter
   * list, so adding a view means changing both.
   */
  private ViewNumericKeypadBinding(@NonNull GridLayout rootView, @NonNull Button btnBackspace,
      @NonNull Button btnDecimal, @NonNull Button btnDigit0, @NonNull Button btnDigit1,
      @NonNull Button btnDigit2, @NonNull Button btnDigit3, @NonNull Button btnDigit4,
      @NonNull Button btnDigit5, @NonNull Button btnDigit6, @NonNull Button btnDigit7,
      @NonNull Button btnDigit8, @NonNull Button btnDigit9, @NonNull Button btnSubmit,
      @NonNull TextView scoreDisplay, @NonNull TextView scoringDeviceType) {
    this.rootView = rootView;
    this.btnBackspace = btnBackspace;
    this.btnDecimal = btnDecimal;
    this.btnDigit0 = btnDigit0;
    this.btnDigit1 = btnDigit1;
    this.btnDigit2 = btnDigit2;
    this.btnDigit3 = btnDigit3;
    this.btnDigit4 = btnDigit4;
    this.btnDigit5 = btnDigit5;
    this.btnDigit6 = btnDigit6;
    this.btnDigit7 = btnDigit7;
    this.btnDigit8 = btnDigit8;
    this.btnDigit9 = btnDigit9;
    this.btnSubmit = btnSubmit;
    this.scoreDisplay = scoreDisplay;
    this.scoringDeviceType = scoringDeviceType;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumericKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the keypad root then has no LayoutParams taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumericKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for LayoutParams. When attachToParent is true, the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_numeric_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumericKeypadBinding bind(@NonNull View rootView) {
    int id;
    // Up to fifteen lookups run here, stopping at the first null. If btn_decimal and btn_digit_3
    // were both absent, only btn_decimal is reported.
    missingId: {
      id = R.id.btn_backspace;
      Button btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btn_decimal;
      Button btnDecimal = ViewBindings.findChildViewById(rootView, id);
      if (btnDecimal == null) {
        break missingId;
      }

      // The digits are looked up from 0 to 9, so a gap in them is reported by its lowest missing
      // digit.
      id = R.id.btn_digit_0;
      Button btnDigit0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit0 == null) {
        break missingId;
      }

      id = R.id.btn_digit_1;
      Button btnDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit1 == null) {
        break missingId;
      }

      id = R.id.btn_digit_2;
      Button btnDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit2 == null) {
        break missingId;
      }

      id = R.id.btn_digit_3;
      Button btnDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit3 == null) {
        break missingId;
      }

      id = R.id.btn_digit_4;
      Button btnDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit4 == null) {
        break missingId;
      }

      id = R.id.btn_digit_5;
      Button btnDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit5 == null) {
        break missingId;
      }

      id = R.id.btn_digit_6;
      Button btnDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit6 == null) {
        break missingId;
      }

      id = R.id.btn_digit_7;
      Button btnDigit7 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit7 == null) {
        break missingId;
      }

      id = R.id.btn_digit_8;
      Button btnDigit8 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit8 == null) {
        break missingId;
      }

      id = R.id.btn_digit_9;
      Button btnDigit9 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigit9 == null) {
        break missingId;
      }

      // Submit is looked up after all ten digits, so a missing digit is reported first even when
      // submit is absent too.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.score_display;
      TextView scoreDisplay = ViewBindings.findChildViewById(rootView, id);
      if (scoreDisplay == null) {
        break missingId;
      }

      id = R.id.scoring_device_type;
      TextView scoringDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (scoringDeviceType == null) {
        break missingId;
      }

      // All fifteen were found; the cast needs the keypad root to be a GridLayout, or
      // ClassCastException is thrown.
      return new ViewNumericKeypadBinding((GridLayout) rootView, btnBackspace, btnDecimal,
          btnDigit0, btnDigit1, btnDigit2, btnDigit3, btnDigit4, btnDigit5, btnDigit6, btnDigit7,
          btnDigit8, btnDigit9, btnSubmit, scoreDisplay, scoringDeviceType);
    }
    // The message shows the full name, for example "com.quavarix.scoringdevice:id/btn_digit_7". A
    // keypad error raised during a screen's bind names the keypad child, not numeric_keypad.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked; when the entry screen's bind calls this, it propagates out through that screen's
    // bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
