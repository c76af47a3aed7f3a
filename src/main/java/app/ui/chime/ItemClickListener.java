/*
 * Callback that receives a clicked row's view and its HomeListInfo.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;

public interface ItemClickListener {
    void onItemClick(View view, HomeListInfo homeListInfo);
}
