/*
 * Fills a screen of system detail text views from the shared device info view model. onCreate
 * binds the views, starts the device info and app count loaders in the view model scope, and
 * observes deviceInfo through a SystemObserver tied to this activity's lifecycle. A touch listener
 * on the parent layout sits alongside clearTextFocus, which walks a view tree and clears focus
 * from its text views.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import providers.ViewModelInitializer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import touch.ClearFocusTouchListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.fennolor.infotech.internetspeedmeter.R;

import viewmodel.DeviceInfoViewModel;
import viewmodel.LoadAppCountTask;
import viewmodel.LoadDeviceInfoTask;

import observers.ObserverWrapper;

import callbacks.SystemObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class SystemActivity extends AppCompatActivity {
    /**
     * The Lazy uses NONE mode, so there is no locking; it is read only from the main thread in
     * onCreate, and the first read creates the view model.
     */
    public final Object viewModelLazy;
    public TextView osVersionText;
    public TextView modelText;
    public TextView brandText;
    public TextView manufacturerText;
    public TextView kernelText;
    public TextView buildIdText;
    public TextView fingerprintText;
    public TextView hardwareText;
    public TextView securityText;
    public TextView bootTimeText;
    public ImageView headerIcon;
    public TextView titleText;
    public ViewGroup parentLayout;

    public SystemActivity() {

        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ViewModelInitializer(this, 12));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system);


        headerIcon = (ImageView) findViewById(R.id.header_icon);

        osVersionText = (TextView) findViewById(R.id.os_version_text);

        modelText = (TextView) findViewById(R.id.model_text);

        titleText = (TextView) findViewById(R.id.header_title);
        brandText = (TextView) findViewById(R.id.brand_text);

        manufacturerText = (TextView) findViewById(R.id.manufacturer_text);

        kernelText = (TextView) findViewById(R.id.kernel_text);

        buildIdText = (TextView) findViewById(R.id.build_id_text);

        fingerprintText = (TextView) findViewById(R.id.fingerprint_text);

        hardwareText = (TextView) findViewById(R.id.hardware_text);

        bootTimeText = (TextView) findViewById(R.id.boot_time_text);

        securityText = (TextView) findViewById(R.id.security_text);

        parentLayout = (ViewGroup) findViewById(R.id.parent_layout);



        // Every getValue returns the same cached instance, so both loaders and the observer share
        // one view model.
        DeviceInfoViewModel viewModel2 = (DeviceInfoViewModel) ((Lazy) viewModelLazy).getValue();
        viewModel2.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDeviceInfoTask(viewModel2, null));
        DeviceInfoViewModel viewModel3 = (DeviceInfoViewModel) ((Lazy) viewModelLazy).getValue();
        viewModel3.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAppCountTask(viewModel3, null));

        LiveData liveData = ((DeviceInfoViewModel) ((Lazy) viewModelLazy).getValue()).deviceInfo;
        SystemObserver observer = new SystemObserver(this, 2);
        // The observer receives updates only while this activity is at least started and is
        // removed on destroy; the latest deviceInfo value is delivered once it becomes active.
        liveData.observe(this, new ObserverWrapper(1, observer));
        // parentLayout was assigned above, so the else branch runs only when the layout has no
        // parent_layout view.
        ViewGroup viewGroup = this.parentLayout;
        if (viewGroup != null) {
            viewGroup.setOnTouchListener(new ClearFocusTouchListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("parentLayout");
            throw null;
        }
    }

    // Recursively clears focus from every TextView under the given view
    public static void clearTextFocus(View view) {
        // A TextView is cleared without visiting its children, and EditText and Button extend
        // TextView, so both are cleared. Views that are neither are ignored: a LinearLayout
        // holding an EditText and an ImageView clears only the EditText.
        if (view instanceof TextView) {
            view.clearFocus();
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // childCount is read once before the loop, and recursion goes as deep as the view tree
            // is nested.
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                clearTextFocus(childAt);
            }
        }
    }
}
