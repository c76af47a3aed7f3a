/*
 * Shows a member's profile, passed in by phone and last-login date as intent extras, and for the
 * signed-in member lets it replace the avatar or change the nickname. The avatar flow runs from
 * the photo sheet (layoutSelectPhoto) to the gallery (request 1) or the camera (request 2, after a
 * CAMERA permission check). Both leave the image at the member's snapshot path, then hand it to
 * the system crop activity (request 3). A successful crop starts AvatarUploadTask, which uploads
 * the file and refreshes the thumbnail. NicknameUpdateTask validates and sends the nickname, then
 * stores it locally and renames the snapshot file to follow it.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;

public class ViewerProfileActivity extends Activity implements View.OnClickListener {
    private EditText nicknameField;
    private View progressView;
    private OpenApiResponse.Member profileUser;
    private String logTag = "ViewerProfileActivity";
    private boolean paused = false;
    /**
     * Set while the runtime CAMERA prompt is pending; during that time onPause leaves paused
     * false, and onRequestPermissionsResult clears the flag.
     */
    private boolean awaitingPermission = false;
    /**
     * Permission request code; it equals the camera picker's activity request code 2, but the two
     * arrive in different callbacks.
     */
    private int cameraRequestCode = 2;
    /**
     * Keeps message dialogs from stacking: set on show, cleared by the dismiss listener.
     */
    private boolean messageShowing = false;

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_profile);
        ViewGroup container = findViewById(android.R.id.content);
        MyFont.applyRegularFontToAll(container);
        MyFont.setViewFont(findViewById(R.id.textView6), 2);
        MyFn.init();

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.layoutSelectPhoto).setOnClickListener(this);
        findViewById(R.id.layoutSelectPhotoAlbum).setOnClickListener(this);
        findViewById(R.id.layoutSelectPhotoCamera).setOnClickListener(this);
        findViewById(R.id.btnNickName).setOnClickListener(this);

        findViewById(R.id.layoutSelectPhoto).setVisibility(View.GONE);

        // Member is an inner class, so it needs an OpenApiResponse instance to be created. Only
        // phone and lastLoginDate are filled from the extras, and getSnapshotPath and
        // getLastAccessedText are read from this partial member.
        profileUser = new OpenApiResponse().new Member();
        profileUser.phone = getIntent().getStringExtra("userPhone");
        profileUser.lastLoginDate = getIntent().getStringExtra("loginDate");

        TextView dateTextView = findViewById(R.id.tv_date);
        TextView idTextView = findViewById(R.id.tv_id);
        nicknameField = findViewById(R.id.et_nickname);
        EditText idField = findViewById(R.id.et_id);
        // The id and nickname fields show the signed-in member regardless of which profileUser is
        // displayed.
        String memberId = OpenApi.getMemberId();

        dateTextView.setText(profileUser.getLastAccessedText(this));
        idTextView.setText(memberId);
        nicknameField.setText(MyFn.getNickname(memberId));
        idField.setText(memberId);

        // The id is shown read-only; only the nickname can be edited.
        idField.setEnabled(false);

        nicknameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Selecting the container lets its background state follow the text field's focus.
                findViewById(R.id.ll_nickname).setSelected(isFocused);
            }
        });

        TextView titleTextView = findViewById(R.id.textView6);
        // Own profile gets the generic title with ll_other hidden; another member gets the
        // uppercased phone as title with ll_me hidden.
        if (MyFn.isSameUser(OpenApi.getMemberId(), profileUser.phone)) {
            titleTextView.setText(R.string.profile_title);
            findViewById(R.id.ll_other).setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            findViewById(R.id.btnCamera).setVisibility(View.INVISIBLE);
            titleTextView.setText(profileUser.phone.toUpperCase());
            findViewById(R.id.ll_me).setVisibility(View.GONE);
        }

        // The thumbnail comes from the snapshot file on disk, not from the server.
        updateThumbnail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While a CAMERA request is pending paused is not set, so the progress and message helpers
        // keep working when the prompt closes.
        if (awaitingPermission) {
            MyLog.a(logTag, "onPause cancel");
            return;
        }
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onBackPressed() {
        // Back closes the photo sheet first and only leaves the screen when the sheet is hidden.
        if (findViewById(R.id.layoutSelectPhoto).getVisibility() == View.VISIBLE) {

            findViewById(R.id.layoutSelectPhoto).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // requestCode collects the chosen picker: 1 gallery, 2 camera, 0 none; a single launch at
        // the end serves both choices.
        int requestCode = 0;

        switch (v.getId()) {
            case R.id.button3:
                onBackPressed();
                break;

            case R.id.btnCamera:
                findViewById(R.id.layoutSelectPhoto).setVisibility(View.VISIBLE);
                break;

            case R.id.layoutSelectPhoto:
                findViewById(R.id.layoutSelectPhoto).setVisibility(View.GONE);
                break;

            case R.id.layoutSelectPhotoAlbum:
                requestCode = 1;
                findViewById(R.id.layoutSelectPhoto).setVisibility(View.GONE);
                break;

            case R.id.layoutSelectPhotoCamera:
                findViewById(R.id.layoutSelectPhoto).setVisibility(View.GONE);
                // Without the permission the request is sent and this click ends;
                // onRequestPermissionsResult launches the camera once it is granted.
                if (!checkCameraPermission()) return;
                requestCode = 2;
                break;

            case R.id.btnNickName:
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the task runs so result dialogs are not covered.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                submitNickname();
                break;
        }

        if (requestCode != 0) {
            launchImagePicker(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == cameraRequestCode) {
            // An empty grantResults, as for an interrupted request, counts as denied and leads to
            // the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyLog.a(logTag, "CAMERA permission granted");
                launchImagePicker(2);
            } else {
                MyLog.a(logTag, "CAMERA permission denied");
                showPermissionDialog();
            }
            // Cleared in both branches so later pauses set paused again.
            awaitingPermission = false;
        }
    }

    /**
     * Makes sure the snapshot file exists before either picker runs; a creation failure is only
     * logged and the launch goes ahead.
     */
    private void launchImagePicker(int method) {
        String snapshotPath = profileUser.getSnapshotPath();

        // 파일 준비
        File file = new File(snapshotPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent intent;

        if (method == 1) {
            // 앨범

            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } else if (method == 2) {
            // 카메라

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri fileUri;
            int buildVersion = Build.VERSION.SDK_INT;

            if (buildVersion >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(
                    this,
                    "com.torlavio.remobell.provider",
                    file
                );
            } else {
                fileUri = Uri.fromFile(file);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Returns true when the permission is held or the OS is below API 23, where permissions are
     * granted at install. Otherwise it sends the request, sets awaitingPermission and returns
     * false.
     */
    private boolean checkCameraPermission() {
        boolean result = true;

        int buildVersion = Build.VERSION.SDK_INT;

        if (buildVersion >= Build.VERSION_CODES.M) {
            int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {

                MyLog.a(logTag, "CAMERA permission is not granted");

                awaitingPermission = true;
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, cameraRequestCode);
                result = false;
            }
        }

        return result;
    }

    /**
     * Falls back to the user_bg_frame_01 drawable when no snapshot file is on disk.
     */
    private void updateThumbnail() {
        // 썸네일을 로딩한다.

        String filePath = profileUser.getSnapshotPath();
        if (new File(filePath).exists()) {
            Bitmap bitmap = MyFn.loadBitmap(filePath);
            findViewById(R.id.layoutThumb).setBackground(
                new BitmapDrawable(getResources(), bitmap)
            );
        } else {
            findViewById(R.id.layoutThumb).setBackgroundResource(R.drawable.user_bg_frame_01);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int buildVersion = Build.VERSION.SDK_INT;

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick, capture or crop leaves the snapshot file
        // and thumbnail as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 앨범에서 선택된 경우
                // 파일 복사 후 앱의 이미지 파일명으로 변경한다
                String imagePath;
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no DATA column; that case, like a null path, ends the flow without a
                    // message.
                    imagePath = getImagePath(data.getData());
                } catch (IllegalArgumentException e) {
                    imagePath = null;
                }
                if (imagePath == null) return;
                File from = new File(imagePath);
                // The picked image is copied over the member's snapshot path so the crop works on
                // the app's own file and writes its output back to it.
                File to = new File(profileUser.getSnapshotPath());
                try {
                    copyFile(from, to);
                    cropImage(
                        buildVersion >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(this, "com.torlavio.remobell.provider", to)
                            :
                            Uri.fromFile(to)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // 카메라로 직접 촬영
                final File file = new File(profileUser.getSnapshotPath());
                // The camera already wrote into the snapshot file through EXTRA_OUTPUT, so it goes
                // straight to cropping.
                cropImage(
                    buildVersion >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(this, "com.torlavio.remobell.provider", file)
                            :
                            Uri.fromFile(file)
                );
            } else if (requestCode == 3) {
                // crop이 끝난 뒤
                reloadProfile();
            }
        }
    }

    /**
     * Resolves a picked content Uri to a file path through its MediaStore DATA column, reading the
     * first row; the cursor is closed even when the lookup throws.
     */
    private String getImagePath(Uri v){
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(v, projection, null, null, null);
        String result;
        try {
            int indexOfColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(indexOfColumn);
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Uploads the cropped snapshot file and then reloads the thumbnail from disk.
     */
    private static class AvatarUploadTask extends AsyncTask<Void, Void, Integer> {

        OpenApiResponse response;

        private final WeakReference<ViewerProfileActivity> activityRef;

        AvatarUploadTask(ViewerProfileActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            MyProgressBar.styleProgressCircle(activityRef.get(), activityRef.get().progressView);
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // 업로드

            String filePath = activityRef.get().profileUser.getSnapshotPath();
            // If the file is gone no upload is attempted; response stays null and the message uses
            // the last response code.
            if (new File(filePath).exists()) {
                response = OpenApi.uploadPhoto(filePath);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();

            if (activityRef.get().paused) return;

            String message;

            // A null resultStatus is treated the same as a missing response, and both return
            // before the thumbnail refresh.
            if (response == null || response.resultStatus == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    message = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    message = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(message);
                return;
            } else if (!response.resultStatus.equals("0000")) {
                // A non-"0000" status shows the retry message but still falls through to
                // updateThumbnail, so the cropped image is shown even though the upload failed.
                message = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
                activityRef.get().showMessage(message);
            }

            activityRef.get().updateThumbnail();
        }
    }

    /**
     * Result codes: -3 empty, -1 longer than 15 characters, -2 same as the stored nickname, 0
     * request sent. For example, entering the stored nickname gives -2 with no server call, and a
     * 16-character name gives -1.
     */
    private static class NicknameUpdateTask extends AsyncTask<String, Void, Integer> {

        OpenApiResponse response;
        String nickname;

        private final WeakReference<ViewerProfileActivity> activityRef;

        NicknameUpdateTask(ViewerProfileActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Kept in a field so onPostExecute can store it on success.
            nickname = params[0];

            // 기존 닉네임과 비교해서 해당 닉네임을 반영할 것

            String oldNickname = MyFn.getNickname(OpenApi.getMemberId());
            if (nickname.isEmpty()) {
                return -3;
            } else if (nickname.length() < 1 || nickname.length() > 15) {
                return -1;
            } else if (nickname.equals(oldNickname)) {
                return -2;
            }

            // 서버에 접속시도함

            response = OpenApi.updateNickname(oldNickname, nickname);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();

            if (activityRef.get().paused) return;

            // Validation failures return early so the null response below is not reported as a
            // network error.
            if (result == -1) {
                activityRef.get().showMessageRes(R.string.profile_nickname_invalid);
                return;
            } else if (result == -2) {
                activityRef.get().showMessageRes(R.string.nickname_already_use);
                return;
            } else if (result == -3) {
                activityRef.get().showMessageRes(R.string.profile_nickname_required);
                return;
            }

            // A null response uses the same -111 network check as the other tasks.
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showMessageRes(R.string.common_check_your_network);
                } else {
                    activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            } else if (!response.resultStatus.equals("0000")) {

                if (response.resultStatus.equals("0001")) {

                    // 닉네임 중복

                    activityRef.get().showMessageRes(R.string.nickname_already_use);
                } else {
                    activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                }
            } else {
                // 성공

                String nickname = this.nickname;
                MyFn.setNickname(OpenApi.getMemberId(), nickname);

                // 기존 파일명 받아옴

                String oldPath = activityRef.get().profileUser.getSnapshotPath();

                // 동기화 파일명 변경

                activityRef.get().profileUser.phone = nickname;

                // Setting phone to the new nickname makes getSnapshotPath yield the new file name;
                // the file is renamed from the old path only if it exists, and a failed rename is
                // not reported.
                String newPath = activityRef.get().profileUser.getSnapshotPath();

                File file = new File(oldPath);
                if (file.exists()) {
                    file.renameTo(new File(newPath));
                }
            }
        }
    }

    private void submitNickname() {
        // The raw, untrimmed text goes to the task, so all validation runs there and comes back as
        // dialog messages.
        String nickname = nicknameField.getText().toString();

        new NicknameUpdateTask(ViewerProfileActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nickname);
    }

    private void showProgress() {
        showProgressMessage("");
    }

    private void showProgressMessage(String message) {
        if (paused) return;
        MyProgressBar.showCircleProgress(this, progressView, message);
    }

    private void hideProgress() {
        if (paused) return;
        MyProgressBar.hide(this, progressView);
    }

    /**
     * Dropped rather than queued while paused or while another dialog is open.
     */
    private void showMessage(String message) {
        if (paused) return;
        if (messageShowing) return;
        messageShowing = true;

        final MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageShowing = false;
            }
        });

        dialog.setContent(getString(R.string.app_name), message);
        dialog.setButtonListener(listener);
        dialog.show();
    }

    private void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    /**
     * Non-cancelable, so the user must pick Close, which does nothing, or Settings, which opens
     * this app's details page.
     */
    private void showPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.permission_required_title);
        builder.setMessage(R.string.permission_required_msg_camera)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.close).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
        // If the app details screen cannot be resolved, the general application list is opened
        // instead.
        builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                try {
                    Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    private void reloadProfile() {
        new AvatarUploadTask(ViewerProfileActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns silently when src does not exist, leaving dst untouched.
     */
    public void copyFile(File src, File dst) throws IOException {
        if(!src.exists()) return;

        // Closing each stream also closes its channel, so the finally block releases both even
        // when the transfer throws.
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(dst);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();

            if (outChannel != null && inChannel != null) {
                // Copies from position 0 up to the source's current size into dst, which
                // FileOutputStream has already truncated.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
            if (inChannel != null) inChannel.close();
            if (outChannel != null) outChannel.close();
        } finally {
            inStream.close();
            if (outStream != null) outStream.close();
        }
    }
    /**
     * Sends the Uri to the com.android.camera.action.CROP intent; the result comes back to
     * onActivityResult as request 3, which starts the upload.
     */
    public void cropImage(Uri fale) {

        int buildVersion = Build.VERSION.SDK_INT;

        if (buildVersion >= Build.VERSION_CODES.N) {
            // From API 24 the Uri is a FileProvider content Uri, so read and write access is
            // granted explicitly to com.android.camera and also carried on the intent flags for
            // whichever app handles the crop.
            grantUriPermission("com.android.camera", fale, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fale, "image/*");        // 타입도 이미지로합니다.

        if (buildVersion >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // Asks for a 1:1 crop scaled to 180 by 180 pixels.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.name());   // JPEG 형식으로 생성
        // EXTRA_OUTPUT is the same Uri as the input, so the cropped image replaces the snapshot
        // file in place.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fale);
        startActivityForResult(intent, 3);
    }
}
