/*
 * Finds 36 child views of the activity_setting layout by resource id and keeps them as typed final
 * fields, so callers reach each widget without their own findViewById calls. A caller can inflate
 * the layout through either inflate method, or pass an already inflated view straight to bind;
 * both inflate methods end in bind. bind looks up the ids in a fixed order and stops at the first
 * that is not found, turning that id into a resource name for a NullPointerException. Only bind
 * creates instances, so any binding that a caller receives has every field filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import kk.draw.together.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one view tree and direct references into it; an instance is tied to the root it was bound
 * from, and binding the same root twice yields two objects pointing at the same widgets.
 */
public final class ActivitySettingBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout there, so a layout whose top element is
   * another type fails with a ClassCastException; it is kept private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatTextView blocks;

  @NonNull
  public final ConstraintLayout containerPremiumStatus;

  @NonNull
  public final ConstraintLayout containerSettingBGM;

  @NonNull
  public final ConstraintLayout containerSettingGalleyColumns;

  @NonNull
  public final ConstraintLayout containerSettingRoomIdDuringMatching;

  @NonNull
  public final ConstraintLayout containerSettingSoundEffect;

  @NonNull
  public final ConstraintLayout containerSettingUserPhoneNumber;

  @NonNull
  public final ConstraintLayout containerSettingVibrate;

  @NonNull
  public final ConstraintLayout containerUserName;

  @NonNull
  public final AppCompatTextView hiddenGallery;

  @NonNull
  public final AppCompatImageView imageViewSettingPlay;

  @NonNull
  public final AppCompatTextView license;

  @NonNull
  public final AppCompatTextView likeGallery;

  @NonNull
  public final AppCompatTextView matchingHistory;

  @NonNull
  public final AppCompatTextView premiumStatus;

  @NonNull
  public final AppCompatTextView premiumStatusLabel;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  /**
   * The declared type here is enforced only when bind assigns the lookup result, so a view of
   * another class under this id fails with a ClassCastException in bind rather than later.
   */
  @NonNull
  public final AppCompatSeekBar seekBarBgmVolume;

  @NonNull
  public final AppCompatSeekBar seekBarSoundEffectVolume;

  @NonNull
  public final AppCompatSpinner spinnerSettingGalleyColumns;

  /**
   * The four SwitchCompat fields are separate lookups; any one of them being absent makes bind
   * fail even if the other three are present.
   */
  @NonNull
  public final SwitchCompat switchSettingBGM;

  @NonNull
  public final SwitchCompat switchSettingRoomIdDuringMatching;

  @NonNull
  public final SwitchCompat switchSettingSoundEffect;

  @NonNull
  public final SwitchCompat switchSettingVibrate;

  @NonNull
  public final AppCompatTextView textViewSettingDonate;

  @NonNull
  public final AppCompatTextView textViewSettingFollowTwitter;

  @NonNull
  public final AppCompatTextView textViewSettingInherit;

  @NonNull
  public final AppCompatTextView textViewSettingPublisherApps;

  @NonNull
  public final AppCompatTextView textViewSettingShareApp;

  @NonNull
  public final AppCompatTextView textViewSettingTitle;

  @NonNull
  public final AppCompatTextView textViewSettingUsePhoneNumberLabel;

  @NonNull
  public final AppCompatTextView textViewSettingUserName;

  @NonNull
  public final AppCompatTextView textViewSettingUserNameLabel;

  @NonNull
  public final AppCompatTextView textViewSettingUserPhoneNumber;

  @NonNull
  public final AppCompatTextView textViewSettingVersion;

  /**
   * Does no checking of its own; it relies on bind having rejected every null, and the argument
   * order must match the order bind passes them in, since many parameters share the same type and
   * a swap would not fail to compile.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull AppCompatTextView blocks, @NonNull ConstraintLayout containerPremiumStatus,
      @NonNull ConstraintLayout containerSettingBGM,
      @NonNull ConstraintLayout containerSettingGalleyColumns,
      @NonNull ConstraintLayout containerSettingRoomIdDuringMatching,
      @NonNull ConstraintLayout containerSettingSoundEffect,
      @NonNull ConstraintLayout containerSettingUserPhoneNumber,
      @NonNull ConstraintLayout containerSettingVibrate,
      @NonNull ConstraintLayout containerUserName, @NonNull AppCompatTextView hiddenGallery,
      @NonNull AppCompatImageView imageViewSettingPlay, @NonNull AppCompatTextView license,
      @NonNull AppCompatTextView likeGallery, @NonNull AppCompatTextView matchingHistory,
      @NonNull AppCompatTextView premiumStatus, @NonNull AppCompatTextView premiumStatusLabel,
      @NonNull AppCompatTextView privacyPolicy, @NonNull AppCompatSeekBar seekBarBgmVolume,
      @NonNull AppCompatSeekBar seekBarSoundEffectVolume,
      @NonNull AppCompatSpinner spinnerSettingGalleyColumns, @NonNull SwitchCompat switchSettingBGM,
      @NonNull SwitchCompat switchSettingRoomIdDuringMatching,
      @NonNull SwitchCompat switchSettingSoundEffect,
      @NonNull SwitchCompat switchSettingVibrate, @NonNull AppCompatTextView textViewSettingDonate,
      @NonNull AppCompatTextView textViewSettingFollowTwitter,
      @NonNull AppCompatTextView textViewSettingInherit,
      @NonNull AppCompatTextView textViewSettingPublisherApps,
      @NonNull AppCompatTextView textViewSettingShareApp,
      @NonNull AppCompatTextView textViewSettingTitle,
      @NonNull AppCompatTextView textViewSettingUsePhoneNumberLabel,
      @NonNull AppCompatTextView textViewSettingUserName,
      @NonNull AppCompatTextView textViewSettingUserNameLabel,
      @NonNull AppCompatTextView textViewSettingUserPhoneNumber,
      @NonNull AppCompatTextView textViewSettingVersion) {
    this.rootView = rootView;
    this.adView = adView;
    this.blocks = blocks;
    this.containerPremiumStatus = containerPremiumStatus;
    this.containerSettingBGM = containerSettingBGM;
    this.containerSettingGalleyColumns = containerSettingGalleyColumns;
    this.containerSettingRoomIdDuringMatching = containerSettingRoomIdDuringMatching;
    this.containerSettingSoundEffect = containerSettingSoundEffect;
    this.containerSettingUserPhoneNumber = containerSettingUserPhoneNumber;
    this.containerSettingVibrate = containerSettingVibrate;
    this.containerUserName = containerUserName;
    this.hiddenGallery = hiddenGallery;
    this.imageViewSettingPlay = imageViewSettingPlay;
    this.license = license;
    this.likeGallery = likeGallery;
    this.matchingHistory = matchingHistory;
    this.premiumStatus = premiumStatus;
    this.premiumStatusLabel = premiumStatusLabel;
    this.privacyPolicy = privacyPolicy;
    this.seekBarBgmVolume = seekBarBgmVolume;
    this.seekBarSoundEffectVolume = seekBarSoundEffectVolume;
    this.spinnerSettingGalleyColumns = spinnerSettingGalleyColumns;
    this.switchSettingBGM = switchSettingBGM;
    this.switchSettingRoomIdDuringMatching = switchSettingRoomIdDuringMatching;
    this.switchSettingSoundEffect = switchSettingSoundEffect;
    this.switchSettingVibrate = switchSettingVibrate;
    this.textViewSettingDonate = textViewSettingDonate;
    this.textViewSettingFollowTwitter = textViewSettingFollowTwitter;
    this.textViewSettingInherit = textViewSettingInherit;
    this.textViewSettingPublisherApps = textViewSettingPublisherApps;
    this.textViewSettingShareApp = textViewSettingShareApp;
    this.textViewSettingTitle = textViewSettingTitle;
    this.textViewSettingUsePhoneNumberLabel = textViewSettingUsePhoneNumberLabel;
    this.textViewSettingUserName = textViewSettingUserName;
    this.textViewSettingUserNameLabel = textViewSettingUserNameLabel;
    this.textViewSettingUserPhoneNumber = textViewSettingUserPhoneNumber;
    this.textViewSettingVersion = textViewSettingVersion;
  }

  /**
   * Returns the same root that bind received, so the caller can hand it to setContentView or add
   * it to a container; no copy or new lookup is made.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent,
   * LayoutInflater does not build layout params from the root element's layout attributes, so the
   * caller supplies them when adding the view.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to build the root's layout params, while attachToParent alone
   * decides whether the root is added to it. When attachToParent is true the parent must be
   * non-null, because it is dereferenced without a check.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on every call so that inflate returns the layout's own root
    // rather than the parent, which bind needs in order to cast it and search beneath it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adding here, after inflating, gives the same end result as letting the inflater attach,
      // while still keeping the inflated root in hand.
      parent.addView(root);
    }
    // The lookups run whether or not the root was attached, so a layout missing any required id
    // throws here and nothing further is returned.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry all 36 ids; the search starts from
   * rootView, so a view outside that subtree cannot satisfy a lookup. On success a new binding
   * wraps rootView; on the first miss an exception is thrown and no binding is created.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // A labeled block rather than a loop: each failed check jumps past the return to the code
    // after the block, so there is a single place that builds the error message.
    missingId: {
      // The id is stored before each lookup so that, on a break, it still names the view that
      // failed rather than one found earlier.
      id = R.id.adView;
      // The generic lookup casts to the type on the left, so a wrong widget type throws
      // ClassCastException here, not a missing-view error.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.blocks;
      AppCompatTextView blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      id = R.id.containerPremiumStatus;
      ConstraintLayout containerPremiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerPremiumStatus == null) {
        break missingId;
      }

      id = R.id.containerSettingBGM;
      ConstraintLayout containerSettingBGM = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingBGM == null) {
        break missingId;
      }

      id = R.id.containerSettingGalleyColumns;
      ConstraintLayout containerSettingGalleyColumns = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingGalleyColumns == null) {
        break missingId;
      }

      id = R.id.containerSettingRoomIdDuringMatching;
      ConstraintLayout containerSettingRoomIdDuringMatching = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingRoomIdDuringMatching == null) {
        break missingId;
      }

      id = R.id.containerSettingSoundEffect;
      ConstraintLayout containerSettingSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingSoundEffect == null) {
        break missingId;
      }

      id = R.id.containerSettingUserPhoneNumber;
      ConstraintLayout containerSettingUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.containerSettingVibrate;
      ConstraintLayout containerSettingVibrate = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingVibrate == null) {
        break missingId;
      }

      id = R.id.containerUserName;
      ConstraintLayout containerUserName = ViewBindings.findChildViewById(rootView, id);
      if (containerUserName == null) {
        break missingId;
      }

      id = R.id.hiddenGallery;
      AppCompatTextView hiddenGallery = ViewBindings.findChildViewById(rootView, id);
      if (hiddenGallery == null) {
        break missingId;
      }

      id = R.id.imageViewSettingPlay;
      AppCompatImageView imageViewSettingPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingPlay == null) {
        break missingId;
      }

      // Worked case: if R.id.license is absent, the first eleven lookups succeed, id is left
      // holding R.id.license, and the break skips every later lookup, so only this first missing
      // view is reported even if others are absent too.
      id = R.id.license;
      AppCompatTextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.likeGallery;
      AppCompatTextView likeGallery = ViewBindings.findChildViewById(rootView, id);
      if (likeGallery == null) {
        break missingId;
      }

      id = R.id.matchingHistory;
      AppCompatTextView matchingHistory = ViewBindings.findChildViewById(rootView, id);
      if (matchingHistory == null) {
        break missingId;
      }

      id = R.id.premiumStatus;
      AppCompatTextView premiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (premiumStatus == null) {
        break missingId;
      }

      id = R.id.premiumStatusLabel;
      AppCompatTextView premiumStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumStatusLabel == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.seekBarBgmVolume;
      AppCompatSeekBar seekBarBgmVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBgmVolume == null) {
        break missingId;
      }

      id = R.id.seekBarSoundEffectVolume;
      AppCompatSeekBar seekBarSoundEffectVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSoundEffectVolume == null) {
        break missingId;
      }

      // The declared type of this local must match the constructor parameter it is passed to, so
      // changing the widget type in the layout means changing it here, in the field and in the
      // constructor.
      id = R.id.spinnerSettingGalleyColumns;
      AppCompatSpinner spinnerSettingGalleyColumns = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingGalleyColumns == null) {
        break missingId;
      }

      id = R.id.switchSettingBGM;
      SwitchCompat switchSettingBGM = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingBGM == null) {
        break missingId;
      }

      id = R.id.switchSettingRoomIdDuringMatching;
      SwitchCompat switchSettingRoomIdDuringMatching = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingRoomIdDuringMatching == null) {
        break missingId;
      }

      id = R.id.switchSettingSoundEffect;
      SwitchCompat switchSettingSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingSoundEffect == null) {
        break missingId;
      }

      id = R.id.switchSettingVibrate;
      SwitchCompat switchSettingVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingVibrate == null) {
        break missingId;
      }

      id = R.id.textViewSettingDonate;
      AppCompatTextView textViewSettingDonate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingDonate == null) {
        break missingId;
      }

      id = R.id.textViewSettingFollowTwitter;
      AppCompatTextView textViewSettingFollowTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingFollowTwitter == null) {
        break missingId;
      }

      id = R.id.textViewSettingInherit;
      AppCompatTextView textViewSettingInherit = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingInherit == null) {
        break missingId;
      }

      id = R.id.textViewSettingPublisherApps;
      AppCompatTextView textViewSettingPublisherApps = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingPublisherApps == null) {
        break missingId;
      }

      id = R.id.textViewSettingShareApp;
      AppCompatTextView textViewSettingShareApp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingShareApp == null) {
        break missingId;
      }

      id = R.id.textViewSettingTitle;
      AppCompatTextView textViewSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingTitle == null) {
        break missingId;
      }

      id = R.id.textViewSettingUsePhoneNumberLabel;
      AppCompatTextView textViewSettingUsePhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingUsePhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.textViewSettingUserName;
      AppCompatTextView textViewSettingUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingUserName == null) {
        break missingId;
      }

      id = R.id.textViewSettingUserNameLabel;
      AppCompatTextView textViewSettingUserNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingUserNameLabel == null) {
        break missingId;
      }

      id = R.id.textViewSettingUserPhoneNumber;
      AppCompatTextView textViewSettingUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingUserPhoneNumber == null) {
        break missingId;
      }

      // This is the last of the 36 checks; reaching the return below means every required view was
      // found.
      id = R.id.textViewSettingVersion;
      AppCompatTextView textViewSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingVersion == null) {
        break missingId;
      }

      // The cast of rootView is unchecked by the lookups above, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point even when all children were
      // found.
      return new ActivitySettingBinding((ConstraintLayout) rootView, adView, blocks,
          containerPremiumStatus, containerSettingBGM, containerSettingGalleyColumns,
          containerSettingRoomIdDuringMatching, containerSettingSoundEffect,
          containerSettingUserPhoneNumber, containerSettingVibrate, containerUserName,
          hiddenGallery, imageViewSettingPlay, license, likeGallery, matchingHistory, premiumStatus,
          premiumStatusLabel, privacyPolicy, seekBarBgmVolume, seekBarSoundEffectVolume,
          spinnerSettingGalleyColumns, switchSettingBGM, switchSettingRoomIdDuringMatching,
          switchSettingSoundEffect, switchSettingVibrate, textViewSettingDonate,
          textViewSettingFollowTwitter, textViewSettingInherit, textViewSettingPublisherApps,
          textViewSettingShareApp, textViewSettingTitle, textViewSettingUsePhoneNumberLabel,
          textViewSettingUserName, textViewSettingUserNameLabel, textViewSettingUserPhoneNumber,
          textViewSettingVersion);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName turns it into a package:type/entry name such as one ending in id/license for
    // the worked case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, so callers that catch only other
    // exception types will not stop it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
