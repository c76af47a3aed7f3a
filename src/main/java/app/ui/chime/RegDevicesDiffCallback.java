/*
 * Tells RecyclerView's DiffUtil how to compare two HomeListInfo entries of the registered-devices
 * list when the list changes. areItemsTheSame matches entries by subtype and device id, so a
 * device whose other fields change still counts as the same row. areContentsTheSame then compares
 * the whole objects with equals to decide whether that row must be rebound. DiffUtil only asks
 * about contents for pairs it has already matched as the same item, and both methods log their
 * call and their result under the RegDevicesAdapter tag.
 */
package app.ui.chime;

import androidx.recyclerview.widget.DiffUtil;

import com.torlavio.remobell.model.HomeListInfo;

import app.handlers.AppUtils;

import app.build.AppLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the raw ItemCallback, so both methods receive Object and cast each argument to
 * HomeListInfo themselves.
 */
public final class RegDevicesDiffCallback extends DiffUtil.ItemCallback {

    /**
     * The callback holds no state, so this one shared instance can serve every diff.
     */
    public static final RegDevicesDiffCallback INSTANCE = new RegDevicesDiffCallback();


    @Override
    public final boolean areContentsTheSame(Object oldValue, Object newValue) {
        // The cast comes before the null check, so a value that is not a HomeListInfo fails with
        // ClassCastException. A null passes the cast and is then rejected by
        // checkNotNullParameter.
        HomeListInfo oldItem = (HomeListInfo) oldValue;
        HomeListInfo newItem = (HomeListInfo) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        
        AppLog.log("RegDevicesAdapter", "RegDevicesDiffCallBack::areContentsTheSame");
        // Starts false, so two items of different subtypes are reported as changed, and so is an
        // old item of none of the listed types. For example, an old DoorCam3 paired with a new
        // Chime leaves this false.
        boolean isItemSame = false;
        // Only the first matching instanceof branch runs, so the order of these checks decides
        // which type test applies to an object.
        if (oldItem instanceof HomeListInfo.DoorCam3) {
            if (newItem instanceof HomeListInfo.DoorCam3) {
                // The result is whatever HomeListInfo's equals returns; true lets DiffUtil skip
                // rebinding the row.
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.DoorCam2) {
            if (newItem instanceof HomeListInfo.DoorCam2) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.DoorCam) {
            if (newItem instanceof HomeListInfo.DoorCam) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.RemoBellS) {
            if (newItem instanceof HomeListInfo.RemoBellS) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.RemoBellW) {
            if (newItem instanceof HomeListInfo.RemoBellW) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.RemoBell) {
            if (newItem instanceof HomeListInfo.RemoBell) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        else if (oldItem instanceof HomeListInfo.Chime) {
            if (newItem instanceof HomeListInfo.Chime) {
                isItemSame = oldItem.equals(newItem);
            }
        }
        
        AppUtils.logBool("areContentsTheSame() : ", "RegDevicesAdapter", isItemSame);
        
        return isItemSame;
    }


    @Override
    public final boolean areItemsTheSame(Object oldValue, Object newValue) {
        HomeListInfo oldItem = (HomeListInfo) oldValue;
        HomeListInfo newItem = (HomeListInfo) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        
        AppLog.log("RegDevicesAdapter", "RegDevicesDiffCallBack::areItemsTheSame");
        boolean isItemSame = false;
        if (oldItem instanceof HomeListInfo.DoorCam3) {
            if (newItem instanceof HomeListInfo.DoorCam3) {
                // Intrinsics.areEqual is null-safe: two null device ids count as the same item,
                // while one null and one non-null id do not. Two equal ids match even when names
                // or levels differ, so DiffUtil keeps the row and goes on to ask
                // areContentsTheSame.
                isItemSame = Intrinsics.areEqual(((HomeListInfo.DoorCam3) oldItem).getDeviceInfo().getDeviceId(), 
                        ((HomeListInfo.DoorCam3) newItem).getDeviceInfo().getDeviceId());
            }
        } 
        else if (oldItem instanceof HomeListInfo.DoorCam2) {
            if (newItem instanceof HomeListInfo.DoorCam2) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.DoorCam2) oldItem).getDeviceInfo().getDeviceId(),
                        ((HomeListInfo.DoorCam2) newItem).getDeviceInfo().getDeviceId());
            }
        }
        else if (oldItem instanceof HomeListInfo.DoorCam) {
            if (newItem instanceof HomeListInfo.DoorCam) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.DoorCam) oldItem).getDeviceInfo().getDeviceId(), 
                        ((HomeListInfo.DoorCam) newItem).getDeviceInfo().getDeviceId());
            }
        }  
        else if (oldItem instanceof HomeListInfo.RemoBellS) {
            if (newItem instanceof HomeListInfo.RemoBellS) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.RemoBellS) oldItem).getDeviceInfo().getDeviceId(),
                        ((HomeListInfo.RemoBellS) newItem).getDeviceInfo().getDeviceId());
            }
        } 
        else if (oldItem instanceof HomeListInfo.RemoBellW) {
            if (newItem instanceof HomeListInfo.RemoBellW) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.RemoBellW) oldItem).getDeviceInfo().getDeviceId(), 
                        ((HomeListInfo.RemoBellW) newItem).getDeviceInfo().getDeviceId());
            }
        }
        else if (oldItem instanceof HomeListInfo.RemoBell) {
            if (newItem instanceof HomeListInfo.RemoBell) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.RemoBell) oldItem).getDeviceInfo().getDeviceId(), 
                        ((HomeListInfo.RemoBell) newItem).getDeviceInfo().getDeviceId());
            }
        }
        else if (oldItem instanceof HomeListInfo.Chime) {
            if (newItem instanceof HomeListInfo.Chime) {
                isItemSame = Intrinsics.areEqual(((HomeListInfo.Chime) oldItem).getDeviceInfo().getDeviceId(),
                        ((HomeListInfo.Chime) newItem).getDeviceInfo().getDeviceId());
            }
        }
        
        AppUtils.logBool("isItemSame() : ", "RegDevicesAdapter", isItemSame);
        
        // Returning false for what is really the same device makes DiffUtil treat it as a removal
        // plus an insertion rather than an in-place change.
        return isItemSame;
    }
    
}
