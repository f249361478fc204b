/*
 * A single static field, shared by every thread in the process.
 */
package com.fennolor.infotech.internetspeedmeter.broadcastreceivers.test;

/*
 * The upload total, in KB, that HandlerUpload threads add to.
 */
class HttpUploadTest {
    static double uploadedKByte;
}
