/*
 * Connects the Fc3DFilter layout to the activity. bind looks up each required view in source
 * through the ButterKnife finder, casts it into the matching field of target, and attaches
 * debounced click listeners that all call target.onClick, which then switches on the view id.
 * unbind clears the same fields again. ButterKnife.bind(this) in the activity's onCreate is what
 * reaches this class, so the content view must be set before that call or the required lookups
 * fail.
 */
package britenex.ydniu.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("unchecked")
public class Fc3DFilter$$ViewBinder<T extends Fc3DFilter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView throws if the id is absent from the layout,
        // and castView converts the View to the field's declared type, failing if the layout
        // element is of another class. The quoted description only appears in those error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.gridView_hundred, "field 'gridViewHundred'");
        target.gridViewHundred = finder.castView(view, R.id.gridView_hundred, "field 'gridViewHundred'");
        view = (View) finder.findRequiredView(source, R.id.gridView_ten, "field 'gridViewTen'");
        target.gridViewTen = finder.castView(view, R.id.gridView_ten, "field 'gridViewTen'");
        view = (View) finder.findRequiredView(source, R.id.gridView_unit, "field 'gridViewUnit'");
        target.gridViewUnit = finder.castView(view, R.id.gridView_unit, "field 'gridViewUnit'");
        view = (View) finder.findRequiredView(source, R.id.gridView_double_code_combination, "field 'gridViewDoubleCodeCombination'");
        target.gridViewDoubleCodeCombination = finder.castView(view, R.id.gridView_double_code_combination, "field 'gridViewDoubleCodeCombination'");
        // Each section that can be hidden has a LinearLayout container bound next to its grid. The
        // activity toggles these containers, not the grids, when a filter index entry is switched.
        view = (View) finder.findRequiredView(source, R.id.ll_double_code_combination, "field 'llDoubleCodeCombination'");
        target.llDoubleCodeCombination = finder.castView(view, R.id.ll_double_code_combination, "field 'llDoubleCodeCombination'");
        view = (View) finder.findRequiredView(source, R.id.gridView_redAndValue, "field 'gridViewRedAndValue'");
        target.gridViewRedAndValue = finder.castView(view, R.id.gridView_redAndValue, "field 'gridViewRedAndValue'");
        view = (View) finder.findRequiredView(source, R.id.ll_andValue, "field 'llAndValue'");
        target.llAndValue = finder.castView(view, R.id.ll_andValue, "field 'llAndValue'");
        view = (View) finder.findRequiredView(source, R.id.gridView_dx, "field 'gridViewDx'");
        target.gridViewDx = finder.castView(view, R.id.gridView_dx, "field 'gridViewDx'");
        view = (View) finder.findRequiredView(source, R.id.ll_Dx, "field 'llDx'");
        target.llDx = finder.castView(view, R.id.ll_Dx, "field 'llDx'");
        view = (View) finder.findRequiredView(source, R.id.gridView_jo, "field 'gridViewJo'");
        target.gridViewJo = finder.castView(view, R.id.gridView_jo, "field 'gridViewJo'");
        view = (View) finder.findRequiredView(source, R.id.ll_jo, "field 'llJo'");
        target.llJo = finder.castView(view, R.id.ll_jo, "field 'llJo'");
        view = (View) finder.findRequiredView(source, R.id.gridView_zh, "field 'gridViewZh'");
        target.gridViewZh = finder.castView(view, R.id.gridView_zh, "field 'gridViewZh'");
        view = (View) finder.findRequiredView(source, R.id.ll_zh, "field 'llZh'");
        target.llZh = finder.castView(view, R.id.ll_zh, "field 'llZh'");
        view = (View) finder.findRequiredView(source, R.id.gridView_chu3, "field 'gridViewChu3'");
        target.gridViewChu3 = finder.castView(view, R.id.gridView_chu3, "field 'gridViewChu3'");
        view = (View) finder.findRequiredView(source, R.id.gridView_span, "field 'gridView_span'");
        target.gridView_span = finder.castView(view, R.id.gridView_span, "field 'gridView_span'");
        view = (View) finder.findRequiredView(source, R.id.gridView_same_number, "field 'gridView_same_number'");
        target.gridView_same_number = finder.castView(view, R.id.gridView_same_number, "field 'gridView_same_number'");
        view = (View) finder.findRequiredView(source, R.id.ll_chu3, "field 'llChu3'");
        target.llChu3 = finder.castView(view, R.id.ll_chu3, "field 'llChu3'");
        view = (View) finder.findRequiredView(source, R.id.tv_invest, "field 'tvInvest'");
        target.tvInvest = finder.castView(view, R.id.tv_invest, "field 'tvInvest'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.ll_zhi, "field 'll_zhi'");
        target.ll_zhi = finder.castView(view, R.id.ll_zhi, "field 'll_zhi'");
        view = (View) finder.findRequiredView(source, R.id.ll_zhu, "field 'll_zhu'");
        target.ll_zhu = finder.castView(view, R.id.ll_zhu, "field 'll_zhu'");
        // gridViewZhu is bound separately from the hundreds grid, although the activity later
        // gives both grids the same adapter.
        view = (View) finder.findRequiredView(source, R.id.gridView_zhu, "field 'gridViewZhu'");
        target.gridViewZhu = finder.castView(view, R.id.gridView_zhu, "field 'gridViewZhu'");
        view = (View) finder.findRequiredView(source, R.id.ll_filterIndex, "field 'll_filterIndex'");
        target.ll_filterIndex = finder.castView(view, R.id.ll_filterIndex, "field 'll_filterIndex'");
        // ll_span is both a field and a click target, so one lookup serves both and its
        // description names the field and the method. The listener goes on the same view that was
        // just cast.
        view = (View) finder.findRequiredView(source, R.id.ll_span, "field 'll_span' and method 'onClick'");
        target.ll_span = finder.castView(view, R.id.ll_span, "field 'll_span'");
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled in the same main-thread pass, so a rapid double tap reaches onClick once.
        // doClick passes the original view on so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_same_number, "field 'll_same_number'");
        target.ll_same_number = finder.castView(view, R.id.ll_same_number, "field 'll_same_number'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // From here on the views get only a listener and no field. A missing id still fails the
        // lookup at once, but nothing is stored on target, so unbind has nothing to clear for
        // these views.
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_filter_random, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_filter_recommend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_filter_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_filter starts the filtering run and tv_reset restores the filter index. Like every
        // listener here, both reach the activity through the one shared onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llSelectBg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The seven question views all call the same onClick, which maps each id to its own dialog
        // type.
        view = (View) finder.findRequiredView(source, R.id.question101, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question102, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question103, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question104, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question105, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question106, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.question107, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the fields assigned in bind, in the same order, so target stops
        // holding those views. The click listeners set in bind stay attached to the views.
        target.gridViewHundred = null;
        target.gridViewTen = null;
        target.gridViewUnit = null;
        target.gridViewDoubleCodeCombination = null;
        target.llDoubleCodeCombination = null;
        target.gridViewRedAndValue = null;
        target.llAndValue = null;
        target.gridViewDx = null;
        target.llDx = null;
        target.gridViewJo = null;
        target.llJo = null;
        target.gridViewZh = null;
        target.llZh = null;
        target.gridViewChu3 = null;
        target.gridView_span = null;
        target.gridView_same_number = null;
        target.llChu3 = null;
        target.tvInvest = null;
        target.tv_title = null;
        target.ll_zhi = null;
        target.ll_zhu = null;
        target.gridViewZhu = null;
        target.ll_filterIndex = null;
        target.ll_span = null;
        target.ll_same_number = null;
        target.scrollView = null;
    }
}
