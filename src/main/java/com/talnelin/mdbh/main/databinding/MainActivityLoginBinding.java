/*
 * Gives typed access to the twelve child views of R.layout.main_activity_login, so callers can
 * reach them without looking each one up again. Both inflate overloads inflate the layout and pass
 * its root to bind. Callers that already have the view tree can call bind directly. bind is the
 * only path to the private constructor, so no instance can exist with a null field. getRoot
 * returns the same root view that bind received.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MainActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the supplied root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etUserCode;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final CheckBox privacyCheck;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvVersion;

  /**
   * Does no checking of its own. It is private so that every instance passes through bind's
   * lookups first.
   */
  private MainActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhoneNo, @NonNull EditText etUserCode,
      @NonNull EditText etVerificationCode, @NonNull ImageView ivLogo, @NonNull View lineOne,
      @NonNull View lineThree, @NonNull View lineTwo, @NonNull CheckBox privacyCheck,
      @NonNull TextView privacyTv, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhoneNo = etPhoneNo;
    this.etUserCode = etUserCode;
    this.etVerificationCode = etVerificationCode;
    this.ivLogo = ivLogo;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.privacyCheck = privacyCheck;
    this.privacyTv = privacyTv;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no container to take layout parameters from, so the returned root is detached and has
   * none. Calling this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater build layout parameters from parent without attaching
    // the view. If true were passed, inflate would return parent itself, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.main_activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after any break it still holds the resource id of the
    // lookup that just failed.
    int id;
    // Each step sets id, searches rootView and its descendants with findViewById, and breaks out
    // on null. Falling through to the return means all twelve views exist. For example, if
    // btn_login and et_phone_no resolve but et_user_code does not, the break leaves id equal to
    // R.id.et_user_code, and the nine later lookups are skipped.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = rootView.findViewById(id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      EditText etUserCode = rootView.findViewById(id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = rootView.findViewById(id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.privacyCheck;
      CheckBox privacyCheck = rootView.findViewById(id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = rootView.findViewById(id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // If the supplied root is not a ConstraintLayout, this cast throws ClassCastException even
      // though every child was found.
      return new MainActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etPhoneNo,
          etUserCode, etVerificationCode, ivLogo, lineOne, lineThree, lineTwo, privacyCheck,
          privacyTv, tvGetVerificationCode, tvVersion);
    }
    // Reports only the first missing view, by its full resource name. A layout missing several ids
    // fails on them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
