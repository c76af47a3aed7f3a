/*
 * Shows the same six device models as a two-column grid in a RecyclerView and opens the timezone
 * step for the model tapped. onCreate builds the ModelInfo list in code, gives it to a
 * ModelInfoAdapter through setItems, and routes the adapter's item clicks to openTimezone. That
 * method sends the model's name as "key_model" with request code 100. onActivityResult passes
 * RESULT_OK up and finishes, finishes without setting a result on code 9, and leaves the grid open
 * on cancel.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.model.ModelInfo;
import com.torlavio.model.ModelInfoAdapter;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;

import java.util.ArrayList;

public class RegCamSelectModelActivity2 extends Activity implements View.OnClickListener {
    public ArrayList<ModelInfo> models;
    private ModelInfoAdapter adapter;
    private RecyclerView recyclerView;
    private View progressView;

    /**
     * The position indexes the models field, the same list handed to the adapter, so the two must
     * stay in step for a tap to open the right model.
     */
    private void openTimezone(int position) {
        Intent intent = new Intent(this, RegCamTimezoneActivity.class);
        intent.putExtra("key_model", models.get(position).modelName);
        startActivityForResult(intent, 100);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100, used by openTimezone, is handled. A cancel falls through and
        // keeps this screen visible.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == RESULT_CANCELED) {

            } else if (resultCode == 9) {
                finish();
            }
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button3:
            {
                onBackPressed();
            }
            break;
            default:
            break;
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reg_cam_select_model2);

        MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textView6), 2);

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        // set recycler view
        recyclerView = findViewById(R.id.recyclerViewModelList);

        // Two columns, so the six models form three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ModelInfoAdapter();
        // The click listener is attached before the items and adapter are set, so every visible
        // cell already has a handler.
        adapter.setOnItemClickListener(new ModelInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openTimezone(position);
            }
        });

        findViewById(R.id.button3).setOnClickListener(this);

        // The order of insertion is the grid order, filled row by row. Each modelName is the
        // string later screens branch on.
        models = new ArrayList<>();

        ModelInfo modelInfo = new ModelInfo();
        modelInfo.modelName = "doorcam2";
        modelInfo.title = R.string.model_doorcam_2;
        modelInfo.imageResId = R.drawable.device_list_doorcam_2_image;
        models.add(modelInfo);

        modelInfo = new ModelInfo();
        modelInfo.modelName = "remobells";
        modelInfo.title = R.string.model_remobell_s;
        modelInfo.imageResId = R.drawable.device_list_remobell_s_image;
        models.add(modelInfo);

        modelInfo = new ModelInfo();
        modelInfo.modelName = "remobellw";
        modelInfo.title = R.string.model_remobell_w;
        modelInfo.imageResId = R.drawable.device_list_remobell_w_image;
        models.add(modelInfo);

        modelInfo = new ModelInfo();
        modelInfo.modelName = "remobell";
        modelInfo.title = R.string.model_remobell;
        modelInfo.imageResId = R.drawable.device_list_remobell_image;
        models.add(modelInfo);

        modelInfo = new ModelInfo();
        modelInfo.modelName = "doorcam";
        modelInfo.title = R.string.model_doorcam;
        modelInfo.imageResId = R.drawable.device_list_doorcam_image;
        models.add(modelInfo);

        modelInfo = new ModelInfo();
        modelInfo.modelName = "chime";
        modelInfo.title = R.string.model_chime;
        modelInfo.imageResId = R.drawable.device_list_chime_image;
        models.add(modelInfo);

        adapter.setItems(models);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
