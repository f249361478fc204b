/*
 * Static pass-throughs to ButterKnife's Utils. findRequiredView looks up a view by id, and
 * castView casts it to cls; both take the who description.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookups under the name the bindings use.
 */
public final class ViewBindingHelper {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
