package net.measurementlab.ndt7.android.models;

/*
 * Stand-in for the ndt7 client's ClientResponse: a progress reading of one test
 * ("download" or "upload").
 */
public final class ClientResponse {
    private final AppInfo appInfo;
    private final String test;

    public ClientResponse(AppInfo appInfo, String test) {
        this.appInfo = appInfo;
        this.test = test;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getTest() {
        return test;
    }

    @Override
    public String toString() {
        return "ClientResponse(test=" + test + ", elapsedTime=" + appInfo.getElapsedTime() + ", numBytes=" + appInfo.getNumBytes() + ")";
    }
}
