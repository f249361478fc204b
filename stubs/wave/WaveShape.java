package wave;

/*
 * Stand-in for the WaveLoadingView library's shape type (not served), under the name the main
 * version uses.
 */
public enum WaveShape {
    TRIANGLE, CIRCLE, SQUARE, RECTANGLE
}
