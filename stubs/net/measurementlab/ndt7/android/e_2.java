package net.measurementlab.ndt7.android;

/*
 * Stand-in for the ndt7 client's test type (NDTTest.TestType), under the name the app uses.
 */
public enum e_2 {
    DOWNLOAD, UPLOAD, DOWNLOAD_AND_UPLOAD
}
