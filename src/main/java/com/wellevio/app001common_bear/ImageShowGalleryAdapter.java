/*
 * Feeds ImageShowActivity's gallery with one image per entry of the activity's imageIds, storing
 * the Context on the activity itself so getView can build views from it.
 */
package com.wellevio.app001common_bear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ImageShowGalleryAdapter extends BaseAdapter {
    final ImageShowActivity activity;

    public ImageShowGalleryAdapter(ImageShowActivity imageShowActivity, Context context) {
    	activity = imageShowActivity;
        // The context lands in the activity's field, not in this adapter, and getView reads it
        // back from there.
        imageShowActivity.context = context;
    }

    public final int getCount() {
        return activity.imageIds.length;
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new ImageView with wrap-content size and
        // the gallery item background.
        ImageView imageView = new ImageView(activity.context);
        imageView.setImageResource(activity.imageIds[position]);
        imageView.setAdjustViewBounds(true);
        // adjustViewBounds keeps the image's aspect ratio.
        imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
                Gallery.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(DrawableIds.galleryItemBackground);
        return imageView;
    }
}
