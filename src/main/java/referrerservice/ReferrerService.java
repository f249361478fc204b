package referrerservice;

import android.os.IInterface;

/**
 * The store's install-referrer service once bound: a handle to its binder.
 */
public interface ReferrerService extends IInterface {
}
