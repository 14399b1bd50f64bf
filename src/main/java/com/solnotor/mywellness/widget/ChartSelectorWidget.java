/*
 * Lets the user pick one chart from a spinner and shows it as a fragment below. setModels fills
 * the spinner with the models' labels in list order and keeps the models, the fragment manager and
 * the factory. A spinner selection then posts to the main thread, where the factory builds a
 * fragment for the model at the same position, and that fragment replaces whatever is in the chart
 * container. Until a non-empty model list arrives, the loader and the spinner and chart containers
 * keep the visibility set by the layout.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnotor.mywellness.databinding.ChartSelectorBinding;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

public class ChartSelectorWidget extends LinearLayout implements AdapterView.OnItemSelectedListener {
    private ChartSelectorBinding binding;
    private ArrayAdapter<String> adapter;
    private FragmentManager fragmentManager;
    private FragmentFactory fragmentFactory;
    /**
     * Own copy of the models, whose indices match the adapter's label positions.
     */
    private List<SelectorModel> models = new ArrayList();
    /**
     * Fragment transactions run through this main-looper handler rather than directly inside the
     * selection callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    public static class SelectorModel implements Parcelable {
        public static final Creator<SelectorModel> CREATOR = new Creator<SelectorModel>() {
            @Override
            public SelectorModel createFromParcel(Parcel source) {
                return new SelectorModel(source);
            }

            @Override
            public SelectorModel[] newArray(int size) {
                return new SelectorModel[size];
            }
        };
        public String key;
        public String label;

        @Override
        public int describeContents() {
            return 0;
        }

        public SelectorModel(String key, String label) {
            this.key = key;
            this.label = label;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written key first, then label, and the Parcel constructor must read them
            // in the same order.
            dest.writeString(this.key);
            dest.writeString(this.label);
        }

        protected SelectorModel(Parcel in) {
            this.key = in.readString();
            this.label = in.readString();
        }
    }

    public interface FragmentFactory {
        ToolbarFragment createFragment(SelectorModel selectorModel);
    }

    public ChartSelectorWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.binding = ChartSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        this.adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.spinnerSelection.setOnItemSelectedListener(this);
        this.binding.spinnerSelection.setAdapter(adapter);
    }

    public ChartSelectorWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null list is ignored and leaves the previous models, manager and factory in place. An
     * empty list clears the spinner but does not reveal the chart and spinner containers.
     */
    public void setModels(FragmentManager fragmentManager, List<SelectorModel> models, FragmentFactory factory) {
        if (models != null) {
            this.models.clear();
            this.models.addAll(models);
            List<String> labels = new ArrayList(models.size());
            for (SelectorModel model : models) {
                labels.add(model.label);
            }
            this.adapter.clear();
            this.adapter.addAll(labels);
            this.fragmentManager = fragmentManager;
            this.fragmentFactory = factory;
            if (models.size() > 0) {
                this.binding.chartLoader.setVisibility(View.GONE);
                this.binding.chartContainer.setVisibility(View.VISIBLE);
                this.binding.spinnerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
        // Selections that arrive before setModels has set a factory are ignored.
        if (this.fragmentFactory != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // position indexes the models copy, which lines up with the adapter
                        // because both are filled from the same list in one pass. Any failure
                        // here, such as a null fragment manager, is printed and the current chart
                        // stays.
                        ToolbarFragment fragment = ChartSelectorWidget.this.fragmentFactory.createFragment(ChartSelectorWidget.this.models.get(position));
                        FragmentTransaction transaction = ChartSelectorWidget.this.fragmentManager.beginTransaction();
                        // The fragment's class simple name serves as its tag.
                        transaction.replace(R.id.chart_container, fragment, fragment.getClass().getSimpleName());
                        transaction.commit();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
