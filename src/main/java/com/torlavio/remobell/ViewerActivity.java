/*
 * Fetches the member list from OpenApi and shows it, letting the user open a member's profile or
 * delete other members. onResume starts LoadTask on the thread pool. LoadTask fetches the list,
 * downloads snapshots and saves the list in the background, then hands the members to showList on
 * the main thread, which builds a fresh adapter and wires item clicks. In edit mode, toggled by
 * btnDel, an item click marks the row, asks for confirmation and runs DeleteTask, which removes
 * that member from the adapter on success. The paused flag, set in onPause and cleared in
 * onResume, keeps progress, dialogs and list updates from LoadTask out while the activity is in
 * the background.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.view.adapter.ViewerListAdapter;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ViewerActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View progressView;
    /**
     * True between onPause and onResume; the progress and message helpers, confirmDelete and
     * LoadTask's result handling all return early while it is set.
     */
    private boolean paused = false;
    /**
     * Null until the first successful load reaches showList. Item clicks are only wired there, so
     * onItemClick can use it without a check, while onClick must test for null.
     */
    private ViewerListAdapter adapter;
    /**
     * Keeps message dialogs from stacking: set when one is shown, cleared by its dismiss listener,
     * and any showMessage call in between is dropped rather than queued.
     */
    private boolean messageShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        ViewGroup container = findViewById(android.R.id.content);
        MyFont.applyRegularFontToAll(container);
        MyFont.setViewFont(findViewById(R.id.textView6), 2);
        MyFn.init();

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.btnDel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Reloads on every resume, so coming back from another screen such as the profile
        // refreshes the list.
        loadList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3:
                onBackPressed();
                break;

            case R.id.btnDel:
                if (adapter == null) break;
                // Edit mode is only a flag on the adapter; notifyDataSetChanged redraws the rows
                // so they reflect the new mode.
                adapter.setEditMode(!adapter.isEditMode());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In edit mode a click starts a delete instead of opening the profile. The row of the
        // signed-in member, matched by MyFn.isSameUser against OpenApi.getMemberId, is ignored, so
        // a member cannot delete itself.
        if (adapter.isEditMode()) {
            // 목록 편집모드

            if (MyFn.isSameUser(OpenApi.getMemberId(), ((OpenApiResponse.Member) adapter.getItem(position)).phone)) {
                // 내 사용자 아이디는 삭제 불가능
                return;
            }

            ((OpenApiResponse.Member) adapter.getItem(position)).selected = true;

            // selected marks the row while the confirmation is up; the dismiss listener in
            // confirmDelete clears it again, whether the user confirms or cancels.
            adapter.notifyDataSetChanged();

            confirmDelete(position);
        } else {
            // 프로필로 진입

            Intent intent = new Intent(this, ViewerProfileActivity.class);
            // ViewerProfileActivity reads these two extras under the same keys to rebuild the
            // member.
            intent.putExtra("userPhone", ((OpenApiResponse.Member) adapter.getItem(position)).phone);
            intent.putExtra("loginDate", ((OpenApiResponse.Member) adapter.getItem(position)).lastLoginDate);
            startActivity(intent);
        }
    }

    private void loadList() {
        // Each call starts a new task, so several loads can run at once on the thread pool; each
        // one that finishes replaces the adapter.
        new LoadTask(ViewerActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds the activity through a WeakReference so the background fetch does not keep a finished
     * activity alive. response is written in doInBackground and read in onPostExecute, which
     * AsyncTask runs strictly after it.
     */
    private static class LoadTask extends AsyncTask<Void, Void, Integer> {

        OpenApiResponse response;

        private final WeakReference<ViewerActivity> activityRef;

        LoadTask(ViewerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            // Runs synchronously on the main thread inside executeOnExecutor, so the activity that
            // called loadList is still reachable here.
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Snapshots are fetched only when the call succeeded with status "0000" and returned
            // at least one member; a member whose photoId is "empty" is skipped.
            response = OpenApi.getMemberUserList();

            if (response != null && response.resultStatus.equals("0000")) {
                if (response.members != null && response.members.size() > 0) {
                    for (OpenApiResponse.Member member : response.members) {
                        if (!member.photoId.equals("empty")) {
                            String snapshotPath = member.getSnapshotPath();
                            // The signed-in member's own snapshot is kept when already on disk,
                            // the same path ViewerProfileActivity writes its cropped avatar to;
                            // every other member's snapshot is downloaded again on each load.
                            if (MyFn.isSameUser(OpenApi.getMemberId(), member.phone) && new File(snapshotPath).exists()) {
                                continue;
                            }
                            MyFn.downloadSnapshot(member.photoId, snapshotPath);
                        }
                    }

                    // The list is saved only after all downloads finish and only when it is
                    // non-empty.
                    MyFn.saveMemberList(response.members);
                }
            }
            // The return value is not used; onPostExecute decides from response and
            // OpenApi.getLastResponseCode instead.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            ViewerActivity activity = activityRef.get();
            if (activity == null) return;
            activity.hideProgress();

            // hideProgress runs before this check, but itself does nothing while paused.
            if (activity.paused) return;

            String message;

            // A null response means no result came back. A last response code of -111 gets the
            // network message; any other code is appended after " h:" to the retry text.
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    message = activity.getString(R.string.common_check_your_network);
                } else {
                    message = activity.getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(message);
            } else if (!response.resultStatus.equals("0000")) {
                // A non-"0000" status is appended after " w:", e.g. a status of 0002 shows the
                // retry text followed by " w:0002".
                message = activity.getString(R.string.common_try_again) + " w:" + response.resultStatus;
                activity.showMessage(message);
            } else {
                activity.showList(response.members);
            }
        }
    }

    private void showList(ArrayList<OpenApiResponse.Member> members) {

        // Replacing the adapter on each load discards the previous rows along with whatever edit
        // state the old adapter held.
        adapter = new ViewerListAdapter(this, R.layout.layout_viewer_list_row);

        adapter.addAll(members);

        ListView listView = findViewById(R.id.list_view);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds a yes/cancel dialog naming the member's phone. Yes dismisses and then deletes, cancel
     * only dismisses, and both end in the dismiss listener that clears every selected flag.
     */
    private void confirmDelete(final int position) {
        if (paused) return;

        final ConfirmDialog dialog = new ConfirmDialog(this);
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteItem(position);
            }
        };
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // selected 원복

                if (adapter.getCount() < 1) return;
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((OpenApiResponse.Member) adapter.getItem(i)).selected = false;
                }
                adapter.notifyDataSetChanged();
            }
        });

        // viewer_confirm_delete takes the member's phone as its format argument.
        String message = getString(R.string.viewer_confirm_delete, ((OpenApiResponse.Member) adapter.getItem(position)).phone);
        dialog.setContent(getString(R.string.app_name), message);
        dialog.setButtonTexts(R.string.yes, R.string.cancel);
        dialog.setButtonListeners(listener1, listener2);
        dialog.show();
    }

    private void deleteItem(int position) {
        DeleteTask task = new DeleteTask(ViewerActivity.this);
        // member is set before execution because doInBackground reads it on the worker thread; the
        // later adapter.remove targets this exact object.
        task.member = (OpenApiResponse.Member) adapter.getItem(position);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position);
    }

    /**
     * Deletes one member on the server, then removes its local snapshot file and its row. Unlike
     * LoadTask it has no paused check of its own, so the adapter update happens even in the
     * background, while showMessage still drops its dialog then.
     */
    private static class DeleteTask extends AsyncTask<Integer, Void, Integer> {

        OpenApiResponse response;
        int position;
        OpenApiResponse.Member member;

        private final WeakReference<ViewerActivity> activityRef;

        DeleteTask(ViewerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            position = params[0];
            // The member is taken from the list when the delete is confirmed. The removal below
            // uses the same member.
            response = OpenApi.deleteMemberUser(member.phone);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();

            String message;

            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    message = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    // Here the code follows a line break rather than the space LoadTask uses.
                    message = activityRef.get().getString(R.string.common_try_again) + "\nh:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(message);
            } else if (!response.resultStatus.equals("0000")) {
                message = activityRef.get().getString(R.string.common_try_again) + "\nw:" + response.resultStatus;
                activityRef.get().showMessage(message);
            } else {
                // 제거

                String snapshotPath = member.getSnapshotPath();
                // The snapshot is removed only after the server reported "0000", so a failed
                // delete leaves the local file in place.
                if (new File(snapshotPath).exists()) {
                    new File(snapshotPath).delete();
                }

                // ArrayAdapter.remove matches with equals, which here is the object taken from the
                // adapter at confirm time.
                activityRef.get().adapter.remove(member);
                activityRef.get().adapter.notifyDataSetChanged();

                activityRef.get().showMessageRes(R.string.viewer_deleted);
            }
        }
    }

    private void showProgress() {
        // Shared by the onPreExecute of both tasks.
        showProgressMessage("");
    }

    private void showProgressMessage(String message) {
        if (paused) return;
        MyProgressBar.showCircleProgress(this, progressView, message);
    }

    private void hideProgress() {
        // While paused the progress view is left as it is.
        if (paused) return;
        MyProgressBar.hide(this, progressView);
    }

    /**
     * Dropped rather than queued while paused or while another message dialog is open, so a second
     * message in that window is lost.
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
}
