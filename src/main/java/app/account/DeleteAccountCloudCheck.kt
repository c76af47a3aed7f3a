/*
 * Chooses the next step of account deletion from a device list. If activity.checkPaidCloud reports
 * a paid cloud plan, a dialog with UnitLambda.SUBSCRIBED_DEVICE is shown and nothing is deleted
 * here; otherwise deletion starts at once.
 */
package app.account

import app.build.DebugFlags
import LogUtil.DebugLog
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity

suspend fun deleteAccountCloudCheck(
    activity: DeleteAccountActivity,
    deviceList: ArrayList<*>
) {
    // The cast is unchecked for element types, so a list holding other items fails only when
    // checkPaidCloud reads them.
    val isPaid: Boolean = activity.checkPaidCloud(deviceList as ArrayList<com.torlavio.remobell.model.HomeListInfo>)
    if (isPaid) {
        // 구독이 있으면
        if (DebugFlags.isDevelopment) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "[ ### checkPaidCloud is true ###]")
        }
        val message: String = activity.getString(R.string.delete_account_is_subscribe_device_msg)
        activity.showDialog(message, UnitLambda.SUBSCRIBED_DEVICE)
    } else {
        // 구독이 없거나 요금제가 없으면 삭제
        if (DebugFlags.isDevelopment) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "[ ### checkPaidCloud is false ###]")
        }
        activity.startDeleteAccount()
    }
}
