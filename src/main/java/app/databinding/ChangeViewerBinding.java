/*
 * Binds the change-viewer screen's new-name input to AccountViewModel.profileName. executeBindings
 * reads the view model, registers its profileName LiveData under local field 0 and writes the
 * value into the EditText. When that LiveData reports a change, onFieldChange sets bit 0x1 and the
 * next pass writes the new text. A full invalidation (bit 0x8) also attaches the inverse-binding
 * text watcher, and flags are read and cleared together under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.torlavio.remobell.R;

import androidx.databinding.InverseBindingListener;
import app.viewmodel.AccountViewModel;

public final class ChangeViewerBinding extends ChangeViewerBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public InverseBindingListener newProfileNameInputandroidTextAttrChanged;

    static {
        // Slot numbering starts at 2; this class receives its views as constructor arguments, so
        // its own constructor never reads this map.
        sViewsWithIds.put(R.id.app_bar_layout_change_viewer, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.layout_main, 4);
        sViewsWithIds.put(R.id.textview_change_viewer, 5);
        sViewsWithIds.put(R.id.textview_title_mem_email, 6);
        sViewsWithIds.put(R.id.textview_mem_email, 7);
        sViewsWithIds.put(R.id.textview_title_current_profile_name, 8);
        sViewsWithIds.put(R.id.textview_current_profile_name, 9);
        sViewsWithIds.put(R.id.textview_title_new_profile_name, 10);
        sViewsWithIds.put(R.id.button_change, 11);
        sViewsWithIds.put(R.id.textview_delete_account, 12);
        sViewsWithIds.put(R.id.progress_bar_viewer_profile, 13);
    }

    public ChangeViewerBinding(Object bindingComponent, View root, ImageButton buttonBack, Button buttonChange,
            EditText newProfileNameInput, ConstraintLayout layoutMain, ProgressBar progressBar,
            TextView memEmailView, TextView currentProfileNameView, TextView deleteAccountView) {
        super(bindingComponent, root, buttonBack, buttonChange, newProfileNameInput, layoutMain, progressBar,
                memEmailView, currentProfileNameView, deleteAccountView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidation bit; it falls inside both masks checked in
            // executeBindings, so the text is reloaded and the watcher attached.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the profileName LiveData registered in executeBindings, which
                // is why the variable is cast to MutableLiveData.
                return onChangeViewModelProfileName((MutableLiveData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileName(MutableLiveData ViewModelProfileName, int fieldId) {
        // field id 0 stands for a change of the whole observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying then zeroing under the lock means flags set by another thread after this
            // point trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AccountViewModel viewModel = mViewModel;
        // viewModel.profileName.getValue()
        java.lang.String viewModelProfileNameGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8, so a profileName change or a full invalidation both re-read the
        // value; for example, dirtyFlags 0x1 gives 0x1 & 0xd = 0x1, so the text is refreshed,
        // while 0x1 & 0x8 = 0 leaves the watcher alone.
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModel.profileName
            MutableLiveData viewModelProfileName1 = null;
            if (viewModel != null) {
                viewModelProfileName1 = viewModel.profileName;
            }
            // Called even with null, so local field 0 is switched to the current LiveData, or to
            // nothing, and later value changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelProfileName1);

            if (viewModelProfileName1 != null) {
                // A null view model or LiveData leaves the value null, and that null is then
                // written to the input as is.
                viewModelProfileNameGetValue = (java.lang.String) viewModelProfileName1.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.newProfileNameInput, viewModelProfileNameGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on a full invalidation, not on each name change, so a profileName update alone
            // does not reinstall the watcher.
            TextViewBindingAdapter.setTextWatcher(this.newProfileNameInput, null, null, null, newProfileNameInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
