/*
 * Runs as a thread that keeps POSTing a 153600-byte zero-filled buffer to one URL for about ten
 * seconds. After each request gets a response, it adds that request's size to the static
 * HttpUploadTest.uploadedKByte counter.
 */
package com.fennolor.infotech.internetspeedmeter.broadcastreceivers.test;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HandlerUpload extends Thread {
    private URL url;

    HandlerUpload(URL url) {
        this.url = url;
    }

    public void run() {
        byte[] array = new byte[153600];
        long start = System.currentTimeMillis();

        while (true) {

            try {
                HttpURLConnection urlConnection;
                urlConnection = (HttpURLConnection) this.url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                DataOutputStream printout = new
                        DataOutputStream(urlConnection.getOutputStream());
                printout.write(array, 0, 153600);
                printout.flush();
                // Reading the response code waits for the server to answer, so a request is
                // counted only after it completes.
                urlConnection.getResponseCode();

                // 153600 / 1024.0 adds 150 KB per request, and the 1024.0 keeps the division in
                // floating point.
                HttpUploadTest.uploadedKByte += 153600 / 1024.0;
                printout.close();
                urlConnection.disconnect();

                long duration = System.currentTimeMillis() - start;
                // The limit is measured from the thread's start and checked only after a request
                // ends, so the last request can run past ten seconds.
                if (duration / 1000.0 >= 10)
                    break;
            } catch (Exception ex) {
                ex.printStackTrace();
                // stop after the time limit even when every request fails
                if ((System.currentTimeMillis() - start) / 1000.0 >= 10)
                    break;
            }
        }
    }
}
