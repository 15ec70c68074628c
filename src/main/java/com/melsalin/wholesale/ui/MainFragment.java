/*
 * Builds the home screen: a fixed category grid, a banner carousel, a sideways strip of goods from
 * searchGoods, and a goods grid switched by horizontal group tabs. bindData runs the loaders, and
 * each network answer installs a newly built adapter, so a refresh replaces lists rather than
 * adding to them. Taps open list, detail, search, company or web screens, and the add button on
 * goods leads to login when AppInfo.userInfo is null, otherwise to MUtils.doShopping. A
 * LOGIN_REFRESH event arriving through EventBus reruns refreshUI so the title follows the
 * logged-in customer.
 */
package com.melsalin.wholesale.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseFragment;
import com.melsalin.wholesale.bean.BannerBean;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MainCategoryBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ReclassifyBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.FragmentMainBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsGridAdapter;
import com.melsalin.wholesale.ui.adapter.GoodsGridSmallAdapter;
import com.melsalin.wholesale.ui.adapter.MainBannerAdapter;
import com.melsalin.wholesale.ui.adapter.MainCategoryAdapter;
import com.melsalin.wholesale.ui.adapter.MainReclassifyAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.ui.commodity.CommodityListActivity;
import com.melsalin.wholesale.ui.commodity.SearchCommodityActivity;
import com.melsalin.wholesale.ui.mine.CompanyActivity;
import com.melsalin.wholesale.ui.mine.MyFrequentActivity;
import com.melsalin.wholesale.utils.MUtils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Set in onCreateView and read later by every network callback and click handler to reach the
     * views.
     */
    private FragmentMainBinding binding;

    /**
     * One list instance for the fragment's life, handed to the banner adapter, so a clear and
     * refill keeps the adapter and the click handler indexing the same items.
     */
    private final List<BannerBean> bannerBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own getLayoutInflater() rather than the inflater argument,
        // and not attached to container; the root is returned at the end of this method.
        binding = FragmentMainBinding.inflate(getLayoutInflater());
        // This is paired with the unregister in onDestroy, not onDestroyView: a view recreated on
        // the same instance finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //新品上架列表横向布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The strip scrolls sideways; its adapter arrives only later, from the searchGoods answer
        // in bindMainCategory.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.newList.setLayoutManager(linearLayoutManager);


        // A banner passed in the host activity's intent is acted on before any data loads. The
        // extra is removed, so a recreated view does not act on it again.
        BannerBean bannerBean = (BannerBean) requireActivity().getIntent().getSerializableExtra("BannerBean");
        if (bannerBean != null) {
            requireActivity().getIntent().removeExtra("BannerBean");
            // This may start another screen before bindData has run, so the home screen still
            // loads underneath it.
            onBannerClick(bannerBean);
        }


        // Pull-to-refresh reruns every loader. Only bindReclassify's answer, success or failure,
        // clears the refresh indicator.
        binding.swipeRefreshLayout.setOnRefreshListener(this::bindData);
        // First load; later loads come only from pull-to-refresh.
        bindData();

        binding.ivSearch.setOnClickListener(v -> {
            onSearch();
        });

        binding.tvNewMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNew", true);
            bundle.putString("title", "新品上架");
            startActivity(CommodityListActivity.class, bundle);
        });
        return binding.getRoot();
    }

    /**
     * Category grid and new-goods strip, then banners, then the title, then the group tabs; the
     * title is set at once, while the other parts fill in as their answers come back.
     */
    private void bindData() {
        bindMainCategory();
        bindBanner();
        refreshUI();
        bindReclassify();
    }

    /**
     * The eight categories are fixed here, not fetched: the first has an empty target and opens
     * MyFrequentActivity, and each other passes its target as catalogId and its name as title to
     * CommodityListActivity.
     */
    private void bindMainCategory() {
        List<MainCategoryBean> data = new ArrayList<>();
        MainCategoryBean mainCategoryBean1 = new MainCategoryBean();
        mainCategoryBean1.setName("常购商品");
        mainCategoryBean1.setSrc(R.mipmap.icon_main_category1);
        mainCategoryBean1.setTarget("");
        data.add(mainCategoryBean1);
        MainCategoryBean mainCategoryBean2 = new MainCategoryBean();
        mainCategoryBean2.setName("新鲜蔬菜");
        mainCategoryBean2.setSrc(R.mipmap.icon_main_category2);
        mainCategoryBean2.setTarget("65a948aad1cb4a39845968c019828d27");
        data.add(mainCategoryBean2);
        MainCategoryBean mainCategoryBean3 = new MainCategoryBean();
        mainCategoryBean3.setName("水果鲜花");
        mainCategoryBean3.setSrc(R.mipmap.icon_main_category3);
        mainCategoryBean3.setTarget("f203ad93e3d44647956f4e9b42aaa0c2");
        data.add(mainCategoryBean3);
        MainCategoryBean mainCategoryBean4 = new MainCategoryBean();
        mainCategoryBean4.setName("水产海鲜");
        mainCategoryBean4.setSrc(R.mipmap.icon_main_category4);
        mainCategoryBean4.setTarget("ffb20d1aea4d4f1382f7c7d91377de75");
        data.add(mainCategoryBean4);
        MainCategoryBean mainCategoryBean5 = new MainCategoryBean();
        mainCategoryBean5.setName("鲜冻海鲜");
        mainCategoryBean5.setSrc(R.mipmap.icon_main_category5);
        mainCategoryBean5.setTarget("d33b729c65f0435fb383f206aeaf2885");
        data.add(mainCategoryBean5);
        MainCategoryBean mainCategoryBean6 = new MainCategoryBean();
        mainCategoryBean6.setName("鲜肉蛋禽");
        mainCategoryBean6.setSrc(R.mipmap.icon_main_category6);
        mainCategoryBean6.setTarget("ff841d38f22441f2be1e36beba6f265f");
        data.add(mainCategoryBean6);
        MainCategoryBean mainCategoryBean7 = new MainCategoryBean();
        mainCategoryBean7.setName("粮油调料");
        mainCategoryBean7.setSrc(R.mipmap.icon_main_category7);
        mainCategoryBean7.setTarget("8cdae6bc2e984473a95afd8377cccd9e");
        data.add(mainCategoryBean7);
        MainCategoryBean mainCategoryBean8 = new MainCategoryBean();
        mainCategoryBean8.setName("豆制品");
        mainCategoryBean8.setSrc(R.mipmap.icon_main_category8);
        mainCategoryBean8.setTarget("f57d856909064e02a351528dff5e8528");
        data.add(mainCategoryBean8);

        MainCategoryAdapter mainCategoryAdapter = new MainCategoryAdapter(data);
        binding.categoryList.setAdapter(mainCategoryAdapter);
        mainCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // data is the local list captured by the lambda, so position maps straight to the
            // entry built above.
            MainCategoryBean categoryBean = data.get(position);
            // Only the first entry has an empty target, so only position 0 takes this branch.
            if (categoryBean.getTarget().equals("")) {
                startActivity(MyFrequentActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("catalogId", categoryBean.getTarget());
                bundle.putString("title", categoryBean.getName());
                startActivity(CommodityListActivity.class, bundle);
            }
        });

        // The answer fills newList; the adapter and both listeners capture this response's list,
        // so taps index the goods shown.
        Api.searchGoods(1, "", "", new ResultCallback<List<GoodsBean>>(getContext()) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess(List<GoodsBean> object) {
                super.onSuccess(object);
                GoodsGridSmallAdapter mAdapter = new GoodsGridSmallAdapter(object);
                binding.newList.setAdapter(mAdapter);
                // Registers the add button so the child click listener below fires for it, while a
                // tap elsewhere on the item opens the detail screen.
                mAdapter.addChildClickViewIds(R.id.iv_add);
                mAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsAdapterItem(object.get(position).getId()));
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    GoodsBean goodsBean = object.get(position);
                    // With no logged-in user the add button sends the user to login instead of
                    // adding the goods.
                    if (AppInfo.userInfo == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        MUtils.doShopping(getActivity(), binding.getRoot(), goodsBean);
                    }
                });
            }
        });

    }

    /**
     * Shows the groups as tabs, with the first one checked and its products in mainList; a tap on
     * a tab swaps the grid to that group's products.
     */
    private void bindReclassify() {
        Api.getHomePageCatalog(new ResultCallback<List<ReclassifyBean>>(getContext()) {
            @Override
            public void onSuccessString(String response, String msg, int status) {
                super.onSuccessString(response, msg, status);
            }

            @Override
            public void onSuccess(List<ReclassifyBean> object) {
                super.onSuccess(object);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A null or empty answer leaves the tabs and the grid as they were, though the
                // refresh indicator is still cleared above.
                if (object != null && object.size() > 0){
                    object.get(0).setChecked(true);
                    MainReclassifyAdapter mAdapter = new MainReclassifyAdapter(object);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.rvCategory.setLayoutManager(linearLayoutManager);
                    binding.rvCategory.setAdapter(mAdapter);
                    bindSecondGoods(object.get(0).getProductList());
                    mAdapter.setOnItemClickListener((adapter, view, position) -> {
                        bindSecondGoods(object.get(position).getProductList());
                        // Checks only the tapped group; with three groups and a tap on position 2
                        // the flags become false, false, true.
                        for (int i = 0; i < object.size(); i++) {
                            object.get(i).setChecked(i == position);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds a new GoodsGridAdapter for each call; its listeners capture this data list, so
     * positions index the group currently shown.
     */
    private void bindSecondGoods(List<GoodsBean> data) {
        GoodsGridAdapter mAdapter = new GoodsGridAdapter(data,false);
        mAdapter.addChildClickViewIds(R.id.iv_add);
        binding.mainList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsAdapterItem(data.get(position).getId()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = data.get(position);
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
            } else {
                MUtils.doShopping(getActivity(), binding.getRoot(), goodsBean);
            }
        });
    }

    /**
     * Shared by both goods lists and by banners of type 1, which pass their value as the id.
     */
    private void onGoodsAdapterItem(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivity(CommodityDetailActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register guarded by isRegistered in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets refreshUI touch views directly even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getCode() == EventCode.LOGIN_REFRESH) {
            refreshUI();
        }
    }

    void onSearch() {
        startActivity(SearchCommodityActivity.class);
    }

    /**
     * The title is set only when user, customer and name are all non-null; otherwise it keeps
     * whatever text it already has.
     */
    private void refreshUI() {
        if (AppInfo.userInfo != null && AppInfo.userInfo.getCustomer() != null && AppInfo.userInfo.getCustomer().getCustomerName() != null) {
            binding.title.setText(AppInfo.userInfo.getCustomer().getCustomerName());
        }
        binding.title.setOnClickListener(v -> {
            // Opens CompanyActivity only for a customer name that exists and does not start with
            // the prefix checked here; other taps do nothing.
            if (AppInfo.userInfo != null && AppInfo.userInfo.getCustomer() != null && AppInfo.userInfo.getCustomer().getCustomerName() != null && !AppInfo.userInfo.getCustomer().getCustomerName().startsWith("个人用户")) {
                startActivity(CompanyActivity.class);
            }
        });
    }

    private void bindBanner() {
        // Cleared when the answer comes, so a refresh does not append a second copy of the banners
        // and the banner keeps its list until then. The adapter and click handler both read it.
        Api.getBanner(new ResultCallback<List<BannerBean>>(getContext()) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess(List<BannerBean> object) {
                super.onSuccess(object);
                // A null answer keeps the previous banners and settings in place.
                if (object != null) {
                    bannerBeans.clear();
                    bannerBeans.addAll(object);
                    MainBannerAdapter mainBannerAdapter = new MainBannerAdapter(getContext(), bannerBeans);
                    binding.banner.setAdapter(mainBannerAdapter);
                    binding.banner.setIndicator(new CircleIndicator(getContext()));
                    binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    // Indicator spacing is converted from 20 dp to pixels, whereas the page margin
                    // below is given to MarginPageTransformer in pixels.
                    binding.banner.setIndicatorSpace(BannerUtils.dp2px(20));
                    binding.banner.setIndicatorWidth(10, 20);
                    binding.banner.setPageTransformer(new MarginPageTransformer(25));
                    // position indexes bannerBeans, the same list the adapter shows, rather than
                    // the data argument.
                    binding.banner.setOnBannerListener((data, position) -> onBannerClick(bannerBeans.get(position)));
                    binding.banner.start();
                }
            }
        });
    }

    /**
     * Type 0 opens the value in a web view, type 1 opens goods detail with the value as id, type 2
     * opens a list with the value as catalogId and the display text as title; any other type does
     * nothing.
     */
    private void onBannerClick(BannerBean b) {
        if (b.getBannerType() == 0) {
            //打开网址
            startWebView(b.getValue());
        } else if (b.getBannerType() == 1) {
            //查看商品
            onGoodsAdapterItem(b.getValue());
        } else if (b.getBannerType() == 2) {
            //按分类查看商品列表
            Bundle bundle = new Bundle();
            bundle.putString("catalogId", b.getValue());
            bundle.putString("title", b.getBannerValueText());
            startActivity(CommodityListActivity.class, bundle);

        }
    }
}
