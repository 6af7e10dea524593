/*
 * Stand-in for BGABanner (cn.bingoogolapple:bga-banner). The only served version (2.1.7) is a
 * pre-AndroidX binary built against android.support.v4.view.ViewPager, which is not on the class
 * path.
 *
 * A FrameLayout holding an androidx ViewPager that pages through the views given to
 * setData(views), with a row of dots at the bottom marking the current page (hidden for a single
 * page). Pages turn only when the user swipes; there is no auto-play.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    private static final int DOT_SELECTED = 0xFF666666;
    private static final int DOT_NORMAL = 0x33000000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<View> pages = new ArrayList<>();

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(16);
        addView(dots, dotsParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** Shows views as the pages, first page selected. */
    public void setData(List<View> views) {
        pages.clear();
        pages.addAll(views);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        dots.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            dots.addView(dot, params);
        }
        dots.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        markDot(pager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
