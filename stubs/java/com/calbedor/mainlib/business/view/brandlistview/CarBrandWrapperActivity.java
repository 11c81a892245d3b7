// Stand-in for the host app's car brand/series picker: a plain list of series; a tap returns
// RESULT_OK with the "allData" bundle (seriesId, seriesName) that the callers read.
package com.calbedor.mainlib.business.view.brandlistview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CarBrandWrapperActivity extends Activity {
    private static final int[] SERIES_IDS = {101, 102, 103};
    private static final String[] SERIES_NAMES = {"星驰S3", "远航X5", "青禾EV"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SERIES_NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle all = new Bundle();
                all.putInt("seriesId", SERIES_IDS[position]);
                all.putString("seriesName", SERIES_NAMES[position]);
                Intent data = new Intent();
                data.putExtra("allData", all);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
