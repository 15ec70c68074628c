/*
 * Loads the user's saved addresses from Api.getAddress and shows them in a list. When the "choose"
 * extra is true it works as a picker: tapping a row returns that AddressBean under "AddressBean"
 * with RESULT_OK. The title bar's right text opens AddAddressActivity with request code 0, and a
 * successful add reloads the whole list.
 */
package com.melsalin.wholesale.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.AddressBean;
import com.melsalin.wholesale.databinding.ActivityAddressListBinding;
import com.melsalin.wholesale.ui.adapter.AddressAdapter;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.List;

public class AddressListActivity extends SwipeBackActivity {

    /**
     * Set once from the intent, this decides whether rows can be tapped.
     */
    private boolean isChoose = false;
    private ActivityAddressListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isChoose = getIntent().getBooleanExtra("choose", false);
        if (isChoose) {
            binding.titleBar.setTitle("请选择地址");
        }
        // Request code 0 is the value onActivityResult checks before reloading.
        binding.titleBar.getRightTextView().setOnClickListener(v -> startActivityForResult(new Intent(this, AddAddressActivity.class), 0));
        bindData();
    }

    private void bindData() {
        // Each successful load builds a new adapter, so a reload replaces the list and does not
        // append to it.
        Api.getAddress(new ResultCallback<List<AddressBean>>(this) {
            @Override
            public void onResponseString(String s) {
                super.onResponseString(s);
            }

            @Override
            public void onSuccess(List<AddressBean> result) {
                super.onSuccess(result);
                AddressAdapter addressAdapter = new AddressAdapter(AddressListActivity.this, result);
                addressAdapter.setEmptyView(R.layout.layout_empty_data2);
                binding.recyclerView.setAdapter(addressAdapter);

                // Outside choose mode no item listener is set, so tapping a row does nothing here.
                if (isChoose) {
                    addressAdapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent();
                        // The position indexes the same result list the adapter was built from.
                        intent.putExtra("AddressBean", result.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled add leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            bindData();
        }
    }
}
