// Stand-in for the host app's province/city picker: a plain list (the whole country and a few
// cities); a tap returns RESULT_OK with the LocationEntity and CityEntity extras the caller reads.
package com.calbedor.mainlib.business.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;

public class LocationProvinceCityActivity extends Activity {
    public static final String INTENT_LOCATION_ENTITY = "location_entity";
    public static final String INTENT_CITY_ENTITY = "city_entity";
    private static final int REQUEST_CODE = 2015;

    private static final CityEntity[] CITIES = {
            new CityEntity("0", "全国", "china", "0", "全国"),
            new CityEntity("110100", "北京", "normal", "110000", "北京"),
            new CityEntity("310100", "上海", "normal", "310000", "上海"),
            new CityEntity("440100", "广州", "normal", "440000", "广东"),
            new CityEntity("440300", "深圳", "normal", "440000", "广东"),
    };

    public static void invoke(Activity activity, String from) {
        Intent intent = new Intent(activity, LocationProvinceCityActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[CITIES.length];
        for (int i = 0; i < CITIES.length; i++) {
            names[i] = CITIES[i].getName();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityEntity city = CITIES[position];
                Intent data = new Intent();
                data.putExtra(INTENT_LOCATION_ENTITY, new LocationEntity(city.getType()));
                data.putExtra(INTENT_CITY_ENTITY, city);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
