// Stand-in for ImageSlideshow's SlideModel (com.github.denzcoskun:ImageSlideshow, not served here):
// the app uses only the type.
package com.denzcoskun.imageslider.models;

public class SlideModel {
}
