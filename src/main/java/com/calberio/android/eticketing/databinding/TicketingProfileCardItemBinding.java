/*
 * Binds one profile row of the ticketing profile card: its edit button, name, profile id text and
 * radio button, all under a LinearLayout root. inflate inflates the row detached, attaches it to
 * parent only on request, and then calls bind. bind finds the four children in a fixed order and
 * throws with the resource name of the first one that is missing, so a layout that drops or
 * renames one of these ids fails as soon as it is bound.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * View binding for ticketing_profile_card_item: one profile with its radio, name, support number
 * and edit button.
 */
public final class TicketingProfileCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final RadioButton radio;

  private TicketingProfileCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton edit, @NonNull TextView name, @NonNull TextView profileId,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.edit = edit;
    this.name = name;
    this.profileId = profileId;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingProfileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps root as the item view itself, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.ticketing_profile_card_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingProfileCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block breaks it names the view that was just
    // searched for.
    missingId: {
      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_id;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast requires the root of the item layout to be a LinearLayout.
      return new TicketingProfileCardItemBinding((LinearLayout) rootView, edit, name, profileId,
          radio);
    }
    // Example: a row without a radio view reaches this line with id set to R.id.radio, after edit,
    // name and profile_id were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
