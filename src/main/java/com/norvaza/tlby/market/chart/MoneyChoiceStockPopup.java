/*
 * Shows a small popup with four text options. Each click reports a fixed integer code to the
 * listener and then closes the popup. The rate view maps to 2007, the price view to 2004, the buy
 * view to 2030 and the three-buy view to 2031. highlightOption uses the same codes to color the
 * matching view, which lets a caller mark the current choice before showing the popup. Views are
 * built in the constructor, so highlightOption and setListener can be called right after
 * construction.
 */
package com.norvaza.tlby.market.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvaza.tlby.R;

public class MoneyChoiceStockPopup extends PopupWindow {
    private Context context;
    private OptionSelectedListener listener;

    private TextView rateView;
    private TextView priceView;
    private TextView buyView;
    private TextView threeBuyView;

    public MoneyChoiceStockPopup(Context context) {
        super(context);
        this.context = context;
        // initViews has to run first, because setClickListeners uses the views that initViews
        // looks up.
        initViews();
        setClickListeners();
    }

    private void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view is inflated without a parent, so the popup's size comes from the setWidth and
        // setHeight calls above, not from the layout's root parameters.
        View container = LayoutInflater.from(context).inflate(R.layout.popup_money_choice_stock, null);
        setContentView(container);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(true);
        // With clipping disabled, the popup can be placed partly beyond the screen edges instead
        // of being pushed back inside.
        setClippingEnabled(false);

        rateView = container.findViewById(R.id.tv_rate);
        priceView = container.findViewById(R.id.tv_price);
        buyView = container.findViewById(R.id.tv_buy);
        threeBuyView = container.findViewById(R.id.tv_three_buy);
    }

    private void setClickListeners() {
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Each option follows the same pattern: report the code only if a listener is
                    // set, then always dismiss.
                    listener.onSelected(2007);
                }
                dismiss();
            }
        });

        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelected(2004);
                }
                dismiss();
            }
        });

        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelected(2030);
                }
                dismiss();
            }
        });

        threeBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelected(2031);
                }
                dismiss();
            }
        });
    }

    /**
     * Codes other than the four listed are ignored and leave every view unchanged.
     */
    public void highlightOption(int option) {
        if (option == 2004) {
            highlightView(priceView);
        } else if (option == 2007) {
            highlightView(rateView);
        } else if (option == 2030) {
            highlightView(buyView);
        } else if (option == 2031) {
            highlightView(threeBuyView);
        }
    }

    /**
     * This only sets the highlight color. Nothing in the class restores the other color, so each
     * call adds another highlighted view.
     */
    private void highlightView(TextView view) {
        view.setTextColor(ContextCompat.getColor(context, R.color.color_FD7725));
    }

    public void setListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OptionSelectedListener {
        void onSelected(int option);
    }
}
