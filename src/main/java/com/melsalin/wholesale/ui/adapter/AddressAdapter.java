/*
 * Binds AddressBean rows into item_address and opens AddAddressActivity to edit the row whose edit
 * view is tapped. The activity passed in serves as the Intent context and also receives the result
 * under request code 0.
 */
package com.melsalin.wholesale.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.AddressBean;
import com.melsalin.wholesale.ui.address.AddAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private Activity activity;

    public AddressAdapter(Activity activity, @Nullable List<AddressBean> data) {
        super(R.layout.item_address, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The address text joins getProvider, getCity, getArea and getAddress with no separators.
        // The default tag is visible only when isIsDefault is true, and setVisible hides it again
        // on recycled rows.
        helper.setText(R.id.name, item.getLinkMan())
              .setText(R.id.phone, item.getLinkTel())
              .setText(R.id.address, String.format("%s%s%s%s", item.getProvider(), item.getCity(), item.getArea(), item.getAddress()))
              .setVisible(R.id.tv_default, item.isIsDefault());
        helper.getView(R.id.edit).setOnClickListener(v ->{
            Intent intent = new Intent(activity, AddAddressActivity.class);
            // The bean travels under the key "AddressBean", so AddressBean must be Serializable or
            // Parcelable for this putExtra overload to compile.
            intent.putExtra("AddressBean",item);
            activity.startActivityForResult(intent, 0);
        });

    }


}
