/*
 * Image demo: a Gallery uses an ImageShowGalleryAdapter built with this activity, and a spinner
 * lists R.array.demo_photo_names with a selection listener that holds this activity, with
 * imageView and imageIds kept in fields.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;

public class ImageShowActivity extends Activity {
    /** Same order and count as the spinner's entries, R.array.demo_photo_names. */
    int[] imageIds = {R.drawable.demo_photo1, R.drawable.demo_photo2, R.drawable.demo_photo3, R.drawable.demo_photo4};
    Context context;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_image_show);
        imageView = (ImageView) findViewById(R.id.demo_image_view);
        ((Gallery) findViewById(R.id.demo_gallery)).setAdapter(new ImageShowGalleryAdapter(this, this));
        Spinner spinner = (Spinner) findViewById(R.id.demo_image_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.demo_photo_names, android.R.layout.simple_spinner_item);
        // The open dropdown uses a different row layout from the closed spinner.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ImageShowSpinnerSelectListener(this));
    }
}
