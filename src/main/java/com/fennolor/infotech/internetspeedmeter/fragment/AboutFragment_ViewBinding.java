/*
 * Binds an AboutFragment to its views from a root view. It fills the fragment's txtVersion and
 * liner_ads fields and routes clicks on five views to the fragment's handler methods. The
 * constructor does the lookups and the wiring. unbind reverses them once, clearing the fragment's
 * fields and removing each click listener so the views no longer hold the fragment.
 */
package com.fennolor.infotech.internetspeedmeter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolor.infotech.internetspeedmeter.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Each clickable view is kept in a field so that unbind can remove its listener later.
   */
  private View view2131362118;

  private View view2131362353;

  private View view2131361791;

  private View view2131362343;

  private View view2131362406;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.liner_ads = Utils.findRequiredViewAsType(source, R.id.liner_ads, "field 'liner_ads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    view2131362118 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_share, "method 'OnShareClick'");
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_pp, "method 'OnPrivcyClick'");
    view2131361791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPrivcyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_more_app, "method 'OnMoreAppClick'");
    view2131362343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnMoreAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_rate, "method 'OnRateClick'");
    view2131362406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.liner_ads = null;

    view2131362118.setOnClickListener(null);
    view2131362118 = null;
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    view2131361791.setOnClickListener(null);
    view2131361791 = null;
    view2131362343.setOnClickListener(null);
    view2131362343 = null;
    view2131362406.setOnClickListener(null);
    view2131362406 = null;
  }
}
