/*
 * Shows a list of evaluation results as a looping card carousel with dot indicators.
 * setDataAndPointers pads the results with a copy of the last item at the front and of the first
 * item at the end. It then inflates and binds one page view per entry, hands the views to the
 * pager and builds one dot per real result. When the pager lands on a padding copy, the page
 * listener jumps without animation to the matching real page, converts the adapter index to a
 * logical page, highlights its dot and reports it to the CountChangeListener. A page transformer
 * shrinks and fades neighbouring cards.
 */
package com.dorrotor.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotor.base_lib.net.evaluation.EvaluationResult;
import com.dorrotor.base_lib.net.evaluation.EvaluationSolution;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import callback.CountChangeListener;

import click.ThrottledClickListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class EvViewPagerGroup extends RelativeLayout {

    /**
     * Number of adapter pages including the two padding copies, not the number of results;
     * setDataAndPointers replaces it.
     */
    public int pageCount = 5;
    public WrapContentHeightViewPager viewPager;
    /**
     * The logical index is the adapter index minus one and ranges from 0 to pageCount - 3.
     */
    public int currentPage; // 当前逻辑页码
    public LinearLayout indicatorLayout;
    @NonNull
    public final Context context;
    /**
     * Notified with the logical page each time a page is selected; may be null.
     */
    public CountChangeListener listener;

    public EvViewPagerGroup(Context context) {
        this(context,null);
    }

    public EvViewPagerGroup(Context context, AttributeSet attributeSet) {
       this(context,attributeSet,0);
    }

    public EvViewPagerGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initViewPager();
    }

    public void setDataAndPointers(List<EvaluationResult> evaluationResults, List<Integer> colorfulRatios, LinearLayout pointers,
                                   CountChangeListener listener) {
        // Null results leave the pager untouched; colorfulRatios must be non-null and hold an
        // entry for each result, because ratios.get(i) is read for every page.
        if (evaluationResults == null) return;

        // Works on copies, so the padding never changes the caller's lists.
        List<EvaluationResult> results = new ArrayList<>(evaluationResults);
        List<Integer> ratios = new ArrayList<>(colorfulRatios);
        // 无限轮播，首尾添加
        if (results.size() > 1) {
            // Example with [A, B, C]: inserting C at the front gives [C, A, B, C]; get(1) is then
            // A, giving [C, A, B, C, A] and a pageCount of 5.
            results.add(0, results.get(results.size() - 1));
            results.add(results.get(1));
        }
        // Ratios are padded the same way, so ratios.get(i) stays aligned with results.get(i).
        if (ratios.size() > 1) {
            ratios.add(0, ratios.get(ratios.size() - 1));
            ratios.add(ratios.get(1));
        }
        pageCount = results.size();
        this.listener = listener;

        List<View> pages = new ArrayList<>(results.size());
        for (int i = 0; i < pageCount; i++) {
            // Each page gets its own freshly inflated view, so the padding copies are separate
            // views bound to the same data.
            View view = RelativeLayout.inflate(context, R.layout.evaluation_viewpages_item, null);
            bindPage(view, results.get(i), ratios.get(i));
            pages.add(view);
        }
        setupPager(pages);
        // 指示器从真实数据构建
        buildIndicators(pointers, results.size() - 2);
        updateIndicators(0); // 默认第一个为选中状态
    }

    public final void initViewPager() {
        // Inflating with this as the root attaches the layout to this group and returns this
        // group, so the pager is found among its descendants.
        View rootView = RelativeLayout.inflate(context, R.layout.evaluation_viewpages, this);
        viewPager = rootView.findViewById(R.id.viewpager);
    }

    /**
     * Fills one card with a type title, a score bar, the analysis text and up to two linked course
     * cards taken from the first two solutions.
     */
    public final void bindPage(View view, @NonNull final EvaluationResult result, int score) {
        TextView tvType = view.findViewById(R.id.tv_type);
        switch (result.getType()) {
            case 1:
                tvType.setText(context.getString(R.string.evaluation_type1));
                break;
            case 2:
                tvType.setText(context.getString(R.string.evaluation_type2));
                break;
            case 3:
                tvType.setText(context.getString(R.string.evaluation_type3));
                break;
            case 4:
                tvType.setText(context.getString(R.string.evaluation_type4));
                break;
            case 5:
                tvType.setText(context.getString(R.string.evaluation_type5));
                break;
            // Types outside 1 to 5 leave the title text as the layout provides it.
            default:
                break;
        }
        ColorFulSocreViewRound socreView = view.findViewById(R.id.socre_view);
        // The score is used as a percentage, so 60 fills 60% of the bar from the left.
        socreView.setSocre(score, true);

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(result.getAnalyse());

        List<EvaluationSolution> solutionList = result.getSolutionList();
        ViewStub viewStub = view.findViewById(R.id.viewstub_nothing);
        View twoArt = view.findViewById(R.id.ll_two_article);

        View article1 = view.findViewById(R.id.article1);
        ImageView iv_item = article1.findViewById(R.id.iv_item);
        View iv_item_video = article1.findViewById(R.id.iv_item_video);
        TextView tv_item_title = article1.findViewById(R.id.tv_item_title);
        ImageView iv_item_junior = article1.findViewById(R.id.iv_item_junior);
        LinearLayout ll_item_advanced = article1.findViewById(R.id.ll_item_advanced);
        TextView tv_item_star_type = article1.findViewById(R.id.tv_item_star_type);

        View article2 = view.findViewById(R.id.article2);
        ImageView iv_item_2 = article2.findViewById(R.id.iv_item);
        View iv_item_video2 = article2.findViewById(R.id.iv_item_video);
        TextView tv_item_title2 = article2.findViewById(R.id.tv_item_title);
        ImageView iv_item_junior2 = article2.findViewById(R.id.iv_item_junior);
        LinearLayout ll_item_advanced2 = article2.findViewById(R.id.ll_item_advanced);
        TextView tv_item_star_type2 = article2.findViewById(R.id.tv_item_star_type);

        if (solutionList == null || solutionList.isEmpty()) {
            // A ViewStub can be inflated only once; that holds here because every page has its own
            // freshly inflated view.
            viewStub.inflate().setVisibility(VISIBLE);
            twoArt.setVisibility(GONE);
        } else {
            twoArt.setVisibility(VISIBLE);
            // With exactly one solution, only the first card is shown, with the first-level label
            // and the junior badge.
            if (solutionList.size() < 2) {
                article1.setVisibility(VISIBLE);
                article2.setVisibility(GONE);
                EvaluationSolution aSolution = solutionList.get(0);


                tv_item_title.setText(aSolution.getSolutionCourseName());
                bindArticleClick(article1, aSolution);
                tv_item_star_type.setText("初级");
                iv_item_junior.setVisibility(VISIBLE);
                ll_item_advanced.setVisibility(GONE);
                ImageLoader.with(this.context).load(aSolution.getFrontCover())
                        .apply(ImageOptions.defaultOptions(this.context).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv_item);
                // Only a containsVideo value of exactly 1 shows the video marker; any other value
                // hides it.
                if (aSolution.getContainsVideo() == 1) {
                    iv_item_video.setVisibility(VISIBLE);
                } else {
                    iv_item_video.setVisibility(GONE);
                }
            } else if (solutionList.size() >= 2) {
                article1.setVisibility(VISIBLE);
                article2.setVisibility(VISIBLE);

                EvaluationSolution aSolution = solutionList.get(0);
                EvaluationSolution bSolution = solutionList.get(1);

                tv_item_title.setText(aSolution.getSolutionCourseName());
                tv_item_title2.setText(bSolution.getSolutionCourseName());

                bindArticleClick(article1, aSolution);
                bindArticleClick(article2, bSolution);

                tv_item_star_type.setText("初级");
                iv_item_junior.setVisibility(VISIBLE);
                ll_item_advanced.setVisibility(GONE);

                tv_item_star_type2.setText("进阶");
                iv_item_junior2.setVisibility(GONE);
                ll_item_advanced2.setVisibility(VISIBLE);

                ImageLoader.with(this.context).load(aSolution.getFrontCover())
                        .apply(ImageOptions.defaultOptions(this.context).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv_item);
                ImageLoader.with(this.context).load(bSolution.getFrontCover())
                        .apply(ImageOptions.defaultOptions(this.context).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv_item_2);
                if (aSolution.getContainsVideo() == 1) {
                    iv_item_video.setVisibility(VISIBLE);
                } else {
                    iv_item_video.setVisibility(GONE);
                }
                if (bSolution.getContainsVideo() == 1) {
                    iv_item_video2.setVisibility(VISIBLE);
                } else {
                    iv_item_video2.setVisibility(GONE);
                }
            }
        }
    }

    public final void setupPager(List<View> pages) {
        MyPagerAdapter adapter = new MyPagerAdapter(pages, viewPager);
        // The adapter and listener are set before the initial jump to index 1, so that jump is
        // reported like any other selection.
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
                // 首尾为占位页，跳转到对应的真实页
                if (position == 0) {
                    // This non-animated setCurrentItem re-enters the listener with the real index,
                    // which yields the same currentPage again.
                    viewPager.setCurrentItem(pageCount - 2, false);
                    currentPage = pageCount - 3;
                } else if (position == pageCount - 1) {
                    viewPager.setCurrentItem(1, false);
                    currentPage = 0;
                } else {
                    currentPage = position - 1;
                }
                updateIndicators(currentPage);
                if (listener != null) {
                    listener.onCountChanged(currentPage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Index 1 is the first real result; selecting it fires onPageSelected and reports logical
        // page 0.
        viewPager.setCurrentItem(1, false);
        viewPager.resetHeight(1);
        // Reverse drawing order is requested, and scale and alpha are posted to the page view
        // rather than applied at once, so they take effect on a later pass of the message loop.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private Runnable pendingTransform;

            @Override
            public void transformPage(@NonNull View view, float position) {
                pendingTransform = () -> applyTransform(position, view);
                view.post(pendingTransform);
            }

            private void applyTransform(float position, View view) {
                float absPos = Math.abs(position);
                // Pages more than one page width away keep their last values; the small tolerance
                // sends positions such as 1.00001 to the clamped branch.
                if (absPos > 1.0001) {
                    pendingTransform = null;
                    return;
                }

                if (absPos >= 1f) {
                    view.setScaleX(0.85f);
                    view.setScaleY(0.85f);
                    view.setAlpha(0.4f);
                } else {
                    // Linear interpolation: at position 0.5 the scale is 1 - 0.5 * 0.15 = 0.925
                    // and the alpha is 1 - 0.5 * 0.6 = 0.7, reaching 0.85 and 0.4 one page away.
                    float scale = 1 - (absPos * (1 - 0.85f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setAlpha(1 - absPos * 0.6f);
                }

                pendingTransform = null;
            }
        });

    }

    public void buildIndicators(LinearLayout indicatorLayout, int count) {
        // A zero count returns before the layout is stored, so a later updateIndicators does
        // nothing unless an earlier call stored one.
        if (count == 0) {
            return;
        }
        this.indicatorLayout = indicatorLayout;
        // Clearing first lets repeated calls rebuild the dots instead of appending to the old
        // ones.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            // Each dot is 8dp square with a 5dp left margin, converted to pixels for this context.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ScreenUtils.intDpToPxWithContext(context, 8),
                    ScreenUtils.intDpToPxWithContext(context, 8)
            );
            params.leftMargin = ScreenUtils.intDpToPxWithContext(context, 5);
            params.gravity = Gravity.CENTER;
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.base_shape_circle_point_e8e8e8);
            this.indicatorLayout.addView(dot);
        }
    }

    /**
     * currentPage is a logical page; a value outside 0 to childCount - 1 leaves every dot in the
     * unselected style.
     */
    public void updateIndicators(int currentPage) {
        if (indicatorLayout == null) {
            return;
        }
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because buildIndicators fills the layout only with ImageViews.
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            if (i == currentPage) {
                dot.setBackgroundResource(R.drawable.base_shape_circle_point_blue_00dbdb);
            } else {
                dot.setBackgroundResource(R.drawable.base_shape_circle_point_e8e8e8);
            }
        }
    }

    public final void bindArticleClick(View view, final EvaluationSolution solution) {
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Without stored baby info the click does nothing; otherwise it opens the course
                // detail for this solution and the current baby.
                BabyInfo babyInfo = UserPrefs.getBabyInfo(getContext());
                if (babyInfo == null) {
                    return;
                }
                LearnRouter.buildBabyCourseDetail(babyInfo.getBabyId(), solution.getSolutionCourseId()).navigation(getContext());
            }
        });
    }

    public void setCurrentItem(int position) {
        // Converts a logical page to an adapter index by skipping the leading copy, so 0 selects
        // index 1.
        viewPager.setCurrentItem(position + 1, false);
    }

    /**
     * ViewPager适配器
     */
    public static class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds every page view for the pager's lifetime, so pages are reused rather than rebuilt
         * when they are destroyed and instantiated again.
         */
        public final List<View> pages;
        public final WrapContentHeightViewPager viewPager;

        public MyPagerAdapter(List<View> pages, WrapContentHeightViewPager viewPager) {
            this.pages = pages;
            this.viewPager = viewPager;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            viewPager.setObjectForPosition(view, position); // 绑定 position 给自定义 ViewPager
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and keeps it in pages for reuse.
            container.removeView(pages.get(position));
        }
    }
}
