/*
 * Binds the intro layout's start button to IntroActivity.btn_start, failing if btn_start is
 * missing or not a Button; unbind clears the field and the activity reference, so it must run at
 * most once.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import butterknife.internal.Utils;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;
    target.btn_start = Utils.castView(Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start'"), R.id.btn_start, "field 'btn_start'", Button.class);
  }

  @Override
  public void unbind() {
    target.btn_start = null;
    target = null;
  }
}
