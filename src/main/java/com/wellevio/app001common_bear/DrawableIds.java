package com.wellevio.app001common_bear;

/**
 * The drawables of the demos: the background of a gallery cell and the weather icons of the
 * notifications.
 */
final class DrawableIds {
    static final int galleryItemBackground = R.drawable.demo_gallery_item;
    static final int weatherSunny = R.drawable.demo_weather_sunny;
    static final int weatherRain = R.drawable.demo_weather_rain;
    static final int weatherOvercast = R.drawable.demo_weather_overcast;
}
