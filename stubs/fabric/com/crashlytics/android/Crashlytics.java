package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit, which no package registry serves. It reports
 * nothing; it only lets HomeActivity hand a kit to Fabric.with.
 */
public class Crashlytics {
}
