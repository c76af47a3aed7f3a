/*
 * Wraps one ChimeSoundItemBinding as a RecyclerView row for SettingChimeSoundAdapter.
 * ChimeSoundClick later reads this holder's adapter position when the row is tapped.
 */
package app.ui.chime;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.SettingChimeSoundAdapter;

import app.databinding.ChimeSoundItemBinding;

public final class ChimeSoundViewHolder extends RecyclerView.ViewHolder
{
    public final SettingChimeSoundAdapter adapter;
    public final ChimeSoundItemBinding binding;

    public ChimeSoundViewHolder(final SettingChimeSoundAdapter adapter, final ChimeSoundItemBinding chimeSoundItemBinding) {
        // The binding's rootView is cast to ConstraintLayout before it becomes the item view.
        super((ConstraintLayout)chimeSoundItemBinding.rootView);
        this.adapter = adapter;
        this.binding = chimeSoundItemBinding;
    }
}
