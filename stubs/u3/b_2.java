package u3;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import s3.e_2;

import z4.dl;

/*
 * Stand-in for the mobile-ads SDK's u3.b_2: the app-open load run on a background executor.
 */
public final class b_2 implements Runnable {
    private final Context context;
    private final e_2 adRequest;
    private final a_2.a_3 loadCallback;

    public b_2(Context context, e_2 adRequest, a_2.a_3 loadCallback) {
        this.context = context;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        AppOpenAd.load(context, null, adRequest, new dl(loadCallback, null));
    }
}
