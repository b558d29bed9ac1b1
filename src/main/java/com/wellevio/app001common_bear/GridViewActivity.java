/*
 * Grid demo: the grid gets a GridViewImageAdapter built with this activity as both arguments, and
 * imageIds holds the four demo photos.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

public class GridViewActivity extends Activity {
    int[] imageIds = {R.drawable.demo_photo1, R.drawable.demo_photo2, R.drawable.demo_photo3, R.drawable.demo_photo4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_grid_view);
        ((GridView) findViewById(R.id.demo_grid)).setAdapter(new GridViewImageAdapter(this, this));
    }
}
