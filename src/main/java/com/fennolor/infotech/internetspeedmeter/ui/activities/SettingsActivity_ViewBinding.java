/*
 * Binds SettingsActivity's five switches, three row layouts and three labels from a layout into
 * the activity's fields. It also wires the back image to the activity's OnBackClick through
 * BackClickListener. Only that one click view is kept, so unbind has just one listener to detach.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import binding.ViewBindingHelper;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The only view with a click listener; unbind clears and nulls it.
   */
  public View backView;
  /**
   * Each field lookup is independent and passes castView the id, a description naming the field,
   * and the class the field needs.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target, View view) {

      target.switch_notification = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.switch_notification, "field 'switch_notification'"), R.id.switch_notification, "field 'switch_notification'", SwitchCompat.class);
    target.switch_lock_screen = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.switch_lock_screen, "field 'switch_lock_screen'"), R.id.switch_lock_screen, "field 'switch_lock_screen'", SwitchCompat.class);
      target.switch_wifi_usage = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.switch_wifi_usage, "field 'switch_wifi_usage'"), R.id.switch_wifi_usage, "field 'switch_wifi_usage'", SwitchCompat.class);
      target.switch_up_down_speed = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.switch_up_down_speed, "field 'switch_up_down_speed'"), R.id.switch_up_down_speed, "field 'switch_up_down_speed'", SwitchCompat.class);
      target.switch_start_boot = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.switch_start_boot, "field 'switch_start_boot'"), R.id.switch_start_boot, "field 'switch_start_boot'", SwitchCompat.class);

      target.liner_show_wifi = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.liner_show_wifi, "field 'liner_show_wifi'"), R.id.liner_show_wifi, "field 'liner_show_wifi'", LinearLayout.class);
      target.liner_lock_screen = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.liner_lock_screen, "field 'liner_lock_screen'"), R.id.liner_lock_screen, "field 'liner_lock_screen'", LinearLayout.class);
      target.liner_up_down = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.liner_up_down, "field 'liner_up_down'"), R.id.liner_up_down, "field 'liner_up_down'", LinearLayout.class);

      target.txt_show_wifi = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_show_wifi, "field 'txt_show_wifi'"), R.id.txt_show_wifi, "field 'txt_show_wifi'", TextView.class);
      target.txt_lock_screen = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_lock_screen, "field 'txt_lock_screen'"), R.id.txt_lock_screen, "field 'txt_lock_screen'", TextView.class);
      target.txt_up_down = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_up_down, "field 'txt_up_down'"), R.id.txt_up_down, "field 'txt_up_down'", TextView.class);


	View view2;
      // img_back gets no field; its description names the method OnBackClick, which
      // BackClickListener calls.
      view2 = ViewBindingHelper.findRequiredView(view, R.id.img_back, "method 'OnBackClick'");
      backView = view2;
      view2.setOnClickListener(new BackClickListener(target));

  }

  /**
   * Detaches the back listener and drops the reference, while the activity's fields stay set;
   * calling it twice would dereference the nulled backView.
   */
  @Override
  public void unbind() {
      backView.setOnClickListener(null);
      backView = null;
  }
}
