/*
 * Turns an inflated view and its layout resource id into the data binding object for one of 73 app
 * layouts. The static layoutIds table first converts the resource id into a dense local id from 1
 * to 73. getDataBinder(View, int) then rejects roots without a tag, sends local ids 1 to 50 to
 * createBinding and handles 51 to 73 in its own switch. In both places each case compares the
 * root's tag with the expected "layout/<name>_0" string and throws IllegalArgumentException on a
 * mismatch. It then either passes the view to a one-argument binding constructor or gathers child
 * views with ViewDataBinding.mapBindings, builds a binding from them, clears tags, attaches it to
 * the root and calls invalidateAll; unknown layouts yield null.
 */
package com.torlavio.remobell;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.build.ViewFinder;

import app.handlers.AppUtils;

import app.infodetail.MultiRoleHandler;

import app.databinding.ActivityLivePlayerBinding;
import app.databinding.ActivityRegInputDeviceCodeBinding;
import app.databinding.ApInfoBinding;
import app.databinding.BannerBinding;
import app.databinding.BannerListBinding;
import app.databinding.BarcodeScanBinding;
import app.databinding.BindingCallback;
import app.databinding.BrightRegionBinding;
import app.databinding.CardItemBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ChangePhoneNumberBinding;
import app.databinding.ChangeViewerBinding;
import app.databinding.ChimeDetailBinding;
import app.databinding.ChimeDeviceItemBinding;
import app.databinding.ChimeLinkedDevicesBinding;
import app.databinding.ChimeSettingBinding;
import app.databinding.ItemChimeMotionBinding;
import app.databinding.ActivitySettingChimeBinding;
import app.databinding.ChimeSoundBinding;
import app.databinding.ChimeTypeBinding;
import app.databinding.CountryBindingImpl;
import app.databinding.CountryCodeBinding;
import app.databinding.CountryListBinding;
import app.databinding.DeleteAccountBindingImpl;
import app.databinding.DetailMotionZoneBinding;
import app.databinding.DefaultSettingsBinding;
import app.databinding.LoginFieldListener;
import app.databinding.DeviceItemBinding;
import app.databinding.ItemRegisteredDeviceBinding;
import app.databinding.DeviceModelBinding;
import app.databinding.DoorcamDeviceItemBinding;
import app.databinding.EditTimezoneBindingImpl;
import app.databinding.ErrorBinding;
import app.databinding.EventItemBinding;
import app.databinding.EventListBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.GuideBinding;
import app.databinding.HiddenMenuBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.InformationBinding;
import app.databinding.ActivityInfoBinding;
import app.databinding.InformationDetailBinding;
import app.databinding.SimpleItemBaseBinding;
import app.databinding.LiveViewBinding;
import app.databinding.LivePlayerBinding;
import app.databinding.LoginActivityBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.LayoutMyDialogBinding;
import app.databinding.MotionPushNotiBinding;
import app.databinding.MotionSensitivityBinding;
import app.databinding.MotionSensorBinding;
import app.databinding.MotionSensorSettingBinding;
import app.databinding.NewPasswordBinding;
import app.databinding.PlayerActivityBinding;
import app.databinding.PrivacyMaskingBindingImpl;
import app.databinding.RegCamCheckBindingImpl;
import app.databinding.RegDeviceTcpBinding;
import app.databinding.RegQrScanBinding;
import app.databinding.RegisterDeviceBinding;
import app.databinding.ScheduleAddEditBindingImpl;
import app.databinding.ScheduleBinding;
import app.databinding.SelectApInfoBinding;
import app.databinding.ActivityRegConfigureApInfoBinding;
import app.databinding.SelectModelBinding;
import app.databinding.SelectTimezoneBinding;
import app.databinding.SettingDetailBinding;
import app.databinding.SettingItemBinding;
import databinding.SettingsDeviceInfoBinding;
import app.databinding.ShopBinding;
import app.databinding.SignupBinding;
import app.databinding.StartBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.TimezoneBindingImpl;
import app.databinding.TutorialPagerBinding;
import app.databinding.ViewersManagementBinding;
import app.databinding.WifiConnectBinding;
import app.databinding.WifiManuallyBinding;


import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.my.MyPrivacyMaskingView;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;
import com.torlavio.remobell.zoom.ZoomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and overrides its two getDataBinder methods and
 * collectDependencies. All lookup state lives in the static layoutIds table, and the class
 * declares no instance fields, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run densely from 1 to 73 and follow the alphabetical order of the layout names.
     * The value, not the name, decides routing: getDataBinder computes (localId - 1) / 50, so 1 to
     * 50 go to createBinding and 51 to 73 go to the second switch. A constant renumbered across
     * that boundary needs its case moved with it, or its layout falls through a switch and returns
     * null. Zero has to stay unused, because SparseIntArray.get returns 0 for an absent key and
     * both getDataBinder overloads read 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;
    private static final int LAYOUT_ACTIVITYCHANGEPHONENUMBER = 2;
    private static final int LAYOUT_ACTIVITYCOUNTRY = 3;
    private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 4;
    private static final int LAYOUT_ACTIVITYEDITTIMEZONE = 5;
    private static final int LAYOUT_ACTIVITYEVENTHISTORY = 6;
    private static final int LAYOUT_ACTIVITYEVENTTHUMBNAIL = 7;
    private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 8;
    private static final int LAYOUT_ACTIVITYHIDDENMENU = 9;
    private static final int LAYOUT_ACTIVITYINFO = 10;
    private static final int LAYOUT_ACTIVITYINFORMATIONDETAIL = 11;
    private static final int LAYOUT_ACTIVITYLIVEPLAYER = 12;
    private static final int LAYOUT_ACTIVITYLOGIN = 13;
    private static final int LAYOUT_ACTIVITYMYALERTDIALOG = 14;
    private static final int LAYOUT_ACTIVITYNEWPASSWORD = 15;
    private static final int LAYOUT_ACTIVITYPLAYER = 16;
    private static final int LAYOUT_ACTIVITYREGBARCODESCAN = 17;
    private static final int LAYOUT_ACTIVITYREGCAMCHECKREGISTRATION = 18;
    private static final int LAYOUT_ACTIVITYREGCAMQRGENERATOR = 19;
    private static final int LAYOUT_ACTIVITYREGCONFIGUREAPINFO = 20;
    private static final int LAYOUT_ACTIVITYREGDEVICETCPCOMMUNICATION = 21;
    private static final int LAYOUT_ACTIVITYREGDEVICEWIFICONNECT = 22;
    private static final int LAYOUT_ACTIVITYREGDEVICEWIFIMANUALLYCONNECT = 23;
    private static final int LAYOUT_ACTIVITYREGHOMECHIMETYPE = 24;
    private static final int LAYOUT_ACTIVITYREGINPUTDEVICECODE = 25;
    private static final int LAYOUT_ACTIVITYREGSELECTAPINFOLIST = 26;
    private static final int LAYOUT_ACTIVITYREGSELECTMODEL = 27;
    private static final int LAYOUT_ACTIVITYREGSELECTTIMEZONE = 28;
    private static final int LAYOUT_ACTIVITYRTSPMAIN = 29;
    private static final int LAYOUT_ACTIVITYSCHEDULEADDEDIT = 30;
    private static final int LAYOUT_ACTIVITYSCHEDULEMAIN = 31;
    private static final int LAYOUT_ACTIVITYSETTINGCHIME = 32;
    private static final int LAYOUT_ACTIVITYSETTINGCHIMEDETAILRADIOBUTTON = 33;
    private static final int LAYOUT_ACTIVITYSETTINGCHIMELINKEDDEVICE = 34;
    private static final int LAYOUT_ACTIVITYSETTINGCHIMESOUND = 35;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILBRIGHTREGIONSELECTION = 36;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILLIVEVIEW = 37;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILMOTIONPUSHNOTIFICATIONS = 38;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSITIVITY = 39;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSOR = 40;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSORSETTING = 41;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILMOTIONZONE = 42;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILPRIVACYMASKING = 43;
    private static final int LAYOUT_ACTIVITYSETTINGDETAILRADIOBUTTON = 44;
    private static final int LAYOUT_ACTIVITYSETTINGS = 45;
    private static final int LAYOUT_ACTIVITYSIGNUP = 46;
    private static final int LAYOUT_ACTIVITYSIGNUPGUIDE = 47;
    private static final int LAYOUT_ACTIVITYSTART = 48;
    private static final int LAYOUT_ACTIVITYVIEWERPROFILE = 49;
    private static final int LAYOUT_ACTIVITYVIEWERSMANAGEMENT = 50;
    /**
     * First id of the second chunk: (51 - 1) / 50 = 1, so this layout is built in getDataBinder's
     * own switch and not in createBinding. Each constant from here to 73 needs a case in that
     * switch.
     */
    private static final int LAYOUT_FRAGMENTHOME = 51;
    private static final int LAYOUT_FRAGMENTINFORMATION = 52;
    private static final int LAYOUT_FRAGMENTSHOP = 53;
    private static final int LAYOUT_ITEMCHIMEBELLMOTION = 54;
    private static final int LAYOUT_ITEMCHIMEMOTION = 55;
    private static final int LAYOUT_ITEMCOUNTRY = 56;
    private static final int LAYOUT_ITEMCOUNTRYCODE = 57;
    private static final int LAYOUT_ITEMEVENT = 58;
    private static final int LAYOUT_ITEMEVENTLOADSTATE = 59;
    private static final int LAYOUT_ITEMREGAPINFO = 60;
    private static final int LAYOUT_ITEMREGBANNER = 61;
    private static final int LAYOUT_ITEMREGBANNERITEM = 62;
    private static final int LAYOUT_ITEMREGCHIME = 63;
    private static final int LAYOUT_ITEMREGDOORCAM = 64;
    private static final int LAYOUT_ITEMREGMODELS = 65;
    private static final int LAYOUT_ITEMREGNODEVICE = 66;
    private static final int LAYOUT_ITEMREGREMOBELL = 67;
    private static final int LAYOUT_ITEMREGISTEREDDEVICE = 68;
    private static final int LAYOUT_ITEMSETTINGS = 69;
    private static final int LAYOUT_ITEMTIMEZONE = 70;
    private static final int LAYOUT_LAYOUTMYCUSTOMDIALOG = 71;
    private static final int LAYOUT_LAYOUTMYDIALOG = 72;
    /**
     * 73 is both the highest local id and the number of entries, which is why the table below is
     * created with capacity 73. A new id up to 100 would still give chunk 1. Id 101 would give
     * (101 - 1) / 50 = 2, which no branch handles, so the layout would end at the final return
     * null.
     */
    private static final int LAYOUT_LAYOUTMYPROGRESS = 73;

    // Maps layout resource ids to the local ids above
    public static final SparseIntArray layoutIds = new SparseIntArray(73);

    static {
        // Keys are R.layout resource ids and values are the local constants above. The static
        // initializer fills the table once, when the class loads, so it is complete before any
        // getDataBinder call can read it. The capacity of 73 equals the number of put calls, so
        // the array never has to grow. A layout left out of this block makes layoutIds.get return
        // 0, and both getDataBinder overloads then skip it without reading its tag.
        layoutIds.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        layoutIds.put(R.layout.activity_change_phone_number, LAYOUT_ACTIVITYCHANGEPHONENUMBER);
        layoutIds.put(R.layout.activity_country, LAYOUT_ACTIVITYCOUNTRY);
        layoutIds.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
        layoutIds.put(R.layout.activity_edit_timezone, LAYOUT_ACTIVITYEDITTIMEZONE);
        layoutIds.put(R.layout.activity_event_history, LAYOUT_ACTIVITYEVENTHISTORY);
        layoutIds.put(R.layout.activity_event_thumbnail, LAYOUT_ACTIVITYEVENTTHUMBNAIL);
        layoutIds.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        layoutIds.put(R.layout.activity_hidden_menu, LAYOUT_ACTIVITYHIDDENMENU);
        layoutIds.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
        layoutIds.put(R.layout.activity_information_detail, LAYOUT_ACTIVITYINFORMATIONDETAIL);
        layoutIds.put(R.layout.activity_live_player, LAYOUT_ACTIVITYLIVEPLAYER);
        layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIds.put(R.layout.activity_my_alert_dialog, LAYOUT_ACTIVITYMYALERTDIALOG);
        layoutIds.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
        layoutIds.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
        layoutIds.put(R.layout.activity_reg_barcode_scan, LAYOUT_ACTIVITYREGBARCODESCAN);
        layoutIds.put(R.layout.activity_reg_cam_check_registration, LAYOUT_ACTIVITYREGCAMCHECKREGISTRATION);
        layoutIds.put(R.layout.activity_reg_cam_qr_generator, LAYOUT_ACTIVITYREGCAMQRGENERATOR);
        layoutIds.put(R.layout.activity_reg_configure_ap_info, LAYOUT_ACTIVITYREGCONFIGUREAPINFO);
        layoutIds.put(R.layout.activity_reg_device_tcp_communication, LAYOUT_ACTIVITYREGDEVICETCPCOMMUNICATION);
        layoutIds.put(R.layout.activity_reg_device_wifi_connect, LAYOUT_ACTIVITYREGDEVICEWIFICONNECT);
        layoutIds.put(R.layout.activity_reg_device_wifi_manually_connect, LAYOUT_ACTIVITYREGDEVICEWIFIMANUALLYCONNECT);
        layoutIds.put(R.layout.activity_reg_home_chime_type, LAYOUT_ACTIVITYREGHOMECHIMETYPE);
        layoutIds.put(R.layout.activity_reg_input_device_code, LAYOUT_ACTIVITYREGINPUTDEVICECODE);
        layoutIds.put(R.layout.activity_reg_select_ap_info_list, LAYOUT_ACTIVITYREGSELECTAPINFOLIST);
        layoutIds.put(R.layout.activity_reg_select_model, LAYOUT_ACTIVITYREGSELECTMODEL);
        layoutIds.put(R.layout.activity_reg_select_timezone, LAYOUT_ACTIVITYREGSELECTTIMEZONE);
        layoutIds.put(R.layout.activity_rtspmain, LAYOUT_ACTIVITYRTSPMAIN);
        layoutIds.put(R.layout.activity_schedule_add_edit, LAYOUT_ACTIVITYSCHEDULEADDEDIT);
        layoutIds.put(R.layout.activity_schedule_main, LAYOUT_ACTIVITYSCHEDULEMAIN);
        layoutIds.put(R.layout.activity_setting_chime, LAYOUT_ACTIVITYSETTINGCHIME);
        layoutIds.put(R.layout.activity_setting_chime_detail_radio_button, LAYOUT_ACTIVITYSETTINGCHIMEDETAILRADIOBUTTON);
        layoutIds.put(R.layout.activity_setting_chime_linked_device, LAYOUT_ACTIVITYSETTINGCHIMELINKEDDEVICE);
        layoutIds.put(R.layout.activity_setting_chime_sound, LAYOUT_ACTIVITYSETTINGCHIMESOUND);
        layoutIds.put(R.layout.activity_setting_detail_bright_region_selection, LAYOUT_ACTIVITYSETTINGDETAILBRIGHTREGIONSELECTION);
        layoutIds.put(R.layout.activity_setting_detail_live_view, LAYOUT_ACTIVITYSETTINGDETAILLIVEVIEW);
        layoutIds.put(R.layout.activity_setting_detail_motion_push_notifications, LAYOUT_ACTIVITYSETTINGDETAILMOTIONPUSHNOTIFICATIONS);
        layoutIds.put(R.layout.activity_setting_detail_motion_sensitivity, LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSITIVITY);
        layoutIds.put(R.layout.activity_setting_detail_motion_sensor, LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSOR);
        layoutIds.put(R.layout.activity_setting_detail_motion_sensor_setting, LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSORSETTING);
        layoutIds.put(R.layout.activity_setting_detail_motion_zone, LAYOUT_ACTIVITYSETTINGDETAILMOTIONZONE);
        layoutIds.put(R.layout.activity_setting_detail_privacy_masking, LAYOUT_ACTIVITYSETTINGDETAILPRIVACYMASKING);
        layoutIds.put(R.layout.activity_setting_detail_radio_button, LAYOUT_ACTIVITYSETTINGDETAILRADIOBUTTON);
        layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        layoutIds.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        layoutIds.put(R.layout.activity_signup_guide, LAYOUT_ACTIVITYSIGNUPGUIDE);
        layoutIds.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        layoutIds.put(R.layout.activity_viewer_profile, LAYOUT_ACTIVITYVIEWERPROFILE);
        layoutIds.put(R.layout.activity_viewers_management, LAYOUT_ACTIVITYVIEWERSMANAGEMENT);
        // Fragment layouts start here, and with them the ids from 51 up whose bindings are built
        // in the second switch of getDataBinder(View, int).
        layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
        layoutIds.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
        // Item layouts from here on also fall in the second chunk. Like the fragments, most of
        // them store their binding on the root under R.id.dataBinding directly instead of calling
        // setRootTag.
        layoutIds.put(R.layout.item_chime_bell_motion, LAYOUT_ITEMCHIMEBELLMOTION);
        layoutIds.put(R.layout.item_chime_motion, LAYOUT_ITEMCHIMEMOTION);
        layoutIds.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
        layoutIds.put(R.layout.item_country_code, LAYOUT_ITEMCOUNTRYCODE);
        layoutIds.put(R.layout.item_event, LAYOUT_ITEMEVENT);
        layoutIds.put(R.layout.item_event_load_state, LAYOUT_ITEMEVENTLOADSTATE);
        layoutIds.put(R.layout.item_reg_ap_info, LAYOUT_ITEMREGAPINFO);
        layoutIds.put(R.layout.item_reg_banner, LAYOUT_ITEMREGBANNER);
        layoutIds.put(R.layout.item_reg_banner_item, LAYOUT_ITEMREGBANNERITEM);
        layoutIds.put(R.layout.item_reg_chime, LAYOUT_ITEMREGCHIME);
        layoutIds.put(R.layout.item_reg_doorcam, LAYOUT_ITEMREGDOORCAM);
        layoutIds.put(R.layout.item_reg_models, LAYOUT_ITEMREGMODELS);
        layoutIds.put(R.layout.item_reg_no_device, LAYOUT_ITEMREGNODEVICE);
        layoutIds.put(R.layout.item_reg_remobell, LAYOUT_ITEMREGREMOBELL);
        layoutIds.put(R.layout.item_registered_device, LAYOUT_ITEMREGISTEREDDEVICE);
        layoutIds.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        layoutIds.put(R.layout.item_timezone, LAYOUT_ITEMTIMEZONE);
        layoutIds.put(R.layout.layout_my_custom_dialog, LAYOUT_LAYOUTMYCUSTOMDIALOG);
        layoutIds.put(R.layout.layout_my_dialog, LAYOUT_LAYOUTMYDIALOG);
        // Last entry. If two put calls ever used the same resource id, the later value would
        // replace the earlier one, because SparseIntArray keeps one value per key. The earlier
        // layout would then be routed to the wrong case and fail its tag check.
        layoutIds.put(R.layout.layout_my_progress, LAYOUT_LAYOUTMYPROGRESS);
    }

    /**
     * Builds the binding for a local id from 1 to 50. layoutId here is the value already read from
     * layoutIds, not an R.layout id, so passing a resource id matches no case and returns null.
     * The method is public and static and repeats none of the caller's checks: a null tag reaches
     * the equals tests, fails them and ends in IllegalArgumentException. Each case either returns
     * or throws, so no case falls through into the next.
     */
    public static ViewDataBinding createBinding(int layoutId, View view, Object tag) {
        switch (layoutId) {
            case LAYOUT_ACTIVITYCHANGEPASSWORD: {
                // The literal is the receiver of equals, so a null tag gives false rather than a
                // NullPointerException. The _0 suffix marks the root of that layout. A view
                // inflated from a different layout carries a different string and is refused even
                // when the ids line up.
                if ("layout/activity_change_password_0".equals(tag)) {
                    // Layouts handled this way pass the whole root to a one-argument constructor
                    // and return at once. This method runs no mapBindings, tag clearing,
                    // dirty-flag setting or invalidateAll for them, so whatever set-up they need
                    // happens inside that constructor.
                    return new ChangePasswordBinding(view);
                }
                // The message comes from AppUtils.appendObject, given the received tag and a
                // prefix naming the expected layout, so a wrong inflation shows both the layout
                // and the actual tag in the exception text.
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_change_password is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYCHANGEPHONENUMBER: {
                if ("layout/activity_change_phone_number_0".equals(tag)) {
                    return new ChangePhoneNumberBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_change_phone_number is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYCOUNTRY: {
                if ("layout/activity_country_0".equals(tag)) {
                    // activity_country is bound by CountryListBinding, while item_country (id 56)
                    // uses the different class CountryBindingImpl. Editing either case must keep
                    // that pairing.
                    return new CountryListBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_country is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYDELETEACCOUNT: {
                if ("layout/activity_delete_account_0".equals(tag)) {
                    // Classes named with the Impl suffix are built through the same one-argument
                    // path as the others. The suffix does not change how this mapper treats them.
                    return new DeleteAccountBindingImpl(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_delete_account is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYEDITTIMEZONE: {
                if ("layout/activity_edit_timezone_0".equals(tag)) {
                    return new EditTimezoneBindingImpl(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_edit_timezone is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYEVENTHISTORY: {
                if ("layout/activity_event_history_0".equals(tag)) {
                    // activity_event_history pairs with EventListBinding and
                    // activity_event_thumbnail with ThumbnailBinding. The class names do not
                    // mirror the layout names, so the layout string in the tag check is the only
                    // reliable key for each case.
                    return new EventListBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_event_history is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYEVENTTHUMBNAIL: {
                if ("layout/activity_event_thumbnail_0".equals(tag)) {
                    return new ThumbnailBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_event_thumbnail is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYFORGOTPASSWORD: {
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ForgotPasswordBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_forgot_password is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYHIDDENMENU: {
                if ("layout/activity_hidden_menu_0".equals(tag)) {
                    return new HiddenMenuBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_hidden_menu is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYINFO: {
                if ("layout/activity_info_0".equals(tag)) {
                    // activity_info uses ActivityInfoBinding, whereas fragment_information (id 52)
                    // uses InformationBinding with its own inline construction further down. The
                    // two must not be confused when adding views to either layout.
                    return new ActivityInfoBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_info is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYINFORMATIONDETAIL: {
                if ("layout/activity_information_detail_0".equals(tag)) {
                    return new InformationDetailBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_information_detail is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYLIVEPLAYER: {
                if ("layout/activity_live_player_0".equals(tag)) {
                    return new ActivityLivePlayerBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_live_player is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYLOGIN: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginActivityBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_login is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYMYALERTDIALOG: {
                if ("layout/activity_my_alert_dialog_0".equals(tag)) {
                    // activity_my_alert_dialog is bound by MessageDialogBinding. This case is
                    // where that layout name and that class are matched.
                    return new MessageDialogBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_my_alert_dialog is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYNEWPASSWORD: {
                // From this case on, some cases invert the check: the wrong-tag branch throws
                // first, and the rest of the case builds the binding inline.
                if (!"layout/activity_new_password_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_new_password is invalid. Received: "));
                }
                // mapBindings walks the root's view tree and returns an array of the given length,
                // here 15. The root lands in slot 0 because its tag ends in _0. Other slots are
                // filled from binding_N tags on child views or from the ids in
                // NewPasswordBinding.sViewsWithIds. The length must be larger than the highest
                // index read below (14), or those reads throw ArrayIndexOutOfBoundsException. A
                // view not found in the tree leaves its slot null.
                Object[] views = ViewDataBinding.mapBindings(view, 15, null, NewPasswordBinding.sViewsWithIds);
                // Each cast below runs before the constructor. A slot holding a different view
                // class fails here with ClassCastException, while a null slot casts without error
                // and reaches the binding as null.
                View view1 = (View) views[4];
                ImageButton button = (ImageButton) views[5];
                Button button1 = (Button) views[12];
                Button button2 = (Button) views[13];
                ImageButton button3 = (ImageButton) views[6];
                TextInputEditText text = (TextInputEditText) views[1];
                TextInputEditText text1 = (TextInputEditText) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[3];
                TextInputLayout layout1 = (TextInputLayout) views[10];
                ConstraintLayout layout2 = (ConstraintLayout) views[7];
                ConstraintLayout layout3 = (ConstraintLayout) views[0];
                TextInputLayout layout4 = (TextInputLayout) views[11];
                ProgressBar bar = (ProgressBar) views[14];
                TextView view2 = (TextView) views[9];
                TextView view3 = (TextView) views[8];
                // The first argument is null and the second is the root. The rest are chosen from
                // the casts above in the order the constructor declares. button1 and button2 share
                // a type, as do text and text1, so swapping either pair would compile and silently
                // bind the wrong view.
                NewPasswordBinding binding = new NewPasswordBinding(null, view, button1, button2, button3, text,
                        text1, layout1, layout3, layout4, bar);
                // Each MultiRoleHandler call site passes its own first argument: 8 here, then 9,
                // 10 and 11 in the other cases. A value copied from one case to another would not
                // match the site it was written for.
                // The typed passwords go back into the view model (two-way binding).
                binding.mboundView1androidTextAttrChanged = () -> { if (binding.viewModel != null) binding.viewModel.oldPassword.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.currentPwInput)); };
                // The lambdas capture the binding rather than its view model. Each one reads
                // viewModel when the text changes, not when it is created. If no view model has
                // been set by then, the typed text is dropped rather than kept for later.
                binding.mboundView2androidTextAttrChanged = () -> { if (binding.viewModel != null) binding.viewModel.newPassword.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newPwInput)); };
                // -1L has all 64 bits set, so every flag in the field starts out dirty. The field
                // name differs between binding classes (mDirtyFlags here, dirtyFlags in others),
                // so a line copied between cases must use the name of the class at hand.
                binding.mDirtyFlags = -1L;
                // Tags are cleared only after mapBindings has read them all and before
                // invalidateAll, so no later tag lookup on these views finds the layout's binding
                // strings.
                binding.currentPwInput.setTag(null);
                binding.newPwInput.setTag(null);
                binding.formLayout.setTag(null);
                // Most createBinding cases end with q(view) and then i(). Most chunk-1 cases in
                // c() call i() after storing the binding under R.id.dataBinding, with
                // no q(view).
                binding.setRootTag(view);
                // invalidateAll comes last, after every field, listener and tag is in place, so
                // whatever it starts works on a fully wired binding. Moving it above the listener
                // assignments or setRootTag would expose a half-built binding.
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYPLAYER: {
                if (!"layout/activity_player_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_player is invalid. Received: "));
                }
                // 16 slots for indexes 0 to 15, resolved against
                // PlayerActivityBinding.sViewsWithIds. The highest index read is 15, the
                // ProgressBar. App-defined classes such as ZoomLayout in slot 1 are cast the same
                // way as platform views, so the layout has to declare that exact class there.
                Object[] views = ViewDataBinding.mapBindings(view, 16, null, PlayerActivityBinding.sViewsWithIds);
                ConstraintLayout layout = (ConstraintLayout) views[3];
                ImageButton button = (ImageButton) views[4];
                ImageButton button1 = (ImageButton) views[6];
                ImageButton button2 = (ImageButton) views[14];
                ImageButton button3 = (ImageButton) views[11];
                ImageButton button4 = (ImageButton) views[12];
                ImageButton button5 = (ImageButton) views[13];
                ConstraintLayout layout1 = (ConstraintLayout) views[7];
                ConstraintLayout layout2 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[15];
                SeekBar bar1 = (SeekBar) views[8];
                TextView view1 = (TextView) views[9];
                TextView view2 = (TextView) views[10];
                TextView view3 = (TextView) views[5];
                VideoView view4 = (VideoView) views[2];
                ZoomLayout layout3 = (ZoomLayout) views[1];
                // Seventeen arguments: null, the root, then fifteen views. Six of them are
                // ImageButtons and two are ConstraintLayouts, so the compiler cannot catch a
                // reordering within those groups, and only behaviour at run time would show it.
                PlayerActivityBinding binding = new PlayerActivityBinding(null, view, layout, button, button1,
                        button2, button3, button4, button5, layout1, layout2, bar, bar1, view1, view2, view3, view4);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGBARCODESCAN: {
                if ("layout/activity_reg_barcode_scan_0".equals(tag)) {
                    return new BarcodeScanBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_reg_barcode_scan is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYREGCAMCHECKREGISTRATION: {
                if (!"layout/activity_reg_cam_check_registration_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_cam_check_registration is invalid. Received: "));
                }
                // 8 slots for indexes 0 to 7, resolved against RegCamCheckBindingImpl.viewIds.
                // Casts for all eight slots run even though the constructor receives only four of
                // the views.
                Object[] views = ViewDataBinding.mapBindings(view, 8, null, RegCamCheckBindingImpl.viewIds);
                View view1 = (View) views[1];
                ImageButton button = (ImageButton) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[3];
                ConstraintLayout layout1 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[6];
                TextView view2 = (TextView) views[7];
                TextView view3 = (TextView) views[5];
                TextView view4 = (TextView) views[4];
                // Constructor order is not slot order: the TextView from slot 7 comes before the
                // one from slot 4. Copying slot numbers in rising order would swap the two.
                RegCamCheckBindingImpl binding = new RegCamCheckBindingImpl(null, view, layout1, bar, view2, view4);
                binding.dirtyFlags = -1L;
                binding.layoutRoot.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGCAMQRGENERATOR: {
                if ("layout/activity_reg_cam_qr_generator_0".equals(tag)) {
                    return new RegQrScanBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_reg_cam_qr_generator is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYREGCONFIGUREAPINFO: {
                if (!"layout/activity_reg_configure_ap_info_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_configure_ap_info is invalid. Received: "));
                }
                // 14 slots for indexes 0 to 13, looked up through
                // ActivityRegConfigureApInfoBinding.VIEW_IDS. Slot 1 must hold an EditText, or the
                // cast below throws ClassCastException.
                Object[] views = ViewDataBinding.mapBindings(view, 14, null, ActivityRegConfigureApInfoBinding.VIEW_IDS);
                View view1 = (View) views[3];
                ImageButton button = (ImageButton) views[4];
                Button button1 = (Button) views[12];
                EditText text = (EditText) views[1];
                ConstraintLayout layout = (ConstraintLayout) views[2];
                ConstraintLayout layout1 = (ConstraintLayout) views[5];
                ConstraintLayout layout2 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[13];
                TextView view2 = (TextView) views[9];
                TextView view3 = (TextView) views[10];
                TextView view4 = (TextView) views[11];
                TextView view5 = (TextView) views[7];
                TextView view6 = (TextView) views[8];
                TextView view7 = (TextView) views[6];
                ActivityRegConfigureApInfoBinding binding = new ActivityRegConfigureApInfoBinding(null, view, button, button1, text, layout2,
                        bar, view3, view5, view6);
                // The handler is built from the number 9 and the binding it belongs to. It is
                // stored before the dirty flags and invalidateAll, so it is already assigned when
                // the first bind runs.
                binding.textWatcher = new MultiRoleHandler(9, binding);
                binding.dirtyFlags = -1L;
                binding.nameEdit.setTag(null);
                binding.contentLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGDEVICETCPCOMMUNICATION: {
                if (!"layout/activity_reg_device_tcp_communication_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_device_tcp_communication is invalid. Received: "));
                }
                // 7 slots for indexes 0 to 6. The constructor receives the ImageButton from slot
                // 2, the root ConstraintLayout from slot 0, the ProgressBar from slot 6 and the
                // TextView from slot 5.
                Object[] views = ViewDataBinding.mapBindings(view, 7, null, RegDeviceTcpBinding.sViewsWithIds);
                View view1 = (View) views[1];
                ImageButton button = (ImageButton) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[3];
                ConstraintLayout layout1 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[6];
                TextView view2 = (TextView) views[5];
                TextView view3 = (TextView) views[4];
                RegDeviceTcpBinding binding = new RegDeviceTcpBinding(null, view, button, layout1, bar, view2);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGDEVICEWIFICONNECT: {
                if ("layout/activity_reg_device_wifi_connect_0".equals(tag)) {
                    // activity_reg_device_wifi_connect and
                    // activity_reg_device_wifi_manually_connect use two separate classes,
                    // WifiConnectBinding and WifiManuallyBinding, each built from the root alone.
                    return new WifiConnectBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_reg_device_wifi_connect is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYREGDEVICEWIFIMANUALLYCONNECT: {
                if ("layout/activity_reg_device_wifi_manually_connect_0".equals(tag)) {
                    return new WifiManuallyBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_reg_device_wifi_manually_connect is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYREGHOMECHIMETYPE: {
                if (!"layout/activity_reg_home_chime_type_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_home_chime_type is invalid. Received: "));
                }
                // 21 slots for indexes 0 to 20. The three RadioButtons come from slots 13, 12 and
                // 11 and are passed in that descending order. Since all three share a type, only
                // the order of these arguments decides which constructor parameter receives which
                // button.
                Object[] views = ViewDataBinding.mapBindings(view, 21, null, ChimeTypeBinding.sViewsWithIds);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[4];
                Button button1 = (Button) views[19];
                RadioButton button2 = (RadioButton) views[13];
                RadioButton button3 = (RadioButton) views[12];
                RadioButton button4 = (RadioButton) views[11];
                ImageButton button5 = (ImageButton) views[5];
                RadioGroup group = (RadioGroup) views[10];
                LinearLayout layout = (LinearLayout) views[9];
                LinearLayout layout1 = (LinearLayout) views[14];
                ConstraintLayout layout2 = (ConstraintLayout) views[0];
                ConstraintLayout layout3 = (ConstraintLayout) views[1];
                ConstraintLayout layout4 = (ConstraintLayout) views[7];
                ProgressBar bar = (ProgressBar) views[20];
                ScrollView view2 = (ScrollView) views[6];
                TextView view3 = (TextView) views[17];
                TextView view4 = (TextView) views[16];
                TextView view5 = (TextView) views[8];
                TextView view6 = (TextView) views[15];
                TextView view7 = (TextView) views[18];
                TextView view8 = (TextView) views[3];
                // Of the twenty views cast, seven reach the constructor together with the leading
                // null and the root. The rest are still cast, so the layout must keep their
                // classes.
                ChimeTypeBinding binding = new ChimeTypeBinding(null, view, button, button1, button2, button3,
                        button4, group, layout2);
                binding.mDirtyFlags = -1L;
                binding.layoutMain.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGINPUTDEVICECODE: {
                if (!"layout/activity_reg_input_device_code_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_input_device_code is invalid. Received: "));
                }
                // 16 slots, with the three TextInputEditText fields in slots 1, 2 and 3. Their
                // order in the constructor call below must match the constructor's parameters,
                // because all three share a type.
                Object[] views = ViewDataBinding.mapBindings(view, 16, null, ActivityRegInputDeviceCodeBinding.VIEWS_WITH_IDS);
                View view1 = (View) views[4];
                ImageButton button = (ImageButton) views[5];
                Button button1 = (Button) views[14];
                TextInputEditText text = (TextInputEditText) views[1];
                TextInputEditText text1 = (TextInputEditText) views[2];
                TextInputEditText text2 = (TextInputEditText) views[3];
                LinearLayout layout = (LinearLayout) views[8];
                LinearLayout layout1 = (LinearLayout) views[9];
                ConstraintLayout layout2 = (ConstraintLayout) views[6];
                ConstraintLayout layout3 = (ConstraintLayout) views[0];
                LinearLayout layout4 = (LinearLayout) views[11];
                ProgressBar bar = (ProgressBar) views[15];
                TextInputLayout layout5 = (TextInputLayout) views[10];
                TextInputLayout layout6 = (TextInputLayout) views[12];
                TextInputLayout layout7 = (TextInputLayout) views[13];
                TextView view2 = (TextView) views[7];
                ActivityRegInputDeviceCodeBinding binding = new ActivityRegInputDeviceCodeBinding(null, view, button,
                        button1, text, text1, text2, layout1, layout3, layout4);
                // Two LoginFieldListener objects are built from the binding and the ints 0 and 1,
                // which is the only thing that tells them apart. The serial number listener is a
                // MultiRoleHandler built with 10. All three are assigned before the flags and
                // invalidateAll, so none is missing at the first bind.
                binding.macAddressListener = new LoginFieldListener(binding, 0);
                binding.serialNumberListener = new MultiRoleHandler(10, binding);
                binding.verificationCodeListener = new LoginFieldListener(binding, 1);
                binding.dirtyFlags = -1L;
                // Four tags are cleared here: three input fields and the root layout field. Each
                // one is a view whose tag mapBindings read.
                binding.usernameInput.setTag(null);
                binding.passwordInput.setTag(null);
                binding.serverInput.setTag(null);
                binding.rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGSELECTAPINFOLIST: {
                if ("layout/activity_reg_select_ap_info_list_0".equals(tag)) {
                    // activity_reg_select_ap_info_list is built from the root alone, while its row
                    // layout item_reg_ap_info (id 60) is built inline in the second chunk with
                    // ApInfoBinding.
                    return new SelectApInfoBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_reg_select_ap_info_list is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYREGSELECTMODEL: {
                if (!"layout/activity_reg_select_model_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_select_model is invalid. Received: "));
                }
                // 6 slots for indexes 0 to 5, resolved against SelectModelBinding.viewIdMap. The
                // constructor receives the ImageButton in slot 2, the root ConstraintLayout in
                // slot 0 and the RecyclerView in slot 5.
                Object[] views = ViewDataBinding.mapBindings(view, 6, null, SelectModelBinding.viewIdMap);
                View view1 = (View) views[1];
                ImageButton button = (ImageButton) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ImageButton button1 = (ImageButton) views[4];
                RecyclerView view2 = (RecyclerView) views[5];
                TextView view3 = (TextView) views[3];
                SelectModelBinding binding = new SelectModelBinding(null, view, button, layout, view2);
                binding.dirtyFlags = -1L;
                binding.contentLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYREGSELECTTIMEZONE: {
                if (!"layout/activity_reg_select_timezone_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_reg_select_timezone is invalid. Received: "));
                }
                // 8 slots for indexes 0 to 7. The two TextViews sit in slots 3 and 5, and only the
                // one from slot 3 is passed, as the last constructor argument.
                Object[] views = ViewDataBinding.mapBindings(view, 8, null, SelectTimezoneBinding.sViewsWithIds);
                View view1 = (View) views[1];
                ImageButton button = (ImageButton) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ConstraintLayout layout1 = (ConstraintLayout) views[4];
                ProgressBar bar = (ProgressBar) views[7];
                RecyclerView view2 = (RecyclerView) views[6];
                TextView view3 = (TextView) views[3];
                TextView view4 = (TextView) views[5];
                SelectTimezoneBinding binding = new SelectTimezoneBinding(null, view, button, layout, bar, view2,
                        view3);
                binding.mDirtyFlags = -1L;
                binding.mainLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYRTSPMAIN: {
                if (!"layout/activity_rtspmain_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_rtspmain is invalid. Received: "));
                }
                // activity_rtspmain is bound by LivePlayerBinding, while activity_live_player (id
                // 12) uses ActivityLivePlayerBinding. The two cases name different classes and
                // must stay that way.
                Object[] views = ViewDataBinding.mapBindings(view, 16, null, LivePlayerBinding.sViewsWithIds);
                ImageButton button = (ImageButton) views[3];
                ImageView view1 = (ImageView) views[5];
                Button button1 = (Button) views[15];
                ImageButton button2 = (ImageButton) views[12];
                ImageButton button3 = (ImageButton) views[6];
                ImageButton button4 = (ImageButton) views[13];
                Button button5 = (Button) views[10];
                Button button6 = (Button) views[9];
                ConstraintLayout layout = (ConstraintLayout) views[2];
                ConstraintLayout layout1 = (ConstraintLayout) views[8];
                ConstraintLayout layout2 = (ConstraintLayout) views[11];
                ConstraintLayout layout3 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[7];
                MyGLSurfaceView view2 = (MyGLSurfaceView) views[1];
                TextView view3 = (TextView) views[4];
                View view4 = (View) views[14];
                // Unlike the other inline cases, this constructor takes the root first, with no
                // leading null, and ends with a null. Its argument list can't be copied from a
                // neighbouring case.
                LivePlayerBinding binding = new LivePlayerBinding(view, button1, button5, button6, button, button2,
                        button3, button4, view1, bar, view3, layout, layout1, layout2, layout3, view2, null);
                binding.mDirtyFlags = -1L;
                // The field cleared here is layoutSpace (slot 0), not rootLayout.
                binding.layoutSpace.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSCHEDULEADDEDIT: {
                if ("layout/activity_schedule_add_edit_0".equals(tag)) {
                    // activity_schedule_add_edit (ScheduleAddEditBindingImpl) and
                    // activity_schedule_main (ScheduleBinding) are built from the root alone.
                    return new ScheduleAddEditBindingImpl(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_schedule_add_edit is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSCHEDULEMAIN: {
                if ("layout/activity_schedule_main_0".equals(tag)) {
                    return new ScheduleBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_schedule_main is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGCHIME: {
                if ("layout/activity_setting_chime_0".equals(tag)) {
                    // The chime settings screens split across four classes:
                    // ActivitySettingChimeBinding, ChimeDetailBinding, ChimeLinkedDevicesBinding
                    // and ChimeSoundBinding. item_chime_bell_motion in the second chunk uses yet
                    // another class, ChimeSettingBinding.
                    return new ActivitySettingChimeBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_chime is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGCHIMEDETAILRADIOBUTTON: {
                if ("layout/activity_setting_chime_detail_radio_button_0".equals(tag)) {
                    return new ChimeDetailBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_chime_detail_radio_button is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGCHIMELINKEDDEVICE: {
                if ("layout/activity_setting_chime_linked_device_0".equals(tag)) {
                    return new ChimeLinkedDevicesBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_chime_linked_device is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGCHIMESOUND: {
                if ("layout/activity_setting_chime_sound_0".equals(tag)) {
                    return new ChimeSoundBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_chime_sound is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILBRIGHTREGIONSELECTION: {
                if ("layout/activity_setting_detail_bright_region_selection_0".equals(tag)) {
                    return new BrightRegionBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_bright_region_selection is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILLIVEVIEW: {
                if ("layout/activity_setting_detail_live_view_0".equals(tag)) {
                    return new LiveViewBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_live_view is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILMOTIONPUSHNOTIFICATIONS: {
                if (!"layout/activity_setting_detail_motion_push_notifications_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_setting_detail_motion_push_notifications is invalid. Received: "));
                }
                // 16 slots for indexes 0 to 15. The RadioButtons from slots 12, 14 and 13 are
                // passed in that order, together with their RadioGroup from slot 11 and the
                // SwitchCompat from slot 10.
                Object[] views = ViewDataBinding.mapBindings(view, 16, null, MotionPushNotiBinding.VIEWS_WITH_IDS);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[3];
                ImageButton button1 = (ImageButton) views[5];
                RadioGroup group = (RadioGroup) views[11];
                ConstraintLayout layout = (ConstraintLayout) views[1];
                ConstraintLayout layout1 = (ConstraintLayout) views[6];
                ConstraintLayout layout2 = (ConstraintLayout) views[7];
                RadioButton button2 = (RadioButton) views[12];
                RadioButton button3 = (RadioButton) views[14];
                RadioButton button4 = (RadioButton) views[13];
                ProgressBar bar = (ProgressBar) views[15];
                ConstraintLayout layout3 = (ConstraintLayout) views[8];
                SwitchCompat compat = (SwitchCompat) views[10];
                TextView view2 = (TextView) views[9];
                TextView view3 = (TextView) views[4];
                MotionPushNotiBinding binding = new MotionPushNotiBinding(null, view, button, group, button2,
                        button3, button4, bar, compat);
                // Here the root's tag is cleared through slot 0 directly, not through a binding
                // field.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                // Slot 0 is the root, so after the line above the root's plain tag is null. A
                // second getDataBinder call on this view then throws "view must have a tag"
                // instead of building another binding. setRootTag then attaches the new binding to
                // the root itself.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSITIVITY: {
                if ("layout/activity_setting_detail_motion_sensitivity_0".equals(tag)) {
                    return new MotionSensitivityBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_motion_sensitivity is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSOR: {
                if ("layout/activity_setting_detail_motion_sensor_0".equals(tag)) {
                    return new MotionSensorBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_motion_sensor is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILMOTIONSENSORSETTING: {
                if ("layout/activity_setting_detail_motion_sensor_setting_0".equals(tag)) {
                    return new MotionSensorSettingBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_motion_sensor_setting is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGDETAILMOTIONZONE: {
                if (!"layout/activity_setting_detail_motion_zone_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_setting_detail_motion_zone is invalid. Received: "));
                }
                // 17 slots for indexes 0 to 16. Five Buttons from slots 8, 13, 10, 12 and 11 go
                // into the constructor in that order. All share a type, so that order alone
                // decides their fields.
                Object[] views = ViewDataBinding.mapBindings(view, 17, null, DetailMotionZoneBinding.sViewsWithIds);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[3];
                ImageButton button1 = (ImageButton) views[5];
                ConstraintLayout layout = (ConstraintLayout) views[1];
                ConstraintLayout layout1 = (ConstraintLayout) views[6];
                ConstraintLayout layout2 = (ConstraintLayout) views[7];
                LinearLayout layout3 = (LinearLayout) views[9];
                Button button2 = (Button) views[8];
                Button button3 = (Button) views[13];
                Button button4 = (Button) views[10];
                Button button5 = (Button) views[12];
                Button button6 = (Button) views[11];
                ProgressBar bar = (ProgressBar) views[16];
                TextView view2 = (TextView) views[14];
                TextView view3 = (TextView) views[15];
                TextView view4 = (TextView) views[4];
                DetailMotionZoneBinding binding = new DetailMotionZoneBinding(null, view, button, button2, button3,
                        button4, button5, button6, bar, view2, view3);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSETTINGDETAILPRIVACYMASKING: {
                if (!"layout/activity_setting_detail_privacy_masking_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_setting_detail_privacy_masking is invalid. Received: "));
                }
                // 20 slots for indexes 0 to 19. The custom MyPrivacyMaskingView must sit at slot
                // 13. The two ProgressBars from slots 10 and 14 are passed in that order, and
                // being the same type the compiler cannot tell them apart.
                Object[] views = ViewDataBinding.mapBindings(view, 20, null, PrivacyMaskingBindingImpl.viewIds);
                View view1 = (View) views[2];
                Button button = (Button) views[17];
                ImageButton button1 = (ImageButton) views[3];
                Button button2 = (Button) views[19];
                Button button3 = (Button) views[18];
                ImageButton button4 = (ImageButton) views[5];
                ConstraintLayout layout = (ConstraintLayout) views[1];
                ConstraintLayout layout1 = (ConstraintLayout) views[16];
                ConstraintLayout layout2 = (ConstraintLayout) views[6];
                MyPrivacyMaskingView view2 = (MyPrivacyMaskingView) views[13];
                ConstraintLayout layout3 = (ConstraintLayout) views[11];
                ConstraintLayout layout4 = (ConstraintLayout) views[7];
                ProgressBar bar = (ProgressBar) views[10];
                ProgressBar bar1 = (ProgressBar) views[14];
                SwitchCompat compat = (SwitchCompat) views[9];
                TextView view3 = (TextView) views[12];
                TextView view4 = (TextView) views[15];
                TextView view5 = (TextView) views[8];
                TextView view6 = (TextView) views[4];
                PrivacyMaskingBindingImpl binding = new PrivacyMaskingBindingImpl(null, view, button, button1,
                        button2, button3, layout1, view2, layout3, bar, bar1, compat);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSETTINGDETAILRADIOBUTTON: {
                if ("layout/activity_setting_detail_radio_button_0".equals(tag)) {
                    return new SettingDetailBinding(view);
                }
                throw new IllegalArgumentException(AppUtils
                    .appendObject(tag, "The tag for activity_setting_detail_radio_button is invalid. Received: "));
            }
            case LAYOUT_ACTIVITYSETTINGS: {
                if (!"layout/activity_settings_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_settings is invalid. Received: "));
                }
                // 10 slots. Slot 2 holds a view whose children are checked by id below. Its own
                // class is not cast until the ConstraintLayout cast partway through those checks.
                Object[] views = ViewDataBinding.mapBindings(view, 10, null, DefaultSettingsBinding.VIEW_IDS);
                View view1 = (View) views[4];
                ImageButton button = (ImageButton) views[5];
                Object includeView = views[2];
                SettingsDeviceInfoBinding deviceInfo;
                // The labeled block has two normal exits. A full match breaks out with deviceInfo
                // set, and a null slot 2 skips the lookups and sets deviceInfo to null. Every
                // other path reaches the throw, so deviceInfo is definitely assigned after the
                // block, which the compiler requires before the constructor uses it.
                findDeviceInfo: {
                    if (includeView != null) {
                        View includeRoot = (View) includeView;
                        // missingId is updated just before each lookup, so at the throw it holds
                        // the first id whose lookup returned null. For example, if
                        // button_edit_device_name and imageview_battery are found but
                        // imageview_ic_device is not, missingId is R.id.imageview_ic_device and
                        // the exception text carries that resource name.
                        int missingId = R.id.button_edit_device_name;
                        // Each search starts from the slot 2 view, so a matching id elsewhere in
                        // the screen does not satisfy it.
                        ImageButton button1 = (ImageButton) ViewFinder.findChildViewById(includeRoot,
                                R.id.button_edit_device_name);
                        if (button1 != null) {
                            missingId = R.id.imageview_battery;
                            ImageView view3 = (ImageView) ViewFinder.findChildViewById(includeRoot,
                                    R.id.imageview_battery);
                            if (view3 != null) {
                                missingId = R.id.imageview_ic_device;
                                ImageView view4 = (ImageView) ViewFinder.findChildViewById(includeRoot,
                                        R.id.imageview_ic_device);
                                if (view4 != null) {
                                    missingId = R.id.imageview_live_view;
                                    ImageView view5 = (ImageView) ViewFinder.findChildViewById(includeRoot,
                                            R.id.imageview_live_view);
                                    if (view5 != null) {
                                        // Some lookups only test for presence.
                                        // layout_battery_live_view, layout_device_default_setting,
                                        // layout_device_info and several others must exist, but
                                        // the found views are not kept. Removing one from the
                                        // layout still makes binding fail with the
                                        // NullPointerException below.
                                        missingId = R.id.layout_battery_live_view;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(includeRoot,
                                                R.id.layout_battery_live_view) != null) {
                                            // The slot 2 view itself is cast to ConstraintLayout
                                            // after five lookups have passed. A different class
                                            // there throws ClassCastException instead of the
                                            // missing-view exception.
                                            ConstraintLayout layout = (ConstraintLayout) includeRoot;
                                            missingId = R.id.layout_device_default_setting;
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(includeRoot,
                                                    R.id.layout_device_default_setting) != null) {
                                                missingId = R.id.layout_device_info;
                                                if ((ConstraintLayout) ViewFinder.findChildViewById(includeRoot,
                                                        R.id.layout_device_info) != null) {
                                                    missingId = R.id.layout_device_mac;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(includeRoot,
                                                            R.id.layout_device_mac) != null) {
                                                        missingId = R.id.layout_edit_device_name;
                                                        if ((LinearLayout) ViewFinder.findChildViewById(includeRoot,
                                                                R.id.layout_edit_device_name) != null) {
                                                            missingId = R.id.layout_main;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(includeRoot,
                                                                    R.id.layout_main) != null) {
                                                                missingId = R.id.layout_setting_battery;
                                                                LinearLayout layout1 = (LinearLayout) ViewFinder
                                                                        .findChildViewById(includeRoot,
                                                                                R.id.layout_setting_battery);
                                                                if (layout1 != null) {
                                                                    missingId = R.id.layout_setting_live_view;
                                                                    LinearLayout layout2 = (LinearLayout) ViewFinder
                                                                            .findChildViewById(includeRoot,
                                                                                    R.id.layout_setting_live_view);
                                                                    if (layout2 != null) {
                                                                        missingId = R.id.textView_live_view;
                                                                        if ((TextView) ViewFinder.findChildViewById(
                                                                                includeRoot,
                                                                                R.id.textView_live_view) != null) {
                                                                            missingId = R.id.textview_battery_value;
                                                                            TextView view6 = (TextView) ViewFinder
                                                                                    .findChildViewById(includeRoot,
                                                                                            R.id.textview_battery_value);
                                                                            if (view6 != null) {
                                                                                missingId = R.id.textview_device_mac;
                                                                                TextView view7 = (TextView) ViewFinder
                                                                                        .findChildViewById(includeRoot,
                                                                                                R.id.textview_device_mac);
                                                                                if (view7 != null) {
                                                                                    missingId = R.id.textview_device_name;
                                                                                    TextView view8 = (TextView) ViewFinder
                                                                                            .findChildViewById(includeRoot,
                                                                                                    R.id.textview_device_name);
                                                                                    if (view8 != null) {
                                                                                        missingId = R.id.textview_model_name;
                                                                                        TextView view9 = (TextView) ViewFinder
                                                                                                .findChildViewById(includeRoot,
                                                                                                        R.id.textview_model_name);
                                                                                        if (view9 != null) {
                                                                                            // Of the 17 ids looked up, 10 views reach
                                                                                            // SettingsDeviceInfoBinding, in the order its
                                                                                            // constructor declares. Several of them are
                                                                                            // ImageViews, LinearLayouts and TextViews of the
                                                                                            // same type, so that order is not checked by the
                                                                                            // compiler.
                                                                                            deviceInfo = new SettingsDeviceInfoBinding(
                                                                                                    button1, view3, view4, view5,
                                                                                                    layout1, layout2, view6, view7,
                                                                                                    view8, view9);
                                                                                            break findDeviceInfo;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getResourceName turns the numeric id into its full resource name for the
                        // message. For an id with no resource name it would throw
                        // Resources.NotFoundException instead.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(includeRoot.getResources().getResourceName(missingId)));
                    }
                    // A null slot 2 is accepted, and the binding is then built with a null
                    // deviceInfo. Code that reads that field must allow for it.
                    deviceInfo = null;
                }
                ConstraintLayout layout = (ConstraintLayout) views[3];
                ConstraintLayout layout1 = (ConstraintLayout) views[7];
                LinearLayout layout2 = (LinearLayout) views[1];
                ProgressBar bar = (ProgressBar) views[9];
                RecyclerView view2 = (RecyclerView) views[8];
                TextView view3 = (TextView) views[6];
                // deviceInfo goes in as an already built object rather than as a view, so any
                // failure in the checks above stops construction before a DefaultSettingsBinding
                // exists.
                DefaultSettingsBinding binding = new DefaultSettingsBinding(null, view, button, deviceInfo, layout2,
                        bar, view2);
                binding.dirtyFlags = -1L;
                // Two tags are cleared: the one on the emptyLayout field, and the root's through
                // slot 0 on the next line.
                binding.emptyLayout.setTag(null);
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSIGNUP: {
                if (!"layout/activity_signup_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_signup is invalid. Received: "));
                }
                // 26 slots for indexes 0 to 25. Eight EditTexts from slots 18, 19, 17, 20, 10, 12,
                // 11 and 13 are passed in that order. Being one type, a slip in this list would
                // bind the wrong field without any compile error.
                Object[] views = ViewDataBinding.mapBindings(view, 26, null, SignupBinding.sViewsWithIds);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[3];
                ImageButton button1 = (ImageButton) views[4];
                Button button2 = (Button) views[23];
                CheckBox box = (CheckBox) views[22];
                CheckBox box1 = (CheckBox) views[14];
                EditText text = (EditText) views[18];
                EditText text1 = (EditText) views[19];
                EditText text2 = (EditText) views[17];
                EditText text3 = (EditText) views[20];
                EditText text4 = (EditText) views[10];
                EditText text5 = (EditText) views[12];
                EditText text6 = (EditText) views[11];
                EditText text7 = (EditText) views[13];
                LinearLayout layout = (LinearLayout) views[15];
                ConstraintLayout layout1 = (ConstraintLayout) views[1];
                ConstraintLayout layout2 = (ConstraintLayout) views[24];
                LinearLayout layout3 = (LinearLayout) views[8];
                LinearLayout layout4 = (LinearLayout) views[6];
                ProgressBar bar = (ProgressBar) views[25];
                ScrollView view2 = (ScrollView) views[5];
                Spinner spinner = (Spinner) views[16];
                TextView view3 = (TextView) views[21];
                TextView view4 = (TextView) views[9];
                TextView view5 = (TextView) views[7];
                // Eighteen arguments: null, the root, then sixteen views. All of the casts above
                // still run, including those for views not passed.
                SignupBinding binding = new SignupBinding(null, view, button, button1, button2, box, box1, text,
                        text1, text2, text3, text4, text5, text6, text7, bar, spinner, view3);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSIGNUPGUIDE: {
                if (!"layout/activity_signup_guide_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_signup_guide is invalid. Received: "));
                }
                // 24 slots for indexes 0 to 23. Every slot is cast, so the layout must keep each
                // of these classes even though the constructor below takes only two views.
                Object[] views = ViewDataBinding.mapBindings(view, 24, null, GuideBinding.sViewsWithIds);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[3];
                ConstraintLayout layout = (ConstraintLayout) views[1];
                ConstraintLayout layout1 = (ConstraintLayout) views[0];
                LinearLayout layout2 = (LinearLayout) views[7];
                LinearLayout layout3 = (LinearLayout) views[13];
                LinearLayout layout4 = (LinearLayout) views[20];
                ProgressBar bar = (ProgressBar) views[23];
                ScrollView view2 = (ScrollView) views[4];
                TextView view3 = (TextView) views[18];
                TextView view4 = (TextView) views[8];
                TextView view5 = (TextView) views[9];
                TextView view6 = (TextView) views[10];
                TextView view7 = (TextView) views[11];
                TextView view8 = (TextView) views[5];
                TextView view9 = (TextView) views[14];
                TextView view10 = (TextView) views[15];
                TextView view11 = (TextView) views[16];
                TextView view12 = (TextView) views[17];
                TextView view13 = (TextView) views[21];
                TextView view14 = (TextView) views[22];
                TextView view15 = (TextView) views[6];
                TextView view16 = (TextView) views[12];
                TextView view17 = (TextView) views[19];
                // The constructor receives just the ImageButton from slot 3 and the root from slot
                // 0, after the null and the view.
                GuideBinding binding = new GuideBinding(null, view, button, layout1);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYSTART: {
                if (!"layout/activity_start_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_start is invalid. Received: "));
                }
                // 15 slots for indexes 0 to 14. Five Buttons from slots 5, 13, 12, 9 and 10 are
                // passed in that order, and the root ConstraintLayout comes from slot 0.
                Object[] views = ViewDataBinding.mapBindings(view, 15, null, StartBinding.sViewsWithIds);
                View view1 = (View) views[2];
                Button button = (Button) views[5];
                Button button1 = (Button) views[13];
                Button button2 = (Button) views[12];
                Button button3 = (Button) views[9];
                Button button4 = (Button) views[10];
                ImageView view2 = (ImageView) views[8];
                ConstraintLayout layout = (ConstraintLayout) views[1];
                LinearLayout layout1 = (LinearLayout) views[7];
                LinearLayout layout2 = (LinearLayout) views[11];
                ConstraintLayout layout3 = (ConstraintLayout) views[6];
                ConstraintLayout layout4 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[14];
                TextView view3 = (TextView) views[4];
                TextView view4 = (TextView) views[3];
                StartBinding binding = new StartBinding(null, view, button, button1, button2, button3, button4,
                        layout4, bar, view3, view4);
                binding.mDirtyFlags = -1L;
                // The tag is cleared on bottomBarLayout, the binding field for one of the views
                // mapped above.
                binding.bottomBarLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYVIEWERPROFILE: {
                if (!"layout/activity_viewer_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_viewer_profile is invalid. Received: "));
                }
                // 14 slots for indexes 0 to 13. Slot 1 must be an EditText, since its text feeds
                // the change listener assigned below.
                Object[] views = ViewDataBinding.mapBindings(view, 14, null, ChangeViewerBinding.sViewsWithIds);
                View view1 = (View) views[2];
                ImageButton button = (ImageButton) views[3];
                Button button1 = (Button) views[11];
                EditText text = (EditText) views[1];
                ConstraintLayout layout = (ConstraintLayout) views[4];
                ConstraintLayout layout1 = (ConstraintLayout) views[0];
                ProgressBar bar = (ProgressBar) views[13];
                TextView view2 = (TextView) views[5];
                TextView view3 = (TextView) views[9];
                TextView view4 = (TextView) views[12];
                TextView view5 = (TextView) views[7];
                TextView view6 = (TextView) views[8];
                TextView view7 = (TextView) views[6];
                TextView view8 = (TextView) views[10];
                ChangeViewerBinding binding = new ChangeViewerBinding(null, view, button, button1, text, layout1,
                        bar, view3, view4, view5);
                // Text changes in newProfileNameInput are written into mViewModel.profileName. The
                // lambda reads mViewModel at each change, and when it is null the change is
                // dropped, not stored.
                binding.newProfileNameInputandroidTextAttrChanged = () -> { if (binding.mViewModel != null) binding.mViewModel.profileName.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newProfileNameInput)); };
                binding.mDirtyFlags = -1L;
                binding.newProfileNameInput.setTag(null);
                binding.layoutMain.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYVIEWERSMANAGEMENT: {
                if (!"layout/activity_viewers_management_0".equals(tag)) {
                    throw new IllegalArgumentException(AppUtils
                        .appendObject(tag, "The tag for activity_viewers_management is invalid. Received: "));
                }
                // 10 slots for indexes 0 to 9, looked up through ViewersManagementBinding.viewIds.
                // The RecyclerView at slot 8 is passed to the constructor.
                Object[] views = ViewDataBinding.mapBindings(view, 10, null, ViewersManagementBinding.viewIds);
                View view1 = (View) views[1];
                ImageButton button = (ImageButton) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[3];
                ConstraintLayout layout1 = (ConstraintLayout) views[6];
                ConstraintLayout layout2 = (ConstraintLayout) views[0];
                ConstraintLayout layout3 = (ConstraintLayout) views[7];
                ProgressBar bar = (ProgressBar) views[9];
                RecyclerView view2 = (RecyclerView) views[8];
                TextView view3 = (TextView) views[5];
                TextView view4 = (TextView) views[4];
                ViewersManagementBinding binding = new ViewersManagementBinding(null, view, button, layout2, bar,
                        view2);
                binding.dirtyFlags = -1L;
                binding.viewersLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
        }
        // Reached only for a local id with no case. Every id from 1 to 50 has one, so through
        // getDataBinder this never happens, while a direct caller passing 0, a resource id or 51
        // and above gets null.
        return null;
    }

    /**
     * The data binding runtime can consult the mappers returned here for layouts this class
     * doesn't know.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new base adapters mapper is created on each call, and the list is sized for that
        // single element.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Handles the array form used for layouts with several root views. It builds no binding in any
     * branch: the only outcomes are null or the RuntimeException below.
     */
    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array returns before views[0] is read, so it cannot throw
        // ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // layoutIds.get returns 0 for a resource id it does not hold, so the > 0 test separates
        // known layouts from unknown ones. For example, a layout belonging to the base adapters
        // library gives 0 here and the method returns null without reading its tag.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Resolves the local id, requires a tag on the root, then routes by chunk. Unknown layouts
     * return null. A known layout either produces a binding or throws, on a null tag, a wrong tag,
     * a failed required-view lookup or a failed cast.
     */
    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // A resource id that is not in the table reads as 0, so localId > 0 below is false and the
        // method falls to its last line.
        int localId = DataBinderMapperImpl.layoutIds.get(layoutId);
        ViewDataBinding result = null;
        if (localId > 0) {
            // The tag is read once and handed on, so each case compares the value the root had
            // before any case clears it.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local ids 1-50 are built in createBinding, 51-73 below
            int chunk = (localId - 1) / 50;
            // Routing example: local id 45 (activity_settings) gives 44 / 50 = 0 and goes to
            // createBinding. Local id 59 (item_event_load_state) gives 58 / 50 = 1 and is handled
            // in the switch below.
            if (chunk == 0) {
                return createBinding(localId, view, tag);
            }
            if (chunk == 1) {
                // Unlike createBinding, the cases here assign result and break, and the single
                // return after the switch hands it back. A case that forgot to assign result would
                // return null even after building a binding.
                switch (localId) {
                    case LAYOUT_FRAGMENTHOME: {
                        if (!"layout/fragment_home_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for fragment_home is invalid. Received: "));
                        }
                        // 7 slots for indexes 0 to 6. Slot 1 holds the view whose children are
                        // checked next, slot 2 a RecyclerView and slot 5 a Button.
                        Object[] views = ViewDataBinding.mapBindings(view, 7, null, HomeFragmentBinding.viewIdMap);
                        Button button = (Button) views[5];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        Object includeView = views[1];
                        BindingCallback topBar;
                        // Same labeled-block pattern as the settings case. Four ids are looked up
                        // under the slot 1 view. A full match breaks out with topBar set, a null
                        // slot 1 leaves topBar null, and any failed lookup throws with the
                        // resource name held in missingId.
                        findTopBar: {
                            if (includeView != null) {
                                View includeRoot = (View) includeView;
                                int missingId = R.id.button_device_add;
                                ImageButton button1 = (ImageButton) ViewFinder.findChildViewById(includeRoot,
                                        R.id.button_device_add);
                                if (button1 != null) {
                                    missingId = R.id.button_menu;
                                    if ((ImageButton) ViewFinder.findChildViewById(includeRoot, R.id.button_menu)
                                            != null) {
                                        missingId = R.id.imageView_app_logo;
                                        if ((ImageView) ViewFinder.findChildViewById(includeRoot,
                                                R.id.imageView_app_logo) != null) {
                                            // The slot 1 view is cast to ConstraintLayout between
                                            // the third and fourth lookups. A different class
                                            // fails here with ClassCastException before view_bar
                                            // is checked.
                                            ConstraintLayout layout1 = (ConstraintLayout) includeRoot;
                                            missingId = R.id.view_bar;
                                            if (ViewFinder.findChildViewById(includeRoot, R.id.view_bar) != null) {
                                                // BindingCallback receives the number 20 and the
                                                // button found for button_device_add. The other
                                                // three views only have to exist.
                                                topBar = new BindingCallback(20, button1);
                                                break findTopBar;
                                            }
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(includeRoot.getResources().getResourceName(missingId)));
                            }
                            topBar = null;
                        }
                        LinearLayout layout1 = (LinearLayout) views[3];
                        ProgressBar bar = (ProgressBar) views[6];
                        RecyclerView view1 = (RecyclerView) views[2];
                        TextView view2 = (TextView) views[4];
                        // topBar may be null here when slot 1 was empty, and the binding is
                        // constructed with that null.
                        HomeFragmentBinding binding = new HomeFragmentBinding(null, view, button, layout, topBar,
                                layout1, view1);
                        binding.dirtyFlags = -1L;
                        binding.contentLayout.setTag(null);
                        // The binding is stored on the root view under the key
                        // R.id.dataBinding, apart from the plain tag cleared just
                        // above. View.setTag(int, Object) throws IllegalArgumentException unless
                        // the key is an application resource id.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        result = binding;
                        break;
                    }
                    case LAYOUT_FRAGMENTINFORMATION: {
                        if (!"layout/fragment_information_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for fragment_information is invalid. Received: "));
                        }
                        // This case passes InformationBinding.includedLayouts as well as the id
                        // table. With included layouts, mapBindings can place a binding object
                        // instead of a View in a slot, which is why slot 2 is cast to
                        // SimpleItemBaseBinding. There are 35 slots, for indexes 0 to 34.
                        Object[] views = ViewDataBinding.mapBindings(view, 35, InformationBinding.includedLayouts,
                                InformationBinding.viewIdMap);
                        View view1 = (View) views[4];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        SimpleItemBaseBinding informationInclude = (SimpleItemBaseBinding) views[2];
                        ConstraintLayout layout1 = (ConstraintLayout) views[3];
                        ConstraintLayout layout2 = (ConstraintLayout) views[15];
                        LinearLayout layout3 = (LinearLayout) views[16];
                        LinearLayout layout4 = (LinearLayout) views[30];
                        ConstraintLayout layout5 = (ConstraintLayout) views[6];
                        LinearLayout layout6 = (LinearLayout) views[32];
                        LinearLayout layout7 = (LinearLayout) views[29];
                        ConstraintLayout layout8 = (ConstraintLayout) views[23];
                        LinearLayout layout9 = (LinearLayout) views[24];
                        ConstraintLayout layout10 = (ConstraintLayout) views[19];
                        LinearLayout layout11 = (LinearLayout) views[20];
                        ConstraintLayout layout12 = (ConstraintLayout) views[28];
                        ConstraintLayout layout13 = (ConstraintLayout) views[8];
                        ConstraintLayout layout14 = (ConstraintLayout) views[14];
                        NestedScrollView view2 = (NestedScrollView) views[11];
                        ProgressBar bar = (ProgressBar) views[34];
                        ProgressBar bar1 = (ProgressBar) views[10];
                        RecyclerView view3 = (RecyclerView) views[12];
                        TextView view4 = (TextView) views[13];
                        TextView view5 = (TextView) views[18];
                        TextView view6 = (TextView) views[17];
                        TextView view7 = (TextView) views[31];
                        TextView view8 = (TextView) views[5];
                        TextView view9 = (TextView) views[33];
                        TextView view10 = (TextView) views[25];
                        TextView view11 = (TextView) views[26];
                        TextView view12 = (TextView) views[21];
                        TextView view13 = (TextView) views[22];
                        TextView view14 = (TextView) views[9];
                        TextView view15 = (TextView) views[27];
                        TextView view16 = (TextView) views[7];
                        // Of the thirty-three slots cast above, twelve values reach the
                        // constructor, including the included binding from slot 2 as its fourth
                        // argument.
                        InformationBinding binding = new InformationBinding(null, view, layout, informationInclude,
                                layout4, layout6, view2, bar, bar1, view3, view5, view11, view13, view14);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // appBarLayout is read back from the new binding and, when present, passed
                        // to setContainedBinding, which in androidx records this binding as the
                        // container of the included one. A null field skips the link.
                        ViewDataBinding included = binding.appBarLayout;
                        if (included != null) {
                            binding.setContainedBinding(included);
                        }
                        ((FrameLayout) views[1]).setTag(null);
                        // Here the root is attached with setRootTag rather than
                        // view.setTag(R.id.dataBinding, ...), and before invalidateAll, the same
                        // order createBinding uses.
                        result = binding;
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_FRAGMENTSHOP: {
                        if (!"layout/fragment_shop_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for fragment_shop is invalid. Received: "));
                        }
                        // 7 slots for indexes 0 to 6. The WebView in slot 4 and the RecyclerView
                        // in slot 3 are both passed to the constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 7, null, ShopBinding.sViewsWithIds);
                        RecyclerView view1 = (RecyclerView) views[3];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        ConstraintLayout layout1 = (ConstraintLayout) views[2];
                        ConstraintLayout layout2 = (ConstraintLayout) views[1];
                        LinearLayout layout3 = (LinearLayout) views[5];
                        ProgressBar bar = (ProgressBar) views[6];
                        WebView view2 = (WebView) views[4];
                        // result is assigned right after construction, so the object stored on the
                        // root below is the same one this method returns.
                        ShopBinding binding = new ShopBinding(null, view, view1, layout, bar, view2);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // The keyed form of View.setTag keeps this entry separate from the plain
                        // tag cleared on the previous line, so clearing one does not disturb the
                        // other.
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMCHIMEBELLMOTION: {
                        if (!"layout/item_chime_bell_motion_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_chime_bell_motion is invalid. Received: "));
                        }
                        // item_chime_bell_motion is bound by ChimeSettingBinding, with 12 slots
                        // for indexes 0 to 11. Three layouts and three TextViews reach the
                        // constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 12, null, ChimeSettingBinding.sViewsWithIds);
                        ImageView view1 = (ImageView) views[7];
                        ImageView view2 = (ImageView) views[11];
                        ConstraintLayout layout = (ConstraintLayout) views[4];
                        ConstraintLayout layout1 = (ConstraintLayout) views[8];
                        ConstraintLayout layout2 = (ConstraintLayout) views[0];
                        LinearLayout layout3 = (LinearLayout) views[3];
                        ConstraintLayout layout4 = (ConstraintLayout) views[1];
                        TextView view3 = (TextView) views[6];
                        TextView view4 = (TextView) views[10];
                        TextView view5 = (TextView) views[5];
                        TextView view6 = (TextView) views[2];
                        TextView view7 = (TextView) views[9];
                        ChimeSettingBinding binding = new ChimeSettingBinding(null, view, layout, layout1, layout2,
                                view3, view4, view6);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMCHIMEMOTION: {
                        if (!"layout/item_chime_motion_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_chime_motion is invalid. Received: "));
                        }
                        // 7 slots. Only the root ConstraintLayout from slot 0 reaches the
                        // constructor, but every slot is still type-checked by its cast.
                        Object[] views = ViewDataBinding.mapBindings(view, 7, null, ItemChimeMotionBinding.sViewsWithIds);
                        ImageView view1 = (ImageView) views[6];
                        ConstraintLayout layout = (ConstraintLayout) views[4];
                        LinearLayout layout1 = (LinearLayout) views[3];
                        ConstraintLayout layout2 = (ConstraintLayout) views[1];
                        ConstraintLayout layout3 = (ConstraintLayout) views[0];
                        TextView view2 = (TextView) views[2];
                        TextView view3 = (TextView) views[5];
                        ItemChimeMotionBinding binding = new ItemChimeMotionBinding(null, view, layout3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.layoutRoot.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMCOUNTRY: {
                        if (!"layout/item_country_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_country is invalid. Received: "));
                        }
                        // Just two slots: the root at 0 and a TextView at 1, and both are passed
                        // to the constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 2, null, CountryBindingImpl.viewIds);
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        TextView view1 = (TextView) views[1];
                        CountryBindingImpl binding = new CountryBindingImpl(null, view, layout, view1);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMCOUNTRYCODE: {
                        if (!"layout/item_country_code_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_country_code is invalid. Received: "));
                        }
                        // Same two-slot shape as item_country, but this constructor takes only the
                        // root. The TextView in slot 1 is cast, which checks its class, but is not
                        // passed.
                        Object[] views = ViewDataBinding.mapBindings(view, 2, null, CountryCodeBinding.sViewsWithIds);
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        TextView view1 = (TextView) views[1];
                        CountryCodeBinding binding = new CountryCodeBinding(null, view, layout);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.layoutRoot.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMEVENT: {
                        if (!"layout/item_event_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_event is invalid. Received: "));
                        }
                        // 14 slots for indexes 0 to 13. Three ImageViews from slots 4, 12 and 13
                        // go in that order, followed by layouts and three TextViews from slots 6,
                        // 8 and 7.
                        Object[] views = ViewDataBinding.mapBindings(view, 14, null, EventItemBinding.VIEW_IDS);
                        ImageButton button = (ImageButton) views[10];
                        LinearLayout layout = (LinearLayout) views[5];
                        ImageView view1 = (ImageView) views[4];
                        ImageView view2 = (ImageView) views[12];
                        ImageView view3 = (ImageView) views[13];
                        LinearLayout layout1 = (LinearLayout) views[0];
                        ConstraintLayout layout2 = (ConstraintLayout) views[1];
                        LinearLayout layout3 = (LinearLayout) views[3];
                        LinearLayout layout4 = (LinearLayout) views[9];
                        ConstraintLayout layout5 = (ConstraintLayout) views[2];
                        ConstraintLayout layout6 = (ConstraintLayout) views[11];
                        TextView view4 = (TextView) views[6];
                        TextView view5 = (TextView) views[8];
                        TextView view6 = (TextView) views[7];
                        EventItemBinding binding = new EventItemBinding(null, view, button, view1, view2, view3,
                                layout1, layout4, layout6, view4, view5, view6);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMEVENTLOADSTATE: {
                        if (!"layout/item_event_load_state_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_event_load_state is invalid. Received: "));
                        }
                        // Like item_reg_banner_item and layout_my_progress, this case clears slot
                        // 0 directly and calls q(view) instead of storing the binding under
                        // R.id.dataBinding. The count 4 is one above the highest
                        // index, 3.
                        Object[] views = ViewDataBinding.mapBindings(view, 4, null, ErrorBinding.sViewsWithIds);
                        Button button = (Button) views[2];
                        ProgressBar bar = (ProgressBar) views[3];
                        TextView view1 = (TextView) views[1];
                        // The constructor takes the Button, ProgressBar and TextView from slots 2,
                        // 3 and 1 after the null and the root.
                        ErrorBinding binding = new ErrorBinding(null, view, button, bar, view1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGAPINFO: {
                        if (!"layout/item_reg_ap_info_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_ap_info is invalid. Received: "));
                        }
                        // 5 slots. The constructor takes the root from slot 0 and the TextView
                        // from slot 3.
                        Object[] views = ViewDataBinding.mapBindings(view, 5, null, ApInfoBinding.sViewsWithIds);
                        ConstraintLayout layout = (ConstraintLayout) views[1];
                        ImageView view1 = (ImageView) views[2];
                        ImageView view2 = (ImageView) views[4];
                        ConstraintLayout layout1 = (ConstraintLayout) views[0];
                        TextView view3 = (TextView) views[3];
                        ApInfoBinding binding = new ApInfoBinding(null, view, layout1, view3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGBANNER: {
                        if (!"layout/item_reg_banner_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_banner is invalid. Received: "));
                        }
                        // The RecyclerView in slot 1 is cast, which checks its class, but only the
                        // root reaches the constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 2, null, BannerListBinding.sViewsWithIds);
                        RecyclerView view1 = (RecyclerView) views[1];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        BannerListBinding binding = new BannerListBinding(null, view, layout);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.layoutRoot.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGBANNERITEM: {
                        if (!"layout/item_reg_banner_item_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_banner_item is invalid. Received: "));
                        }
                        // Two slots. The constructor takes the ImageView from slot 1, and slot 0,
                        // the root, is handled only by the tag clearing below.
                        Object[] views = ViewDataBinding.mapBindings(view, 2, null, BannerBinding.sViewsWithIds);
                        ImageView view1 = (ImageView) views[1];
                        BannerBinding binding = new BannerBinding(null, view, view1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGCHIME: {
                        if (!"layout/item_reg_chime_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_chime is invalid. Received: "));
                        }
                        // 17 slots for indexes 0 to 16. The ConstraintLayout Group at slot 16 is
                        // passed along with the views, and a slot 16 of any other class fails the
                        // cast.
                        Object[] views = ViewDataBinding.mapBindings(view, 17, null, ChimeDeviceItemBinding.viewIds);
                        ImageButton button = (ImageButton) views[11];
                        ImageView view1 = (ImageView) views[8];
                        ImageView view2 = (ImageView) views[3];
                        ImageView view3 = (ImageView) views[14];
                        ImageView view4 = (ImageView) views[10];
                        ImageView view5 = (ImageView) views[9];
                        LinearLayout layout = (LinearLayout) views[13];
                        ConstraintLayout layout1 = (ConstraintLayout) views[0];
                        LinearLayout layout2 = (LinearLayout) views[4];
                        Group group = (Group) views[16];
                        LinearLayout layout3 = (LinearLayout) views[2];
                        ConstraintLayout layout4 = (ConstraintLayout) views[1];
                        ConstraintLayout layout5 = (ConstraintLayout) views[12];
                        TextView view6 = (TextView) views[6];
                        TextView view7 = (TextView) views[5];
                        TextView view8 = (TextView) views[15];
                        View view9 = (View) views[7];
                        ChimeDeviceItemBinding binding = new ChimeDeviceItemBinding(null, view, button, view2, view4,
                                view5, layout, layout1, group, view6, view7, view9);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.layoutMain.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGDOORCAM: {
                        if (!"layout/item_reg_doorcam_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_doorcam is invalid. Received: "));
                        }
                        // item_reg_doorcam and item_reg_remobell read the same 23 slot positions
                        // with the same view classes, yet pass their ImageViews in different
                        // orders: slots 8, 3, 10, 9 here, and 3, 8, 10, 9 for item_reg_remobell.
                        // Copying one case's argument list into the other would swap two image
                        // views without a compile error.
                        Object[] views = ViewDataBinding.mapBindings(view, 23, null, DoorcamDeviceItemBinding.viewIds);
                        ImageButton button = (ImageButton) views[11];
                        ImageView view1 = (ImageView) views[8];
                        ImageView view2 = (ImageView) views[14];
                        ImageView view3 = (ImageView) views[3];
                        ImageView view4 = (ImageView) views[17];
                        ImageView view5 = (ImageView) views[20];
                        ImageView view6 = (ImageView) views[10];
                        ImageView view7 = (ImageView) views[9];
                        LinearLayout layout = (LinearLayout) views[13];
                        LinearLayout layout1 = (LinearLayout) views[16];
                        LinearLayout layout2 = (LinearLayout) views[19];
                        ConstraintLayout layout3 = (ConstraintLayout) views[0];
                        LinearLayout layout4 = (LinearLayout) views[4];
                        Group group = (Group) views[22];
                        LinearLayout layout5 = (LinearLayout) views[2];
                        ConstraintLayout layout6 = (ConstraintLayout) views[1];
                        ConstraintLayout layout7 = (ConstraintLayout) views[12];
                        TextView view8 = (TextView) views[6];
                        TextView view9 = (TextView) views[5];
                        TextView view10 = (TextView) views[15];
                        TextView view11 = (TextView) views[18];
                        TextView view12 = (TextView) views[21];
                        View view13 = (View) views[7];
                        DoorcamDeviceItemBinding binding = new DoorcamDeviceItemBinding(null, view, button, view1,
                                view3, view6, view7, layout, layout1, layout2, layout3, group, view8, view9, view13);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.layoutMain.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGMODELS: {
                        if (!"layout/item_reg_models_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_models is invalid. Received: "));
                        }
                        // 8 slots for indexes 0 to 7. The constructor receives the ImageView from
                        // slot 4, the two layouts from slots 0 and 1 and the TextView from slot 5.
                        Object[] views = ViewDataBinding.mapBindings(view, 8, null, DeviceModelBinding.viewIdMap);
                        ImageView view1 = (ImageView) views[4];
                        LinearLayout layout = (LinearLayout) views[0];
                        ConstraintLayout layout1 = (ConstraintLayout) views[1];
                        LinearLayout layout2 = (LinearLayout) views[3];
                        ConstraintLayout layout3 = (ConstraintLayout) views[2];
                        TextView view2 = (TextView) views[6];
                        TextView view3 = (TextView) views[7];
                        TextView view4 = (TextView) views[5];
                        DeviceModelBinding binding = new DeviceModelBinding(null, view, view1, layout, layout1, view4);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.infoLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGNODEVICE: {
                        if (!"layout/item_reg_no_device_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_no_device is invalid. Received: "));
                        }
                        // Three slots. Only the root reaches the constructor, while the Button in
                        // slot 2 and the TextView in slot 1 are only type-checked.
                        Object[] views = ViewDataBinding.mapBindings(view, 3, null, RegisterDeviceBinding.viewIdMap);
                        Button button = (Button) views[2];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        TextView view1 = (TextView) views[1];
                        RegisterDeviceBinding binding = new RegisterDeviceBinding(null, view, layout);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.layoutRoot.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGREMOBELL: {
                        if (!"layout/item_reg_remobell_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_reg_remobell is invalid. Received: "));
                        }
                        // Mirror of the item_reg_doorcam case with DeviceItemBinding. The
                        // ImageViews passed here are from slots 3, 8, 10 and 9, in that order.
                        Object[] views = ViewDataBinding.mapBindings(view, 23, null, DeviceItemBinding.sViewsWithIds);
                        ImageButton button = (ImageButton) views[11];
                        ImageView view1 = (ImageView) views[14];
                        ImageView view2 = (ImageView) views[3];
                        ImageView view3 = (ImageView) views[17];
                        ImageView view4 = (ImageView) views[8];
                        ImageView view5 = (ImageView) views[20];
                        ImageView view6 = (ImageView) views[10];
                        ImageView view7 = (ImageView) views[9];
                        LinearLayout layout = (LinearLayout) views[13];
                        LinearLayout layout1 = (LinearLayout) views[16];
                        LinearLayout layout2 = (LinearLayout) views[19];
                        ConstraintLayout layout3 = (ConstraintLayout) views[0];
                        LinearLayout layout4 = (LinearLayout) views[4];
                        Group group = (Group) views[22];
                        LinearLayout layout5 = (LinearLayout) views[2];
                        ConstraintLayout layout6 = (ConstraintLayout) views[1];
                        ConstraintLayout layout7 = (ConstraintLayout) views[12];
                        TextView view8 = (TextView) views[6];
                        TextView view9 = (TextView) views[5];
                        TextView view10 = (TextView) views[15];
                        TextView view11 = (TextView) views[18];
                        TextView view12 = (TextView) views[21];
                        View view13 = (View) views[7];
                        DeviceItemBinding binding = new DeviceItemBinding(null, view, button, view2, view4, view6,
                                view7, layout, layout1, layout2, layout3, group, view8, view9, view13);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREGISTEREDDEVICE: {
                        if (!"layout/item_registered_device_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_registered_device is invalid. Received: "));
                        }
                        // 5 slots for indexes 0 to 4. The ImageView from slot 3, the root from
                        // slot 0 and the TextView from slot 4 reach the constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 5, null, ItemRegisteredDeviceBinding.sViewsWithIds);
                        ImageView view1 = (ImageView) views[3];
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        ConstraintLayout layout1 = (ConstraintLayout) views[1];
                        LinearLayout layout2 = (LinearLayout) views[2];
                        TextView view2 = (TextView) views[4];
                        ItemRegisteredDeviceBinding binding = new ItemRegisteredDeviceBinding(null, view, view1, layout, view2);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        // Here result is set after invalidateAll rather than right after
                        // construction. The returned value is the same either way, since result is
                        // assigned before the break.
                        result = binding;
                        break;
                    }
                    case LAYOUT_ITEMSETTINGS: {
                        if (!"layout/item_settings_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_settings is invalid. Received: "));
                        }
                        // 6 slots. Two ConstraintLayouts from slots 1 and 0 are passed in that
                        // order, and since they share a type only that order decides their fields.
                        Object[] views = ViewDataBinding.mapBindings(view, 6, null, SettingItemBinding.sViewsWithIds);
                        ImageView view1 = (ImageView) views[5];
                        ImageView view2 = (ImageView) views[2];
                        ConstraintLayout layout = (ConstraintLayout) views[1];
                        ConstraintLayout layout1 = (ConstraintLayout) views[0];
                        TextView view3 = (TextView) views[3];
                        TextView view4 = (TextView) views[4];
                        SettingItemBinding binding = new SettingItemBinding(null, view, view2, layout, layout1, view3,
                                view4);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTIMEZONE: {
                        if (!"layout/item_timezone_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for item_timezone is invalid. Received: "));
                        }
                        // item_timezone uses TimezoneBindingImpl, activity_reg_select_timezone
                        // uses SelectTimezoneBinding and activity_edit_timezone uses
                        // EditTimezoneBindingImpl. Three classes serve layouts with similar names.
                        Object[] views = ViewDataBinding.mapBindings(view, 2, null, TimezoneBindingImpl.viewIds);
                        ConstraintLayout layout = (ConstraintLayout) views[0];
                        TextView view1 = (TextView) views[1];
                        TimezoneBindingImpl binding = new TimezoneBindingImpl(null, view, layout, view1);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.layoutRoot.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_LAYOUTMYCUSTOMDIALOG: {
                        if (!"layout/layout_my_custom_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for layout_my_custom_dialog is invalid. Received: "));
                        }
                        // layout_my_custom_dialog is bound by TutorialPagerBinding. It has ten
                        // slots, with a ViewPager2 at 1 and a TabLayout at 3, and both are passed
                        // to the constructor.
                        Object[] views = ViewDataBinding.mapBindings(view, 10, null, TutorialPagerBinding.sViewsWithIds);
                        Button button = (Button) views[7];
                        Button button1 = (Button) views[8];
                        CheckBox box = (CheckBox) views[4];
                        TabLayout layout = (TabLayout) views[3];
                        ConstraintLayout layout1 = (ConstraintLayout) views[6];
                        LinearLayout layout2 = (LinearLayout) views[0];
                        View view1 = (View) views[2];
                        View view2 = (View) views[5];
                        View view3 = (View) views[9];
                        ViewPager2 pager = (ViewPager2) views[1];
                        TutorialPagerBinding binding = new TutorialPagerBinding(null, view, button, button1, box,
                                layout, layout2, view3, pager);
                        binding.mDirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        result = binding;
                        break;
                    }
                    case LAYOUT_LAYOUTMYDIALOG: {
                        if (!"layout/layout_my_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for layout_my_dialog is invalid. Received: "));
                        }
                        // 15 slots for indexes 0 to 14. The WebView at slot 8 and the EditText at
                        // slot 4 both reach the constructor, among twelve views in all.
                        Object[] views = ViewDataBinding.mapBindings(view, 15, null, LayoutMyDialogBinding.VIEW_IDS);
                        Button button = (Button) views[12];
                        Button button1 = (Button) views[13];
                        CheckBox box = (CheckBox) views[9];
                        EditText text = (EditText) views[4];
                        ConstraintLayout layout = (ConstraintLayout) views[11];
                        ConstraintLayout layout1 = (ConstraintLayout) views[5];
                        ConstraintLayout layout2 = (ConstraintLayout) views[3];
                        ConstraintLayout layout3 = (ConstraintLayout) views[1];
                        LinearLayout layout4 = (LinearLayout) views[0];
                        LinearLayout layout5 = (LinearLayout) views[7];
                        TextView view1 = (TextView) views[6];
                        TextView view2 = (TextView) views[2];
                        View view3 = (View) views[10];
                        View view4 = (View) views[14];
                        WebView view5 = (WebView) views[8];
                        LayoutMyDialogBinding binding = new LayoutMyDialogBinding(null, view, button, button1, box,
                                text, layout1, layout2, layout4, layout5, view1, view2, view4, view5);
                        result = binding;
                        binding.dirtyFlags = -1L;
                        binding.buttonLayout.setTag(null);
                        view.setTag(R.id.dataBinding, result);
                        binding.invalidateAll();
                        break;
                    }
                    case LAYOUT_LAYOUTMYPROGRESS: {
                        if (!"layout/layout_my_progress_0".equals(tag)) {
                            throw new IllegalArgumentException(AppUtils
                                .appendObject(tag, "The tag for layout_my_progress is invalid. Received: "));
                        }
                        // CardItemBinding is built from 0, the root and null instead of from the
                        // mapped views. The five casts therefore only check the tree's view
                        // classes, and slot 0 still has its tag cleared below.
                        Object[] views = ViewDataBinding.mapBindings(view, 5, null, CardItemBinding.sViewsWithIds);
                        CardView view1 = (CardView) views[1];
                        ConstraintLayout layout = (ConstraintLayout) views[2];
                        ProgressBar bar = (ProgressBar) views[3];
                        TextView view2 = (TextView) views[4];
                        CardItemBinding binding = new CardItemBinding(0, view, null);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    // No id from 51 to 73 reaches default while each has its own case. It leaves
                    // result null.
                    default:
                        break;
                }
                // Returns whatever the matched case built, or null from default.
                return result;
            }
        }
        // Reached for localId 0, meaning the resource id is not in layoutIds, and for any chunk
        // above 1. No current id produces a chunk above 1, since (73 - 1) / 50 = 1.
        return null;
    }
}
