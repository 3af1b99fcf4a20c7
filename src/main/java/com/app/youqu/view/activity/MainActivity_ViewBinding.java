/*
 * Binds MainActivity's view fields for ButterKnife. The constructor looks each id up in the given
 * source view, or in the window's decor view by default, and assigns it cast to the field's type;
 * unbind clears the fields again. The target field doubles as the bound state, so a second unbind
 * throws.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The one-argument form searches the whole window, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has another type.
        target.fgtContain = Utils.findRequiredViewAsType(source, R.id.fgt_contain, "field 'fgtContain'", FrameLayout.class);
        target.radioHome = Utils.findRequiredViewAsType(source, R.id.radio_home, "field 'radioHome'", RadioButton.class);
        target.radioMine = Utils.findRequiredViewAsType(source, R.id.radio_mine, "field 'radioMine'", RadioButton.class);
        target.radioCollection = Utils.findRequiredViewAsType(source, R.id.radio_collection, "field 'radioCollection'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.radioCircle = Utils.findRequiredViewAsType(source, R.id.radio_circle, "field 'radioCircle'", RadioButton.class);
        target.rlMaskTab = Utils.findRequiredViewAsType(source, R.id.rl_mask_tab, "field 'rlMaskTab'", RelativeLayout.class);
        target.rlMaskRelease = Utils.findRequiredViewAsType(source, R.id.rl_mask_release, "field 'rlMaskRelease'", RelativeLayout.class);
        target.llMaskTopic = Utils.findRequiredViewAsType(source, R.id.ll_mask_topic, "field 'llMaskTopic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so a repeat call hits the check above.
        this.target = null;

        // After this, MainActivity code that reads these fields sees null views.
        target.fgtContain = null;
        target.radioHome = null;
        target.radioMine = null;
        target.radioCollection = null;
        target.rg = null;
        target.radioCircle = null;
        target.rlMaskTab = null;
        target.rlMaskRelease = null;
        target.llMaskTopic = null;
    }
}
