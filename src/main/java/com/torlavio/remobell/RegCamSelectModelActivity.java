/*
 * Shows a fixed list of six device models in a ListView and opens the timezone step for the model
 * tapped. onCreate builds the ModelInfo entries in code and hands them to setupList, which creates
 * a fresh adapter and binds it with this activity as the item listener. onItemClick sends the
 * tapped entry's modelName as "key_model" with request code 100. onActivityResult passes RESULT_OK
 * up and finishes, finishes without setting a result on code 9, and stays open on cancel so
 * another model can be picked.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlavio.model.ModelInfo;
import com.torlavio.model.ModelListAdapter;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;

import java.util.ArrayList;

public class RegCamSelectModelActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ArrayList<ModelInfo> models;
    private ModelListAdapter adapter;
    private View progressView;

    /**
     * Clears any earlier adapter before replacing it, so the method can be called again with a new
     * list. A null list gives an empty adapter rather than an error.
     */
    private void setupList(ArrayList<ModelInfo> models) {
        if (adapter != null) {
            adapter.clear();
        }

        adapter = new ModelListAdapter(this, R.layout.layout_model_list_row); //ListView 초기화


        if (models != null) {
            adapter.addAll(models);
        }

        ListView listView = (ListView)findViewById(R.id.list_view);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // This activity is the click listener, so taps arrive in onItemClick with the row
        // position.
        listView.setOnItemClickListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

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

        setContentView(R.layout.activity_reg_cam_select_model);

        MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textView6), 2);

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        findViewById(R.id.button3).setOnClickListener(this);

        // The order of insertion is the display order: "doorcam2" first, "chime" last. Each
        // modelName is the exact string the later screens compare against, so changing it changes
        // which branches they take.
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

        setupList(models);
    }

    /**
     * The model is read from the adapter rather than the models field, so the position matches the
     * row that is displayed.
     */
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(this, RegCamTimezoneActivity.class);
        intent.putExtra("key_model", adapter.getItem(position).modelName);
        startActivityForResult(intent, 100);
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
