/*
 * Maps this module's layout resources to their view binding classes, in both directions.
 * getDataBinder turns a layout resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one string that layout
 * expects, and builds the matching binding. getLayoutId does the reverse, from a tag string to a
 * resource id, and convertBrIdToString turns numeric binding variable ids into names.
 * collectDependencies hands back the mappers of other modules, so lookups can reach layouts this
 * class does not know. All tables are static, filled once when their class is initialised, and
 * only read afterwards.
 */
package com.calberio.android.eticketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.databinding.CreditCardItemBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemDividerBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemHeaderBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemSwitchBindingImpl;
import com.calberio.android.eticketing.databinding.HomeBottomSheetItemTicketBindingImpl;
import com.calberio.android.eticketing.databinding.LineBillingAddressBindingImpl;
import com.calberio.android.eticketing.databinding.LoadingStateBindingImpl;
import com.calberio.android.eticketing.databinding.MticketErrorViewBindingImpl;
import com.calberio.android.eticketing.databinding.OngoingTicketFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.OngoingTicketsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.OtherPaymentMeansBindingImpl;
import com.calberio.android.eticketing.databinding.PaymentConfirmationFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ProfileCreditCardItemBindingImpl;
import com.calberio.android.eticketing.databinding.ProfileCreditCardsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.RegisterPaymentMeansBindingImpl;
import com.calberio.android.eticketing.databinding.RemainingTimeBindingImpl;
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsItemBindingImpl;
import com.calberio.android.eticketing.databinding.SubnetworkFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.SubnetworkLineBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketItemBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketItemShimmerBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ValidationHistoryHeaderBindingImpl;
import com.calberio.android.eticketing.databinding.ValidationListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding calls into this mapper to resolve layouts. Each of the 26 layouts must be listed in
 * three places: INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and InnerLayoutIdLookup.
 * If one is left out, that layout quietly falls through to null or 0 instead of giving an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 26, because 0 is what SparseIntArray.get returns
   * for a missing key and so means "not one of ours". These numbers are private to this class and
   * only link the lookup table to the switch cases.
   */
  private static final int LAYOUT_CREDITCARDITEM = 1;

  private static final int LAYOUT_FILTERSFRAGMENT = 2;

  private static final int LAYOUT_FILTERSITEMDIVIDER = 3;

  private static final int LAYOUT_FILTERSITEMHEADER = 4;

  private static final int LAYOUT_FILTERSITEMSWITCH = 5;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMTICKET = 6;

  private static final int LAYOUT_LINEBILLINGADDRESS = 7;

  private static final int LAYOUT_LOADINGSTATE = 8;

  private static final int LAYOUT_MTICKETERRORVIEW = 9;

  private static final int LAYOUT_ONGOINGTICKETFRAGMENT = 10;

  private static final int LAYOUT_ONGOINGTICKETSFRAGMENT = 11;

  private static final int LAYOUT_OTHERPAYMENTMEANS = 12;

  private static final int LAYOUT_PAYMENTCONFIRMATIONFRAGMENT = 13;

  private static final int LAYOUT_PROFILECREDITCARDITEM = 14;

  private static final int LAYOUT_PROFILECREDITCARDSFRAGMENT = 15;

  private static final int LAYOUT_REGISTERPAYMENTMEANS = 16;

  private static final int LAYOUT_REMAININGTIME = 17;

  private static final int LAYOUT_RESUMEBUYTICKETSFRAGMENT = 18;

  private static final int LAYOUT_RESUMEBUYTICKETSITEM = 19;

  private static final int LAYOUT_SUBNETWORKFRAGMENT = 20;

  private static final int LAYOUT_SUBNETWORKLINE = 21;

  private static final int LAYOUT_VALIDTICKETITEM = 22;

  private static final int LAYOUT_VALIDTICKETITEMSHIMMER = 23;

  private static final int LAYOUT_VALIDTICKETSFRAGMENT = 24;

  private static final int LAYOUT_VALIDATIONHISTORYHEADER = 25;

  private static final int LAYOUT_VALIDATIONLISTITEM = 26;

  /**
   * Keys are layout resource ids and values are the LAYOUT_ constants. The initial capacity of 26
   * equals the number of entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table. Adding
    // a layout here without a matching switch case gives no binding for it. Changing a local id
    // here but not in the switch sends the layout to a different case, whose tag check then
    // throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_item, LAYOUT_CREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_fragment, LAYOUT_FILTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_divider, LAYOUT_FILTERSITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_header, LAYOUT_FILTERSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_switch, LAYOUT_FILTERSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_ticket, LAYOUT_HOMEBOTTOMSHEETITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_billing_address, LAYOUT_LINEBILLINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_state, LAYOUT_LOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mticket_error_view, LAYOUT_MTICKETERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ongoing_ticket_fragment, LAYOUT_ONGOINGTICKETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ongoing_tickets_fragment, LAYOUT_ONGOINGTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_payment_means, LAYOUT_OTHERPAYMENTMEANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_confirmation_fragment, LAYOUT_PAYMENTCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_credit_card_item, LAYOUT_PROFILECREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_credit_cards_fragment, LAYOUT_PROFILECREDITCARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_payment_means, LAYOUT_REGISTERPAYMENTMEANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remaining_time, LAYOUT_REMAININGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resume_buy_tickets_fragment, LAYOUT_RESUMEBUYTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resume_buy_tickets_item, LAYOUT_RESUMEBUYTICKETSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subnetwork_fragment, LAYOUT_SUBNETWORKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subnetwork_line, LAYOUT_SUBNETWORKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_ticket_item, LAYOUT_VALIDTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_ticket_item_shimmer, LAYOUT_VALIDTICKETITEMSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_tickets_fragment, LAYOUT_VALIDTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_history_header, LAYOUT_VALIDATIONHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_list_item, LAYOUT_VALIDATIONLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0. The check below then skips straight to returning
    // null, which tells the caller this mapper does not own the layout, so other mappers can be
    // tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A missing tag on one of
      // these layouts is treated as an error and throws, rather than giving null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 26 has its own case, so once the check above passes, the method
      // either returns a binding or throws. It never reaches the final return null. For example,
      // R.layout.loading_state maps to 8, and a tag of "layout/loading_state_0" gives a
      // LoadingStateBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_CREDITCARDITEM: {
          // The literal is compared with equals, so a tag that is not a String, or a String with
          // another suffix, simply fails the match and reaches the throw below. It does not cause
          // a cast error.
          if ("layout/credit_card_item_0".equals(tag)) {
            return new CreditCardItemBindingImpl(component, view);
          }
          // The message includes the tag actually received, to show which layout or variant was
          // inflated against this resource id.
          throw new IllegalArgumentException("The tag for credit_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSFRAGMENT: {
          if ("layout/filters_fragment_0".equals(tag)) {
            return new FiltersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMDIVIDER: {
          if ("layout/filters_item_divider_0".equals(tag)) {
            return new FiltersItemDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMHEADER: {
          if ("layout/filters_item_header_0".equals(tag)) {
            return new FiltersItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMSWITCH: {
          if ("layout/filters_item_switch_0".equals(tag)) {
            return new FiltersItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_switch is invalid. Received: " + tag);
        }
        // The pattern is the same as in every other case: the expected tag is "layout/" plus the
        // resource name plus "_0", and the binding class is built from the same component and view
        // passed in.
        case  LAYOUT_HOMEBOTTOMSHEETITEMTICKET: {
          if ("layout/home_bottom_sheet_item_ticket_0".equals(tag)) {
            return new HomeBottomSheetItemTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEBILLINGADDRESS: {
          if ("layout/line_billing_address_0".equals(tag)) {
            return new LineBillingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_billing_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGSTATE: {
          if ("layout/loading_state_0".equals(tag)) {
            return new LoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MTICKETERRORVIEW: {
          if ("layout/mticket_error_view_0".equals(tag)) {
            return new MticketErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mticket_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ONGOINGTICKETFRAGMENT: {
          if ("layout/ongoing_ticket_fragment_0".equals(tag)) {
            return new OngoingTicketFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ongoing_ticket_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONGOINGTICKETSFRAGMENT: {
          if ("layout/ongoing_tickets_fragment_0".equals(tag)) {
            return new OngoingTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ongoing_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERPAYMENTMEANS: {
          if ("layout/other_payment_means_0".equals(tag)) {
            return new OtherPaymentMeansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_payment_means is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTCONFIRMATIONFRAGMENT: {
          if ("layout/payment_confirmation_fragment_0".equals(tag)) {
            return new PaymentConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECREDITCARDITEM: {
          if ("layout/profile_credit_card_item_0".equals(tag)) {
            return new ProfileCreditCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_credit_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECREDITCARDSFRAGMENT: {
          if ("layout/profile_credit_cards_fragment_0".equals(tag)) {
            return new ProfileCreditCardsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_credit_cards_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPAYMENTMEANS: {
          if ("layout/register_payment_means_0".equals(tag)) {
            return new RegisterPaymentMeansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_payment_means is invalid. Received: " + tag);
        }
        case  LAYOUT_REMAININGTIME: {
          if ("layout/remaining_time_0".equals(tag)) {
            return new RemainingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remaining_time is invalid. Received: " + tag);
        }
        case  LAYOUT_RESUMEBUYTICKETSFRAGMENT: {
          if ("layout/resume_buy_tickets_fragment_0".equals(tag)) {
            return new ResumeBuyTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resume_buy_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESUMEBUYTICKETSITEM: {
          if ("layout/resume_buy_tickets_item_0".equals(tag)) {
            return new ResumeBuyTicketsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resume_buy_tickets_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBNETWORKFRAGMENT: {
          if ("layout/subnetwork_fragment_0".equals(tag)) {
            return new SubnetworkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subnetwork_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBNETWORKLINE: {
          if ("layout/subnetwork_line_0".equals(tag)) {
            return new SubnetworkLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subnetwork_line is invalid. Received: " + tag);
        }
        // valid_ticket_item and valid_ticket_item_shimmer are separate resource ids with separate
        // local ids (22 and 23). Their tags differ only by the suffix, so each tag is matched
        // exactly.
        case  LAYOUT_VALIDTICKETITEM: {
          if ("layout/valid_ticket_item_0".equals(tag)) {
            return new ValidTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_ticket_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDTICKETITEMSHIMMER: {
          if ("layout/valid_ticket_item_shimmer_0".equals(tag)) {
            return new ValidTicketItemShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_ticket_item_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDTICKETSFRAGMENT: {
          if ("layout/valid_tickets_fragment_0".equals(tag)) {
            return new ValidTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDATIONHISTORYHEADER: {
          if ("layout/validation_history_header_0".equals(tag)) {
            return new ValidationHistoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for validation_history_header is invalid. Received: " + tag);
        }
        // This is the last case, local id 26, which also fixes the capacity used for both lookup
        // tables.
        case  LAYOUT_VALIDATIONLISTITEM: {
          if ("layout/validation_list_item_0".equals(tag)) {
            return new ValidationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for validation_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, as every known local
    // id either returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a known layout with a non-null tag, control passes through
      // and the method returns null. So for this module's layouts, the only effect of this method
      // beyond returning null is the missing-tag exception.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the lookup table, and an unknown tag also returns 0.
    // For example, "layout/remaining_time_0" returns R.layout.remaining_time, while
    // "layout/remaining_time_1" returns 0.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys makes the JVM initialise that nested class and
    // fill its map. Callers that never ask for a layout id never build the map. The Integer is
    // unboxed only after the null check on the next line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, so any id outside 0 to 31 gives null.
    // For example, 15 gives "isLoading" and 0 gives "_all". The first read of InnerBrLookup.sKeys
    // fills that table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 29 equals the number of mappers added below. A new, independent instance of
    // each mapper is built on every call, and no list is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
    // The list holds the base adapters mapper from the data binding library, followed by the
    // mappers of the other modules this module depends on, in a fixed order. This class does not
    // search the list itself; it only builds and returns it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.android.mticket.commons.DataBinderMapperImpl());
    result.add(new com.calberio.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.fragment.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.option.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.result.DataBinderMapperImpl());
    result.add(new com.calberio.design.DataBinderMapperImpl());
    result.add(new com.calberio.design.compose.DataBinderMapperImpl());
    result.add(new com.calberio.design.compose.common.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.auth.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.lyra.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.mticket.DataBinderMapperImpl());
    result.add(new com.calberio.homearoundme.widgets.DataBinderMapperImpl());
    result.add(new com.calberio.homearoundme.widgets.ticketing.DataBinderMapperImpl());
    result.add(new com.calberio.location.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.model.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.model.feature.homearoundme.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.bottomsheet.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.fragnavextensions.DataBinderMapperImpl());
    result.add(new com.calberio.repository.core.DataBinderMapperImpl());
    result.add(new com.calberio.repository.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the name table is built the first time convertBrIdToString reads it, not
   * when the outer class loads. The Java class initialisation rules make that first build happen
   * once, even with several threads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 31 are numeric binding variable ids and values are their names. The capacity of 32
     * equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 is mapped to "_all" like any other id. The lookup gives it no special handling, so
      // convertBrIdToString(0) returns that string.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomButtonCallback");
      sKeys.put(2, "callback");
      sKeys.put(3, "card");
      sKeys.put(4, "contract");
      sKeys.put(5, "contractRemainingTime");
      sKeys.put(6, "creditCardAdapter");
      sKeys.put(7, "creditCardModelView");
      sKeys.put(8, "creditCardselected");
      sKeys.put(9, "currentContract");
      sKeys.put(10, "data");
      sKeys.put(11, "displayOneClick");
      sKeys.put(12, "fields");
      sKeys.put(13, "handler");
      sKeys.put(14, "hideWhenWebLogin");
      sKeys.put(15, "isLoading");
      sKeys.put(16, "item");
      sKeys.put(17, "listSeparator");
      sKeys.put(18, "listener");
      sKeys.put(19, "liveService");
      sKeys.put(20, "mapViewModel");
      sKeys.put(21, "mustHide");
      sKeys.put(22, "otherPaymentMeansSelected");
      sKeys.put(23, "product");
      sKeys.put(24, "resumeProductAdapter");
      sKeys.put(25, "schedule");
      sKeys.put(26, "text");
      sKeys.put(27, "ticketError");
      sKeys.put(28, "ticketSelectCallback");
      sKeys.put(29, "title");
      sKeys.put(30, "validation");
      sKeys.put(31, "viewModel");
    }
  }

  /**
   * A second holder class. It is initialised only on the first getLayoutId call, so the tag
   * strings are not loaded when only getDataBinder is used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are resource
     * ids, so this map runs the other way from that check. The capacity of 26 matches its entry
     * count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag here must match its literal in the getDataBinder switch character for character.
      // If they differ, a layout could be found by tag here yet rejected when its binding is
      // built.
      sKeys.put("layout/credit_card_item_0", com.calberio.android.eticketing.R.layout.credit_card_item);
      sKeys.put("layout/filters_fragment_0", com.calberio.android.eticketing.R.layout.filters_fragment);
      sKeys.put("layout/filters_item_divider_0", com.calberio.android.eticketing.R.layout.filters_item_divider);
      sKeys.put("layout/filters_item_header_0", com.calberio.android.eticketing.R.layout.filters_item_header);
      sKeys.put("layout/filters_item_switch_0", com.calberio.android.eticketing.R.layout.filters_item_switch);
      sKeys.put("layout/home_bottom_sheet_item_ticket_0", com.calberio.android.eticketing.R.layout.home_bottom_sheet_item_ticket);
      sKeys.put("layout/line_billing_address_0", com.calberio.android.eticketing.R.layout.line_billing_address);
      sKeys.put("layout/loading_state_0", com.calberio.android.eticketing.R.layout.loading_state);
      sKeys.put("layout/mticket_error_view_0", com.calberio.android.eticketing.R.layout.mticket_error_view);
      sKeys.put("layout/ongoing_ticket_fragment_0", com.calberio.android.eticketing.R.layout.ongoing_ticket_fragment);
      sKeys.put("layout/ongoing_tickets_fragment_0", com.calberio.android.eticketing.R.layout.ongoing_tickets_fragment);
      sKeys.put("layout/other_payment_means_0", com.calberio.android.eticketing.R.layout.other_payment_means);
      sKeys.put("layout/payment_confirmation_fragment_0", com.calberio.android.eticketing.R.layout.payment_confirmation_fragment);
      sKeys.put("layout/profile_credit_card_item_0", com.calberio.android.eticketing.R.layout.profile_credit_card_item);
      sKeys.put("layout/profile_credit_cards_fragment_0", com.calberio.android.eticketing.R.layout.profile_credit_cards_fragment);
      sKeys.put("layout/register_payment_means_0", com.calberio.android.eticketing.R.layout.register_payment_means);
      sKeys.put("layout/remaining_time_0", com.calberio.android.eticketing.R.layout.remaining_time);
      sKeys.put("layout/resume_buy_tickets_fragment_0", com.calberio.android.eticketing.R.layout.resume_buy_tickets_fragment);
      sKeys.put("layout/resume_buy_tickets_item_0", com.calberio.android.eticketing.R.layout.resume_buy_tickets_item);
      sKeys.put("layout/subnetwork_fragment_0", com.calberio.android.eticketing.R.layout.subnetwork_fragment);
      sKeys.put("layout/subnetwork_line_0", com.calberio.android.eticketing.R.layout.subnetwork_line);
      sKeys.put("layout/valid_ticket_item_0", com.calberio.android.eticketing.R.layout.valid_ticket_item);
      sKeys.put("layout/valid_ticket_item_shimmer_0", com.calberio.android.eticketing.R.layout.valid_ticket_item_shimmer);
      sKeys.put("layout/valid_tickets_fragment_0", com.calberio.android.eticketing.R.layout.valid_tickets_fragment);
      sKeys.put("layout/validation_history_header_0", com.calberio.android.eticketing.R.layout.validation_history_header);
      sKeys.put("layout/validation_list_item_0", com.calberio.android.eticketing.R.layout.validation_list_item);
    }
  }
}
