/*
 * Connects an activity's layout views to the activity's fields and sends taps on eleven of those
 * views to the activity's one onClick method. The two-argument constructor looks up each view by
 * resource id under a root view, checks its type and stores it on the activity. For each clickable
 * view it also keeps the uncast view in a private field and attaches a listener. unbind clears
 * every stored field, detaches each listener and can succeed only once per instance.
 */
package com.app.youqu.view.activity.gardenpurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.youth.banner.Banner;

public class PlayAidsMaterialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PlayAidsMaterialActivity target;

  /**
   * The clickable-view fields hold the same objects as the matching activity fields. They are kept
   * here so unbind can still detach the listeners after it has nulled the activity's fields.
   */
  private View buttonBackwardClickView;
  private View recommendBookAllClickView;
  private View paintCourseAllClickView;
  private View comprehensiveClickView;
  private View newestClickView;
  private View ageClickView;
  private View priceClickView;
  private View filterClickView;
  private View resetClickView;
  private View confirmClickView;
  private View goTopClickView;

  /**
   * The search starts at the window's decor view, so the layout must already be in the window.
   * Otherwise the first required lookup fails and the constructor throws.
   */
  @UiThread
  public PlayAidsMaterialActivity_ViewBinding(PlayAidsMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this fixed order. If any id is absent under source, or its view has the wrong
   * class, construction stops with an exception and the fields assigned before it stay set.
   */
  @UiThread
  public PlayAidsMaterialActivity_ViewBinding(final PlayAidsMaterialActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view between its lookup, cast, storage and
    // listener setup.
    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted text is used only to describe
    // the field in the failure message.
    target.toolbarAppbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarAppbarSearch'", Toolbar.class);
    // Clickable views are found and cast in two steps. This keeps the uncast View both for the
    // listener and for the matching field that unbind uses.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onClick'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardClickView = view;
    // ButterKnife's debouncing listener ignores further taps on any debounced view until the
    // current tap has been handled and the main thread has re-enabled clicks. So two quick taps on
    // different controls here yield only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick with the tapped view, so the
        // activity must tell the sources apart from that argument.
        target.onClick(v);
      }
    });
    target.igm = Utils.findRequiredViewAsType(source, R.id.igm, "field 'igm'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.ivSearchingRemove = Utils.findRequiredViewAsType(source, R.id.iv_searching_remove, "field 'ivSearchingRemove'", ImageView.class);
    target.llPlayAidsSearch = Utils.findRequiredViewAsType(source, R.id.ll_play_aids_search, "field 'llPlayAidsSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_aids_recommend_book_all, "field 'tvAidsRecommendBookAll' and method 'onClick'");
    target.tvAidsRecommendBookAll = Utils.castView(view, R.id.tv_aids_recommend_book_all, "field 'tvAidsRecommendBookAll'", TextView.class);
    recommendBookAllClickView = view;
    // Same pattern as the back button: store the view for unbind, then route debounced taps to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvAidsRecommendBook = Utils.findRequiredViewAsType(source, R.id.rv_aids_recommend_book, "field 'rvAidsRecommendBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_aids_paint_course_all, "field 'tvAidsPaintCourseAll' and method 'onClick'");
    target.tvAidsPaintCourseAll = Utils.castView(view, R.id.tv_aids_paint_course_all, "field 'tvAidsPaintCourseAll'", TextView.class);
    paintCourseAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvAidsPaintCourse = Utils.findRequiredViewAsType(source, R.id.rv_aids_paint_course, "field 'rvAidsPaintCourse'", RecyclerView.class);
    target.bannerAidsTop = Utils.findRequiredViewAsType(source, R.id.banner_aids_top, "field 'bannerAidsTop'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    // The listener goes on the container row, not on tvComprehensive inside it. A tap anywhere in
    // the row reaches onClick with the row as the argument. The newest, age, price and filter rows
    // follow the same scheme.
    view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onClick'");
    target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    comprehensiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newest, "field 'llNewest' and method 'onClick'");
    target.llNewest = Utils.castView(view, R.id.ll_newest, "field 'llNewest'", LinearLayout.class);
    newestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgAge = Utils.findRequiredViewAsType(source, R.id.img_age, "field 'imgAge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llShowChange = Utils.findRequiredViewAsType(source, R.id.ll_show_change, "field 'llShowChange'", LinearLayout.class);
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
    target.rvPlayAids = Utils.findRequiredViewAsType(source, R.id.rv_play_aids, "field 'rvPlayAids'", RecyclerView.class);
    target.listScreen = Utils.findRequiredViewAsType(source, R.id.list_screen, "field 'listScreen'", ListView.class);
    // The reset and confirm buttons use the same listener wiring as the rows above, so onClick
    // receives the button view itself.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.cbChangeStyle = Utils.findRequiredViewAsType(source, R.id.cb_change_style, "field 'cbChangeStyle'", CheckBox.class);
    // The field name differs from the layout id. Only the id is used to find the view, while the
    // quoted field name only labels the error message.
    view = Utils.findRequiredView(source, R.id.fab_play_aids_material_go_top, "field 'fabGoTop' and method 'onClick'");
    target.fabGoTop = Utils.castView(view, R.id.fab_play_aids_material_go_top, "field 'fabGoTop'", FloatingActionButton.class);
    goTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_aids, "field 'appbarLayout'", AppBarLayout.class);
    // The indicator views are stored as plain View with no cast, so any view class under these ids
    // is accepted.
    target.viewIndicatorPrice = Utils.findRequiredView(source, R.id.view_indicator_price, "field 'viewIndicatorPrice'");
    target.viewIndicatorAge = Utils.findRequiredView(source, R.id.view_indicator_age, "field 'viewIndicatorAge'");
    target.viewIndicatorNewest = Utils.findRequiredView(source, R.id.view_indicator_newest, "field 'viewIndicatorNewest'");
    target.viewIndicatorComprehensive = Utils.findRequiredView(source, R.id.view_indicator_comprehensive, "field 'viewIndicatorComprehensive'");
  }

  /**
   * unbind nulls the activity reference first, then the activity's view fields, then detaches the
   * listeners. Because the reference is cleared before the other work, a repeated call fails at
   * the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayAidsMaterialActivity target = this.target;
    // For example, two unbind calls on one instance: the first clears everything, and the second
    // finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that still reads these fields, such as a delayed callback,
    // gets null rather than a view.
    target.toolbarAppbarSearch = null;
    target.buttonBackward = null;
    target.igm = null;
    target.edtSearch = null;
    target.ivSearchingRemove = null;
    target.llPlayAidsSearch = null;
    target.tvAidsRecommendBookAll = null;
    target.rvAidsRecommendBook = null;
    target.tvAidsPaintCourseAll = null;
    target.rvAidsPaintCourse = null;
    target.bannerAidsTop = null;
    target.tabLayout = null;
    target.tvComprehensive = null;
    target.llComprehensive = null;
    target.tvNewest = null;
    target.llNewest = null;
    target.tvAge = null;
    target.imgAge = null;
    target.llAge = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.llFilter = null;
    target.llShowChange = null;
    target.rlOption = null;
    target.rvPlayAids = null;
    target.listScreen = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.llButton = null;
    target.drawerLayout = null;
    target.cbChangeStyle = null;
    target.fabGoTop = null;
    target.appbarLayout = null;
    target.viewIndicatorPrice = null;
    target.viewIndicatorAge = null;
    target.viewIndicatorNewest = null;
    target.viewIndicatorComprehensive = null;

    // Each listener is an anonymous class that captures target. Clearing it removes that reference
    // from the view, and nulling the field drops this object's hold on the view.
    buttonBackwardClickView.setOnClickListener(null);
    buttonBackwardClickView = null;
    recommendBookAllClickView.setOnClickListener(null);
    recommendBookAllClickView = null;
    paintCourseAllClickView.setOnClickListener(null);
    paintCourseAllClickView = null;
    comprehensiveClickView.setOnClickListener(null);
    comprehensiveClickView = null;
    newestClickView.setOnClickListener(null);
    newestClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    // The filter, reset, confirm and go-top views are cleared in the same two steps as the views
    // above.
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    goTopClickView.setOnClickListener(null);
    // Once this runs, the instance holds no views and no activity. Binding again needs a new
    // instance built through a constructor.
    goTopClickView = null;
  }
}
