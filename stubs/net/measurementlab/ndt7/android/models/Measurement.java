package net.measurementlab.ndt7.android.models;

/*
 * Stand-in for the ndt7 client's Measurement (the server's own counters). The plain-HTTP server
 * stand-in sends none, so no Measurement is ever made.
 */
public final class Measurement {
}
