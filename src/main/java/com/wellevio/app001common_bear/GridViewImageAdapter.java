/*
 * Supplies GridViewActivity's grid with one ImageView per entry in the activity's imageIds array,
 * reusing views the grid hands back.
 */
package com.wellevio.app001common_bear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class GridViewImageAdapter extends BaseAdapter {
    private Context context;
    final GridViewActivity activity;

    public GridViewImageAdapter(GridViewActivity gridViewActivity, Context c) {
    	activity = gridViewActivity;
        context = c;
    }

    public final int getCount() {
        return activity.imageIds.length;
    }

    public final Object getItem(int position) {
        // Every position yields a null item and id 0; only getView's position indexes the image
        // data.
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A fresh view gets a fixed 85 by 85 pixel size, centre cropping and 8 padding per side; a
        // recycled one keeps those and only swaps its image.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(activity.imageIds[position]);
        return imageView;
    }
}
