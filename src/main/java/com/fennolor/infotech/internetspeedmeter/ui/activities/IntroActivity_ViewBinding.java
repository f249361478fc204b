package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import z1.c_2;

/**
 * Fills btn_start. onCreate binds only after setContentView, so the lookup runs against the intro
 * layout.
 */
public class IntroActivity_ViewBinding implements Unbinder {
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    target.btn_start = c_2.a(c_2.b(source, R.id.btn_start, "field 'btn_start'"), R.id.btn_start, "field 'btn_start'", Button.class);
  }
}
