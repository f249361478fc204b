/*
 * Completion callback of the review request: on success it hands the received ReviewInfo to
 * MainActivityTwo's reviewManager, which launches the review flow.
 */
package listeners;

import com.fennolor.infotech.internetspeedmeter.ui.activities.MainActivityTwo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * When the review request succeeds, starts the in-app review flow; a failure is ignored.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivityTwo activity;

    public ReviewRequestListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // getResult is read only after a success check, because on a failed task it throws instead
        // of returning a value.
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
