/*
 * Shows a two-level category browser above a paged goods list. bindData loads the category tree
 * once and prepends a synthetic top entry; bindSecond then fills the horizontal sub-category row
 * for the chosen top entry. Each selection empties the list through clearGoods and asks for page 1
 * through bindGoods. The fields categoryId, goodsName and currentPage hold the active query, so
 * load-more reuses it and the search button or a sub-category tap replaces parts of it. Every
 * reply appends to goodsBeans, which the goods adapter reads directly.
 */
package com.melsalin.wholesale.ui.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseFragment;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.ReclassifyBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.FragmentCategoryBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsAdapter;
import com.melsalin.wholesale.ui.adapter.ReclassifyAdapter;
import com.melsalin.wholesale.ui.adapter.SecondCategorySubAdapter;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

    private FragmentCategoryBinding binding;

    /**
     * 1-based page of the latest request; clearGoods puts it back to 1, load-more raises it by
     * one, and a failed later page lowers it again.
     */
    private int currentPage = 1;

    /**
     * Position of the selected top-level entry in the list bindData built, where 0 is the
     * prepended entry; bindSecond reads it to pick the children and the ID.
     */
    private int secondCatalogIndex = 0;

    private GoodsAdapter goodsAdapter;

    /**
     * Backing list shared with goodsAdapter; being final, it is only cleared and appended in
     * place, so the adapter always sees the same list object.
     */
    private final List<GoodsBean> goodsBeans = new ArrayList<>();

    /**
     * Category filter sent to searchGoods; it starts as the empty string and is overwritten by
     * bindSecond or by a sub-category tap.
     */
    private String categoryId = "";

    /** The name filter of the current query; later pages keep it. */
    private String goodsName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryBinding.inflate(getLayoutInflater());
        goodsAdapter = new GoodsAdapter(goodsBeans);
        // The add icon is registered as a child click target here, but its handler is only set in
        // bindSecond once the categories arrive.
        goodsAdapter.addChildClickViewIds(R.id.iv_add);
        binding.rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setEmptyView(R.layout.layout_empty_data2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Categories load asynchronously, and goods are only requested from inside that reply, so
        // the list stays empty until it returns.
        bindData();
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes goodsBeans, the same list the adapter shows, so it names the tapped
            // product.
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        // Later pages keep the current categoryId and name filter.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindGoods(goodsName);
        });
        binding.btnSearch.setOnClickListener(view -> {
            // An empty search box does nothing and the current list stays; any text restarts from
            // page 1 within the current categoryId.
            if (binding.etSearch.getText().length() == 0) {
                return;
            }
            // Clearing first sets the page back to 1 and drops the old rows, so the search results
            // are not appended after them.
            clearGoods();
            bindGoods(binding.etSearch.getText().toString());
        });
        return binding.getRoot();
    }

    private void bindData() {
        Api.getAllCategoryList(new ResultCallback<List<ReclassifyBean>>(getContext()) {
            @Override
            public void onSuccessString(String data, String msg, int status) {
                super.onSuccessString(data, msg, status);
            }

            @Override
            public void onSuccess(List<ReclassifyBean> datas) {
                super.onSuccess(datas);
                // A null or empty reply leaves both category rows without adapters and requests no
                // goods.
                if (datas != null && datas.size() > 0) {
                    // Prepend an "all" category that holds every child category
                    ReclassifyBean reclassifyBean = new ReclassifyBean();
                    reclassifyBean.setCategoryName("全部");
                    reclassifyBean.setCategoryID("");
                    reclassifyBean.setCategoryLevel(2);
                    List<ReclassifyBean.ChildCategoryListBean> children = new ArrayList<>();
                    // Children of every top entry are merged in server order, so the prepended
                    // entry's sub row lists all of them.
                    for (ReclassifyBean data : datas) {
                        children.addAll(data.getChildCategoryList());
                    }
                    reclassifyBean.setChildCategoryList(children);
                    datas.add(0, reclassifyBean);
                    // The prepended entry sits at index 0 and starts checked, which matches
                    // secondCatalogIndex 0.
                    datas.get(0).setChecked(true);
                    secondCatalogIndex = 0;
                    // Selecting a top entry stores its position and rebuilds the sub row, and that
                    // rebuild also reloads the goods from page 1.
                    ReclassifyAdapter reclassifyAdapter = new ReclassifyAdapter(datas, (position, isSelect) -> {
                        secondCatalogIndex = position;
                        bindSecond(datas);
                    });
                    binding.rvCategory.setAdapter(reclassifyAdapter);
                    reclassifyAdapter.setOnItemClickListener((adapter, view, position) -> {

                    });
                    // Shows the first entry's children and its goods at once, without waiting for
                    // a tap.
                    bindSecond(datas);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    private void bindSecond(List<ReclassifyBean> datas) {
        // A copy, so inserting the local first entry below leaves the bean's own child list
        // unchanged; the child beans themselves are shared, so resetting their checked flags
        // changes them everywhere.
        List<ReclassifyBean.ChildCategoryListBean> secondList = new ArrayList<>(datas.get(secondCatalogIndex).getChildCategoryList());

        // Picking a top entry filters by that entry's own ID until a sub-category is tapped; for
        // the prepended entry this is the ID set on it in bindData.
        categoryId = datas.get(secondCatalogIndex).getCategoryID();

        for (ReclassifyBean.ChildCategoryListBean bean : secondList) {
            bean.setChecked(false);
        }
        // The sub row starts with its own 全部 entry, which carries the parent's ID and is the only
        // one checked. For example, a top entry A with children B and C gives the row [A's ID, B,
        // C] with the first entry checked.
        ReclassifyBean.ChildCategoryListBean childCategoryListBean = new ReclassifyBean.ChildCategoryListBean();
        childCategoryListBean.setChecked(true);
        childCategoryListBean.setCategoryID(categoryId);
        childCategoryListBean.setCategoryName("全部");
        secondList.add(0, childCategoryListBean);
        SecondCategorySubAdapter subCategoryAdapter = new SecondCategorySubAdapter(secondList, (position, isSelect) -> {
            // position counts the prepended entry, so tapping 0 goes back to the parent's ID.
            categoryId = secondList.get(position).getCategoryID();
            clearGoods();
            // A sub-category tap drops any name filter that was typed.
            bindGoods("");
        });
        binding.recyclerView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setEmptyView(R.layout.layout_empty_data2);

        clearGoods();
        bindGoods("");

        // Re-registered on every rebuild; the handler reads goodsBeans by position, the same way a
        // row tap does.
        goodsAdapter.addChildClickViewIds(R.id.iv_add);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = goodsBeans.get(position);
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
                return;
            }
            MUtils.doShopping(getActivity(), binding.getRoot(), goodsBean);
        });
    }

    private void clearGoods() {
        // Resets paging before the list is emptied; every caller then requests page 1.
        currentPage = 1;
        goodsBeans.clear();
        goodsAdapter.notifyDataSetChanged();
    }

    private void bindGoods(String goodsName) {
        // Stored so that load-more asks for the next page with the same name.
        this.goodsName = goodsName;
        // Sends the page, categoryId and name as they stand when the call starts.
        Api.searchGoods(currentPage, categoryId, goodsName, new ResultCallback<List<GoodsBean>>(getContext()) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess(List<GoodsBean> datas) {
                super.onSuccess(datas);
                // A non-empty page is appended; a null or empty one ends paging, so load-more
                // stops asking.
                if (datas != null && datas.size() > 0) {
                    goodsBeans.addAll(datas);
                    goodsAdapter.notifyDataSetChanged();
                    goodsAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    goodsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failed load-more gives its page back and offers to ask for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                goodsAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

}
