/*
 * A quantity picker that holds a float amount, shown in an EditText between minus and plus
 * buttons. The buttons change the amount by one and rewrite the text. Every text change, whether
 * from the buttons, setAmount or typing, is reparsed into amount and reported to the listener,
 * while afterTextChanged caps typed values at goods_storage. The lower bound minValue is enforced
 * only by the minus button.
 */
package com.melsalin.wholesale.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.utils.MUtils;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private EditText etAmount;

    private OnAmountChangeListener mListener;

    /**
     * Kept in step with the text by onTextChanged, so it holds the last parseable value; empty or
     * unparsable text leaves it unchanged.
     */
    private float amount = 1;//购买的数量
    private float goods_storage = 9999;//商品库存  预留 用于加减运算时候 不让超过库存数
    private float minValue = 1;//最小起购数量
    private int maxValue = 9999999;//最大福购数

    private static final String TAG = "AmountView";

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        Button btnDecrease = findViewById(R.id.btnDecrease);
        Button btnIncrease = findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 更新商品库存属性 预留
     */
    public void setGoods_storage(float goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        if(!isEnabled())return;
        switch (v.getId()) {
            case R.id.btnDecrease: //减
                // With amount 1 and minValue 1, minus shows the toast and keeps 1. With amount 3
                // it becomes 2, and setText triggers onTextChanged, which notifies the listener.
                if (amount > minValue) {
                    amount--;
                    etAmount.setText(MUtils.formatBalance(amount));
                }else {
                    Toast.makeText(getContext(), "不得少于最低起购量", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnIncrease: //加
                // Plus stops silently at goods_storage, which is 9999 by default.
                if (amount < goods_storage) {
                    amount++;
                    etAmount.setText(MUtils.formatBalance(amount));
                }
                break;
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            amount = Float.parseFloat(s.toString());
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * setText also runs the text watcher, so the listener is notified and values above
     * goods_storage are capped.
     */
    public void setAmount(float val){
        amount = val;
        etAmount.setText( MUtils.formatBalance(val));
    }

    public float getAmount(){
        return amount;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) return;
        // Unparsable text, such as a lone ".", is treated as nothing, as in onTextChanged.
        try {
            amount = Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // 直接输入不可超过库存
        if (amount > goods_storage) {
            // With goods_storage 50, typing 80 first reports 80 through onTextChanged, and then
            // this line rewrites the text with the formatted 50, which fires the watcher again.
            etAmount.setText(MUtils.formatBalance(goods_storage));//最多只能输入最大值
        }
    }

    public float getMinValue() {
        return minValue;
    }

    // 设置最低购买量
    public void setMinValue(float minValue) {
        // Zero or negative values fall back to 1, so setMinValue(-2) gives 1.
        this.minValue = minValue <= 0 ? 1 : minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    // 设置最大购买量
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue > 0 ? maxValue : 1;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, float amount);
    }
}
