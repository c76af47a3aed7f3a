package com.torlavio.liveviewdevice;

import com.torlavio.camera.CameraInfo;
import com.torlavio.remobell.R;

/** A camera of HomeActivity's live-view strip: its name and its model's picture. */
public class LiveViewDeviceItem {
    private final CameraInfo camera;

    public LiveViewDeviceItem(CameraInfo camera) {
        this.camera = camera;
    }

    public CameraInfo getCamera() {
        return camera;
    }

    /** The camera's name (cam_nm, which CameraInfo keeps in macAddress). */
    public String getTitle() {
        return camera.macAddress;
    }

    /** The model's picture, chosen by model code as HomeActivity's alarm does. */
    public int getImageResId() {
        String model = camera.productCode == null ? "" : camera.productCode;
        if (model.startsWith("RMBU")) {
            return R.drawable.device_list_remobell_image;
        } else if (model.startsWith("DCMU")) {
            return R.drawable.device_list_doorcam_image;
        } else if (model.startsWith("RMWU")) {
            return R.drawable.device_list_remobell_w_image;
        } else if (model.startsWith("RMBL")) {
            return R.drawable.device_list_remobell_s_image;
        }
        return R.drawable.device_list_doorcam_2_image;
    }
}
