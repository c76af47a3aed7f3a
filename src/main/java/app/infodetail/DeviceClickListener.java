/*
 * Turns a tap on a device row in the information list into a call that opens that device's detail
 * screen. onItemClick checks the clicked HomeListInfo against seven device types in a fixed order.
 * For the first match, it takes the item's DeviceCommonInfo, maps its model name through
 * DeviceUtils.getModelFromDeviceName, and calls InformationFragment.startDetailActivity with the
 * fragment, the item, the device id and the mapped model. The RemoBell and Chime branches also log
 * details under the tag ::InformationFragment:: when DebugFlags.DEBUG is set.
 */
package app.infodetail;

import android.util.Log;
import android.view.View;

import app.build.DebugFlags;
import app.ui.chime.ItemClickListener;
import app.handlers.AppUtils;
import app.prefs.DeviceUtils;

import com.torlavio.remobell.model.DeviceCommonInfo;
import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.information.InformationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceClickListener implements ItemClickListener {

  public final InformationFragment fragment;

  public DeviceClickListener(InformationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View v, HomeListInfo devices) {
    // Null v or devices is rejected with an exception here, before any branch runs.
    Intrinsics.checkNotNullParameter(v, "v");
    Intrinsics.checkNotNullParameter(devices, "devices");
    // The first matching check wins, so if any of these types extend one another, the more
    // specific check must stay above the broader one. An item of any other HomeListInfo type
    // matches no branch and the click does nothing.
    boolean ison = devices instanceof HomeListInfo.DoorCam3;
    InformationFragment fragment = this.fragment;
    if (ison) {
      DeviceCommonInfo commonInfo = ((HomeListInfo.DoorCam3) devices).deviceInfo;
      // The id passed on is the raw device id, while the model is the mapped form of the stored
      // model name.
      String modelName = DeviceUtils.getModelFromDeviceName(commonInfo.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, commonInfo.getDeviceId(), modelName);
    } else if (devices instanceof HomeListInfo.DoorCam2) {
      DeviceCommonInfo info = ((HomeListInfo.DoorCam2) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(info.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, info.getDeviceId(), model);
    } else if (devices instanceof HomeListInfo.DoorCam) {
      DeviceCommonInfo infoHome = ((HomeListInfo.DoorCam) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(infoHome.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, infoHome.getDeviceId(), model);
    } else if (devices instanceof HomeListInfo.RemoBellS) {
      DeviceCommonInfo info = ((HomeListInfo.RemoBellS) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(info.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, info.getDeviceId(), model);
    } else if (devices instanceof HomeListInfo.RemoBellW) {
      DeviceCommonInfo info = ((HomeListInfo.RemoBellW) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(info.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, info.getDeviceId(), model);
    } else if (devices instanceof HomeListInfo.RemoBell) {
      DeviceCommonInfo info = ((HomeListInfo.RemoBell) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(info.getModelName());
      InformationFragment.startDetailActivity(fragment, devices, info.getDeviceId(), model);
      // The log text is the device id and the raw model name joined by a comma, for example id1,
      // M1. It is built after the detail screen has been started.
      StringBuilder sb = new StringBuilder();
      sb.append(info.getDeviceId());
      sb.append(", ");
      sb.append(info.getModelName());
      String message = sb.toString();
      Intrinsics.checkNotNullParameter(message, "message");
      if (DebugFlags.DEBUG) {
        Log.e("::InformationFragment::", message);
      }
    } else if (devices instanceof HomeListInfo.Chime) {
      // Unlike the RemoBell branch, this one builds and logs its message before starting the
      // detail screen, using AppUtils.concatThree with the raw model name.
      DeviceCommonInfo info = ((HomeListInfo.Chime) devices).deviceInfo;
      String model = DeviceUtils.getModelFromDeviceName(info.getModelName());
      String message = AppUtils.concatThree("modelName:", info.getModelName(), "message");
      if (DebugFlags.DEBUG) {
        Log.e("::InformationFragment::", message);
      }
      InformationFragment.startDetailActivity(fragment, devices, info.getDeviceId(), model);
    }
  }
}
