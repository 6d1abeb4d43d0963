/*
 * Binds the activity_main layout to typed view references. The inflate methods build the view tree
 * from R.layout.activity_main and hand its root to bind. bind looks up each required child by id,
 * types it to the matching field and passes all of them to the private constructor. The lookups
 * run in a fixed order inside a labelled block, and the first id that yields null stops the chain
 * and makes bind throw a NullPointerException naming that id's resource. So a binding object
 * exists only when every view was found, and it keeps the ScrollView root plus each view in final
 * fields that never change afterwards.
 */
package com.taltetix.ndfocrtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.taltetix.ndfocrtest.R;

/**
 * Instances come only from bind, called directly or through either inflate, because the
 * constructor is private; the ViewBinding interface lets code that knows only that type reach the
 * root through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ScrollView, so a layout whose root is
   * another class fails with a ClassCastException, and only after every child lookup has passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addManualIkButton;

  @NonNull
  public final LinearLayout adminPanel;

  @NonNull
  public final TextView adminStatusText;

  @NonNull
  public final LinearLayout adminUsersContainer;

  @NonNull
  public final LinearLayout appShell;

  @NonNull
  public final TextView appSubtitle;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final MaterialButton createInviteButton;

  @NonNull
  public final TextView exportStatusText;

  @NonNull
  public final LinearLayout ikContainer;

  @NonNull
  public final LinearLayout ikPanel;

  @NonNull
  public final Spinner inviteAccessSpinner;

  @NonNull
  public final EditText inviteEmailInput;

  @NonNull
  public final EditText inviteUsernameInput;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final LinearLayout loginCard;

  @NonNull
  public final TextView loginStatusText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final EditText manualIkClientInput;

  @NonNull
  public final EditText manualIkDateInput;

  @NonNull
  public final EditText manualIkDistanceInput;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final MaterialButton openExactIkButton;

  @NonNull
  public final MaterialButton openExactNdfButton;

  @NonNull
  public final MaterialButton openPreviewExportButton;

  @NonNull
  public final TextView parsedText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout previewPanel;

  @NonNull
  public final TextView previewSummaryText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton quickHomeOfficeButton;

  @NonNull
  public final MaterialButton quickOfficeHomeButton;

  @NonNull
  public final MaterialButton saveSettingsButton;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final MaterialButton scanRestaurantButton;

  @NonNull
  public final EditText settingsFirstNameInput;

  @NonNull
  public final EditText settingsLastNameInput;

  @NonNull
  public final LinearLayout settingsPanel;

  @NonNull
  public final TextView settingsStatusText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton tabAdmin;

  @NonNull
  public final MaterialButton tabIk;

  @NonNull
  public final MaterialButton tabPreview;

  @NonNull
  public final MaterialButton tabSettings;

  @NonNull
  public final MaterialButton tabTickets;

  @NonNull
  public final LinearLayout ticketsContainer;

  @NonNull
  public final TextView ticketsMonthTitle;

  @NonNull
  public final LinearLayout ticketsPanel;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * Takes the root followed by the views in the same alphabetical order that bind looks them up.
   * Many parameters share a type, such as the MaterialButtons, so swapping two arguments of the
   * same type compiles silently; the parameter order, these assignments and the call in bind must
   * stay aligned.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull MaterialButton addManualIkButton,
      @NonNull LinearLayout adminPanel, @NonNull TextView adminStatusText,
      @NonNull LinearLayout adminUsersContainer, @NonNull LinearLayout appShell,
      @NonNull TextView appSubtitle, @NonNull TextView appTitle,
      @NonNull MaterialButton createInviteButton, @NonNull TextView exportStatusText,
      @NonNull LinearLayout ikContainer, @NonNull LinearLayout ikPanel,
      @NonNull Spinner inviteAccessSpinner, @NonNull EditText inviteEmailInput,
      @NonNull EditText inviteUsernameInput, @NonNull MaterialButton loginButton,
      @NonNull LinearLayout loginCard, @NonNull TextView loginStatusText,
      @NonNull MaterialButton logoutButton, @NonNull EditText manualIkClientInput,
      @NonNull EditText manualIkDateInput, @NonNull EditText manualIkDistanceInput,
      @NonNull Spinner monthSpinner, @NonNull MaterialButton openExactIkButton,
      @NonNull MaterialButton openExactNdfButton, @NonNull MaterialButton openPreviewExportButton,
      @NonNull TextView parsedText, @NonNull EditText passwordInput, @NonNull ImageView previewImage,
      @NonNull LinearLayout previewPanel, @NonNull TextView previewSummaryText,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton quickHomeOfficeButton,
      @NonNull MaterialButton quickOfficeHomeButton, @NonNull MaterialButton saveSettingsButton,
      @NonNull MaterialButton scanButton, @NonNull MaterialButton scanRestaurantButton,
      @NonNull EditText settingsFirstNameInput, @NonNull EditText settingsLastNameInput,
      @NonNull LinearLayout settingsPanel, @NonNull TextView settingsStatusText,
      @NonNull TextView statusText, @NonNull MaterialButton tabAdmin,
      @NonNull MaterialButton tabIk, @NonNull MaterialButton tabPreview,
      @NonNull MaterialButton tabSettings, @NonNull MaterialButton tabTickets,
      @NonNull LinearLayout ticketsContainer, @NonNull TextView ticketsMonthTitle,
      @NonNull LinearLayout ticketsPanel, @NonNull EditText usernameInput,
      @NonNull Spinner yearSpinner) {
    // Stores references only; no view is copied, checked or configured here, so the binding
    // reflects any later change made to those views.
    this.rootView = rootView;
    this.addManualIkButton = addManualIkButton;
    this.adminPanel = adminPanel;
    this.adminStatusText = adminStatusText;
    this.adminUsersContainer = adminUsersContainer;
    this.appShell = appShell;
    this.appSubtitle = appSubtitle;
    this.appTitle = appTitle;
    this.createInviteButton = createInviteButton;
    this.exportStatusText = exportStatusText;
    this.ikContainer = ikContainer;
    this.ikPanel = ikPanel;
    this.inviteAccessSpinner = inviteAccessSpinner;
    this.inviteEmailInput = inviteEmailInput;
    this.inviteUsernameInput = inviteUsernameInput;
    this.loginButton = loginButton;
    this.loginCard = loginCard;
    this.loginStatusText = loginStatusText;
    this.logoutButton = logoutButton;
    this.manualIkClientInput = manualIkClientInput;
    this.manualIkDateInput = manualIkDateInput;
    this.manualIkDistanceInput = manualIkDistanceInput;
    this.monthSpinner = monthSpinner;
    this.openExactIkButton = openExactIkButton;
    this.openExactNdfButton = openExactNdfButton;
    this.openPreviewExportButton = openPreviewExportButton;
    this.parsedText = parsedText;
    this.passwordInput = passwordInput;
    this.previewImage = previewImage;
    this.previewPanel = previewPanel;
    this.previewSummaryText = previewSummaryText;
    this.progressBar = progressBar;
    this.quickHomeOfficeButton = quickHomeOfficeButton;
    this.quickOfficeHomeButton = quickOfficeHomeButton;
    this.saveSettingsButton = saveSettingsButton;
    this.scanButton = scanButton;
    this.scanRestaurantButton = scanRestaurantButton;
    this.settingsFirstNameInput = settingsFirstNameInput;
    this.settingsLastNameInput = settingsLastNameInput;
    this.settingsPanel = settingsPanel;
    this.settingsStatusText = settingsStatusText;
    this.statusText = statusText;
    this.tabAdmin = tabAdmin;
    this.tabIk = tabIk;
    this.tabPreview = tabPreview;
    this.tabSettings = tabSettings;
    this.tabTickets = tabTickets;
    this.ticketsContainer = ticketsContainer;
    this.ticketsMonthTitle = ticketsMonthTitle;
    this.ticketsPanel = ticketsPanel;
    this.usernameInput = usernameInput;
    this.yearSpinner = yearSpinner;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers get the root's concrete class
   * without a cast; every call returns the same object.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root gets no LayoutParams from a container and
   * nothing is attached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; with false it only supplies LayoutParams for the root and may be null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the returned View is the layout's own root and not
    // parent, which LayoutInflater returns when it attaches; bind needs this root both to find the
    // children and to cast to ScrollView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand afterwards gives the same tree as letting the inflater attach, while root
    // keeps pointing at the ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception leaves bind after the root was already added to
    // parent, so parent keeps the inflated tree even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, whatever created it; it only reads the tree and never
   * adds, removes or changes views. rootView must be the ScrollView root of this layout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is written before each search so that, after a
    // break, it still holds the id of the view that was not found.
    int id;
    // Labelled block used for early exit: every failed lookup breaks out to the error path after
    // the block, and the block can only be left by break or by the return at its end. The label
    // shares its name with the String declared after the block, which Java allows because labels
    // live in a separate namespace.
    missingId: {
      id = R.id.addManualIkButton;
      // ViewBindings.findChildViewById searches the tree under rootView for the id and yields null
      // when nothing matches; its generic result is assigned to a MaterialButton without an
      // explicit cast, so the type check happens at this assignment.
      MaterialButton addManualIkButton = ViewBindings.findChildViewById(rootView, id);
      // Example: if addManualIkButton is found but adminPanel is not, id equals R.id.adminPanel
      // when that break runs, no further lookups happen, and the exception names adminPanel even
      // if later views are also missing.
      if (addManualIkButton == null) {
        break missingId;
      }

      id = R.id.adminPanel;
      LinearLayout adminPanel = ViewBindings.findChildViewById(rootView, id);
      if (adminPanel == null) {
        break missingId;
      }

      id = R.id.adminStatusText;
      TextView adminStatusText = ViewBindings.findChildViewById(rootView, id);
      if (adminStatusText == null) {
        break missingId;
      }

      id = R.id.adminUsersContainer;
      LinearLayout adminUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminUsersContainer == null) {
        break missingId;
      }

      id = R.id.appShell;
      LinearLayout appShell = ViewBindings.findChildViewById(rootView, id);
      if (appShell == null) {
        break missingId;
      }

      id = R.id.appSubtitle;
      TextView appSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appSubtitle == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.createInviteButton;
      MaterialButton createInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (createInviteButton == null) {
        break missingId;
      }

      id = R.id.exportStatusText;
      TextView exportStatusText = ViewBindings.findChildViewById(rootView, id);
      if (exportStatusText == null) {
        break missingId;
      }

      id = R.id.ikContainer;
      LinearLayout ikContainer = ViewBindings.findChildViewById(rootView, id);
      if (ikContainer == null) {
        break missingId;
      }

      id = R.id.ikPanel;
      LinearLayout ikPanel = ViewBindings.findChildViewById(rootView, id);
      if (ikPanel == null) {
        break missingId;
      }

      id = R.id.inviteAccessSpinner;
      Spinner inviteAccessSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inviteAccessSpinner == null) {
        break missingId;
      }

      id = R.id.inviteEmailInput;
      EditText inviteEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailInput == null) {
        break missingId;
      }

      id = R.id.inviteUsernameInput;
      EditText inviteUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteUsernameInput == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginCard;
      LinearLayout loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.loginStatusText;
      TextView loginStatusText = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.manualIkClientInput;
      EditText manualIkClientInput = ViewBindings.findChildViewById(rootView, id);
      if (manualIkClientInput == null) {
        break missingId;
      }

      id = R.id.manualIkDateInput;
      EditText manualIkDateInput = ViewBindings.findChildViewById(rootView, id);
      if (manualIkDateInput == null) {
        break missingId;
      }

      id = R.id.manualIkDistanceInput;
      EditText manualIkDistanceInput = ViewBindings.findChildViewById(rootView, id);
      if (manualIkDistanceInput == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.openExactIkButton;
      MaterialButton openExactIkButton = ViewBindings.findChildViewById(rootView, id);
      if (openExactIkButton == null) {
        break missingId;
      }

      id = R.id.openExactNdfButton;
      MaterialButton openExactNdfButton = ViewBindings.findChildViewById(rootView, id);
      if (openExactNdfButton == null) {
        break missingId;
      }

      id = R.id.openPreviewExportButton;
      MaterialButton openPreviewExportButton = ViewBindings.findChildViewById(rootView, id);
      if (openPreviewExportButton == null) {
        break missingId;
      }

      id = R.id.parsedText;
      TextView parsedText = ViewBindings.findChildViewById(rootView, id);
      if (parsedText == null) {
        break missingId;
      }

      // Order matters only for which id is reported: when several views are absent, the one
      // earliest in this sequence is named and the rest go unmentioned.
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewPanel;
      LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
      if (previewPanel == null) {
        break missingId;
      }

      id = R.id.previewSummaryText;
      TextView previewSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (previewSummaryText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quickHomeOfficeButton;
      MaterialButton quickHomeOfficeButton = ViewBindings.findChildViewById(rootView, id);
      if (quickHomeOfficeButton == null) {
        break missingId;
      }

      id = R.id.quickOfficeHomeButton;
      MaterialButton quickOfficeHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (quickOfficeHomeButton == null) {
        break missingId;
      }

      id = R.id.saveSettingsButton;
      MaterialButton saveSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanRestaurantButton;
      MaterialButton scanRestaurantButton = ViewBindings.findChildViewById(rootView, id);
      if (scanRestaurantButton == null) {
        break missingId;
      }

      id = R.id.settingsFirstNameInput;
      EditText settingsFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirstNameInput == null) {
        break missingId;
      }

      id = R.id.settingsLastNameInput;
      EditText settingsLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (settingsLastNameInput == null) {
        break missingId;
      }

      id = R.id.settingsPanel;
      LinearLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanel == null) {
        break missingId;
      }

      id = R.id.settingsStatusText;
      TextView settingsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (settingsStatusText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tabAdmin;
      MaterialButton tabAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tabAdmin == null) {
        break missingId;
      }

      id = R.id.tabIk;
      MaterialButton tabIk = ViewBindings.findChildViewById(rootView, id);
      if (tabIk == null) {
        break missingId;
      }

      id = R.id.tabPreview;
      MaterialButton tabPreview = ViewBindings.findChildViewById(rootView, id);
      if (tabPreview == null) {
        break missingId;
      }

      id = R.id.tabSettings;
      MaterialButton tabSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      id = R.id.tabTickets;
      MaterialButton tabTickets = ViewBindings.findChildViewById(rootView, id);
      if (tabTickets == null) {
        break missingId;
      }

      id = R.id.ticketsContainer;
      LinearLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
        break missingId;
      }

      id = R.id.ticketsMonthTitle;
      TextView ticketsMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsMonthTitle == null) {
        break missingId;
      }

      id = R.id.ticketsPanel;
      LinearLayout ticketsPanel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPanel == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every required view is non-null and control reaches the
      // constructor call below.
      id = R.id.yearSpinner;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, so a root of the wrong type is detected only after
      // all lookups succeed. Argument order here must match the constructor's parameter order
      // exactly.
      return new ActivityMainBinding((ScrollView) rootView, addManualIkButton, adminPanel,
          adminStatusText, adminUsersContainer, appShell, appSubtitle, appTitle, createInviteButton,
          exportStatusText, ikContainer, ikPanel, inviteAccessSpinner, inviteEmailInput,
          inviteUsernameInput, loginButton, loginCard, loginStatusText, logoutButton,
          manualIkClientInput, manualIkDateInput, manualIkDistanceInput, monthSpinner,
          openExactIkButton, openExactNdfButton, openPreviewExportButton, parsedText, passwordInput,
          previewImage, previewPanel, previewSummaryText, progressBar, quickHomeOfficeButton,
          quickOfficeHomeButton, saveSettingsButton, scanButton, scanRestaurantButton,
          settingsFirstNameInput, settingsLastNameInput, settingsPanel, settingsStatusText,
          statusText, tabAdmin, tabIk, tabPreview, tabSettings, tabTickets, ticketsContainer,
          ticketsMonthTitle, ticketsPanel, usernameInput, yearSpinner);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into the full resource name with package, type and entry, so the message identifies the view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so inflate and bind never return a partial binding;
    // callers that must cope with an incomplete layout have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
