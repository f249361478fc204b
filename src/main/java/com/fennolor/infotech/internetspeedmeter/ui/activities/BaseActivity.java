/*
 * Base for activities that share one native ad across the app through the static nativeAd field.
 * onCreate starts a load only when the device is online and no ad is cached. The loader hands each
 * ad to NativeAdLoadedListener, which stores it in nativeAd, and the ad listener's J starts
 * another load. displayNativeAd inflates ad_unified, fills it with populateNativeAdView and places
 * it in the caller's container. After every second online display, it starts a reload.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennolor.infotech.internetspeedmeter.R;
import utils.NetworkUtils;

import s3.d_2;
import s3.e_2;
import s3.j_2;

import z3.e0_2;
import z3.i_2;
import z3.l3_2;
import z3.l_2;
import z3.n_2;
import z3.v2_2;
import z3.w2_2;

import z4.f20;
import z4.g20;
import z4.lz;
import z4.z70;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared by every subclass instance. NativeAdLoadedListener.a writes it and displayNativeAd
     * reads it; it is null until the first ad arrives, and each later ad replaces it.
     */
    public static g4.b_2 nativeAd;
    /**
     * Counts online displayNativeAd calls; it returns to 0 when it reaches 2, which starts a
     * reload.
     */
    public static int adShowCount;

    /**
     * Does nothing when offline. Otherwise it builds a loader through i_2 with the string
     * R.string.NATIVE, attaches NativeAdLoadedListener wrapped in g20 and an s3.c_2 listener
     * wrapped in l3_2, then sends one request built from e_2.
     */
    public final void loadNativeAd() {
        if (NetworkUtils.isNetworkAvailable(BaseActivity.this)) {
            try {
                String nativeId = getResources().getString(R.string.NATIVE);
                l_2 clientApi = n_2.f.b;
                e0_2 adLoaderBuilder = (e0_2) new i_2(clientApi, BaseActivity.this, nativeId, new lz()).d(BaseActivity.this, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener();
                // Each attach step catches its own RemoteException, so a failed registration is
                // logged and building continues.
                try {
                    adLoaderBuilder.h1(new g20(loadedListener));
                } catch (RemoteException e) {
                    z70.h("Failed to add google native ad listener", e);
                }
                s3.c_2 adListener = new s3.c_2() {
                    // J calls loadNativeAd again, while c and e are empty, so a failed load is not
                    // retried from here.
                    @Override
                    public void J() {
                        loadNativeAd();
                    }

                    @Override
                    public void c(j_2 loadAdError) {
                    }

                    @Override
                    public void e() {
                    }
                };
                try {
                    adLoaderBuilder.m0(new l3_2(adListener));
                } catch (RemoteException e) {
                    z70.h("Failed to set AdListener.", e);
                }
                d_2 adLoader;
                // If build throws, a loader around v2_2 wrapping w2_2 is used instead, so the
                // request call below still has an object to run on.
                try {
                    adLoader = new d_2(BaseActivity.this, adLoaderBuilder.a());
                } catch (RemoteException e) {
                    z70.e("Failed to build AdLoader.", e);
                    adLoader = new d_2(BaseActivity.this, new v2_2(new w2_2()));
                }
                adLoader.a(new e_2(new e_2.a_2()));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First binds the named child views of adView as the asset views. It then fills each one from
     * the f20 cast of nativeAd: text comes from loadedAd.a, the icon from loadedAd.c and the
     * rating from nativeAd.a(). A null value hides its view, and a RemoteException during a read
     * is logged and treated as null. The cast throws for any other type, and the catch in
     * displayNativeAd absorbs that.
     */
    public static void populateNativeAdView(g4.b_2 nativeAd, com.google.android.gms.ads.nativead.NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        f20 loadedAd = (f20) nativeAd;

        // The headline is guaranteed to be in every UnifiedNativeAd.
        String headline;
        try {
            headline = loadedAd.a.t();
        } catch (RemoteException e) {
            z70.e("", e);
            headline = null;
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        String body;
        try {
            body = loadedAd.a.l();
        } catch (RemoteException e) {
            z70.e("", e);
            body = null;
        }
        // A null body keeps the view's space in the layout but hides it with INVISIBLE.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            try {
                body = loadedAd.a.l();
            } catch (RemoteException e) {
                z70.e("", e);
                body = null;
            }
            ((TextView) adView.getBodyView()).setText(body);
        }

        String callToAction;
        try {
            callToAction = loadedAd.a.j();
        } catch (RemoteException e) {
            z70.e("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            try {
                callToAction = loadedAd.a.j();
            } catch (RemoteException e) {
                z70.e("", e);
                callToAction = null;
            }
            ((Button) adView.getCallToActionView()).setText(callToAction);
        }

        // A missing icon uses GONE rather than INVISIBLE, so unlike the text assets it takes no
        // space.
        if (loadedAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    loadedAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = loadedAd.a.p();
        } catch (RemoteException e) {
            z70.e("", e);
            price = null;
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            try {
                price = loadedAd.a.p();
            } catch (RemoteException e) {
                z70.e("", e);
                price = null;
            }
            ((TextView) adView.getPriceView()).setText(price);
        }

        String store;
        try {
            store = loadedAd.a.x();
        } catch (RemoteException e) {
            z70.e("", e);
            store = null;
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            try {
                store = loadedAd.a.x();
            } catch (RemoteException e) {
                z70.e("", e);
                store = null;
            }
            ((TextView) adView.getStoreView()).setText(store);
        }

        // A null value hides the rating bar; otherwise its float value becomes the star rating.
        if (nativeAd.a() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.a().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = loadedAd.a.k();
        } catch (RemoteException e) {
            z70.e("", e);
            advertiser = null;
        }
        // Unlike the other text assets, the advertiser view is made VISIBLE only after its text is
        // set.
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            try {
                advertiser = loadedAd.a.k();
            } catch (RemoteException e) {
                z70.e("", e);
                advertiser = null;
            }
            ((TextView) adView.getAdvertiserView()).setText(advertiser);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the load when an ad is already cached, so moving between activities reuses one ad
        // until the display counter or J starts a reload.
        if (NetworkUtils.isNetworkAvailable(BaseActivity.this) && nativeAd == null) {
            loadNativeAd();
        }
    }

    /**
     * When online, increments adShowCount and, if an ad is cached, replaces the container's
     * children with a freshly filled ad view. An error during inflation or population is printed,
     * and the container is left as it was.
     */
    public final void displayNativeAd(LinearLayout llNativeAdView, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            adShowCount++;
            if (nativeAd != null) {
                try {
                    // Inflating with a null parent means the root's layout attributes are not
                    // applied, and addView supplies default layout params instead.
                    com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                    populateNativeAdView(nativeAd, adView);
                    llNativeAdView.removeAllViews();
                    llNativeAdView.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The check runs even offline, but the counter moves only on online calls. Example: two
        // online calls take it from 0 to 1 to 2; the second resets it to 0 and starts a new load.
        if (adShowCount == 2) {
            adShowCount = 0;
            if (NetworkUtils.isNetworkAvailable(BaseActivity.this)) {
                loadNativeAd();
            }
        }
    }
}
