/*
 * Shows the premium subscription screen, with an auto-advancing pager of feature banners above
 * three subscription options. The injected presenter also listens to the pager and to the option
 * group, and it calls back into changePageStyles, updateItemSelected and updateUISubscriptions. A
 * Timer fires changeBanner every INTERVAL_DURATION, and changeBanner moves currentPage forward and
 * wraps to the first page. Swipes also write currentPage through changePageStyles, so the timer
 * carries on from wherever the user left the pager. Subclasses must fill PAGE_TITLES,
 * PAGE_DESCRIPTIONS and PAGE_ICONS with arrays of equal length before initUI runs, because
 * PAGE_TITLES sets the page count and all three are indexed by the same position.
 */
package io.calranex.base.ui.store.premium;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.AppConfig;
import io.calranex.base.BR;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityPurchaseSubscriptionBinding;
import io.calranex.base.dto.InApp;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.ui.store.base.BaseIABActivity;
import io.calranex.base.widgets.LinearLayoutGroup;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_purchase_subscription)
@DataBound
public abstract class BasePurchaseSubscriptionActivity extends BaseIABActivity implements BasePurchaseSubscriptionContract.View {

    @Inject
    protected BasePurchaseSubscriptionContract.Presenter presenter;
    @BindingObject
    protected ActivityPurchaseSubscriptionBinding binding;
    /**
     * Created in initUI and cancelled in onDestroy; it stays null if initUI never ran.
     */
    private Timer timer;
    /**
     * Index of the banner shown, shared by the timer path (changeBanner) and the swipe path
     * (changePageStyles).
     */
    private int currentPage = 0;

    protected int[] PAGE_TITLES;
    protected int[] PAGE_DESCRIPTIONS;
    protected int[] PAGE_ICONS;

    @Override
    public void afterInject() {
        BaseApp app = (BaseApp) getApplication();
        app.getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Both values are set before super.afterView() so that any base setup it performs already
        // sees this screen's presenter and the dialog flag.
        isOpenDialogSubscription = true;
        super.presenter = presenter;
        super.afterView();
        overridePendingTransition(R.anim.slide_in_down, R.anim.no_anim);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the close plays a slide-down exit, the mirror of the
        // slide-in used on open.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Cancelling stops later timer ticks from calling changeBanner on a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initUI() {
        binding.headerBar
                .add(this)
                .setElevationEnable(false)
                .setActionLeftIcon(R.drawable.ic_premium_close)
                .setTitle(R.string.premium).setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
            @Override
            public void onActionLeftClicked(View view) {
                finishScreen();
            }
        });

        binding.viewPager.setScrollDurationFactor(2);
        binding.viewPager.setAdapter(new UpgradePremiumAdapter());
        // The presenter is cast to the pager listener type here and to the group listener type
        // below, so the injected implementation must implement both or these casts throw.
        binding.viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) presenter);

        binding.indicator.setViewPager(binding.viewPager);

        binding.executePendingBindings();

        // Shows page 0 at full scale and opacity before any scroll event arrives: with offset 0
        // the first branch picks position 0 and percentage (1 - 0 - 0.5) * 2 = 1.
        changePageStyles(0, 1, 0);
        timer = new Timer();
        // Timer runs on a background thread, so the UI work goes through changeBanner, which is
        // marked @UiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                changeBanner();
            }
        }, INTERVAL_DURATION, INTERVAL_DURATION);

        binding.tvInfo.setText(getString(R.string.info_premium_purchase_des, getString(BaseResourceHelper.getInstance().getAppName()), AppConfig.TERMS_URL + ", " + AppConfig.PRIVACY_URL));

        binding.rlSubscription.llSubsGroup.setOnCheckedChangeListener((LinearLayoutGroup.OnCheckedChangeListener) presenter);
        binding.rlSubscription.llPremiumOneMonth.setChecked(true);
        BaseAnalyticsHelper.getInstance().trackOpenSubscriptionDialog(subscriptionPurpose);
    }

    private class UpgradePremiumAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates the same item layout; the visible icon and text come from the
            // shared views updated in changePageStyles, not from the page itself.
            View view = LayoutInflater.from(BasePurchaseSubscriptionActivity.this).inflate(R.layout.item_upgrade_premium, null, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private int pageCount() {
        return PAGE_TITLES.length;
    }

    /**
     * With 3 pages, currentPage 0 goes to 1 and 1 goes to 2 with animation; at 2 animation is
     * false and page 0 is restyled and shown directly, so the pager jumps back instead of
     * scrolling across every page.
     */
    @UiThread
    protected void changeBanner() {
        boolean animation = currentPage != pageCount() - 1;

        if (currentPage < (pageCount() - 1)) {
            currentPage++;
        } else {
            // Restyles page 0 right away, because a non-animated jump may not produce the scroll
            // offsets that normally drive the styling.
            changePageStyles(0, 1, 0);
            currentPage = 0;
        }
        binding.viewPager.setCurrentItem(currentPage, animation);
    }

    @Override
    public void changePageStyles(int position, int nextPosition, float offset) {
        // Keeps the timer's position in step with manual swipes.
        this.currentPage = position;

        // Content fades and shrinks toward the middle of a scroll, then grows back: offset 0.2
        // gives (1 - 0.2 - 0.5) * 2 = 0.6, offset 0.8 gives (0.8 - 0.5) * 2 = 0.6, and 0.5 gives
        // 0.
        float percentage;
        if (offset < 0.5) {
            percentage = (1 - offset - 0.5f) * 2;
        } else {
            percentage = (offset - 0.5f) * 2;
        }

        // Equal positions mean the pager is resting with offset 0, and then nothing is restyled.
        if (position != nextPosition) {
            int nextPos;
            // The content switches to the next page only once the scroll has passed halfway.
            if (offset < 0.5) {
                nextPos = position;
            } else {
                nextPos = nextPosition;
            }

            binding.ivIcon.setImageResource(PAGE_ICONS[nextPos]);
            binding.tvTitle.setText(getString(PAGE_TITLES[nextPos]));

            int desRes = PAGE_DESCRIPTIONS[nextPos];

            String description;
            // Only the super-like description takes a format argument, the daily limit from
            // AppConfig.
            if (desRes == R.string.premium_des_superlike) {
                description = getString(desRes, AppConfig.LIMIT_SUPERLIKES_PER_DAY);
            } else {
                description = getString(desRes);
            }

            binding.tvDescription.setText(description);

            binding.ivIcon.setScaleX(percentage);
            binding.ivIcon.setScaleY(percentage);

            binding.tvTitle.setAlpha(percentage);
            binding.tvDescription.setAlpha(percentage);
        }
    }

    @Override
    public void updateItemSelected(List<InApp> subscriptions, int position) {
        // Both badges are hidden first so that only the one matching the new position shows; index
        // 1 gets "most popular", 2 gets "best value", and any other index shows neither.
        binding.rlSubscription.tvMostPopular.setVisibility(View.GONE);
        binding.rlSubscription.tvBestValue.setVisibility(View.GONE);

        switch (position) {
            case 1:
                binding.rlSubscription.tvMostPopular.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.rlSubscription.tvBestValue.setVisibility(View.VISIBLE);
                break;
        }

        // The first product is the baseline for the discount; the list must contain an entry at
        // position.
        updateFreeTrialDescription(subscriptions.get(0), subscriptions.get(position));
        binding.tvInfo.clearFocus();
    }

    /**
     * The trial text appears only when the trial count is above 0. The discount compares the first
     * product's per-period price scaled to the selected product's periods: a baseline of 2,000,000
     * micros for 1 period against a choice of 4,500,000 for 3 periods gives a full price of
     * 6,000,000 and round(1,500,000 / 6,000,000 * 100) = 25 percent off. A result of 0 or less is
     * left out, and " + " joins the two parts only when both exist.
     */
    private void updateFreeTrialDescription(InApp cheapest, InApp subsPurchase) {
        int freeTrialMonths = subsPurchase.getFreeTrials();
        String freeTrialDes = freeTrialMonths <= 0 ? "" : getString(R.string.premium_get_free_trial, freeTrialMonths);

        double cheapestPricePerMonth = (double) (cheapest.getPriceAmountMicros() / cheapest.getPeriods());
        double fullPriceOfSubs = cheapestPricePerMonth * subsPurchase.getPeriods();

        long percentageOff = Math.round(((fullPriceOfSubs - subsPurchase.getPriceAmountMicros()) / fullPriceOfSubs) * 100);

        if (percentageOff > 0) {
            if (!TextUtils.isEmpty(freeTrialDes)) {
                freeTrialDes += " + ";
            }
            freeTrialDes += getString(R.string.premium_x_off, percentageOff);
        }

        binding.tvFreeTrial.setText(freeTrialDes);
    }

    @Override
    public void updateUISubscriptions(List<InApp> subscriptions) {
        // Indexes 0, 1 and 2 fill the week, month and three-month slots, so the list needs at
        // least three entries; the presenter is bound as the layout's click listener.
        binding.setVariable(BR.listener, presenter);
        binding.setVariable(BR.oneWeek, subscriptions.get(0));
        binding.setVariable(BR.oneMonth, subscriptions.get(1));
        binding.setVariable(BR.threeMonths, subscriptions.get(2));
        binding.executePendingBindings();
    }

}
