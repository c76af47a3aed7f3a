/*
 * Binds the settings-detail screen, whose body holds six included setting layouts. The public
 * constructor has mapBindings collect views into a 15-slot array. Each include slot then goes
 * through a bind helper that confirms the include contains every required child and wraps it in a
 * LayoutSelector. Those selectors, the back button, slot 1, the progress bar and the title go to
 * MainBindingBase. A missing child stops construction with a NullPointerException that names its
 * resource ID, while a missing include simply passes null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

import app.build.ViewFinder;

public final class SettingDetailBinding extends MainBindingBase {

    /**
     * Slots 2 to 7 are the six includes, and slots 8 to 14 are the app bar, title, scroll view and
     * progress bar; slots 0 and 1 have no ID entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_setting_video_quality, 2);
        sViewsWithIds.put(R.id.include_setting_night_mode, 3);
        sViewsWithIds.put(R.id.include_setting_speaker_volume, 4);
        sViewsWithIds.put(R.id.include_setting_connection_mode, 5);
        sViewsWithIds.put(R.id.include_setting_in_home_chime_type, 6);
        sViewsWithIds.put(R.id.include_setting_debug_hidden_func, 7);
        sViewsWithIds.put(R.id.layout_app_bar_settings_radio_button, 8);
        sViewsWithIds.put(R.id.app_bar_activity_settings, 9);
        sViewsWithIds.put(R.id.button_arrow_back, 10);
        sViewsWithIds.put(R.id.textView_setting_detail_title, 11);
        sViewsWithIds.put(R.id.empty_space, 12);
        sViewsWithIds.put(R.id.scrollview_setting_radio_button, 13);
        sViewsWithIds.put(R.id.progress_bar_setting_detail, 14);
    }

    /**
     * The constructor's invalidateAll replaces this -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public SettingDetailBinding(final View root) {
        // The 15 is one more than the highest slot, 14.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 15, null, sViewsWithIds));
    }
    private SettingDetailBinding(final View root, final Object[] bindings) {
        // Arguments follow MainBindingBase's parameter order, not slot order: connection mode (5),
        // debug (7), chime type (6), night mode (3), speaker volume (4), video quality (2). Every
        // helper runs before the base constructor, so a missing child view throws before any field
        // is set.
        super(null, root, (ImageButton)bindings[10],
              bindConnectionMode(bindings[5]),
              bindDebugSetting(bindings[7]),
              bindHomeChimeType(bindings[6]),
              bindNightMode(bindings[3]),
              bindSpeakerVolume(bindings[4]),
              bindVideoQuality(bindings[2]),
              (ConstraintLayout)bindings[1],
              (ProgressBar)bindings[14],
              (TextView)bindings[11]);
        // rootLayout is an inherited field read right after the base constructor returns; if it
        // were null, this call would throw a NullPointerException.
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2 and requests a rebind.
        invalidateAll();
    }

    /**
     * Checks the connection-mode include for two radio buttons, a radio group, a setting layout
     * and a title, in a fixed order. Before each lookup it moves id to that child, so on failure
     * id still holds the first child not found. Only the root, cast to ConstraintLayout, and the
     * RadioGroup are passed on, with 0 as the last LayoutSelector argument. The other lookups only
     * prove that those children exist. Returns null when the include itself is absent.
     */
    private static LayoutSelector bindConnectionMode(final Object node) {
        if (node != null) {
            View root = (View) node;
            int id = R.id.connection_mode_quality_priority;
            RadioButton sub0 = ViewFinder.findChildViewById(root, R.id.connection_mode_quality_priority);
            if (sub0 != null) {
                id = R.id.connection_mode_speed_priority;
                RadioButton sub1 = ViewFinder.findChildViewById(root, R.id.connection_mode_speed_priority);
                if (sub1 != null) {
                    id = R.id.group_connection_mode;
                    RadioGroup sub2 = ViewFinder.findChildViewById(root, R.id.group_connection_mode);
                    if (sub2 != null) {
                        id = R.id.setting_connection_mode;
                        ConstraintLayout sub3 = ViewFinder.findChildViewById(root, R.id.setting_connection_mode);
                        if (sub3 != null) {
                            id = R.id.textview_connection_mode;
                            TextView sub4 = ViewFinder.findChildViewById(root, R.id.textview_connection_mode);
                            if (sub4 != null) return new LayoutSelector((ConstraintLayout)root, sub2, 0);
                        }
                    }
                }
            }
            // Example: if the quality-priority button exists but the speed-priority button does
            // not, id is still connection_mode_speed_priority, and getResourceName turns it into a
            // "package:id/connection_mode_speed_priority" name for the message.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return null;
    }
    /**
     * Checks twelve children of the chime-type include, from the digital radio button down to the
     * remo-chime text view, each nested inside the previous check. It passes the root, the three
     * radio buttons, the group and 4 to LayoutSelector. A new required child needs another nested
     * check and an id update before its lookup.
     */
    private static LayoutSelector bindHomeChimeType(final Object node) {
        if (node != null) {
            View root = (View) node;
            int id = R.id.chime_type_digital;
            RadioButton sub0 = ViewFinder.findChildViewById(root, R.id.chime_type_digital);
            if (sub0 != null) {
                id = R.id.chime_type_mechanical;
                RadioButton sub1 = ViewFinder.findChildViewById(root, R.id.chime_type_mechanical);
                if (sub1 != null) {
                    id = R.id.chime_type_none;
                    RadioButton sub2 = ViewFinder.findChildViewById(root, R.id.chime_type_none);
                    if (sub2 != null) {
                        id = R.id.group_home_chime_type;
                        RadioGroup sub3 = ViewFinder.findChildViewById(root, R.id.group_home_chime_type);
                        if (sub3 != null) {
                            id = R.id.layout_chime_type;
                            LinearLayout sub4 = ViewFinder.findChildViewById(root, R.id.layout_chime_type);
                            if (sub4 != null) {
                                id = R.id.layout_chime_type_description;
                                LinearLayout sub5 = ViewFinder.findChildViewById(root, R.id.layout_chime_type_description);
                                if (sub5 != null) {
                                    id = R.id.layout_setting_in_home_chime_type;
                                    ConstraintLayout sub6 = ViewFinder.findChildViewById(root, R.id.layout_setting_in_home_chime_type);
                                    if (sub6 != null) {
                                        id = R.id.textview_chime_type_digital_message;
                                        TextView sub7 = ViewFinder.findChildViewById(root, R.id.textview_chime_type_digital_message);
                                        if (sub7 != null) {
                                            id = R.id.textview_chime_type_mechanical_message;
                                            TextView sub8 = ViewFinder.findChildViewById(root, R.id.textview_chime_type_mechanical_message);
                                            if (sub8 != null) {
                                                id = R.id.textview_chime_type_message;
                                                TextView sub9 = ViewFinder.findChildViewById(root, R.id.textview_chime_type_message);
                                                if (sub9 != null) {
                                                    id = R.id.textview_chime_type_none_message;
                                                    TextView sub10 = ViewFinder.findChildViewById(root, R.id.textview_chime_type_none_message);
                                                    if (sub10 != null) {
                                                        id = R.id.textview_chime_type_remo_chime;
                                                        TextView sub11 = ViewFinder.findChildViewById(root, R.id.textview_chime_type_remo_chime);
                                                        if (sub11 != null) return new LayoutSelector( (ConstraintLayout)root, sub0, sub1, sub2, sub3, 4);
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
            // The message names the first of the twelve IDs that was not found; IDs after it are
            // never looked up.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return null;
    }
    /**
     * Follows the same pattern for night mode: checks the group, the auto, off and on buttons, the
     * setting layout and the title, then passes the root and the group with 1.
     */
    private static LayoutSelector bindNightMode(final Object node) {
        if (node != null) {
            View root = (View) node;
            int id = R.id.group_night_mode;
            RadioGroup sub0 = ViewFinder.findChildViewById(root, R.id.group_night_mode);
            if (sub0 != null) {
                id = R.id.night_mode_auto;
                RadioButton sub1 = ViewFinder.findChildViewById(root, R.id.night_mode_auto);
                if (sub1 != null) {
                    id = R.id.night_mode_off;
                    RadioButton sub2 = ViewFinder.findChildViewById(root, R.id.night_mode_off);
                    if (sub2 != null) {
                        id = R.id.night_mode_on;
                        RadioButton sub3 = ViewFinder.findChildViewById(root, R.id.night_mode_on);
                        if (sub3 != null) {
                            id = R.id.setting_night_mode;
                            ConstraintLayout sub4 = ViewFinder.findChildViewById(root, R.id.setting_night_mode);
                            if (sub4 != null) {
                                id = R.id.textview_title_night_mode;
                                TextView sub5 = ViewFinder.findChildViewById(root, R.id.textview_title_night_mode);
                                if (sub5 != null) return new LayoutSelector((ConstraintLayout)root, sub0, 1);
                            }
                        }
                    }
                }
            }
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return null;
    }
    /**
     * Speaker volume checks the group, the setting layout, the high, low and medium buttons and
     * the title, then passes the root and the group with 3.
     */
    private static LayoutSelector bindSpeakerVolume(final Object node) {
        if (node != null) {
            View root = (View) node;
            int id = R.id.group_speaker_volume;
            RadioGroup sub0 = ViewFinder.findChildViewById(root, R.id.group_speaker_volume);
            if (sub0 != null) {
                id = R.id.setting_speaker_volume;
                ConstraintLayout sub1 = ViewFinder.findChildViewById(root, R.id.setting_speaker_volume);
                if (sub1 != null) {
                    id = R.id.speaker_volume_high;
                    RadioButton sub2 = ViewFinder.findChildViewById(root, R.id.speaker_volume_high);
                    if (sub2 != null) {
                        id = R.id.speaker_volume_low;
                        RadioButton sub3 = ViewFinder.findChildViewById(root, R.id.speaker_volume_low);
                        if (sub3 != null) {
                            id = R.id.speaker_volume_medium;
                            RadioButton sub4 = ViewFinder.findChildViewById(root, R.id.speaker_volume_medium);
                            if (sub4 != null) {
                                id = R.id.textview_title_speaker_volume;
                                TextView sub5 = ViewFinder.findChildViewById(root, R.id.textview_title_speaker_volume);
                                if (sub5 != null) return new LayoutSelector((ConstraintLayout)root, sub0, 3);
                            }
                        }
                    }
                }
            }
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return null;
    }
    /**
     * Video quality checks the group, the setting layout, the title and the average, best and low
     * buttons, then passes the root and the group with 2.
     */
    private static LayoutSelector bindVideoQuality(final Object node) {
        if (node != null) {
            View root = (View) node;
            int id = R.id.group_video_quality;
            RadioGroup sub0 = ViewFinder.findChildViewById(root, R.id.group_video_quality);
            if (sub0 != null) {
                id = R.id.setting_video_quality;
                ConstraintLayout sub1 = ViewFinder.findChildViewById(root, R.id.setting_video_quality);
                if (sub1 != null) {
                    id = R.id.textview_title_video_quality;
                    TextView sub2 = ViewFinder.findChildViewById(root, R.id.textview_title_video_quality);
                    if (sub2 != null) {
                        id = R.id.video_quality_average;
                        RadioButton sub3 = ViewFinder.findChildViewById(root, R.id.video_quality_average);
                        if (sub3 != null) {
                            id = R.id.video_quality_best;
                            RadioButton sub4 = ViewFinder.findChildViewById(root, R.id.video_quality_best);
                            if (sub4 != null) {
                                id = R.id.video_quality_low;
                                RadioButton sub5 = ViewFinder.findChildViewById(root, R.id.video_quality_low);
                                if (sub5 != null) return new LayoutSelector((ConstraintLayout)root, sub0, 2);
                            }
                        }
                    }
                }
            }
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return null;
    }
    /**
     * No child checks are made here; LayoutSelector.bind receives the view, and a null slot yields
     * null as in the other helpers.
     */
    private static LayoutSelector bindDebugSetting(final Object node) {
        return (node != null) ? LayoutSelector.bind((View) node) : null;
    }

    /**
     * Resets the flags under the lock and writes nothing to the six selectors or to any view.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Returning false means changes to observable objects never trigger a rebind.
        return false;
    }
}
