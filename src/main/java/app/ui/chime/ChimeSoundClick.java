/*
 * Handles a tap on one row of the chime ringtone list. It finds the tapped ringtone and the saved
 * ringtone in a fresh ChimeRingtoneList, then sets the helper activity's test button text
 * according to whether they match. Next it replaces the activity's shared MediaPlayer to play the
 * tapped sound, and finally stores the new selection in the adapter and rebinds all rows. The
 * adapter's helper, the helper's resChimeSetting and its binding must all be set before a tap, or
 * invoke throws UninitializedPropertyAccessException.
 */
package app.ui.chime;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.ChimeRingtone;
import com.torlavio.remobell.model.ChimeRingtoneList;
import com.torlavio.remobell.ui.adapter.SettingChimeSoundAdapter;
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity;

import api.model.ChimeSettingResponse;
import api.model.RingtoneItem;

import app.databinding.ChimeSoundBaseBinding;

import app.build.DebugFlags;

import util.LogBuilder;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChimeSoundClick
    extends Lambda
    implements Function1
{
    /**
     * These are captured at bind time: the adapter that holds the helper activity and the
     * selection, plus the row's position, ringtone and holder.
     */
    public final SettingChimeSoundAdapter $adapter;
    public final int $position;
    public final ChimeRingtone $ringtone;
    public final ChimeSoundViewHolder $holder;

    public ChimeSoundClick(final SettingChimeSoundAdapter $adapter, final int $position, final ChimeRingtone $ringtone, final ChimeSoundViewHolder $holder) {
        super(1);
        this.$adapter = $adapter;
        this.$position = $position;
        this.$ringtone = $ringtone;
        this.$holder = $holder;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Object)(View)o, "it");
        final SettingChimeSoundActivity helper = this.$adapter.helper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            throw null;
        }
        final int $position = this.$position;
        final ChimeRingtone ringtone = this.$ringtone;
        Intrinsics.checkNotNullParameter((Object)ringtone, "ringtone");
        final ChimeRingtoneList chimeRingtoneList = new ChimeRingtoneList();
        // The RingtoneItem found by name supplies the rawId that picks the sound played below.
        final RingtoneItem ringtone2 = chimeRingtoneList.findRingtone(ringtone.getRingtoneName());
        final ChimeSettingResponse resChimeSetting = (helper).resChimeSetting;
        if (resChimeSetting == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resChimeSetting");
            throw null;
        }
        // This is the position of the ringtone saved in the device setting, looked up in the same
        // list so it can be compared with the tapped row position.
        final int ringtonePosition = chimeRingtoneList.getRingtonePosition(resChimeSetting.getRingtone());
        final String message = "[soundAdapter.itemClick]resChimeRingtonePosition: " + ringtonePosition + ", clickPosition:" + $position;
        if (DebugFlags.enabled) {
            Log.e("::SettingChimeSoundActivity::", message);
        }
        // Example: with the saved ringtone at position 2, tapping row 2 shows the test text, while
        // tapping row 4 shows the save-changes text.
        if (ringtonePosition == $position) {
            final SettingChimeSoundActivity settingChimeSoundActivity = helper;
            final ChimeSoundBaseBinding binding = settingChimeSoundActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.testButton.setText(settingChimeSoundActivity.getResources().getString(R.string.setting_chime_sound_test));
        }
        else {
            final SettingChimeSoundActivity settingChimeSoundActivity2 = helper;
            final ChimeSoundBaseBinding binding2 = settingChimeSoundActivity2.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.testButton.setText(settingChimeSoundActivity2.getResources().getString(R.string.setting_chime_sound_save_changes));
        }
        final SettingChimeSoundActivity activity = helper;
        final int rawId = ringtone2.rawId;
        // Release any previous player, then play the selected ringtone from the raw resources.
        synchronized (activity) {
            // Locking on the activity keeps this teardown and re-creation of the shared
            // mediaPlayer field from interleaving with other code that synchronizes on the same
            // activity.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.stop();
                }
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            activity.mediaPlayer = new MediaPlayer();
            // The URI combines the app package name with the numeric raw resource id, so
            // setDataSource can open the bundled sound.
            final Uri parse = Uri.parse("android.resource://" + activity.getPackageName() + "/" + rawId);
            try {
                activity.mediaPlayer.setDataSource(activity.getApplicationContext(), parse);
                activity.mediaPlayer.prepare();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            activity.mediaPlayer.start();
        }
        LogBuilder.logPosition(this.$position, "[bind]clickPosition:", "SettingChimeSoundAdapter");
        final SettingChimeSoundAdapter adapter = this.$adapter;
        final ChimeSoundViewHolder $holder = this.$holder;
        // The holder's current adapter position is used instead of the captured $position, so the
        // stored selection follows the row if items shifted after binding.
        adapter.selectedPosition = $holder.getBindingAdapterPosition();
        LogBuilder.logPosition($holder.getLayoutPosition(), "layoutPosition: ", "SettingChimeSoundAdapter");
        final SettingChimeSoundAdapter adapter2 = this.$adapter;
        final int size = adapter2.ringtones.size();
        // A null payload over the whole list makes every row rebind against the new
        // selectedPosition; an empty list gives a zero-length range.
        adapter2.notifyItemRangeChanged(0, size, (Object)null);
        return Unit.INSTANCE;
    }
}
