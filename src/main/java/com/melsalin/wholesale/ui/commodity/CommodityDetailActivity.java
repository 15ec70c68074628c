/*
 * Shows one product, loaded by the id extra, and lets the user collect it, add it to the cart or
 * buy it at once. onCreate asks for the details. Their arrival fills the views, the rich-text web
 * view and the image banner, and for a logged-in user calls refreshCount to find or build the cart
 * entry. That entry, shoppingBean, is shared by refreshCount, the event handler and doBuy:
 * cart-count events adjust it and register it, and buying sends a copy of it to the order screen.
 * The activity stays registered on the EventBus from onCreate to onDestroy and closes when the
 * go-to-cart event arrives.
 */
package com.melsalin.wholesale.ui.commodity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager2.widget.CompositePageTransformer;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.BannerBean;
import com.melsalin.wholesale.bean.CollectionRequestBean;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.ImageBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityCommodityDetailBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.CommodityBannerAdapter;
import com.melsalin.wholesale.ui.order.PlaceOrderActivity;
import com.melsalin.wholesale.utils.MUtils;
import com.google.gson.Gson;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityDetailActivity extends BaseActivity {

    private ActivityCommodityDetailBinding binding;

    /**
     * Product details from getGoodsDetail; null until they arrive, which doBuy, onShopping and the
     * event handler check.
     */
    private GoodsBean goodsBean;

    /**
     * The cart entry for this product. It is either taken from AppInfo.shoppingBeans or built by
     * refreshCount, which runs when a logged-in user opens loaded details or adds them to the cart.
     * Until then it is null, and onBuy does nothing.
     */
    private ShoppingBean shoppingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommodityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the id check, so even a screen opened without an id is subscribed
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        String id = getIntent().getStringExtra("id");
        // Without an id nothing is loaded and no listener is set; the screen stays as inflated.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        binding.cbCollection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so setting the box from code sends no
            // request.
            if (!buttonView.isPressed()) {
                return;
            }
            doCollection(isChecked);
        });

        // The bottom bar stays hidden until details arrive, so its buttons cannot be used before
        // goodsBean is set.
        binding.llBottom.setVisibility(View.GONE);
        Api.getGoodsDetail(id, new ResultCallback<GoodsBean>(this) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess(GoodsBean data) {
                super.onSuccess(data);
                // A null body leaves the screen as it is, with the bottom bar still hidden.
                if (data != null) {
                    goodsBean = data;
                    binding.llBottom.setVisibility(View.VISIBLE);
                    // Logged-out users get no cart entry here; a later cart-count event builds
                    // one.
                    if (AppInfo.userInfo != null) {
                        refreshCount();
                    }
                    if (goodsBean.getDescribe() != null) {
                        binding.tvSubTitle.setText(goodsBean.getDescribe());
                    }

                    // Price and unit appear only when isShowPrice is exactly "1"; any other value
                    // or null leaves those views untouched.
                    if (goodsBean.getIsShowPrice() != null && goodsBean.getIsShowPrice().equals("1")) {
                        binding.tvPrice.setText(String.format("%s元", MUtils.formatBalance(goodsBean.getPrice())));
                        binding.tvPriceUnit.setText(String.format("/%s", goodsBean.getValuationUnitName()));
                    }

                    binding.tvName.setText(goodsBean.getProductName());
                    // The minimum-sale text is the formatted minSale followed by the sale unit
                    // name.
                    binding.tvMini.setText(String.format("%s%s起售", MUtils.formatBalance(goodsBean.getMinSale()), goodsBean.getSaleUnitName()));

                    // A positive original price is shown struck through; otherwise the view is
                    // INVISIBLE, so it still keeps its space in the layout.
                    if (goodsBean.getOriginalPrice() > 0) {
                        binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                        binding.tvOriginalPrice.setText(MUtils.formatBalance(goodsBean.getOriginalPrice()));
                        binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        binding.tvOriginalPrice.setVisibility(View.INVISIBLE);
                    }

                    // Re-attach the web view at the top of its container after loading the rich text
                    binding.rlWv.removeViewAt(0);
                    // The page has no base URL. The style scales every image to the view's width
                    // and keeps its aspect ratio, and the body text is 2.2 times the default size.
                    binding.webView.loadDataWithBaseURL(null, String.format("<html><header>%s</header><body style='font-size:2.2em'>%s</body></html>", "<style type=\"text/css\"> img {width:100%;height:auto;}</style>", data.getRichText()), "text/html", "UTF-8", null);
                    binding.rlWv.addView(binding.webView, 0, new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                    binding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // The http prefix also matches https. Such links open in an outside
                            // app through ACTION_VIEW and the web view stays on its page; other
                            // schemes get the default handling.
                            if (url.startsWith("http")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                return true;
                            }
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });

                    // The banner is set only when the list has entries; null entries are skipped,
                    // and each path goes through MUtils.getImgUrl.
                    if (data.getRotationPicList() != null && data.getRotationPicList().size() > 0) {
                        List<String> imageUrls = new ArrayList<>();
                        for (ImageBean imageBean : data.getRotationPicList()) {
                            if (imageBean == null) {
                                continue;
                            }
                            imageUrls.add(MUtils.getImgUrl(imageBean.getPath()));
                        }
                        setBanner(imageUrls);
                    }
                }
            }
        });
    }

    private void doCollection(boolean isChecked) {
        // When logged out, only a toast shows and no request is sent.
        if (AppInfo.userInfo == null) {
            Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request body is this bean as JSON: the user, the new checked state and the goods id.
        CollectionRequestBean bean = new CollectionRequestBean();
        bean.setUserId(AppInfo.userInfo.getUserId());
        bean.setIsCollected(isChecked);
        bean.setGoodsId(goodsBean.getId());
        Api.collectGoods(new Gson().toJson(bean), new ResultCallback<Object>(this) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // The toast follows the state that was sent, not anything read from the reply.
                if (isChecked) {
                    Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "已取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * count is the number of cart entries, not their total quantity. For entries with quantities
     * 2, 5 and 1 it shows 3. When several entries match, the last one wins. A newly built entry
     * starts at quantity 1 and checked; event 9 adds it to AppInfo.shoppingBeans.
     */
    private void refreshCount() {
        // The loop only ever assigns a matching entry, so an entry found or built earlier stays in
        // place when none matches.
        float count = 0;
        for (ShoppingBean bean : AppInfo.shoppingBeans) {
            if (bean.getProductID().equals(goodsBean.getId())) {
                shoppingBean = bean;
            }
            count++;
        }

        // Building a new entry needs AppInfo.userInfo to be set. The entry is not added to
        // AppInfo.shoppingBeans here, so the count shown leaves it out.
        if (shoppingBean == null) {
            shoppingBean = new ShoppingBean();
            shoppingBean.setProductID(goodsBean.getId());
            shoppingBean.setProductName(goodsBean.getProductName());
            shoppingBean.setPrice(goodsBean.getPrice());
            shoppingBean.setMainImageUrl(goodsBean.getMainImageUrl());

            shoppingBean.setMinSale(goodsBean.getMinSale());
            shoppingBean.setQuantity(1);

            shoppingBean.setUserId(AppInfo.userInfo.getUserId());
            shoppingBean.setChecked(true);
            shoppingBean.setSaleUnitName(goodsBean.getSaleUnitName());
            shoppingBean.setValuationUnitName(goodsBean.getValuationUnitName());
            shoppingBean.setLever1CategoryName(goodsBean.getLever1CategoryName());
            shoppingBean.setLever2CategoryName(goodsBean.getLever2CategoryName());
            shoppingBean.setIsShowPrice(goodsBean.getIsShowPrice());
            shoppingBean.setNeedWeigh(goodsBean.getNeedWeigh());
        }

        binding.tvShoppingCount.setText(MUtils.formatBalance(count));
    }

    /**
     * Wraps each URL in a BannerBean and keeps the given order. The indicator circles are centered
     * and placed 20 dp apart, with the widths 10 and 20 passed to setIndicatorWidth.
     */
    private void setBanner(List<String> urls) {
        List<BannerBean> datas = new ArrayList<>();
        for (String url : urls) {
            BannerBean bean = new BannerBean();
            bean.setPicPath(url);
            datas.add(bean);
        }
        CommodityBannerAdapter commodityBannerAdapter = new CommodityBannerAdapter(getApplicationContext(), datas);
        binding.mBanner.setAdapter(commodityBannerAdapter);
        binding.mBanner.setIndicator(new CircleIndicator(this));
        binding.mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        binding.mBanner.setIndicatorSpace(BannerUtils.dp2px(20));
        binding.mBanner.setIndicatorWidth(10, 20);
        binding.mBanner.setPageTransformer(new CompositePageTransformer());
    }

    public void onClose(View view) {
        finish();
    }

    /**
     * Asks for the cart tab and a cart reload, then closes. The first event also reaches this
     * activity's own handler, which finishes it as well.
     */
    public void onShoppingCount(View view) {
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GOTO_SHOPPING, ""));
        EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING, ""));
        finish();
    }

    public void onBuy(View view) {
        // shoppingBean is set only after details load for a logged-in user or after a cart-count
        // event; until then the button does nothing.
        if (shoppingBean == null) {
            return;
        }
        doBuy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        // The count branch is skipped until the details have loaded, because it reads minSale from
        // goodsBean.
        if (messageEvent.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            finish();
        } else if (messageEvent.getCode() == EventCode.REFRESH_SHOPPING_COUNT && goodsBean != null) {
            // Details loaded while logged out have no cart line yet: it is built now.
            if (shoppingBean == null) {
                refreshCount();
            }
            // The quantity rule turns 0 into 1, then raises anything under a positive minSale up
            // to it. For example, minSale 5 and quantity 0 ends at 5, while quantity 7 stays 7.
            shoppingBean.setMinSale(goodsBean.getMinSale());
            if (shoppingBean.getQuantity() == 0) {
                shoppingBean.setQuantity(1);
            }
            if (goodsBean.getMinSale() > 0) {
                if (shoppingBean.getQuantity() < goodsBean.getMinSale()) {
                    shoppingBean.setQuantity(goodsBean.getMinSale());
                }
            }
            shoppingBean.setChecked(true);
            // Now in the cart: a line built here joins the list the count reads (21 reloads it),
            // unless the list already holds this product.
            boolean inCart = false;
            for (ShoppingBean bean : AppInfo.shoppingBeans) {
                inCart |= bean.getProductID().equals(shoppingBean.getProductID());
            }
            if (!inCart) {
                AppInfo.shoppingBeans.add(shoppingBean);
            }
            // The badge is redrawn after the list may have grown.
            refreshCount();
        }
    }

    private void doBuy() {
        // Guards the details that are copied below; doBuy is only reached through onBuy, after
        // shoppingBean is set.
        if (goodsBean == null) {
            Toast.makeText(this, "正在获取商品信息，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        // Buying ignores the cart quantity and uses minSale, or 1 when minSale is 0 or less. So
        // minSale 3 orders 3. It buys a copy, so the cart's own line keeps its quantity.
        ShoppingBean line = new Gson().fromJson(new Gson().toJson(shoppingBean), ShoppingBean.class);
        line.setMinSale(goodsBean.getMinSale());
        line.setQuantity(goodsBean.getMinSale() > 0 ? goodsBean.getMinSale() : 1);
        // The product ID is taken again from the loaded details.
        line.setProductID(goodsBean.getId());

        Bundle bundle = new Bundle();
        bundle.putSerializable("ShoppingBean", line);
        // The order screen gets the copy under the key ShoppingBean, and then this screen closes.
        startActivity(PlaceOrderActivity.class, bundle, true);
        finish();
    }

    public void onShopping(View view) {
        // Login is checked before the details, so a logged-out user is sent to login even while
        // the details are still loading.
        if (AppInfo.userInfo == null) {
            startActivity(LoginActivity.class);
            return;
        }
        if (goodsBean == null) {
            Toast.makeText(this, "正在获取商品信息，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        // MUtils.doShopping performs the cart add itself, using the loaded details.
        MUtils.doShopping(CommodityDetailActivity.this, binding.getRoot(), goodsBean);
    }

}
