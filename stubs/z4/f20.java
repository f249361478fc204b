package z4;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import g4.b_2;

/*
 * Stand-in for the mobile-ads SDK internal z4.f20, its native ad, over a NativeAd stand-in: a
 * answers the texts (t headline, l body, j call to action, p price, x store, k advertiser), c is
 * the icon (null when there is none).
 */
public final class f20 extends b_2 {
    public final Assets a;
    public final Icon c;

    public f20(NativeAd ad) {
        a = new Assets(ad);
        c = ad.getIcon() == null ? null : new Icon(ad.getIcon().getDrawable());
    }

    @Override
    public Double a() {
        return a.ad.getStarRating();
    }

    public static final class Assets {
        public final NativeAd ad;

        Assets(NativeAd ad) {
            this.ad = ad;
        }

        public String t() throws RemoteException {
            return ad.getHeadline();
        }

        public String l() throws RemoteException {
            return ad.getBody();
        }

        public String j() throws RemoteException {
            return ad.getCallToAction();
        }

        public String p() throws RemoteException {
            return ad.getPrice();
        }

        public String x() throws RemoteException {
            return ad.getStore();
        }

        public String k() throws RemoteException {
            return ad.getAdvertiser();
        }
    }

    public static final class Icon {
        public final Drawable b;

        Icon(Drawable b) {
            this.b = b;
        }
    }
}
